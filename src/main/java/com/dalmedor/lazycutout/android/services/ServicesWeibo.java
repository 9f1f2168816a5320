/*
 * Holds one Weibo SDK client for the app: init registers it with the app key, redirect URL and
 * scope, authorize starts OAuth from the stored activity, and authorizeCallback passes activity
 * results back to the SDK. init must run before the others, and every SDK callback only logs its
 * outcome.
 */
package com.dalmedor.lazycutout.android.services;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class ServicesWeibo {
    private static final String TAG = ServicesWeibo.class.getName();
    private static final String APP_KY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "all";

    private static ServicesWeibo instance;
    private Activity activity;


    public static synchronized ServicesWeibo getInstance() {
        if (instance == null) {
            instance = new ServicesWeibo();
        }
        return instance;
    }

    private AuthInfo authInfo;
    private IWBAPI mWBAPI;

    /**
     * Keeps the activity for later use by authorize and authorizeCallback, whose calls go through
     * mWBAPI created here.
     */
    public void init(Activity activity) {
        this.activity = activity;
        authInfo = new AuthInfo(activity, APP_KY, "https://api.weibo.com/oauth2/default.html", SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(activity);
        mWBAPI.registerApp(activity, authInfo, new SdkListener() {

            @Override
            public void onInitSuccess() {
                Log.d(TAG, "微博分享SDK初始化成功");
            }

            @Override
            public void onInitFailure(Exception e) {
                Log.d(TAG, "微博分享SDK初始化失败");
            }
        });


    }

    public boolean isWBAppInstalled() {
        return mWBAPI.isWBAppInstalled();
    }

    /**
     * The token given to onComplete is not stored, so a successful authorization leaves no state
     * in this class.
     */
    public void authorize() {
        Log.d(TAG, "微博分享" + mWBAPI);
        mWBAPI.authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                Log.d(TAG, "微博分享SDK授权成功");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d(TAG, "微博分享SDK授权失败");
                Log.d(TAG, "errorCode:" + uiError.errorCode);
                Log.d(TAG, "errorMessage:" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "微博分享SDK授权取消");
            }
        });
    }

    /**
     * Uses the activity stored by init rather than one from the caller, and forwards the result
     * codes and intent so the SDK can finish the authorization that authorize started.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        mWBAPI.authorizeCallback(activity, requestCode, resultCode, data);
    }
}
