// Stand-in for Tencent YSDK (not available here): anti-addiction result (the stand-in never sends one).
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
}
