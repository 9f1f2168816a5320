/*
 * Runs one-tap phone sign-in and phone binding through the PhoneNumberAuthHelper SDK, using one
 * instance shared through getInstance. init must run first: it keeps the activity, builds the
 * token listener and sets up the SDK and its auth page, and without it login or bind would hit a
 * null helper. login and bind set reqType and request a token. When the token arrives, the
 * listener reads reqType and calls doLogin or doBind, which send the token to the server through
 * API and store the reply in SharedPreferencesUtil. Login outcomes and server errors are posted as
 * MessageMgr messages.
 */
package com.dalmedor.lazycutout.android.services;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.ui.login.BaseUIConfig;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.HashMap;
import java.util.Map;

public class ServicesAliPhoneLogin {
    private static final String TAG = ServicesAliPhoneLogin.class.getName();

    public static ServicesAliPhoneLogin instance;
    /**
     * Creates the shared instance on the first call. It is synchronized so that two threads
     * calling it together do not each build one.
     */
    public static synchronized ServicesAliPhoneLogin getInstance() {
        if (instance == null) {
            instance = new ServicesAliPhoneLogin();
        }
        return instance;
    }

    /**
     * Set by init. It is used to create the SDK helper, to look up the app version name, and as
     * the context for getLoginToken.
     */
    private AppCompatActivity context;

    private String key = "YOUR_ALI_AUTH_SDK_KEY";

    // 授权网页用到的UI配置
    private BaseUIConfig mUIConfig;

    private int mUIType;

    // 阿里一键登录
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper = null;

    // 授权结果监听
    private TokenResultListener mTokenResultListener;

    enum ReqType {
        login,
        bind
    }

    /**
     * login() and bind() overwrite this before each token request, and the listener reads it only
     * when a token arrives. If the two calls overlap, the later one decides how the token is used.
     */
    private ReqType reqType = ReqType.login;

    public ServicesAliPhoneLogin() {

    }

