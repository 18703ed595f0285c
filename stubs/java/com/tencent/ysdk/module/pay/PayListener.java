// Stand-in for Tencent YSDK (not available here): receives the recharge result.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
