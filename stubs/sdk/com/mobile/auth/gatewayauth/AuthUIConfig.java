// Stand-in for Aliyun's phone-number sign-in SDK's AuthUIConfig (com.mobile.auth:gatewayauth, not served here):
// the look of the auth page. The stand-in draws no page, so these values are only kept.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private String navText;
    private String logoImgPath;
    private int logBtnWidth;
    private int screenOrientation;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setNavText(String navText) {
            config.navText = navText;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            config.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            config.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            config.screenOrientation = screenOrientation;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
