/*
 * Wraps the WeChat Open SDK as one shared object that handles login, binding WeChat to an existing
 * account, image sharing and payment. It also acts as the Android Handler that receives the HTTP
 * replies from WeChat's OAuth endpoints. init must run first, because every SDK call goes through
 * the IWXAPI it creates. Login runs as a chain: login either asks the WeChat app for an auth code
 * or checks the stored tokens, and each HTTP reply lands in handleMessage, whose case number picks
 * the next step: code exchange (1), token check (2), token refresh (3) and user profile (4). Case
 * 4 passes the profile to the backend through loginWX or bindWX, chosen by the
 * fromAccountInfoLayer preference. Tokens and profile data live in SharedPreferencesUtil, outcomes
 * go out as numbered MessageMgr messages, and the WeChat entry activities register themselves so
 * their intents reach onReq and onResp, which close them afterwards.
 */
package com.dalmedor.lazycutout.android.services;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.model.resp.PayWechatResp;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpFailure;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.NetworkUtil;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.dalmedor.lazycutout.android.wxapi.WXEntryActivity;
import com.dalmedor.lazycutout.android.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to NetworkUtil.sendWxAPI as the Handler whose handleMessage gets each OAuth reply, and
 * passed to handleIntent as the IWXAPIEventHandler that gets WeChat's requests and responses.
 */
public class ServicesWechat extends Handler implements IWXAPIEventHandler {
    private static final String TAG = ServicesWechat.class.getName();
    /**
     * Null until init runs; isInitSuccess only reports this, and the methods that call api without
     * a check need init to have run first.
     */
    private IWXAPI api = null;
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String APP_SECRIT = "YOUR_WECHAT_APP_SECRET";

    /**
     * Held weakly so this long-lived singleton does not keep a finished payment activity alive;
     * onResp closes it if it still exists.
     */
    private WeakReference<WXPayEntryActivity> wxWXPayEntryActivityWeakReference;

    /**
     * Strong reference to the activity given to init, used for the package lookup in loginWX and
     * bindWX and for the toast in bindWX.
     */
    private Activity activity;
    private static ServicesWechat instance;

    /**
     * Weak reference to the activity that delivered the current WeChat intent, closed by onReq and
     * onResp and used as the toast context in onResp.
     */
    private WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

    public boolean isInitSuccess() {
        return (api != null);
    }

    /**
     * Called by the WeChat entry activity: stores it and, once init has created api, hands its
     * launch intent to the SDK, which calls onReq or onResp on this object; before init the intent
     * is not processed.
     */
    public void setWxEntryActivityWeakReference(WXEntryActivity activity) {
        wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        if (api != null) {
            api.handleIntent(wxEntryActivityWeakReference.get().getIntent(), this);
        }
    }

    /**
     * Same pattern for the payment activity, whose response reaches onResp with type 5.
     */
    public void setWxWXPayEntryActivityWeakReference(WXPayEntryActivity wxPayEntryActivity) {
        wxWXPayEntryActivityWeakReference = new WeakReference<WXPayEntryActivity>(wxPayEntryActivity);
        if (api != null) {
            api.handleIntent(wxWXPayEntryActivityWeakReference.get().getIntent(), this);
        }
    }

    /**
     * The first call creates the Handler, which binds to the calling thread's Looper, so it must
     * come from a thread that has one, such as the main thread; every handleMessage case then runs
     * on that thread.
     */
    public static synchronized ServicesWechat getInstance() {
        if (instance == null) {
            instance = new ServicesWechat();
        }
        return instance;
    }

    /**
     * Creates the SDK client for APP_ID and registers the app with WeChat; calling it again
     * replaces both the stored activity and api.
     */
    public void init(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public boolean isWXAppInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Starts the login chain: with no stored token pair it asks the WeChat app for an auth code,
     * which comes back through onResp type 1; otherwise it checks the stored pair with WeChat and
     * continues in case 2.
     */
    public void login() {
        String accessToken = SharedPreferencesUtil.getInstance().getString("accessToken");
        String openId = SharedPreferencesUtil.getInstance().getString("openId");
        // Either value being empty, for example after case 3 clears them on a failed refresh,
        // forces a fresh authorization in the WeChat app.
        if ("".equals(accessToken) || "".equals(openId)) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope grants access to the userinfo endpoint that case 4 reads.
            req.scope = "snsapi_userinfo";
            req.state = "lazycutout";
             api.sendReq(req);
        } else {
            String url = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", accessToken, openId);
            // The 2 here is the handleMessage case that reads this reply's errcode.
            NetworkUtil.sendWxAPI(this, url, 2);
        }
    }

