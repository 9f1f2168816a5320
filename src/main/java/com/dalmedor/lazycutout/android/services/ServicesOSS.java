/*
 * Keeps one object-storage client per process, built from settings returned by the app's own API,
 * and uploads files or byte arrays to named buckets. getInstance stores the Activity in a static
 * field before the first construction, because the constructor immediately requests the config
 * using that Activity's package name. On a code-0 reply, handlerOssConfigResponse fills config,
 * builds the OSS client and sends message 2010. Any failure sends 2009 with the error text
 * instead. Until that reply is handled, oss and config stay null, which initCompleted reports.
 */
package com.dalmedor.lazycutout.android.services;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.model.resp.OssConfigResp;
import com.dalmedor.lazycutout.android.type.IGetBucketInfoResult;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpFailure;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetBucketInfoRequest;
import com.alibaba.sdk.android.oss.model.GetBucketInfoResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;

/**
 * The static context is shared by all callers and replaced on every getInstance, so Toasts use the
 * Activity given last. The client keeps whichever Activity was current when the config reply was
 * handled.
 */
public class ServicesOSS {

    //上下文活动
    private static AppCompatActivity context;
    //日志TAG
    private static final String TAG = ServicesOSS.class.toString();
    //实例
    private static ServicesOSS instance = null;
    //本对象的OSS实例，这个类型提供了各种资源操作功能
    private OSS oss = null;
    //OSS设置，包括endpoint和各种桶的名字
    private ConfigOSS config = null;

    /**
     * 包内构造器，这个类是单例模式
     */
    ServicesOSS() {
        //获取OSS配置信息
        requestOssConfig();
    }

    /**
     * 从API获取OSS配置信息
     */
    public void requestOssConfig() {
        //请求OSS配置
        API.ossConfig(context.getPackageName(),
                //如果失败，上报错误信息
                new HttpFailure() {
                    // A transport failure sends the exception message under 2009, the same id used
                    // for a non-zero reply code, so listeners see one error kind for both. config
                    // and oss stay unset.
                    @Override
                    public void callback(Exception e) {
                        //获取异常信息
                        String message = e.getMessage();
                        //发消息
                        MessageMgr.getInstance().sendMessage(2009, message);
                    }
                },
                //如果成功，直接执行响应数据的处理函数
                new HttpSuccess() {
                    // Only code 0 counts as success. For example, a body with code 1 sends its msg
                    // under 2009 and leaves oss null, so initCompleted stays false and a later
                    // requestOssConfig call is needed.
                    @Override
                    public void callback(String responseBodyString) {
                        //解析API返回的结果，得到OSS相关信息
                        OssConfigResp ossConfigResp = new Gson().fromJson(responseBodyString, OssConfigResp.class);

                        //状态码为0，可以获得OSS信息
                        if (ossConfigResp.getCode() == 0) {
                            handlerOssConfigResponse(ossConfigResp);
                        } else {
                            //返回错误信息
                            String errorMsg = ossConfigResp.getMsg();
                            MessageMgr.getInstance().sendMessage(2009, errorMsg);
                        }
                    }
                });
    }

    /**
     * 处理从API获取到的OSS配置
     *
     * @param ossConfigResp OSS解析后的结果对象，包含了OSS信息
     */
    private void handlerOssConfigResponse(OssConfigResp ossConfigResp) {
        //OSS基本信息
        config = new ConfigOSS();
        // Every value is read from the data object of the reply and copied as given; callers later
        // pick bucket names from it through getConfig.
        config.Endpoint = ossConfigResp.getData().getEndpoint();
        config.AccessKey = ossConfigResp.getData().getAccessKey();
        config.AccessSecret = ossConfigResp.getData().getAccessSecret();
        //OSS桶信息
        config.png_bucket = ossConfigResp.getData().getBucket().getPng_bucket();
        config.work_bucket = ossConfigResp.getData().getBucket().getWork_bucket();
        config.action_bucket = ossConfigResp.getData().getBucket().getAction_bucket();

        //从配置信息中获得凭证对象
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(config.AccessKey, config.AccessSecret);
        //OSS客户端设置，使用默认配置
        ClientConfiguration conf = new ClientConfiguration();
        //获得OSS资源管理对象，这个对象提供了全部的资源操作功能
        oss = new OSSClient(context, "https://" + config.Endpoint, credentialProvider, conf);

        //发送消息，OSS初始化成功
        MessageMgr.getInstance().sendMessage(2010);
    }

