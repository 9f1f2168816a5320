/*
 * Wraps the Douyin OpenApi as one object that shares a local image and handles what the Douyin
 * client sends back. init builds the OpenApi and shareImage sends a share request. The entry
 * Activity later calls setDouYinEntryActivityWeakReference, which passes that Activity's Intent to
 * handleIntent with this object as handler. The SDK then calls onResp or onErrorIntent, which show
 * Toasts, may delete the shared file, and close the entry Activity through the weak reference.
 */
package com.dalmedor.lazycutout.android.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.dalmedor.lazycutout.android.douyinapi.DouYinEntryActivity;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ServicesTiktok implements IApiEventHandler {

    //实例，单例模式，保证无论什么时候获取都是同一个实例
    private static ServicesTiktok instance;
    //抖音应用的ClientKey
    private final String clientkey;
    //弱引用类型的活动
    private WeakReference<DouYinEntryActivity> douYinEntryActivityWeakReference;
    //OpenApi实体，操作接口的实体
    private DouYinOpenApi douYinOpenApi = null;

    /**
     * The key is fixed here and read only by init when it builds the OpenApi config.
     */
    public ServicesTiktok() {
        clientkey = "YOUR_DOUYIN_CLIENT_KEY";
    }

    /**
     * 活动设置函数，通过WeakReference对象绑定活动对象
     *
     * @param douYinEntryActivity 活动
     */
    public void setDouYinEntryActivityWeakReference(DouYinEntryActivity douYinEntryActivity) {
        // Requires init to have run, because douYinOpenApi is used right below. The reference is
        // weak so this long-lived object does not keep the entry Activity alive; the handlers read
        // it back with get().
        this.douYinEntryActivityWeakReference = new WeakReference<>(douYinEntryActivity);
        //handleIntent函数调用后，用户的响应内容才会回调到IApiEventHandler里
        douYinOpenApi.handleIntent(douYinEntryActivityWeakReference.get().getIntent(), this);
    }

    /**
     * 获取实例，同步方法，保证无论何时只有一个线程可以进行。
     *
     * @return 一个本对象实例
     */
    public static synchronized ServicesTiktok getInstance() {
        if (null == instance) instance = new ServicesTiktok();
        return instance;
    }

    /**
     * 抖音SDK初始
     * 这个函数实现了抖音OpenApi的初始化，为登录与分享准备好必要的实例对象。
     *
     * @param activity 活动
     */
    public void init(final Activity activity) {
        //初始化抖音OpenApi
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientkey));
        //使用上下文创建抖音OpenApi
        douYinOpenApi = DouYinOpenApiFactory.create(activity);
    }

    /**
     * 判断抖音是否安装
     *
     * @return 安装了抖音返回true
     */
    public boolean isAppInstalled() {
        // Calls the OpenApi created by init, so init must have run first.
        return this.douYinOpenApi.isAppInstalled();
    }

    /**
     * 分享图片到抖音
     *
     * @param filePath 手机上的文件路径
     */
    public void shareImage(String filePath) {

        // Builds a request holding one image path and sends it; the reply comes back through the
        // entry Activity to onResp.
        Share.Request request = new Share.Request();
        ImageObject imageObject = new ImageObject();
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(filePath);
        imageObject.mImagePaths = imagePaths;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imageObject;
        request.mMediaContent = mediaContent;

        douYinOpenApi.share(request);
    }

    /**
     * 处理抖音返回的结果：授权结果提示，分享完成后删除分享用的文件
     *
     * @param resp 响应对象
     */
    @Override
    public void onResp(BaseResp resp) {
        // Type 2 is cast to Authorization.Response, so only that response kind may reach this
        // branch. Success and failure both show the granted permissions and then close the entry
        // Activity.
        if (resp.getType() == 2) {
            Authorization.Response openResp = (Authorization.Response) resp;
            if (resp.isSuccess()) {
                Toast.makeText(douYinEntryActivityWeakReference.get(), "授权成功，获得权限：" + openResp.grantedPermissions, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(douYinEntryActivityWeakReference.get(), "授权失败" + openResp.grantedPermissions, Toast.LENGTH_LONG).show();
            }
            douYinEntryActivityWeakReference.get().finish();
        }

        //从抖音客户端返回到本应用时，删除分享用的文件
        if (resp.getType() == 4) {
            // The stored share_path is parsed as a content URI. Deletion runs only when it is
            // non-empty and on Android 11 (API 30) or later, and the entry Activity is closed
            // either way.
            String queryPath = SharedPreferencesUtil.getInstance().getString("share_path");
            if (!"".equals(queryPath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                douYinEntryActivityWeakReference.get().getContentResolver().delete(Uri.parse(queryPath), null);
            }
            douYinEntryActivityWeakReference.get().finish();
        }
    }

    /**
     * 传递过来的intent无法解析时会触发此回调
     *
     * @param intent 响应对象
     */
    @Override
    public void onErrorIntent(Intent intent) {
        // Shows a Toast and closes the entry Activity, the same closing step that onResp uses.
        Toast.makeText(douYinEntryActivityWeakReference.get(), "intent出错啦", Toast.LENGTH_LONG).show();
        douYinEntryActivityWeakReference.get().finish();
    }

    /**
     * 抖音向本应用发来的请求，不做处理
     *
     * @param baseReq 请求对象
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
