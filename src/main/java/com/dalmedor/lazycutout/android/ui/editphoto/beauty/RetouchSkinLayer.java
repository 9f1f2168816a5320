/*
 * Runs the skin-retouch effect: a background thread uploads the original bitmap to object storage,
 * passes the resulting path to API.retouchSkin, and on a response code of 0 downloads the returned
 * image into _newBitmap and shows it. createBitmap must be called first, because it sets
 * _oldBitmap, which doEffect uploads and the callback uses for sizing. Confirm sends the bitmap
 * that bitmapSelector picks, together with shareTo, as message 1085 and then sends 1103; cancel
 * sends only 1103. Messages 2001 and 2002 bracket the request, and failures are reported through
 * 2007 with the server's msg or 2003 with the exception text.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.beauty;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Random;

public class RetouchSkinLayer extends BeautyLayer {

    private static final String TAG = RetouchSkinLayer.class.getName();

    private final float RetouchDegree=1;//磨皮度

    private final float WhiteningDegree=1;//美白度

    /**
     * Default 1, replaced by setShareTo; it is forwarded unchanged as the first argument of
     * message 1085.
     */
    int shareTo = 1;// 顯示到哪個貼圖選單選項

    public RetouchSkinLayer(AppCompatActivity context) {
        super(context);

        effectName = "美肤";
        effectSelectedResId = R.mipmap.icon_skin_selected;
        effectResId = R.mipmap.icon_skin;


        /**返回上一頁*/
        binding.imageCancel.setOnClickListener(v -> {
            MessageMgr.getInstance().sendMessage(1103);
        });

        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a retouch result arrives, _newBitmap is the same object as _oldBitmap, so
                // either branch yields the original image.
                Bitmap bitmap = bitmapSelector == BitmapSelector.newBitmap ? _newBitmap : _oldBitmap;

                // 把效果贴上
                MessageMgr.getInstance().sendMessage(1085, shareTo, bitmap);

                MessageMgr.getInstance().sendMessage(1103);
            }
        });

    }

    public void setShareTo(int shareTo) {
        this.shareTo = shareTo;
    }

    /***
     * 创建bitmap
     * @param bitmap
     */
    public void createBitmap(Bitmap bitmap){
        // The input passes through Commom.getLimitBitmap with 5000 by 5000 bounds before anything
        // is copied or shown.
        bitmap = Commom.getLimitBitmap(bitmap, 5000, 5000);
        // This is a mutable copy, so the caller's bitmap is not shared; _newBitmap then aliases
        // this same object rather than holding a second copy.
        _oldBitmap = bitmap.copy(bitmap.getConfig(), true);
        _newBitmap = _oldBitmap;
        //通知ui更新
        binding.editBeautyImage.setImageBitmap(_oldBitmap);
        doEffect();
    }


    @Override
    public void doEffect() {
        // The upload returns its path synchronously, so both the upload and the API call run on
        // this thread instead of the UI thread that calls createBitmap.
        Thread uploadBitMap = new Thread(new Runnable() {
            @Override
            public void run() {
                //提示加載中
                MessageMgr.getInstance().sendMessage(2001);

                // bitmap转换为ossurl
                Random random = new Random(); // 随机生成一个0到99999之间的整数
                // The name combines epoch milliseconds with a random value from 0 to 99999, so a
                // random value of 4217 gives "<millis>_4217_RetouchSkin.png"; two uploads in the
                // same millisecond clash only if the random values also match.
                int randomNumber = random.nextInt(100000);
                long _time = new Date().getTime();
                String filename = _time + "_" + randomNumber + "_RetouchSkin.png";

                // The source is always _oldBitmap, so running doEffect again retouches the
                // original and not the previous result.
                String filePath = uploadToOssFromBytes(
                        _oldBitmap,
                        filename,
                        ServicesOSS.getInstance(context).getConfig().getAction_bucket());
                // When the path is null, the thread ends here and the API is never called.
                if (filePath == null) return;
                // 美肤
                API.retouchSkin(SharedPreferencesUtil.getInstance().getString("token"), filePath, null, onRetouchSkinSuccess);
            }
        });
        uploadBitMap.start();
    }


    /**
     * Expects JSON with an integer code; on 0 it reads data.data.imageURL. A missing field or
     * malformed body throws and is handled by the catch below.
     */
    HttpSuccess onRetouchSkinSuccess = new HttpSuccess(){
        @Override
        public void callback(String data) {
            try{
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(data,JsonObject.class);

                int code = jsonObject.get("code").getAsInt();
                if(code == 0){
                    JsonObject outerData = jsonObject.getAsJsonObject("data");
                    JsonObject innerData = outerData.getAsJsonObject("data");
                    String imageURL = innerData.get("imageURL").getAsString();
                    // The download and view update are posted with runOnUiThread because Android
                    // views may only be changed on the UI thread.
                    RetouchSkinLayer.this.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //显示回执到目前Bitmap上
                            Commom.getBitmapFromUrlUtilSuccess(context,
                                    imageURL,
                                    new IDownloadBitmap() {
                                        @Override
                                        public void onCompleted(Bitmap bitmap) {

                                            // The unscaled download is kept as _newBitmap, so
                                            // confirm sends the image at the size the server
                                            // returned, while only the preview below is resized.
                                            _newBitmap=bitmap.copy(bitmap.getConfig(),true);

                                            //重設image大小
                                            bitmap=Commom.scaleBitmap(
                                                    bitmap,
                                                    _oldBitmap.getWidth(),
                                                    _oldBitmap.getHeight());
                                            binding.editBeautyImage.setImageBitmap(bitmap);
                                            //取消进度条
                                            MessageMgr.getInstance().sendMessage(2002);
                                        }
                                    });
                        }
                    });

                }else{
                    // On a nonzero code, the server's msg field is shown via 2007 after the
                    // loading message 2002.
                    String failReason = jsonObject.get("msg").getAsString();
                    //结束加载框
                    MessageMgr.getInstance().sendMessage(2002);
                    // 提示错误
                    MessageMgr.getInstance().sendMessage(2007, failReason);
                }

            }catch(Exception e){
                // Parse or field errors send their exception message via 2003 after 2002, so the
                // loading state is cleared on this path too.
                e.printStackTrace();
                // 结束加载框
                MessageMgr.getInstance().sendMessage(2002);
                // 提示错误
                MessageMgr.getInstance().sendMessage(2003, e.getMessage());
            }
        }
    };

}