    /**
     * 获取单例
     *
     * @param activity 绑定这个组件的活动
     * @return 本类的单例
     */
    public static synchronized ServicesOSS getInstance(AppCompatActivity activity) {
        // Set before the null check on every call, so the very first call hands the constructor a
        // non-null context. requestOssConfig reads this static field, so getInstance must be
        // called at least once before it.
        context = activity;
        // Only the first call builds the instance and fires the config request; later calls only
        // swap the Activity.
        if (null == instance) instance = new ServicesOSS();
        return instance;
    }

    /**
     * 获取OSS信息
     * @return 返回本类设置的OSS配置信息
     */
    public ConfigOSS getConfig() {
        // Returns null until a code-0 config reply has been handled.
        return config;
    }

    /**
     * 判断OSS资源管理功能是否已初始化
     *
     * @return true表示已初始化，false表示未初始化
     */
    public boolean initCompleted() {
        // True once handlerOssConfigResponse has built the client. GetBucketInfo, putObject and
        // putObjectFromBytes all call methods on oss, so they rely on this being true.
        return null != oss;
    }

    /**
     * 获取OSS桶的信息
     *
     * @param bucketName 桶的名字
     * @param callback   结束后做的事情
     */
    public void GetBucketInfo(String bucketName, IGetBucketInfoResult callback) {
        //创建OSS请求对象
        GetBucketInfoRequest getBucketInfo = new GetBucketInfoRequest(bucketName);

        //异步获取OSS桶信息
        oss.asyncGetBucketInfo(getBucketInfo, new OSSCompletedCallback<GetBucketInfoRequest, GetBucketInfoResult>() {
            //OSS桶信息获取成功
            @Override
            public void onSuccess(GetBucketInfoRequest request, GetBucketInfoResult result) {
                //状态码、请求ID、CRC检验码
                Log.d(TAG, "GetBucketInfo.StatusCode:" + result.getStatusCode());
                Log.d(TAG, "GetBucketInfo.RequestId:" + result.getRequestId());
                Log.d(TAG, "GetBucketInfo.ClientCRC:" + result.getClientCRC());
                Log.d(TAG, "GetBucketInfo.ServerCRC:" + result.getServerCRC());
                //桶的名字、位置、访问地址、存储类型、创建日期、主人
                Log.d(TAG, "GetBucketInfo.Bucket.name:" + result.getBucket().name);
                Log.d(TAG, "GetBucketInfo.Bucket.location:" + result.getBucket().location);
                Log.d(TAG, "GetBucketInfo.Bucket.intranetEndpoint:" + result.getBucket().intranetEndpoint);
                Log.d(TAG, "GetBucketInfo.Bucket.extranetEndpoint:" + result.getBucket().extranetEndpoint);
                Log.d(TAG, "GetBucketInfo.Bucket.storageClass:" + result.getBucket().storageClass);
                Log.d(TAG, "GetBucketInfo.Bucket.createDate:" + result.getBucket().createDate.getTime());
                Log.d(TAG, "GetBucketInfo.Bucket.owner:" + result.getBucket().owner.getDisplayName());

                //执行回调函数
                callback.onCompleted(result);
            }

            //OSS桶信息获取失败
            @Override
            public void onFailure(GetBucketInfoRequest request, ClientException clientExcepion, ServiceException serviceException) {
                //客户端异常，例如网络异常
                if (clientExcepion != null) {
                    // Either exception may be null, so each is checked separately. After logging,
                    // the callback always receives null, which is how callers tell failure apart
                    // from a real result.
                    clientExcepion.printStackTrace();
                }
                //服务器返回异常
                if (serviceException != null) {
                    Log.d(TAG, "ErrorCode:" + serviceException.getErrorCode());
                    Log.d(TAG, "RequestId:" + serviceException.getRequestId());
                    Log.d(TAG, "HostId:" + serviceException.getHostId());
                    Log.d(TAG, "RawMessage:" + serviceException.getRawMessage());
                }

                //执行回调函数
                callback.onCompleted(null);
            }
        });
    }

