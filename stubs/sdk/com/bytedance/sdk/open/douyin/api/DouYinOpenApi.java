// Stand-in for the Douyin Open SDK's DouYinOpenApi (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served here).
// It cannot talk to the Douyin app: "installed?" is answered from the PackageManager, share
// requests are refused (false), and an intent that reaches the entry activity is read from plain
// extras (KEY_TYPE 2: authorisation result, 4: share result), else reported as an error intent.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String KEY_TYPE = "_bytedance_params_type";
    public static final String KEY_ERROR_CODE = "_bytedance_params_error_code";
    public static final String KEY_GRANTED_PERMISSIONS = "_bytedance_params_granted_permissions";

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
        int type = intent == null ? 0 : intent.getIntExtra(KEY_TYPE, 0);
        BaseResp resp;
        if (type == 2) {
            Authorization.Response authResp = new Authorization.Response();
            authResp.grantedPermissions = intent.getStringExtra(KEY_GRANTED_PERMISSIONS);
            resp = authResp;
        } else if (type == 4) {
            resp = new BaseResp(4);
        } else {
            eventHandler.onErrorIntent(intent);
            return false;
        }
        resp.errorCode = intent.getIntExtra(KEY_ERROR_CODE, 0);
        eventHandler.onResp(resp);
        return true;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean share(Share.Request request) {
        // No Douyin protocol here, so the request is never sent.
        return false;
    }
}
