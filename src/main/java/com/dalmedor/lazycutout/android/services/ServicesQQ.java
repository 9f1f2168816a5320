/*
 * Wraps the Tencent QQ SDK as one process-wide object for sharing a local image. init stores the
 * Activity and creates the Tencent object that isQQInstalled and publishPicture use, so it must
 * run first. publishPicture shares through the SDK on a worker thread, while startQQ sends a share
 * Intent straight to a QQ activity. onActivityResultData hands results from the host Activity back
 * to the SDK, and every listener here only logs.
 */
package com.dalmedor.lazycutout.android.services;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dalmedor.lazycutout.android.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public class ServicesQQ {

    //日志TAG
    private static final String TAG = "com.dalmedor.lazycutout.android.services.ServicesQQ";
    //实例，单例模式，保证无论什么时候获取都是同一个实例
    private static ServicesQQ instance;
    //活动上下文宿主
    private Activity activity;
    //腾讯SDK对象
    private Tencent mTencent = null;

    /**
     * 获取实例，同步方法，保证无论何时只有一个线程可以进行。
     *
     * @return 一个本对象实例
     */
    public static synchronized ServicesQQ getInstance() {
        // Created lazily under the class lock; mTencent stays null until init runs.
        if (null == instance) instance = new ServicesQQ();
        return instance;
    }

    /**
     * 初始SDK
     * 这个函数实现了腾讯SDK的初始化，为分享准备好必要的实例对象。
     *
     * @param activity 活动
     */
    public void init(Activity activity) {
        // Each init replaces the stored Activity and creates a new Tencent object, so later calls
        // use the Activity passed last.
        this.activity = activity;

        //QQ权限初始化
        Tencent.setIsPermissionGranted(true);
        //QQ SDK初始化
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext(), "com.dalmedor.lazycutout.android.fileProvider");

        Log.d(TAG, "QQ SDK初始化成功");
    }

    /**
     * 判断QQ是否安装
     *
     * @return 安装了QQ返回true
     */
    public boolean isQQInstalled() {
        return mTencent.isQQInstalled(this.activity);
    }

    /**
     * 分享图片到QQ
     *
     * @param filePath 手机上的文件路径
     */
    public void publishPicture(String filePath) {
        Log.d(TAG, "分享到QQ：" + filePath);

        // The Bundle is final so the worker thread below can read it, and it is fully filled
        // before that thread starts.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putInt("cflag", 2);
        //分享后跳转的页面
        params.putString("targetUrl", "http://www.qq.com");
        //本地路径
        params.putString("imageLocalUrl", filePath);
        //标题
        params.putString("title", "标题");
        //描述
        params.putString("summary", "应用说明");
        //应用名称
        params.putString("appName", activity.getResources().getString(R.string.app_name));

        // shareToQQ runs on a new thread, so publishPicture returns at once. Outcomes reach only
        // the logging listener, and nothing tells the caller whether the share went through.
        new Thread(
                //在子线程中分享图片到QQ
                new Runnable() {
                    @Override
                    public void run() {
                        mTencent.shareToQQ(activity, params, new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                Log.d(TAG, "shareToQQ.onComplete:" + o);
                            }

                            @Override
                            public void onError(UiError uiError) {
                                Log.d(TAG, "shareToQQ.onError");
                                Log.d(TAG, uiError.errorMessage);
                                Log.d(TAG, uiError.errorCode + "");
                            }

                            @Override
                            public void onCancel() {
                                Log.d(TAG, "shareToQQ.onCancel:");
                            }

                            @Override
                            public void onWarning(int i) {
                                Log.d(TAG, "shareToQQ.onWarning:" + i);
                            }
                        });
                    }
                }
        ).start();
    }

    public void startQQ(String path) {
        //自定义分享
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, "abc");

        //添加图片信息
        intent.setType("image/*");
        // getUriForFile turns the path into a content URI under this authority. It throws
        // IllegalArgumentException if no declared provider with that authority covers the file's
        // directory.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.dalmedor.lazycutout.android.fileProvider", new File(path)));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The explicit component sends the Intent straight to that QQ activity instead of showing
        // a chooser. If it is not installed, startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        activity.startActivity(intent);
    }

    /**
     * Meant to be called from the host Activity's onActivityResult with its three arguments passed
     * through unchanged; each outcome the SDK reports is only logged.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        //QQ的应用回调，在活动里面调用Tencent.onActivityResultData
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Log.d(TAG, "onActivityResultData.onComplete:");
            }

            @Override
            public void onError(UiError uiError) {
                Log.d(TAG, "onActivityResultData.onError:");
                Log.d(TAG, "errorCode:" + uiError.errorCode);
                Log.d(TAG, "errorMessage:" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onActivityResultData.onCancel:");
            }

            @Override
            public void onWarning(int i) {
                Log.d(TAG, "onActivityResultData.onWarning:");
            }
        });
    }
}