    /**
     * Shares the bitmap as an image to the WeChat timeline (WXSceneTimeline) on behalf of the
     * stored openId; any reply comes back through onResp.
     */
    public void shareToWxPyq(Bitmap bitmap) {
        String openId = SharedPreferencesUtil.getInstance().getString("openId");

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";         //transaction字段用于唯一标识一个请求
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = openId;

        // 调用 api 接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Identical to shareToWxPyq except for WXSceneSession, which sends the image to a chat instead
     * of the timeline.
     */
    public void shareToWxFriend(Bitmap bitmap) {
        String openId = SharedPreferencesUtil.getInstance().getString("openId");

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";         //transaction字段用于唯一标识一个请求
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = openId;

        // 调用 api 接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Sends the WeChat profile from case 4 to the backend as a login; on code 0 it stores the
     * account data and broadcasts the login, otherwise it broadcasts a failure.
     */
    private void loginWX(final String headimgurl, final String nickname, String unionid) {
        String openId = SharedPreferencesUtil.getInstance().getString("openId");
        String packageName = SharedPreferencesUtil.getInstance().getString("package_name");

        // Stays empty if the package lookup fails, and the empty version is still sent.
        String versionName = "";
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        API.loginWX(packageName, unionid, headimgurl, nickname, openId, versionName, null, new HttpSuccess() {
            @Override
            public void callback(String response) {
                Gson gson = new Gson();
                final JsonObject result = gson.fromJson(response, JsonObject.class);
                // The backend reply carries a numeric code: 0 means success and any other value
                // comes with a msg text.
                int code = result.get("code").getAsInt();
                if (code == 0) {

                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("eventName", "Login_Result");
                    hashMap.put("result", "success");

                    // 2017 with a Login_Result map is the login outcome event; the failure branch
                    // below and sendLoginFail send the same map with "fail".
                    MessageMgr.getInstance().sendMessage(2017, hashMap);

                    JsonObject data = result.getAsJsonObject("data");
                    String userToken = data.get("token").getAsString();
                    // token, is_bind_wx and is_vip are read directly, while mobile and
                    // vip_expire_time go through ServicesAliPhoneLogin.optString.
                    String mobile = ServicesAliPhoneLogin.optString(data, "mobile");
                    boolean isBindWx = data.get("is_bind_wx").getAsBoolean();
                    boolean isVip = data.get("is_vip").getAsBoolean();
                    String vipExpireTime = ServicesAliPhoneLogin.optString(data, "vip_expire_time");

                    // Written before 1015 and 1004 are sent, so a listener that reads these
                    // preferences when those messages arrive sees the new login.
                    SharedPreferencesUtil.getInstance().putString("mobile", mobile);
                    SharedPreferencesUtil.getInstance().putString("headimgurl", headimgurl);
                    SharedPreferencesUtil.getInstance().putString("nickname", nickname);
                    SharedPreferencesUtil.getInstance().putString("token", userToken);
                    SharedPreferencesUtil.getInstance().putBoolean("is_bind_wx", isBindWx);
                    SharedPreferencesUtil.getInstance().putBoolean("is_vip", isVip);
                    SharedPreferencesUtil.getInstance().putString("vip_expire_time", vipExpireTime);
                    MessageMgr.getInstance().sendMessage(1015, headimgurl);
                    MessageMgr.getInstance().sendMessage(1004);

                    // One-shot flag: it is cleared before 1016 is sent, so a later login does not
                    // send 1016 again.
                    if (SharedPreferencesUtil.getInstance().getBoolean("needOpenPickUpPhotoLayer")) {
                        SharedPreferencesUtil.getInstance().putBoolean("needOpenPickUpPhotoLayer", false);
                        MessageMgr.getInstance().sendMessage(1016, 1);
                    }
                } else {
                    String msg = result.get("msg").getAsString();
                    Log.d(TAG, "微信登录失败：" + msg);

                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("eventName", "Login_Result");
                    hashMap.put("result", "fail");

                    MessageMgr.getInstance().sendMessage(2017, hashMap);
                }
            }
        });
    }

    /**
     * Links the WeChat identity to the account behind the stored backend token; case 4 takes this
     * path when fromAccountInfoLayer is set.
     */
    private void bindWX(final String headimgurl, final String nickname, String unionid) {
        String openId = SharedPreferencesUtil.getInstance().getString("openId");
        String token = SharedPreferencesUtil.getInstance().getString("token");

        String versionName = "";
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Both the network-failure callback and the code-0 branch clear fromAccountInfoLayer, so
        // the next case 4 reply goes to loginWX.
        API.bindWX(unionid, headimgurl, nickname, openId, token, versionName, new HttpFailure() {
            @Override
            public void callback(Exception e) {
                SharedPreferencesUtil.getInstance().putBoolean("fromAccountInfoLayer", false);
            }
        }, new HttpSuccess() {
            @Override
            public void callback(String response) {
                Gson gson = new Gson();
                final JsonObject result = gson.fromJson(response, JsonObject.class);
                int code = result.get("code").getAsInt();
                if (code == 0) {
                    SharedPreferencesUtil.getInstance().putString("headimgurl", headimgurl);
                    SharedPreferencesUtil.getInstance().putString("nickname", nickname);
                    SharedPreferencesUtil.getInstance().putBoolean("is_bind_wx", true);
                    SharedPreferencesUtil.getInstance().putBoolean("fromAccountInfoLayer", false);

                    // 2011 tells listeners the binding succeeded after the new profile and
                    // is_bind_wx are stored.
                    MessageMgr.getInstance().sendMessage(2011);
                } else {

                    // Posted through runOnUiThread so the toast is shown on the main thread,
                    // whatever thread runs the HTTP callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, result.get("msg").getAsString(), Toast.LENGTH_LONG).show();

                        }
                    });

                }
            }
        });
    }

    // Finds the first charset in which the string round-trips unchanged
    private static String getcode(String name) {
        // Tried in this order, so an all-ASCII nickname such as "Tom" returns GB2312, the first
        // entry; a character GB2312 cannot encode becomes a replacement byte, fails the
        // comparison, and the loop moves on.
        String[] codes = new String[]{"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (int i = 0; i < codes.length; i++) {
            try {
                // An exception for one charset name is swallowed, and the loop tries the next one.
                if (name.equals(new String(name.getBytes(codes[i]), codes[i]))) {
                    return codes[i];
                }
            } catch (Exception ex) {

            }
        }
        // Returned when no charset round-trips; passing it to getBytes in case 4 raises an
        // exception that case 4's catch turns into a failed login.
        return "";
    }

    /**
     * Sends the same 2017 Login_Result fail event as loginWX's failure branch, for errors inside
     * the WeChat token chain.
     */
    private void sendLoginFail() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("eventName", "Login_Result");
        hashMap.put("result", "fail");
        MessageMgr.getInstance().sendMessage(2017, hashMap);
    }

    /**
     * Each case parses the JSON string stored under "result" in the message data, and the what
     * value is the number given to NetworkUtil.sendWxAPI; each step either stores tokens and
     * starts the next request or ends the chain.
     */
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = null;
        Log.d(TAG, "handleMessage what:" + msg.what + " " + msg.arg1 + "," + msg.arg2 + "," + msg.obj);
        switch (msg.what) {
            // Code exchange reply: stores the new tokens and openId, then requests the profile for
            // case 4; a reply that lacks any of these fields, such as an error object, throws and
            // is reported as a failed login.
            case 1:
                bundle = msg.getData();
                try {
                    JSONObject json = new JSONObject(bundle.getString("result"));
                    String openId = json.getString("openid");
                    String access_token = json.getString("access_token");
                    String refresh_token = json.getString("refresh_token");
                    String scope = json.getString("scope");
                    SharedPreferencesUtil.getInstance().putString("scope", scope);
                    SharedPreferencesUtil.getInstance().putString("accessToken", access_token);
                    SharedPreferencesUtil.getInstance().putString("refreshToken", refresh_token);
                    SharedPreferencesUtil.getInstance().putString("openId", openId);
                    String get_user_info_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                            access_token + "&openid=" + openId;
                    NetworkUtil.sendWxAPI(this, get_user_info_url, 4);

                } catch (JSONException e) {
                    Log.d(TAG, e.getMessage());
                    sendLoginFail();
                }
                break;
            // Token check reply: errcode 0 means the stored access token still works, so the
            // profile is fetched directly; any other errcode tries the refresh token through case
            // 3.
            case 2:
                bundle = msg.getData();
                try {
                    JSONObject json = new JSONObject(bundle.getString("result"));
                    int errCode = json.getInt("errcode");
                    String accessToken = SharedPreferencesUtil.getInstance().getString("accessToken");
                    String openId = SharedPreferencesUtil.getInstance().getString("openId");
                    if (errCode == 0) {
                        String get_user_info_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
                        NetworkUtil.sendWxAPI(this, get_user_info_url, 4);
                    } else {
                        String refreshToken = SharedPreferencesUtil.getInstance().getString("refreshToken");
                        String refreshTokenUrl = String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
                                APP_ID, refreshToken);
                        NetworkUtil.sendWxAPI(this, refreshTokenUrl, 3);
                    }
                } catch (JSONException e) {
                    Log.d(TAG, e.getMessage());
                }
                break;
            // Refresh reply: stores the renewed tokens the same way as case 1 and fetches the
            // profile for case 4.
            case 3:
                bundle = msg.getData();
                try {
                    JSONObject json = new JSONObject(bundle.getString("result"));
                    String openId = json.getString("openid");
                    String access_token = json.getString("access_token");
                    String refresh_token = json.getString("refresh_token");
                    String scope = json.getString("scope");

                    SharedPreferencesUtil.getInstance().putString("accessToken", access_token);
                    SharedPreferencesUtil.getInstance().putString("refreshToken", refresh_token);
                    SharedPreferencesUtil.getInstance().putString("openId", openId);
                    SharedPreferencesUtil.getInstance().putString("scope", scope);
                    String get_user_info_url = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                            access_token + "&openid=" + openId;
                    NetworkUtil.sendWxAPI(this, get_user_info_url, 4);
                } catch (JSONException e) {
                    Log.d(TAG, e.getMessage());
                    // Clearing these makes the next login() call take the SendAuth branch, because
                    // login tests both values for the empty string.
                    SharedPreferencesUtil.getInstance().putString("accessToken", "");
                    SharedPreferencesUtil.getInstance().putString("refreshToken", "");
                    SharedPreferencesUtil.getInstance().putString("openId", "");
                    sendLoginFail();
                }
                break;
            // Profile reply: extracts the avatar URL, nickname and unionid and routes them to
            // binding or login.
            case 4:
                try {
                    bundle = msg.getData();
                    JSONObject json = new JSONObject(bundle.getString("result"));
                    final String headimgurl = json.getString("headimgurl");
                    String strCode = getcode(json.getString("nickname"));
                    // The nickname is re-encoded in the charset getcode finds and then decoded as
                    // UTF-8; any exception here falls through to the catch below.
                    final String nickname = new String(json.getString("nickname").getBytes(strCode), "utf-8");
                    // These values are not kept, but each read throws if its key is missing, so a
                    // reply without any of them ends in the failed-login path.
                    json.getString("sex");
                    json.getString("province");
                    json.getString("city");
                    json.getString("country");

                    String unionid = json.getString("unionid");


                    // fromAccountInfoLayer decides between binding to the current account and a
                    // fresh login.
                    if (SharedPreferencesUtil.getInstance().getBoolean("fromAccountInfoLayer")) {

                        bindWX(headimgurl, nickname, unionid);
                    } else {
                        loginWX(headimgurl, nickname, unionid);

                    }

                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    // Clearing the flag keeps a failed bind attempt from turning the next login
                    // into a bind.
                    SharedPreferencesUtil.getInstance().putBoolean("fromAccountInfoLayer", false);
                    sendLoginFail();
                }
                break;
            case 5:
                bundle = msg.getData();
                byte[] imgdata = bundle.getByteArray("imgdata");
                if (imgdata != null) {
                    BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the entry activity that delivered this one is
        // closed.
        req.getType();
        wxEntryActivityWeakReference.get().finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // pay response
        if (resp.getType() == 5) {
            Log.d(TAG, "微信支付:" + resp.errCode);
            // The raw SDK errCode is passed unchanged to listeners of 2016.
            MessageMgr.getInstance().sendMessage(2016, resp.errCode);
        }
        // The payment activity is closed on every response, whatever its type, as long as it still
        // exists.
        if (wxWXPayEntryActivityWeakReference != null && wxWXPayEntryActivityWeakReference.get() != null) {
            wxWXPayEntryActivityWeakReference.get().finish();
        }
        // A banned or cancelled request only closes the entry activity and skips the type checks
        // below, so a cancelled authorization never starts a code exchange.
        if (resp.errCode == BaseResp.ErrCode.ERR_BAN || resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {

            if (wxEntryActivityWeakReference != null && wxEntryActivityWeakReference.get() != null) {
                wxEntryActivityWeakReference.get().finish();
            }
        } else {
            // subscribe message response
            if (resp.getType() == 18) {
                SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
                String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                        subscribeMsgResp.openId,
                        subscribeMsgResp.templateID,
                        subscribeMsgResp.scene,
                        subscribeMsgResp.action,
                        subscribeMsgResp.reserved
                );

                // These result toasts use the entry activity as their context, which is closed
                // only after every type check has run.
                Toast.makeText(wxEntryActivityWeakReference.get(), text, Toast.LENGTH_LONG).show();

            }
            // launch mini program response
            if (resp.getType() == 19) {
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
                String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
                        launchMiniProgramResp.openId,
                        launchMiniProgramResp.extMsg,
                        launchMiniProgramResp.errStr);

                Toast.makeText(wxEntryActivityWeakReference.get(), text, Toast.LENGTH_LONG).show();

            }
            // open business view response
            if (resp.getType() == 26) {
                WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) resp;
                String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                        launchMiniProgramResp.openId,
                        launchMiniProgramResp.extMsg,
                        launchMiniProgramResp.errStr,
                        launchMiniProgramResp.businessType
                );

                Toast.makeText(wxEntryActivityWeakReference.get(), text, Toast.LENGTH_LONG).show();

            }

            // open business webview response
            if (resp.getType() == 25) {
                WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) resp;
                String text = String.format("businessType=%d\nresultInfo=%s\nret=%d",
                        response.businessType,
                        response.resultInfo,
                        response.errCode);

                Toast.makeText(wxEntryActivityWeakReference.get(), text, Toast.LENGTH_LONG).show();

            }
            // auth response
            if (resp.getType() == 1) {
                SendAuth.Resp resp1 = (SendAuth.Resp) resp;
                // The one-time code is exchanged for tokens through the URL from getAccessToken,
                // and the reply is handled in case 1.
                String code = resp1.code;
                Log.d("测试", "第一步");
                String get_access_token = getAccessToken(code);
                NetworkUtil.sendWxAPI(this, get_access_token, 1);
            }
            // Every response that was not banned or cancelled ends by closing the entry activity.
            if (wxEntryActivityWeakReference != null && wxEntryActivityWeakReference.get() != null) {
                wxEntryActivityWeakReference.get().finish();
            }

        }
    }

    /**
     * Builds the OAuth code-exchange URL from the app id, the app secret and the one-time code;
     * for a code "X" the result ends with "&code=X&grant_type=authorization_code".
     */
    private String getAccessToken(String code) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        sb.append("appid=");
        sb.append(APP_ID);
        sb.append("&secret=");
        sb.append(APP_SECRIT);
        sb.append("&code=");
        sb.append(code);
        sb.append("&grant_type=authorization_code");
        return sb.toString();
    }

    /**
     * Copies the server-prepared prepay fields into a PayReq and passes it to the WeChat app; the
     * payment result comes back through onResp type 5.
     */
    public void payReq(PayWechatResp payWechatResp) {
        PayReq request = new PayReq();
        request.appId = payWechatResp.getData().getAppid();
        request.partnerId = payWechatResp.getData().getPartnerid();
        request.prepayId = payWechatResp.getData().getPrepayid();
        // "Sign=WXPay" is the fixed package value WeChat's app payment request uses, and the
        // timestamp is turned into a string by concatenation.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payWechatResp.getData().getNoncestr();
        request.timeStamp = "" + payWechatResp.getData().getTimestamp();
        request.sign = payWechatResp.getData().getSign();
        api.sendReq(request);
    }
}
