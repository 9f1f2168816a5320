/*
 * Applies the remote liquifyFace effect to a photo, using the same before/after mechanism as
 * FaceMakeupLayer. createBitmap caps the input at 5000 by 5000, uses it as both the source and the
 * provisional result, and calls doEffect. doEffect's worker thread sends 2001, uploads the source
 * and passes its URL to API.liquifyFace. onLiquifyFaceSuccess swaps in the downloaded result or
 * reports the error. Confirm sends 1085 with shareTo and the selected bitmap, and both cancel and
 * confirm finish with 1084.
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

public class LiquifyFaceLayer extends BeautyLayer
{
    private static final String TAG = LiquifyFaceLayer.class.getName();
    static final float SlimDegree = 0.7f;
    /**
     * Sent as the second argument of message 1085 on confirm; it stays 1 unless setShareTo changes
     * it.
     */
    int shareTo = 1;

    public LiquifyFaceLayer(AppCompatActivity context)
    {
        super(context);
        // initView reads these for the label and the two effect icons, so they must be assigned in
        // the constructor.
        effectName = "瘦脸";
        effectSelectedResId = R.mipmap.edit_btn_shoulian_selected;
        effectResId = R.mipmap.icon_shoulian_white;

        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1084);
            }
        });

        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bitmap the toggle shows. _newBitmap is the original until the
                // download completes.
                Bitmap bitmap = bitmapSelector==BitmapSelector.newBitmap?_newBitmap:_oldBitmap;
                MessageMgr.getInstance().sendMessage(1085,shareTo,bitmap);
                MessageMgr.getInstance().sendMessage(1084);
            }
        });
    }

    public void setShareTo(int to)
    {
        this .shareTo = to;
    }

    public void createBitmap(Bitmap bitmap)
    {
        // The cap here is 5000 by 5000, and the mutable copy keeps the caller's bitmap untouched.
        Bitmap limitBitmap = Commom.getLimitBitmap(bitmap,5000,5000);
        _oldBitmap = limitBitmap.copy(limitBitmap.getConfig(),true);
        // Because both fields share one object, the new-bitmap toggle scales and shows the source
        // until a result arrives.
        _newBitmap = _oldBitmap;
        binding.editBeautyImage.setImageBitmap(_oldBitmap);
        doEffect();
    }

    @Override
    public void doEffect()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MessageMgr.getInstance().sendMessage(2001);

                // Timestamp 123 and random number 4821, for example, give 123_4821_LiquifyFace.png
                // in the action bucket.
                int num = new Random().nextInt(100000);
                String same_action_object = new Date().getTime() + "_" + num + "_" + "LiquifyFace.png";
                String finalPath = uploadToOssFromBytes(_oldBitmap,same_action_object,ServicesOSS.getInstance(context).getConfig().getAction_bucket());
                // Null means putObjectFromBytes reported failure, so the API is not called; the
                // upload callback, not this thread, sends any error messages.
                if (finalPath == null) return;
                String token = SharedPreferencesUtil.getInstance().getString("token");
                API.liquifyFace(token, finalPath, null,onLiquifyFaceSuccess);
            }
        }).start();

    }

    HttpSuccess onLiquifyFaceSuccess = new HttpSuccess() {
        @Override
        public void callback(String response)
        {

            Gson gson = new Gson();
            JsonObject jsonData = null;
            try
            {
                jsonData = gson.fromJson(response, JsonObject.class);
                int code = jsonData.get("code").getAsInt();
                if(code==0)
                {
                    // Success needs code 0 and a string at data.data.imageURL. A missing key or a
                    // non-JSON body throws and goes to the catch.
                    String imageURL = jsonData.getAsJsonObject("data").getAsJsonObject("data").get("imageURL").getAsString();
                    // View work is posted to the UI thread so it runs on the main thread whichever
                    // thread delivers the response.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {

                            Commom.getBitmapFromUrlUtilSuccess(context, imageURL, new IDownloadBitmap() {
                                @Override
                                public void onCompleted(Bitmap bitmap)
                                {
                                    // The kept result is a mutable copy at the downloaded size;
                                    // only the displayed version is scaled to _oldBitmap's
                                    // dimensions.
                                    _newBitmap = bitmap.copy(bitmap.getConfig(),true);

                                    Bitmap newbitmap = Commom.scaleBitmap(bitmap, _oldBitmap.getWidth(), _oldBitmap.getHeight());
                                    binding.editBeautyImage.setImageBitmap(newbitmap);
                                    MessageMgr.getInstance().sendMessage(2002);
                                }
                            });
                        }
                    });
                }
                else
                {
                    // Server-reported failures send 2002 and then 2007 with msg, and exceptions
                    // send 2002 and then 2003 with the exception text.
                    String msg = jsonData.get("msg").getAsString();
                    MessageMgr.getInstance().sendMessage(2002);
                    MessageMgr.getInstance().sendMessage(2007,msg);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                MessageMgr.getInstance().sendMessage(2002);
                MessageMgr.getInstance().sendMessage(2003,e.getMessage());
            }

        }
    };
}
