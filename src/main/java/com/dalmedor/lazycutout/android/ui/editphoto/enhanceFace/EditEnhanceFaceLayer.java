/*
 * Runs the face-enhance screen. setBitmap stores a size-limited copy of the photo. EnhanceFace
 * uploads that copy, asks API.enhanceFace for a result on a background thread, downloads the
 * returned image and shows it scaled to the original's size. Two toggles switch the preview
 * between the enhanced and the original bitmap and record the choice in bitmapSelector. The
 * confirm button reads bitmapSelector to decide which bitmap to save to the gallery and send with
 * message 1033. setBitmap must come before EnhanceFace or either toggle, since all of them read
 * _bitmap.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.enhanceFace;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditEnhancefaceBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.share.ShareLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;

public class EditEnhanceFaceLayer extends BaseLayer {

    /**
     * Records which bitmap the preview shows and the confirm button saves: the original or the
     * enhanced result.
     */
    enum BitmapSelector{
        oldBitmap,
        newBitmap
    }

    private static final String TAG = EditEnhanceFaceLayer.class.getCanonicalName();

    /**
     * _bitmap is the size-limited original. _enhanceFaceBitmap is the downloaded result at its own
     * size; it stays null until a download completes and is cleared by setBitmap.
     */
    Bitmap _bitmap, _enhanceFaceBitmap;
    LayerEditEnhancefaceBinding binding;

    AppCompatActivity context;
    /**
     * Starts on newBitmap and is not reset by setBitmap. Before any result arrives, confirm
     * therefore finds null and saves nothing.
     */
    BitmapSelector bitmapSelector = BitmapSelector.newBitmap;

    public EditEnhanceFaceLayer(AppCompatActivity activity){
        this.context = activity;
        binding = LayerEditEnhancefaceBinding.inflate(activity.getLayoutInflater());
        binding.editErasepersonFiniish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1076);
            }
        });
        binding.editEnhanceFaceConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Without the is_vip flag, only message 1067 is sent and nothing is saved.
                boolean is_vip = SharedPreferencesUtil.getInstance().getBoolean("is_vip");
                if(!is_vip){
                    MessageMgr.getInstance().sendMessage(1067, "#ffffff");
                    return;
                }


                long timestamp = new Date().getTime();
                // Named filter_ plus milliseconds; for example, time 1000 gives filter_1000.png.
                String radomImagePath = "filter_" + timestamp  + ".png";
                // On the new side this saves the unscaled enhanced bitmap, not the scaled copy
                // shown in the preview.
                Bitmap selectedBitmap = bitmapSelector == BitmapSelector.newBitmap ? _enhanceFaceBitmap : _bitmap;
                if(selectedBitmap == null){
                    return;
                }
                Commom.saveToGallery(context, selectedBitmap, radomImagePath);
                MessageMgr.getInstance().sendMessage(1033, selectedBitmap);
                UiMgr.getInstance().getShareLayer().setOneMore(ShareLayer.ShareLayerOneMore.EditEnhanceFaceLayer);
                MessageMgr.getInstance().sendMessage(2007, context.getResources().getString(R.string.save_to_local_success));
            }
        });
        binding.editEnhanceFaceNewBitmap.setOnClickListener(onNewBitmapClicked);
        binding.editEnhanceFaceNewBitmapText.setOnClickListener(onNewBitmapClicked);
        binding.editEnhanceFaceOldBitmap.setOnClickListener(onOldBitmapClicked);
        binding.editEnhanceFaceOldBitmapText.setOnClickListener(onOldBitmapClicked);
    }

    @Override
    public void initView(){}

    @Override
    public ViewBinding getBinding(){
        return binding;
    }


    public void setBitmap(Bitmap bitmap){
        // Drops any earlier result, so confirm cannot save an enhancement made from a previous
        // photo.
        _enhanceFaceBitmap = null;
        // Caps each side at 2048 pixels, then keeps a separate mutable copy.
        Bitmap limitBitmap = Commom.getLimitBitmap(bitmap, 2048, 2048);
        _bitmap =  limitBitmap.copy(limitBitmap.getConfig(), true);
        binding.editEnhanceFaceImage.setImageBitmap(_bitmap);
    }

    @Override
    public boolean onKeyBack(){
        return false;
    }

    /**
     * Marks the enhanced side as selected and shows the result scaled to _bitmap's width and
     * height, so the preview keeps the original's size when toggling.
     */
    View.OnClickListener onNewBitmapClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bitmapSelector = BitmapSelector.newBitmap;
            binding.editEnhanceFaceNewBitmap.setImageResource(R.mipmap.icon_xiufu_selected);
            binding.editEnhanceFaceNewBitmapText.setTextColor(Color.parseColor("#E563D9"));
            binding.editEnhanceFaceOldBitmap.setImageResource(R.mipmap.icon_disable_black);
            binding.editEnhanceFaceOldBitmapText.setTextColor(Color.parseColor("#000000"));
            Bitmap b = Commom.scaleBitmap(_enhanceFaceBitmap, _bitmap.getWidth(), _bitmap.getHeight());
            binding.editEnhanceFaceImage.setImageBitmap(b);
        }
    };

    /**
     * Marks the original side as selected and shows _bitmap as stored.
     */
    View.OnClickListener onOldBitmapClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bitmapSelector = BitmapSelector.oldBitmap;
            binding.editEnhanceFaceNewBitmap.setImageResource(R.mipmap.icon_xiufu);
            binding.editEnhanceFaceNewBitmapText.setTextColor(Color.parseColor("#000000"));
            binding.editEnhanceFaceOldBitmap.setImageResource(R.mipmap.edit_diable_selected);
            binding.editEnhanceFaceOldBitmapText.setTextColor(Color.parseColor("#E563D9"));
            binding.editEnhanceFaceImage.setImageBitmap(_bitmap);
        }
    };

    /**
     * Sends message 2001 first, then uploads _bitmap. If the upload call returns null it returns
     * at once without starting the request thread.
     */
    public void EnhanceFace(){
        MessageMgr.getInstance().sendMessage(2001);
        var finalPath = uploadToOssFromBytes(_bitmap, "EnhanceFace.png", ServicesOSS.getInstance(context).getConfig().getAction_bucket());
        if (finalPath == null) return;

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        String token = SharedPreferencesUtil.getInstance().getString("token");
                        API.enhanceFace(token, finalPath, null, new HttpSuccess() {
                            @Override
                            public void callback(String body) {
                                try {
                                    Gson gson = new Gson();
                                    JsonObject jsonObject = gson.fromJson(body, JsonObject.class);
                                    // Expects code, then msg or data.data.imageURL. Code 0
                                    // downloads the image; any other code shows msg through
                                    // message 2007. A missing field or bad JSON goes to the catch,
                                    // which sends 2002 and 2003.
                                    int code = jsonObject.get("code").getAsInt();
                                    if(code == 0){
                                        JsonObject data = jsonObject.getAsJsonObject("data");
                                        JsonObject sdata = data.getAsJsonObject("data");
                                        String imageURL = sdata.get("imageURL").getAsString();

                                        // The download and the view update that follows it are
                                        // started on the UI thread.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Commom.getBitmapFromUrlUtilSuccess(context, imageURL, new IDownloadBitmap() {
                                                    @Override
                                                    public void onCompleted(Bitmap bitmap) {
                                                        // Keeps a mutable copy of the download for saving,
                                                        // while the preview gets a version scaled to
                                                        // _bitmap's width and height.
                                                        _enhanceFaceBitmap = bitmap.copy(bitmap.getConfig(), true);
                                                        Bitmap bitmap2 = Commom.scaleBitmap(bitmap, _bitmap.getWidth(), _bitmap.getHeight());
                                                        binding.editEnhanceFaceImage.setImageBitmap(bitmap2);
                                                        MessageMgr.getInstance().sendMessage(2002);
                                                    }
                                                });
                                            }
                                        });
                                    }else{
                                        String errorMsg = jsonObject.get("msg").getAsString();
                                        MessageMgr.getInstance().sendMessage(2002);
                                        MessageMgr.getInstance().sendMessage(2007, errorMsg);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    MessageMgr.getInstance().sendMessage(2002);
                                    MessageMgr.getInstance().sendMessage(2003, e.getMessage());
                                }
                            }
                        });

                    }
                }
        ).start();
    }

    /**
     * Same upload as in the cartoon layer: the file is named png_ plus milliseconds plus .png, and
     * the URL is returned only when putObjectFromBytes returns true. Here a failure callback sends
     * only messages 2002 and 2003, because this layer has no menu flag to clear.
     */
    private String uploadToOssFromBytes(Bitmap bitmap, String fileName, String bucket){
        String cname = "png_";
        long timestamp = new Date().getTime();
        String name = cname + timestamp + ".png";
        byte[] bytes = Commom.getBytesFromBitmap(bitmap);
        ServicesOSS service = ServicesOSS.getInstance(context);

        String endpoint = service.getConfig().getEndpoint();
        String finalPath = "https://" + bucket+ "." + endpoint + "/" + name;
        boolean uploaded = service.putObjectFromBytes(bucket, name, bytes, new IPutObject(){
            @Override
            public void onCompleted(String error, String message){
                if("".equals(error)) {
                    Log.d(TAG, "uploadToOssFromBytes上传成功finalPath:" + finalPath);
                }else{
                    // 上传失败
                    Log.d(TAG, "uploadToOssFromBytes上传失败finalPath:" + error + " , " + message);
                    MessageMgr.getInstance().sendMessage(2002);
                    MessageMgr.getInstance().sendMessage(2003, error);
                }
            }
        });

        return uploaded ? finalPath : null;
    }



}
