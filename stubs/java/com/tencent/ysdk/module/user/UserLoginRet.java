// Stand-in for Tencent YSDK (not available here): the result of a login, with the account's tokens.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int flag;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    private String accessToken;
    private String payToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    @Override
    public String toString() {
        return "UserLoginRet{ret=" + ret + ", flag=" + flag + ", platform=" + platform
                + ", open_id=" + open_id + ", pf=" + pf + ", pf_key=" + pf_key + "}";
    }
}
