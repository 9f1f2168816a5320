// Stand-in for the Douyin Open SDK's DouYinOpenConfig (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served here).
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
