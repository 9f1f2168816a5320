// Stand-in for Aliyun's one-click phone-number sign-in SDK, com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
// (com.mobile.auth:gatewayauth / com.aliyun.ams:alicloud-android-auth, not served here).
// It plays a device whose carrier gateway is reachable, so the app's sign-in flow can be tried:
// checkEnvAvailable() is true, and getLoginToken posts to the main thread, as the real SDK's auth
// page would, first "600001" (auth page shown) and then "600000" with a token, which the app
// hands to its backend. The token stands for this device's SIM: it is the same on every call
// (made from ANDROID_ID), so the backend stand-in finds the same phone number each time.
// No auth page is drawn; the AuthUIConfig is only kept.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_SUCCESS = "600000";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener tokenResultListener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener tokenResultListener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenResultListener = tokenResultListener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String authSDKInfo) {
        this.authSDKInfo = authSDKInfo;
    }

    public void setAuthUIConfig(AuthUIConfig authUIConfig) {
        this.authUIConfig = authUIConfig;
    }

    public boolean checkEnvAvailable() {
        return true;
    }

    public void getLoginToken(Context context, int totalTimeout) {
        final TokenResultListener listener = tokenResultListener;
        final String token = "gatewayauth-stand-in-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenSuccess(result(CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenSuccess(result(CODE_SUCCESS, "获取token成功", token));
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String result(String code, String msg, String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("msg", msg);
            if (token != null) {
                json.put("token", token);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
