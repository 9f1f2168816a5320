/*
 * Hosts the cartoon-effect screen: a preview of the working bitmap, a horizontal menu driven by
 * DmhMenuAdapter, and finish and save buttons. A menu tap arrives in handleMessage as message
 * 1071. A non-empty operation uploads the original bitmap to the action bucket, and a background
 * thread then calls API.generateHuman. onDmhSuccess loads the returned image URL into the preview.
 * The empty-operation case, the upload-failure callback and each branch of onDmhSuccess send
 * message 2002 and clear the adapter's running flag so the menu takes taps again. setBitmap must
 * run before an effect is chosen, because _bitmap is what gets uploaded and restored.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.dmh;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.component.HorizontalSpaceItemDecoration;
import com.dalmedor.lazycutout.android.databinding.LayerEditDmhBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.share.ShareLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EditDmhLayer extends BaseLayer implements MessageHandler {

    private static final String TAG = EditDmhLayer.class.getCanonicalName();
    /**
     * Size-limited mutable copy of the input. handleMessage uploads this unchanged bitmap for
     * every effect, so effects are never stacked on an earlier result.
     */
    Bitmap _bitmap = null;
    /**
     * Taken from the ImageView at save time rather than from _bitmap, so a loaded effect result is
     * what gets saved and sent on.
     */
    Bitmap _dmhBitmap = null;
    LayerEditDmhBinding binding;
    AppCompatActivity context;

    DmhMenuAdapter dmhMenuAdapter;


    public EditDmhLayer(AppCompatActivity activity){
        this.context = activity;
        binding = LayerEditDmhBinding.inflate(activity.getLayoutInflater());
        binding.editDmhFinish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1070);
            }
        });

        binding.editphotoOutputBackground.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Without the is_vip flag, only message 1067 is sent and nothing is saved.
                boolean is_vip = SharedPreferencesUtil.getInstance().getBoolean("is_vip");
                if(!is_vip){
                    MessageMgr.getInstance().sendMessage(1067, "#ffffff");
                    return;
                }

                Random random = new Random();
                int randomNumber = random.nextInt(100000);

                long timestamp = new Date().getTime();
                // Timestamp and a random number in 0 to 99999 are joined with underscores; for
                // example, time 1000 and random 42 give 1000_42_dmh.png.
                String radomImagePath = timestamp + "_" + randomNumber + "_dmh.png";

                _dmhBitmap = Commom.getBitmapFromImageView(binding.editDmhImage);
                Commom.saveToGallery(context, _dmhBitmap, radomImagePath);

                MessageMgr.getInstance().sendMessage(1033, _dmhBitmap);
                UiMgr.getInstance().getShareLayer().setOneMore(ShareLayer.ShareLayerOneMore.EditDmhLayer);
            }
        });

        // Registered once per constructed layer. Nothing in this class removes the listener.
        MessageMgr.getInstance().addMessageListener(1071, this);

        // 菜单栏
        RecyclerView recyclerView = binding.editDmhMenu;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<DmhMenuItem> list = new ArrayList<>();
        // This item's icon has no case in the adapter's switch, so tapping it sends an empty
        // operation, and handleMessage answers by showing _bitmap again.
        list.add(new DmhMenuItem(R.mipmap.dmh_null,"无特效"));
        list.add(new DmhMenuItem(R.mipmap.dmh_rm, "日漫"));
        list.add(new DmhMenuItem(R.mipmap.dmh_3d, "3d"));
        list.add(new DmhMenuItem(R.mipmap.dmh_sh, "手绘"));
        list.add(new DmhMenuItem(R.mipmap.dmh_qb, "铅笔"));
        list.add(new DmhMenuItem(R.mipmap.dmh_art, "艺术特效"));

        dmhMenuAdapter = new DmhMenuAdapter(context, list);
        recyclerView.setAdapter(dmhMenuAdapter);
        float spacingInDp = 20;
        // The 20 dp gap between menu items is converted to pixels for the item decoration.
        int spacingInPixels = (int) DensityUtil.dip2pxW(context, spacingInDp);
        HorizontalSpaceItemDecoration p = new HorizontalSpaceItemDecoration(spacingInPixels);
        recyclerView.addItemDecoration(p);


    }

    @Override
    public void initView(){
        // Clears the adapter's flag so the menu accepts taps even if an earlier request left it
        // set.
        dmhMenuAdapter.setRunning(false);
    }


    @Override
    public ViewBinding getBinding(){
        return binding;
    }


    public void setBitmap(Bitmap bitmap){

        // Caps the input at 2000 by 2000 pixels. copy with true makes a separate mutable bitmap
        // for this layer to keep.
        Bitmap tempBitmap = Commom.getLimitBitmap(bitmap, 2000, 2000);

        _bitmap = tempBitmap.copy(tempBitmap.getConfig(), true);
        binding.editDmhImage.setImageBitmap(_bitmap);

    }

    @Override
    public boolean onKeyBack(){
        return false;
    }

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
                    dmhMenuAdapter.setRunning(false);
                }
            }
        });

        // A null result makes handleMessage stop before calling the API.
        return uploaded ? finalPath : null;
    }

    HttpSuccess onDmhSuccess = new HttpSuccess() {
        @Override
        public void callback(String body) {
            try {
                Gson gson = new Gson();
                // Expects code, then msg or data.data.imageURL. Code 0 loads the URL; any other
                // code shows msg through message 2007. A missing field or bad JSON throws and
                // lands in the catch.
                JsonObject jsonObject = gson.fromJson(body, JsonObject.class);
                int code = jsonObject.get("code").getAsInt();
                if(code == 0){

                    JsonObject data = jsonObject.getAsJsonObject("data");
                    JsonObject sdata = data.getAsJsonObject("data");
                    String imageURL = sdata.get("imageURL").getAsString();
                    // Picasso's into must be called on the main thread, so the load, message 2002
                    // and the flag reset are posted there.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Picasso.get().load(imageURL).into(binding.editDmhImage);
                            MessageMgr.getInstance().sendMessage(2002);
                            dmhMenuAdapter.setRunning(false);
                        }
                    });


                }else{
                    String errorMsg = jsonObject.get("msg").getAsString();
                    MessageMgr.getInstance().sendMessage(2002);
                    MessageMgr.getInstance().sendMessage(2007, errorMsg);
                    dmhMenuAdapter.setRunning(false);
                }
            }catch (Exception e){
                e.printStackTrace();
                MessageMgr.getInstance().sendMessage(2002);
                MessageMgr.getInstance().sendMessage(2003, e.getMessage());
                dmhMenuAdapter.setRunning(false);
            }

        }
    };

    @Override
    public void handleMessage(Message message){
        switch(message.what){
            case 1071:
                // The adapter sends a String, so toString gives the operation back; an empty
                // string means the no-effect item was tapped.
                var v = message.obj.toString();
                if("".equals(v)){
                    binding.editDmhImage.setImageBitmap(_bitmap);
                    MessageMgr.getInstance().sendMessage(2002);
                    dmhMenuAdapter.setRunning(false);
                    return;
                }


                // Sends an event named CartoonPage_Operation, together with the chosen operation,
                // through message 2017 before the work starts.
                Map eventMap = new HashMap<String, String>();
                eventMap.put("eventName","CartoonPage_Operation");
                eventMap.put("operation",message.obj.toString());
                //触发事件
                MessageMgr.getInstance().sendMessage(2017, eventMap);

                var action = message.obj.toString();
                // Always uploads the original _bitmap, not the current preview, so each effect
                // starts from the unedited image.
                var finalPath = uploadToOssFromBytes(_bitmap, action + "png", ServicesOSS.getInstance(context).getConfig().getAction_bucket());
                if (finalPath == null) {
                    break;
                }

                // The network call runs off the UI thread; its result comes back through
                // onDmhSuccess.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                String token = SharedPreferencesUtil.getInstance().getString("token");
                                API.generateHuman(token, finalPath, action, null, onDmhSuccess);
                            }
                        }
                ).start();
                break;
        }
    }
}