    /**
     * 把文件放到OSS上
     * @param bucketName 放到哪个桶
     * @param objectKey 命名
     * @param filePath 本地文件路径
     * @param callback 收尾函数
     */
    public void putObject(String bucketName, String objectKey, String filePath, IPutObject callback) {
        // 上传文件。
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        //设置上传文件的权限和存储类型
        ObjectMetadata metadata = new ObjectMetadata();
        // These headers travel with the upload as object metadata, and putObjectFromBytes sends
        // the same pair.
        metadata.setHeader("x-oss-object-acl", "default");
        metadata.setHeader("x-oss-storage-class", "Standard");
        put.setMetadata(metadata);

        // The upload is the blocking putObject call, so the method returns only after the upload
        // ends or fails. On success the callback runs on the calling thread with two empty
        // strings.
        try {
            //尝试上传文件
            oss.putObject(put);
            if (null != callback)
                callback.onCompleted("", "");
        } catch (ClientException e) {
            // On a client-side failure, message 2002 is sent at once. The callback is posted to
            // the UI thread together with a Toast, so on this path it runs later and on the main
            // thread, unlike the other paths, and gets the exception message as both arguments.
            MessageMgr.getInstance().sendMessage(2002);
            Log.d(TAG, "客户端异常，例如网络异常等。");

            //在界面上提示并通知调用者
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "客户端异常，例如网络异常等。", Toast.LENGTH_LONG).show();
                    if (null != callback)
                        callback.onCompleted(e.getMessage(), e.getMessage());
                }
            });

            e.printStackTrace();
        } catch (ServiceException e) {
            // A service-side failure sends the same message 2002 and calls the callback directly
            // on the calling thread with the error code and the raw server message.
            MessageMgr.getInstance().sendMessage(2002);

            Log.d(TAG, "服务端异常。");
            // 请求异常
            Log.d("RequestId", e.getRequestId());
            Log.d("ErrorCode", e.getErrorCode());
            Log.d("HostId", e.getHostId());
            Log.d("RawMessage", e.getRawMessage());

            //错误通知调用者
            if (null != callback)
                callback.onCompleted(e.getErrorCode(), e.getRawMessage());
        }
    }

    /**
     * 把byte[]放到OSS上
     * @param bucketName 放到哪个桶
     * @param objectKey 命名
     * @param filePath 要上传的数据
     * @param callback 收尾函数
     * @return true once the object is stored; the callback has been called by then
     */
    public boolean putObjectFromBytes(String bucketName, String objectKey, byte[] filePath, IPutObject callback) {
        // 上传数据。
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        //设置上传文件的权限和存储类型
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setHeader("x-oss-object-acl", "default");
        metadata.setHeader("x-oss-storage-class", "Standard");
        put.setMetadata(metadata);

        // Unlike putObject, this path sends no message and shows no Toast; the outcome goes only
        // to the callback and the return value.
        try {
            //尝试上传文件
            oss.putObject(put);
            if (null != callback)
                callback.onCompleted("", "");
            return true;
        } catch (ClientException e) {
            // A client failure is reported with the fixed code "1" and the exception message on
            // the calling thread, then falls through to return false.
            if (null != callback)
                callback.onCompleted("1", e.getMessage());
            e.printStackTrace();
        } catch (ServiceException e) {
            // 请求异常
            Log.d("RequestId", e.getRequestId());
            Log.d("ErrorCode", e.getErrorCode());
            Log.d("HostId", e.getHostId());
            Log.d("RawMessage", e.getRawMessage());
            //错误通知调用者
            if (null != callback)
                callback.onCompleted(e.getErrorCode(), e.getRawMessage());
        }
        // Reached from both catch blocks, so false means any given callback has already received
        // an error.
        return false;
    }
}
