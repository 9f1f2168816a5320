// Stand-in for the Douyin Open SDK's DouYinOpenApiFactory (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served here).
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }
}
