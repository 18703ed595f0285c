// Stand-in for Tencent YSDK (not available here): login UI options, built with Builder.
package com.tencent.ysdk.framework.login;

/**
 * Builder setters ignore their values here, unlike YSDK, which applies them to login.
 */
public class YsdkLoginConfig {

    public enum YsdkLoginUiOrientation { LANDSCAPE, PORTRAIT }

    public static class Builder {

        public Builder configPhoneLoginPlatform(boolean value) {
            return this;
        }

        public Builder configYsdkAutoLogin(boolean value) {
            return this;
        }

        public Builder configSkipYsdkAntiAddiction(boolean value) {
            return this;
        }

        public Builder configYsdkAntiAddictionDialog(boolean value) {
            return this;
        }

        public Builder configLoginUiOrientation(YsdkLoginUiOrientation value) {
            return this;
        }

        public YsdkLoginConfig create() {
            return new YsdkLoginConfig();
        }
    }
}
