// Stand-in for Tencent YSDK (not available here): login UI options, built with Builder.
package com.tencent.ysdk.framework.login;

public class YsdkLoginConfig {

    public enum YsdkLoginUiOrientation { LANDSCAPE, PORTRAIT }

    public final boolean phoneLoginPlatform;
    public final boolean autoLogin;
    public final boolean skipAntiAddiction;
    public final boolean antiAddictionDialog;
    public final YsdkLoginUiOrientation orientation;

    private YsdkLoginConfig(Builder b) {
        phoneLoginPlatform = b.phoneLoginPlatform;
        autoLogin = b.autoLogin;
        skipAntiAddiction = b.skipAntiAddiction;
        antiAddictionDialog = b.antiAddictionDialog;
        orientation = b.orientation;
    }

    public static class Builder {
        private boolean phoneLoginPlatform;
        private boolean autoLogin;
        private boolean skipAntiAddiction;
        private boolean antiAddictionDialog;
        private YsdkLoginUiOrientation orientation = YsdkLoginUiOrientation.PORTRAIT;

        public Builder configPhoneLoginPlatform(boolean value) {
            phoneLoginPlatform = value;
            return this;
        }

        public Builder configYsdkAutoLogin(boolean value) {
            autoLogin = value;
            return this;
        }

        public Builder configSkipYsdkAntiAddiction(boolean value) {
            skipAntiAddiction = value;
            return this;
        }

        public Builder configYsdkAntiAddictionDialog(boolean value) {
            antiAddictionDialog = value;
            return this;
        }

        public Builder configLoginUiOrientation(YsdkLoginUiOrientation value) {
            orientation = value;
            return this;
        }

        public YsdkLoginConfig create() {
            return new YsdkLoginConfig(this);
        }
    }
}
