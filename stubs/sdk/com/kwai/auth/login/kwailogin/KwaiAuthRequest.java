// Stand-in for the Kuaishou Open SDK's KwaiAuthRequest (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
package com.kwai.auth.login.kwailogin;

/**
 * The auth mode and login type are only stored and nothing here reads them, while the real request
 * carries them to the Kuaishou app.
 */
public class KwaiAuthRequest {
    private String state;
    private String authMode;
    private int loginType;
    private String[] platformArray = new String[0];

    public String getState() {
        return state;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public static class Builder {
        private final KwaiAuthRequest request = new KwaiAuthRequest();

        public Builder setState(String state) {
            request.state = state;
            return this;
        }

        public Builder setAuthMode(String authMode) {
            request.authMode = authMode;
            return this;
        }

        public Builder setLoginType(int loginType) {
            request.loginType = loginType;
            return this;
        }

        public Builder setPlatformArray(String[] platformArray) {
            request.platformArray = platformArray;
            return this;
        }

        public KwaiAuthRequest build() {
            return request;
        }
    }
}
