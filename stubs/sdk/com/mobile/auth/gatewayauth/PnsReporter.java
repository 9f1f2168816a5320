// Stand-in for Aliyun's phone-number sign-in SDK's PnsReporter (com.mobile.auth:gatewayauth, not served here).
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean loggerEnable) {
        this.loggerEnable = loggerEnable;
    }
}
