/*
 * Wraps the Kuaishou auth and OpenAPI SDKs as one process-wide object for logging in and
 * publishing a single local picture. init must run first. It stores the host Activity, starts the
 * auth SDK, builds the OpenAPI object with its response listener and config, and fills the
 * platform list. login and publishPicture then read those fields. login reports only success back
 * to its caller, while publish results reach the listener registered in init, which only logs
 * them.
 */
package com.dalmedor.lazycutout.android.services;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.model.SomeThingCompeleted;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;

import java.util.ArrayList;

/**
 * Holds one Activity reference for its lifetime, and each init call replaces it, so login and
 * publishPicture always use the Activity passed most recently.
 */
public class ServicesKuaishou {

    //日志TAG
    private static final String TAG = "com.dalmedor.lazycutout.android.services.ServicesKuaishou";
    //实例，单例模式，保证无论什么时候获取都是同一个实例
    private static ServicesKuaishou instance;
    //活动上下文宿主
    private Activity activity;
    //快手OpenAPI实例
    private IKwaiOpenAPI mKwaiOpenAPI;
    //支持直接发布照片的平台，是一个列表
    private final ArrayList<String> platformList = new ArrayList<>(2);

    /**
     * 获取实例，同步方法，保证无论何时只有一个线程可以进行。
     *
     * @return 一个本对象实例
     */
    public static synchronized ServicesKuaishou getInstance() {
        // The instance is created lazily under the class lock, and it has no Activity or OpenAPI
        // object until init is called on it.
        if (null == instance) instance = new ServicesKuaishou();
        return instance;
    }

    /**
     * 初始SDK
     * 这个函数实现了快手OpenAPI的初始化，为登录与分享准备好必要的实例对象。
     *
     * @param activity 活动
     */
    public void init(Activity activity) {
        //保存活动，登录和分享时使用
        this.activity = activity;

        //快手授权初始化，在使用快手登录之前进行
        KwaiAuthAPI.init(activity.getApplication());

        //快手OpenAPI创建，实例对象mKwaiOpenAPI在登录和分享功能上都会用到
        mKwaiOpenAPI = new KwaiOpenAPI(activity);
        //给快手OpenAPI添加分享回调函数，分享时快手会主动触发本回调函数
        mKwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            // The SDK calls this after a sendReq such as publishPicture. Nothing is handed back to
            // callers, so whether a share worked is visible only in the log.
            @Override
            public void onRespResult(BaseResp baseResp) {
                //打印分享结果
                Log.i(TAG, "resp=" + baseResp);

                //判断分享信息是否存在
                if (baseResp != null) {
                    Log.d(TAG,
                            "errorCode=" + baseResp.errorCode +
                                    ", errorMsg=" + baseResp.errorMsg +
                                    ", cmd=" + baseResp.getCommand() +
                                    ", transaction=" + baseResp.transaction +
                                    ", platform=" + baseResp.platform);
                } else {
                    Log.d(TAG, "CallBackResult: resp is null");
                }
            }
        });

        //OpenSDK 配置信息，对快手的OpenAPI进行一些个性化定制
        OpenSdkConfig config = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(true)
                .setGoToMargetAppVersionNotSupport(true)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();
        // The config is applied before any request is sent, so every later sendReq and the login
        // flow run with these settings.
        mKwaiOpenAPI.setOpenSdkConfig(config);

        //设置发布照片时可选的平台
        // Cleared first on every call, so calling init twice does not repeat the entries in the
        // array sent by publishPicture.
        platformList.clear();
        // These are the same two names that login passes to setPlatformArray, so login and
        // publishing target the same pair of clients.
        platformList.add("kwai_app");
        platformList.add("nebula_app");
    }

    /**
     * 登录
     *
     * @param callback 登录完成后执行的函数
     */
    public void login(SomeThingCompeleted callback) {
        //定义登录请求
        KwaiAuthRequest req = new KwaiAuthRequest.Builder()
                // 场景信息
                .setState("dev")
                // 授权模式
                .setAuthMode("code")
                // 登录账号类型，1为快手登录
                .setLoginType(1)
                // 支持鉴权的客户端类型
                .setPlatformArray(new String[]{"kwai_app", "nebula_app"})
                //构建请求
                .build();

        //把请求包上，调用登录
        KwaiAuthAPI.getInstance().sendRequest(this.activity, req, new ILoginListener() {

            //快手登录成功
            @Override
            public void onSuccess(InternalResponse resp) {
                //尝试执行传入的回调函数
                if (null != callback) {
                    // Runs only from onSuccess. Failure and cancel never call it, so a caller
                    // waiting on it gets no signal when login does not succeed, and the
                    // InternalResponse is not passed on.
                    callback.onCompeleted();
                }
            }

            //快手登录失败
            @Override
            public void onFailed(String s, int i, String s1) {
                //打印详细信息
                Log.d(TAG, s + " " + i + " " + s1);

                //未安装快手应用
                if (i == -1005) {
                    //使用Toast显示提示信息
                    ServicesKuaishou.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reached only for code -1005, which shows the has_not_exists_kuaishou
                            // string; other failure codes are only logged. The Toast is posted
                            // through runOnUiThread so it is built on the main thread whatever
                            // thread calls the listener.
                            Toast.makeText(ServicesKuaishou.this.activity, ServicesKuaishou.this.activity.getResources().getString(R.string.has_not_exists_kuaishou), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            //用户取消了登录
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 发送图片
     *
     * @param filePath 图片本地路径
     */
    public void publishPicture(String filePath) {
        // Needs init first, because the session id comes from mKwaiOpenAPI. Each call builds a
        // fresh request, and toArray copies platformList into a new array, so later list changes
        // do not alter a request already sent.
        SinglePicturePublish.Req req = new SinglePicturePublish.Req();
        //SessionId
        req.sessionId = mKwaiOpenAPI.getOpenAPISessionId();
        //调用分享的API
        req.transaction = "SinglePicturePublish";
        //分享时可选的平台
        req.setPlatformArray(platformList.toArray(new String[platformList.size()]));
        //创建一个分享媒体资料
        req.mediaInfo = new PostShareMediaInfo();
        //创建一个文件路径列表
        ArrayList<String> stringArrayList = new ArrayList<>();
        //把我们的图片添加到列表
        stringArrayList.add(filePath);
        // The list holds exactly one entry, the given filePath, so each request publishes a single
        // picture.
        req.mediaInfo.mMultiMediaAssets = stringArrayList;
        //请求准备完成

        //打印调试信息
        Log.d(TAG, "分享到快手：" + req);
        Log.d(TAG, "分享到快手getPlatformArray：" + req.getPlatformArray());
        Log.d(TAG, "分享到快手sessionId：" + req.sessionId);
        Log.d(TAG, "分享到快手transaction：" + req.transaction);
        Log.d(TAG, "分享到快手mediaInfo：" + req.mediaInfo);
        Log.d(TAG, "分享到快手mediaInfo.mMultiMediaAssets：" + req.mediaInfo.mMultiMediaAssets);

        //发送请求
        mKwaiOpenAPI.sendReq(req, this.activity);
    }
}
