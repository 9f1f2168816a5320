package com.dalmedor.lazycutout.android.utils;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.model.resp.SubmitActionResp;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Random;

/**
 * 自动抠图
 * Cuts out a bitmap the way the gallery picker does (LoadImagesFromGalleryTask): on its own thread
 * the bitmap is limited to 3000 x 3000, uploaded to the action bucket and sent to
 * API.submitAction; the result is downloaded, trimmed (Commom.crop) and handed to the callback.
 * On any failure the callback gets null. The loading overlay (2001/2002) is shown meanwhile, and
 * failures are toasted (2007). Its caller is the ID photo camera, so editPhotoWidth/Height keep
 * the print size chosen before (as the picker keeps them for its ID photo origin 9).
 */
public class CutoutUtils {
    private static final String TAG = CutoutUtils.class.getName();

    public static void cutout(AppCompatActivity context, Bitmap bitmap, int cutoutType, IDownloadBitmap callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MessageMgr.getInstance().sendMessage(2001, "抠图中，请稍后");

                ServicesOSS servicesOSS = ServicesOSS.getInstance(context);
                int randomInt = new Random().nextInt(100000);
                String fileName = (new Date()).getTime() + "_" + randomInt + "_camera.png";
                String theImagePath = "https://" + servicesOSS.getConfig().getAction_bucket() + "." + servicesOSS.getConfig().getEndpoint() + "/" + fileName;

                Bitmap newBitmap = Commom.getLimitBitmap(bitmap, 3000, 3000);
                byte[] fileBytes = Commom.getBytesFromBitmap(newBitmap);

                servicesOSS.putObjectFromBytes(servicesOSS.getConfig().getAction_bucket(), fileName, fileBytes, new IPutObject() {
                    @Override
                    public void onCompleted(String result, String err_msg) {
                        Log.d(TAG, "putObject.onCompleted code:" + result + " message:" + err_msg);
                        if (!"".equals(err_msg)) {
                            fail(callback);
                            return;
                        }
                        API.submitAction(theImagePath, err_msg, result, "".equals(result) ? "0" : "1", cutoutType + "", new HttpFailure() {
                            @Override
                            public void callback(Exception e) {
                                fail(callback);
                            }
                        }, new HttpSuccess() {
                            @Override
                            public void callback(String s) {
                                SubmitActionResp resp;
                                try {
                                    resp = new Gson().fromJson(s, SubmitActionResp.class);
                                } catch (Exception e) {
                                    fail(callback);
                                    return;
                                }
                                if (resp == null || resp.getCode() != 0) {
                                    fail(callback);
                                    return;
                                }
                                String imageURL = resp.getData().getData().getImageURL();
                                Commom.getBitmapFromUrlUtilSuccess(context, imageURL, new IDownloadBitmap() {
                                    @Override
                                    public void onCompleted(Bitmap downloaded) {
                                        MessageMgr.getInstance().sendMessage(2002);
                                        callback.onCompleted(Commom.crop(downloaded));
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private static void fail(IDownloadBitmap callback) {
        MessageMgr.getInstance().sendMessage(2007, "抠图失败,您的图片未能识别出中心目标！");
        MessageMgr.getInstance().sendMessage(2002);
        callback.onCompleted(null);
    }
}
