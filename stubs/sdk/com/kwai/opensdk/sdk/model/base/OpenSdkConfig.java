// Stand-in for the Kuaishou Open SDK's OpenSdkConfig (com.github.kwaisocial:kwai-opensdk-withauth, not served here).
// "Marget" is the SDK's own spelling.
package com.kwai.opensdk.sdk.model.base;

/**
 * Each flag is only stored and never read, whereas the real SDK uses them to open the store or set
 * launch-task flags.
 */
public class OpenSdkConfig {
    private boolean goToMargetAppNotInstall;
    private boolean goToMargetAppVersionNotSupport;
    private boolean setNewTaskFlag;
    private boolean setClearTaskFlag;
    private boolean showDefaultLoading;

    public static class Builder {
        private final OpenSdkConfig config = new OpenSdkConfig();

        public Builder setGoToMargetAppNotInstall(boolean value) {
            config.goToMargetAppNotInstall = value;
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            config.goToMargetAppVersionNotSupport = value;
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            config.setNewTaskFlag = value;
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            config.setClearTaskFlag = value;
            return this;
        }

        public Builder setShowDefaultLoading(boolean value) {
            config.showDefaultLoading = value;
            return this;
        }

        public OpenSdkConfig build() {
            return config;
        }
    }
}