    public void init(AppCompatActivity context) {
        this.context = context;

        // 实例化授权结果监听，获取token后按请求类型登录或绑定
        mTokenResultListener = new TokenResultListener() {
            // Only a result whose code is logged as token success leads anywhere; reqType routes
            // it to doLogin or doBind. Other codes only log or fall through, and any exception
            // while parsing or routing is printed and dropped.
            @Override
            public void onTokenSuccess(String s) {
                Log.d(TAG, "获取token.onTokenSuccess");
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    if ("600001".equals(ret.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(ret.getCode())) {
                        Log.i("TAG", "获取token成功");
                        //账号交换
                        if (reqType == ReqType.login) {
                            doLogin(ret);
                        }
                        else if (reqType == ReqType.bind) {
                            doBind(ret);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hides the SDK loading indicator, then only logs the failure and posts no message.
            @Override
            public void onTokenFailed(String s) {
                Log.d(TAG, "获取token失败：" + s);
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    if ("700000".equals(ret.getCode())) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 获取授权验证工具并设置sdk的回调
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener);
        // 开启日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // 设置业务密钥信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(key);

        // 配置授权页面UI
        mUIConfig = BaseUIConfig.init(mUIType, context, mPhoneNumberAuthHelper);
        // Runs after the listener, logger and key are set, so the auth page layout is applied
        // before login() or bind() can open it.
        mUIConfig.configAuthPage();

    }

    /**
     * Sends the user token stored under "token" (written by doLogin), the SDK token and the
     * version name to API.bindAliPhone. On code 0 only "mobile" is updated and the auth page
     * closes. On any other code the server msg is posted as message 2007 and the page stays open.
     * The loading indicator is hidden either way.
     */
    private void doBind(TokenRet ret) {
        // 发送token至服务端绑定手机号
        String userToken = SharedPreferencesUtil.getInstance().getString("token");
        String appVersion = "";
        // On NameNotFoundException the trace is printed and appVersion stays empty for the
        // request; doLogin handles this the same way.
        try {
            //获取当前版本名称
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        API.bindAliPhone(userToken, ret.getToken(), appVersion, null, new HttpSuccess() {
            @Override
            public void callback(String content) {
                mPhoneNumberAuthHelper.hideLoginLoading();

                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(content, JsonObject.class);
                if (jsonObject.get("code").getAsInt() == 0) {
                    String mobile = jsonObject.getAsJsonObject("data").get("mobile").getAsString();
                    SharedPreferencesUtil.getInstance().putString("mobile", mobile);
                    mPhoneNumberAuthHelper.quitLoginPage();
                } else {
                    String err = jsonObject.get("msg").getAsString();
                    Log.d(TAG, "阿里登录失败：" + err);
                    MessageMgr.getInstance().sendMessage(2007, err);
                }
            }
        });
    }

    /**
     * Exchanges the SDK token for a session through API.aliPhoneLogin, also sending the stored
     * "package_name" value and the version name. The "token" stored on success is the one doBind
     * later sends.
     */
    private void doLogin(TokenRet ret) {
        String platformPackageName = SharedPreferencesUtil.getInstance().getString("package_name");
        String appVersion = "";
        try {
            //获取当前版本名称
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        API.aliPhoneLogin(platformPackageName, ret.getToken(), appVersion, null, new HttpSuccess() {
            @Override
            public void callback(String content) {
                mPhoneNumberAuthHelper.hideLoginLoading();

                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(content, JsonObject.class);
                // All profile fields are read before any is stored. A missing or null field is read
                // as an empty string or false.
                if (jsonObject.get("code").getAsInt() == 0) {
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("eventName", "Login_Result");
                    eventProperties.put("result", "success");
                    // The success event goes out as message 2017 before the profile is read and
                    // stored.
                    MessageMgr.getInstance().sendMessage(2017, eventProperties);

                    JsonObject dataJo = jsonObject.getAsJsonObject("data");
                    String nickname = optString(dataJo, "nickname");
                    String mobile = optString(dataJo, "mobile");
                    String token = optString(dataJo, "token");
                    boolean is_bind_wx = optBoolean(dataJo, "is_bind_wx");
                    String head_icon = optString(dataJo, "head_icon");
                    boolean is_vip = optBoolean(dataJo, "is_vip");
                    String vip_expire_time = optString(dataJo, "vip_expire_time");

                    SharedPreferencesUtil.getInstance().putString("token", token);
                    SharedPreferencesUtil.getInstance().putString("nickname", nickname);
                    SharedPreferencesUtil.getInstance().putString("mobile", mobile);
                    SharedPreferencesUtil.getInstance().putString("headimgurl", head_icon);
                    SharedPreferencesUtil.getInstance().putBoolean("is_bind_wx", is_bind_wx);
                    SharedPreferencesUtil.getInstance().putBoolean("is_vip", is_vip);
                    SharedPreferencesUtil.getInstance().putString("vip_expire_time", vip_expire_time);

                    // The page closes only after all seven values are stored, and messages 1004
                    // and 1015 follow. Any receiver that reads these preferences therefore sees
                    // the new values.
                    mPhoneNumberAuthHelper.quitLoginPage();
                    MessageMgr.getInstance().sendMessage(1004);
                    MessageMgr.getInstance().sendMessage(1015);
                    // One-shot flag: it is cleared before message 1016 with argument 1 goes out,
                    // so later logins skip 1016 until something sets the flag again.
                    if (SharedPreferencesUtil.getInstance().getBoolean("needOpenPickUpPhotoLayer")) {
                        SharedPreferencesUtil.getInstance().putBoolean("needOpenPickUpPhotoLayer", false);
                        MessageMgr.getInstance().sendMessage(1016, 1);
                    }
                } else {
                    String err = jsonObject.get("msg").getAsString();
                    Log.d(TAG, "阿里登录失败：" + err);
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("eventName", "Login_Result");
                    eventProperties.put("result", "fail");
                    MessageMgr.getInstance().sendMessage(2017, eventProperties);
                    MessageMgr.getInstance().sendMessage(2007, err);

                }
            }
        });
    }

    /**
     * A missing key or a JSON null gives "". Anything else goes through getAsString, so
     * {"nickname":"abc"} gives "abc" and {"nickname":null} gives "".
     */
    static String optString(JsonObject jo, String name) {
        JsonElement e = jo.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * A missing key or a JSON null gives false. Otherwise getAsBoolean is used, so {"is_vip":true}
     * gives true.
     */
    private static boolean optBoolean(JsonObject jo, String name) {
        JsonElement e = jo.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // openLoginActivity
    public void login() {
        // When checkEnvAvailable returns false nothing happens: no token request, callback or
        // message. Otherwise the token arrives later at mTokenResultListener. The 5000 is the
        // timeout argument passed to getLoginToken.
        reqType = ReqType.login;
        if (mPhoneNumberAuthHelper.checkEnvAvailable()) {
            Log.d(TAG, "唤起登陆页");
            mPhoneNumberAuthHelper.getLoginToken(context, 5000);
        }
    }

    public void bind() {
        // Same as login, but marks the request as bind so that the returned token goes to doBind.
        reqType = ReqType.bind;
        if (mPhoneNumberAuthHelper.checkEnvAvailable()) {
            Log.d(TAG, "唤起登陆页");
            mPhoneNumberAuthHelper.getLoginToken(context, 5000);
        }
    }

}
