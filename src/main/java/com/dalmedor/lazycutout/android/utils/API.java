package com.dalmedor.lazycutout.android.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's backend. Every method POSTs its arguments as form parameters to the base URL plus the
 * method's name and returns at once. The answer comes on a background thread: success gets the raw
 * body of any HTTP answer (the caller checks its code), failure gets the exception of a transport
 * error. Either callback may be null.
 */
public class API {
    private static final OkHttpClient client = new OkHttpClient();
    //后台地址，默认是本机的替身服务器
    private static String baseUrl = "https://127.0.0.1:8443/";

    /**
     * Points the API at another server, e.g. "https://127.0.0.1:9443/". Ends with '/'.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Sends the request. params are name, value pairs; a null value is sent as "".
     */
    private static void post(String method, HttpFailure failure, HttpSuccess success, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        Request request = new Request.Builder().url(baseUrl + method).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (failure != null)
                    failure.callback(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (success != null)
                    success.callback(body);
            }
        });
    }

    public static void ossConfig(String packageName, HttpFailure failure, HttpSuccess success) {
        post("ossConfig", failure, success, "package_name", packageName);
    }

    public static void goodsPayConfig(HttpFailure failure, HttpSuccess success) {
        post("goodsPayConfig", failure, success);
    }

    public static void templetList(String page, String resolution, HttpFailure failure, HttpSuccess success) {
        post("templetList", failure, success, "page", page, "resolution", resolution);
    }

    /**
     * Layers of one template (TempldateDetail: code, id, down_url), used by TemplateUtil.
     */
    public static void templetDetail(String id, HttpFailure failure, HttpSuccess success) {
        post("templetDetail", failure, success, "id", id);
    }

    public static void loginWX(String packageName, String unionid, String headimgurl, String nickname, String openId, String versionName, HttpFailure failure, HttpSuccess success) {
        post("loginWX", failure, success, "package_name", packageName, "unionid", unionid,
                "headimgurl", headimgurl, "nickname", nickname, "openid", openId, "version", versionName);
    }

    public static void bindWX(String unionid, String headimgurl, String nickname, String openId, String token, String versionName, HttpFailure failure, HttpSuccess success) {
        post("bindWX", failure, success, "unionid", unionid, "headimgurl", headimgurl,
                "nickname", nickname, "openid", openId, "token", token, "version", versionName);
    }

    public static void aliPhoneLogin(String packageName, String aliAuthToken, String appVersion, HttpFailure failure, HttpSuccess success) {
        post("aliPhoneLogin", failure, success, "package_name", packageName, "auth_token", aliAuthToken, "version", appVersion);
    }

    public static void bindAliPhone(String token, String aliAuthToken, String appVersion, HttpFailure failure, HttpSuccess success) {
        post("bindAliPhone", failure, success, "token", token, "auth_token", aliAuthToken, "version", appVersion);
    }

    public static void getUserInfo(String token, HttpFailure failure, HttpSuccess success) {
        post("getUserInfo", failure, success, "token", token);
    }

    public static void logout(String token, HttpFailure failure, HttpSuccess success) {
        post("logout", failure, success, "token", token);
    }

    public static void destroyAccount(String token, HttpFailure failure, HttpSuccess success) {
        post("destroyAccount", failure, success, "token", token);
    }

    /**
     * A new picture verification code: data.code_key names it, data.image is the PNG in base64.
     */
    public static void imageCode(HttpFailure failure, HttpSuccess success) {
        post("imageCode", failure, success);
    }

    /**
     * @param token   "" when not logged in
     * @param codeKey the code_key of the picture imageCode was read from
     */
    public static void feedback(String token, String content, String mobile, String imageCode, String codeKey, HttpFailure failure, HttpSuccess success) {
        post("feedback", failure, success, "token", token, "content", content, "mobile", mobile,
                "image_code", imageCode, "code_key", codeKey);
    }

    public static void payAli(String token, String itemid, HttpFailure failure, HttpSuccess success) {
        post("payAli", failure, success, "token", token, "itemid", itemid);
    }

    public static void payWechat(String token, String itemid, HttpFailure failure, HttpSuccess success) {
        post("payWechat", failure, success, "token", token, "itemid", itemid);
    }

    public static void findPay(String token, String outTradeNo, HttpFailure failure, HttpSuccess success) {
        post("findPay", failure, success, "token", token, "out_trade_no", outTradeNo);
    }

    public static void pngList(String token, String page, HttpFailure failure, HttpSuccess success) {
        post("pngList", failure, success, "token", token, "page", page);
    }

    public static void articleList(String token, String page, HttpFailure failure, HttpSuccess success) {
        post("articleList", failure, success, "token", token, "page", page);
    }

    public static void templateWorklist(String token, String page, HttpFailure failure, HttpSuccess success) {
        post("templateWorklist", failure, success, "token", token, "page", page);
    }

    /**
     * @param month year and two-digit month, e.g. "202303"
     */
    public static void workMonth(String token, String month, HttpFailure failure, HttpSuccess success) {
        post("workMonth", failure, success, "token", token, "month", month);
    }

    public static void wearCalendar(String token, HttpFailure failure, HttpSuccess success) {
        post("wearCalendar", failure, success, "token", token);
    }

    /**
     * @param ids JSON array of ids, e.g. "[3,7]"
     */
    public static void delPng(String token, String ids, HttpFailure failure, HttpSuccess success) {
        post("delPng", failure, success, "token", token, "ids", ids);
    }

    /**
     * @param ids JSON array of ids, e.g. "[3,7]"
     */
    public static void delTempletWork(String token, String ids, HttpFailure failure, HttpSuccess success) {
        post("delTempletWork", failure, success, "token", token, "ids", ids);
    }

    /**
     * @param pngList JSON array of the uploaded image URLs
     * @param type    0 person, 1 item
     */
    public static void submitPng(String token, String pngList, String type, HttpFailure failure, HttpSuccess success) {
        post("submitPng", failure, success, "token", token, "png_list", pngList, "type", type);
    }

    /**
     * @param templetId "" when the work was not made from a template
     */
    public static void submitWork(String token, String workUrl, String templetId, String type, HttpFailure failure, HttpSuccess success) {
        post("submitWork", failure, success, "token", token, "work_url", workUrl, "templet_id", templetId, "type", type);
    }

    /**
     * Cut-out of an uploaded image. errMsg, errCode and uploadFail describe the upload.
     *
     * @param cutoutType 0 person, 1 item
     */
    public static void submitAction(String imageUrl, String errMsg, String errCode, String uploadFail, String cutoutType, HttpFailure failure, HttpSuccess success) {
        post("submitAction", failure, success, "image_url", imageUrl, "err_msg", errMsg,
                "err_code", errCode, "upload_fail", uploadFail, "type", cutoutType);
    }

    /**
     * @param action anime, 3d, handdrawn, sketch or artstyle
     */
    public static void generateHuman(String token, String imageUrl, String action, HttpFailure failure, HttpSuccess success) {
        post("generateHuman", failure, success, "token", token, "image_url", imageUrl, "action", action);
    }

    public static void faceMakeup(String token, String imageUrl, HttpFailure failure, HttpSuccess success) {
        post("faceMakeup", failure, success, "token", token, "image_url", imageUrl);
    }

    public static void retouchSkin(String token, String imageUrl, HttpFailure failure, HttpSuccess success) {
        post("retouchSkin", failure, success, "token", token, "image_url", imageUrl);
    }

    public static void liquifyFace(String token, String imageUrl, HttpFailure failure, HttpSuccess success) {
        post("liquifyFace", failure, success, "token", token, "image_url", imageUrl);
    }

    public static void enhanceFace(String token, String imageUrl, HttpFailure failure, HttpSuccess success) {
        post("enhanceFace", failure, success, "token", token, "image_url", imageUrl);
    }

    public static void faceFilter(String token, String imageUrl, String filter, HttpFailure failure, HttpSuccess success) {
        post("faceFilter", failure, success, "token", token, "image_url", imageUrl, "filter", filter);
    }

    /**
     * @param maskUrl mask image, white where the person is to be erased
     */
    public static void erasePerson(String token, String imageUrl, String maskUrl, HttpFailure failure, HttpSuccess success) {
        post("erasePerson", failure, success, "token", token, "image_url", imageUrl, "mask_url", maskUrl);
    }
}
