/*
 * Runs the remote face-makeup effect on a photo and feeds the result into the before/after view of
 * BeautyLayer. createBitmap caps the input size, makes it both the source and the provisional
 * result, and starts doEffect. On a worker thread, doEffect sends 2001, uploads the source and
 * calls API.faceMakeup with the returned URL. The response handler either downloads the result
 * into _newBitmap on the UI thread or reports the failure. Confirm sends 1085 with shareTo and the
 * chosen bitmap, and both buttons then send 1105.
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

public class FaceMakeupLayer extends BeautyLayer
{

    private static final String TAG = FaceMakeupLayer.class.getName();
    private final String MakeupType = "whole";
    private final String ResourceType = "0";
    private final float Strength = 0.3f;
    int shareTo = 1;

    HttpSuccess onFaceMakeupSuccess = new HttpSuccess() {
        @Override
        public void callback(String response)
        {
            Gson gson = new Gson();
            JsonObject jsonData = null;
            try
            {
                jsonData = gson.fromJson(response, JsonObject.class);
                // A body that is not JSON, or that lacks code, data.data.imageURL or msg, throws
                // inside the try and lands in the catch below.
                int code = jsonData.get("code").getAsInt();
                if(code==0)
                {
                    String imageURL = jsonData.getAsJsonObject("data").getAsJsonObject("data").get("imageURL").getAsString();
                    // The download and the view update are posted to the UI thread, so view
                    // changes happen on the main thread whichever thread delivers the response.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            Commom.getBitmapFromUrlUtilSuccess(context, imageURL, new IDownloadBitmap() {
                                @Override
                                public void onCompleted(Bitmap bitmap)
                                {
                                    // A mutable copy is kept as the result, and the view gets a
                                    // version scaled to _oldBitmap's size, matching what
                                    // onNewBitmapClicked shows later.
                                    _newBitmap = bitmap.copy(bitmap.getConfig(),true);
                                    Bitmap newbitmap = Commom.scaleBitmap(bitmap, _oldBitmap.getWidth(), _oldBitmap.getHeight());
                                    binding.editBeautyImage.setImageBitmap(newbitmap);
                                    // On success, 2002 is sent only after the result is displayed.
                                    MessageMgr.getInstance().sendMessage(2002);
                                }
                            });
                        }
                    });
                }
                else
                {
                    // A nonzero code sends 2002 and then 2007 with the server's msg. Exceptions
                    // send 2002 and then 2003 with the exception message.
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

    public FaceMakeupLayer(AppCompatActivity context)
    {
        super(context);

        // These are assigned here because initView reads them, and the BeautyLayer constructor
        // does not.
        effectName = "美妆";
        effectSelectedResId = R.mipmap.icon_makeup_selected;
        effectResId = R.mipmap.icon_makeup;

        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1105);
            }
        });

        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever bitmap the toggle shows. If confirm comes before the result
                // arrives, _newBitmap is still the original.
                Bitmap bitmap = bitmapSelector==BitmapSelector.newBitmap?_newBitmap:_oldBitmap;
                MessageMgr.getInstance().sendMessage(1085,shareTo,bitmap);
                MessageMgr.getInstance().sendMessage(1105);
            }
        });
    }

    public void setShareTo(int to)
    {
        this .shareTo = to;
    }

    public void createBitmap(Bitmap bitmap)
    {
        // The input is capped by getLimitBitmap at 2000 by 2000 and then copied as mutable, so
        // later work never touches the caller's bitmap.
        Bitmap limitBitmap = Commom.getLimitBitmap(bitmap,2000,2000);
        _oldBitmap = limitBitmap.copy(limitBitmap.getConfig(),true);
        // Until a result arrives, _newBitmap is the same object as _oldBitmap, so both toggle
        // sides show the source.
        _newBitmap = _oldBitmap;
        binding.editBeautyImage.setImageBitmap(_oldBitmap);
        doEffect();
    }

    @Override
    public void doEffect()
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                MessageMgr.getInstance().sendMessage(2001);

                // The object name joins epoch milliseconds, a random number from 0 to 99999 and a
                // suffix; for example, 123 and 4821 give 123_4821_faceMakeup.png.
                int num = new Random().nextInt(100000);
                String same_action_object = new Date().getTime() + "_" + num + "_" + "faceMakeup.png";
                String finalPath = uploadToOssFromBytes(_oldBitmap,same_action_object,ServicesOSS.getInstance(context).getConfig().getAction_bucket());
                // A failed upload ends the thread before the API call. The third argument of that
                // call is always null here.
                if (finalPath == null) return;
                String token = SharedPreferencesUtil.getInstance().getString("token");
                API.faceMakeup(token,  finalPath,null,onFaceMakeupSuccess);
            }
        }).start();
    }
}
