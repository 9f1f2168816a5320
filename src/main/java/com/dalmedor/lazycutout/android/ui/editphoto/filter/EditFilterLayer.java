/*
 * Shows a photo for filtering, lets the user pick a filter from a horizontal menu, and saves
 * whatever is displayed to the gallery. The adapter sends message 1074 with the tapped item's
 * name. handleMessage then either restores the stored unfiltered copy or, on a new thread, uploads
 * that copy, passes its URL and the name to API.faceFilter, and loads the returned imageURL into
 * the image view. The adapter's running flag, cleared through setRunning on each finishing path,
 * blocks further taps until a request ends. setBitmap must run before any filter other than the
 * first is chosen, since the upload reads _bitmap.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.filter;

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
import com.dalmedor.lazycutout.android.databinding.LayerEditFilterBinding;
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
import java.util.List;

public class EditFilterLayer extends BaseLayer implements MessageHandler {
    private static final String TAG = EditFilterLayer.class.getCanonicalName();
    AppCompatActivity context;
    LayerEditFilterBinding binding;
    /**
     * Same list instance the adapter holds, so selection changes made in initView reach the
     * adapter after notifyDataSetChanged.
     */
    List<FilterMenuItem> filterMenuItems = new ArrayList<>();

    FilterMenuAdapter filterMenuAdapter;
    /**
     * Unfiltered, size-limited copy set by setBitmap; every filter request uploads this rather
     * than what the image view shows, so filters never stack on an earlier result.
     */
    Bitmap _bitmap;

    public EditFilterLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerEditFilterBinding.inflate(context.getLayoutInflater());
        this.binding.editFilterFinish.setOnClickListener(v -> {
            MessageMgr.getInstance().sendMessage(1073);
        });
        this.binding.editphotoOutputBackground.setOnClickListener(view -> {
            // Takes whatever the image view currently shows, so a filtered result loaded by
            // Picasso is what reaches the gallery and is sent with message 1033.
            Bitmap bm = Commom.getBitmapFromImageView(binding.editFilterImage);

            String fileName = "filter_" + new Date().getTime() + ".png";
            Commom.saveToGallery(context, bm, fileName);

            MessageMgr.getInstance().sendMessage(1033, bm);
            // The share layer is told it was reached from this layer; message 2007 then carries
            // the success text.
            UiMgr.getInstance().getShareLayer().setOneMore(ShareLayer.ShareLayerOneMore.EditFilterLayer);
            MessageMgr.getInstance().sendMessage(2007, context.getResources().getString(R.string.save_to_local_success));
        });

        RecyclerView _filterMenu = this.binding.editFilterMenu;
        _filterMenu.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The first entry's name doubles as the no-filter marker checked in handleMessage and in
        // the adapter; renaming it here without changing those checks would send it to the server
        // as a filter.
        filterMenuItems.add(new FilterMenuItem(R.mipmap.dmh_null, "无特效"));
        filterMenuItems.add(new FilterMenuItem(R.mipmap.filter_1, "向日葵"));
        filterMenuItems.add(new FilterMenuItem(R.mipmap.filter_2, "垦丁"));
        filterMenuItems.add(new FilterMenuItem(R.mipmap.filter_3, "桔梗"));
        filterMenuItems.add(new FilterMenuItem(R.mipmap.filter_4, "大理"));
        filterMenuItems.add(new FilterMenuItem(R.mipmap.filter_5, "丽江"));
        filterMenuAdapter = new FilterMenuAdapter(context, filterMenuItems);
        _filterMenu.setAdapter(filterMenuAdapter);
        _filterMenu.addItemDecoration(new HorizontalSpaceItemDecoration((int) DensityUtil.dip2pxW(context, 25.0F)));
        // Registered once per instance; each 1074 message, sent by the adapter on a tap, reaches
        // handleMessage.
        MessageMgr.getInstance().addMessageListener(1074, this);
    }

    @Override
    public void initView() {
        // Clears the busy flag and selects only index 0, so with the six entries above the menu
        // reopens on the no-filter item with taps enabled.
        filterMenuAdapter.setRunning(false);
        for (int i = 0; i < filterMenuItems.size(); i++) {
            filterMenuItems.get(i).setSelected(i == 0);
        }
        filterMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    public void setBitmap(Bitmap bitmap) {
        Log.d(TAG, "滤镜压缩前图片尺寸：" + bitmap.getWidth() + "," + bitmap.getHeight() + " size:" + bitmap.getByteCount());
        // Limits the image to 1980 by 1980 before display and upload; the log lines around it show
        // the size before and after.
        bitmap = Commom.getLimitBitmap(bitmap, 1980, 1980);
        Log.d(TAG, "滤镜压缩后图片尺寸：" + bitmap.getWidth() + "," + bitmap.getHeight() + " size:" + bitmap.getByteCount());
        this.binding.editFilterImage.setImageBitmap(bitmap);
        // A mutable copy with the same config, held apart from the bitmap given to the view.
        this._bitmap = bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * The returned URL is built from bucket, endpoint and a timestamped name. The upload runs on
     * the calling thread, so this must not run on the UI thread; it returns null if it failed.
     */
    private String uploadToOssFromBytes(Bitmap bitmap, String objectName, String bucket) {
        // The stored name is always png_ plus the current time in milliseconds and .png, whatever
        // objectName was passed in.
        objectName = "png_" + new Date().getTime() + ".png";
        byte[] fileBytes = Commom.getBytesFromBitmap(bitmap);
        ServicesOSS servicesOSS = ServicesOSS.getInstance(context);
        // One-element array so the anonymous callback below can read the path, since captured
        // locals must be effectively final.
        final String[] finalPath = new String[1];
        finalPath[0] = "https://" + bucket + "." + servicesOSS.getConfig().getEndpoint() + "/" + objectName;
        boolean uploaded = servicesOSS.putObjectFromBytes(bucket, objectName, fileBytes, new IPutObject() {
            @Override
            public void onCompleted(String errorCode, String errorMsg) {
                if ("".equals(errorCode)) {
                    Log.d(TAG, "uploadToOssFromBytes上传成功" + "finalPath:" + finalPath[0]);
                } else {
                    Log.d(TAG, "uploadToOssFromBytes上传失败" + "finalPath:" + errorCode + " , " + errorMsg);
                }
            }
        });
        // Only the boolean from putObjectFromBytes decides the result; the callback only logs,
        // treating an empty errorCode as success.
        return uploaded ? finalPath[0] : null;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1074) {
            // The payload is the tapped item's name, sent by the adapter's click listener.
            String filterName = message.obj.toString();
            Log.d(TAG, "editPhotoFilterPreview:" + filterName);
            if ("无特效".equals(filterName)) {
                // Restores the stored unfiltered copy with no network call and clears the busy
                // flag at once.
                this.binding.editFilterImage.setImageBitmap(_bitmap);
                MessageMgr.getInstance().sendMessage(2002);
                filterMenuAdapter.setRunning(false);

            } else {

                // The display name itself is passed to the server as the filter code.
                String filterCode = message.obj.toString();
                String objectName = filterCode + ".png";
                String bucket = ServicesOSS.getInstance(context).getConfig().getAction_bucket();


                // Upload and request run off the UI thread because uploadToOssFromBytes blocks;
                // every outcome below sends 2002 and clears the busy flag, otherwise the menu
                // would keep ignoring taps.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String finalPath = uploadToOssFromBytes(_bitmap, objectName, bucket);
                        if (finalPath == null) {
                            MessageMgr.getInstance().sendMessage(2002);
                            MessageMgr.getInstance().sendMessage(2003, "图片上传失败");
                            filterMenuAdapter.setRunning(false);
                            return;
                        }
                        // The token is read from shared preferences under the key token.
                        API.faceFilter(SharedPreferencesUtil.getInstance().getString("token"), finalPath, filterCode, null, new HttpSuccess() {
                            @Override
                            public void callback(String result) {
                                try {

                                    JsonObject resultObj = new Gson().fromJson(result, JsonObject.class);

                                    // A missing code, data or imageURL field makes Gson return
                                    // null and the following call throw, which lands in the catch
                                    // below.
                                    int code = resultObj.get("code").getAsInt();

                                    if (code == 0) {
                                        // The result URL sits two levels down, at
                                        // data.data.imageURL.
                                        JsonObject data = resultObj.getAsJsonObject("data").getAsJsonObject("data");
                                        final String imageURL = data.get("imageURL").getAsString();

                                        // Picasso's into must be called on the main thread, so the
                                        // view update is posted there.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Picasso.get().load(imageURL).into(binding.editFilterImage);
                                                MessageMgr.getInstance().sendMessage(2002);
                                                filterMenuAdapter.setRunning(false);
                                            }
                                        });
                                    } else {
                                        // For a non-zero code, the server's msg text is sent with
                                        // message 2007.
                                        String msg = resultObj.get("msg").getAsString();
                                        MessageMgr.getInstance().sendMessage(2002);
                                        MessageMgr.getInstance().sendMessage(2007, msg);
                                        filterMenuAdapter.setRunning(false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    MessageMgr.getInstance().sendMessage(2002);
                                    MessageMgr.getInstance().sendMessage(2003, e.getMessage());
                                    filterMenuAdapter.setRunning(false);
                                }
                            }
                        });
                    }
                }).start();

            }
        }
    }

    @Override
    public boolean onKeyBack() {
        
        // Returns false on every back press and does nothing else.
        return false;
    }
}
