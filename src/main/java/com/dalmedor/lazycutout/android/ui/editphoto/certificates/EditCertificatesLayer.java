/*
 * Certificate editing screen that keeps a mutable copy of the bitmap passed to setBitmap and hands
 * it to other screens through MessageMgr. Finish sends 1086. Output saves a PNG to the gallery,
 * and shareTo decides how: with 1 it saves the bitmap as is, sends 1033 and sets
 * ShareLayerOneMore.EditCertificatesLayer on the share layer; with 2 it rescales to the stored
 * editPhotoWidth and editPhotoHeight and sends 1088. Each of the three beauty buttons logs a
 * Beauty_Operation event through 2017 and then sends its own message, 1083, 1102 or 1104, with
 * shareTo and _bitmap.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.certificates;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditCertificatesBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.share.ShareLayer;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditCertificatesLayer extends BaseLayer {

    LayerEditCertificatesBinding binding;
    AppCompatActivity context;
    /**
     * Default 2; for any value other than 1 or 2, the output button does nothing.
     */
    int shareTo = 2;
    /**
     * Null until setBitmap is called, so clicks made before that pass or save a null bitmap.
     */
    Bitmap _bitmap;

    public EditCertificatesLayer(AppCompatActivity context){
        this.context=context;
        binding=LayerEditCertificatesBinding.inflate(context.getLayoutInflater());
        binding.editCertificatesFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1086);
            }
        });
        binding.editCertificatesOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is based on the current epoch milliseconds, for example
                // "png_<millis>.png".
                String fileName = "png_" + new Date().getTime() + ".png";
                //保存到相册
                if (shareTo == 1) {
                    Commom.saveToGallery(EditCertificatesLayer.this.context, _bitmap, fileName);
                    MessageMgr.getInstance().sendMessage(1033, _bitmap);
                    UiMgr.getInstance().getShareLayer().setOneMore(ShareLayer.ShareLayerOneMore.EditCertificatesLayer);
                }else if (shareTo == 2) {
                    //还原bitmap 尺寸
                    int editPhotoWidth = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
                    int editPhotoHeight = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");
                    Bitmap bitmap = Commom.scaleBitmap(_bitmap, editPhotoWidth, editPhotoHeight);

                    Commom.saveToGallery(EditCertificatesLayer.this.context, bitmap, fileName);
                    MessageMgr.getInstance().sendMessage(1088, bitmap);
                }
            }
        });

        binding.buttonLiquifyFace.setOnClickListener(view -> {
            // The event map carries eventName and a click key that identifies the button; the two
            // buttons below build the same map with their own click value.
            Map<String, Object> map = new HashMap<>();
            map.put("eventName", "Beauty_Operation");
            map.put("click", "liquify_face");
            MessageMgr.getInstance().sendMessage(2017,
                    map);
            MessageMgr.getInstance().sendMessage(
                    1083,
                    shareTo,
                    _bitmap);
        });

        binding.buttonRetouchSkin.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("eventName", "Beauty_Operation");
            map.put("click", "retouch_skin");
            MessageMgr.getInstance().sendMessage(2017,
                    map);
            MessageMgr.getInstance().sendMessage(
                    1102,
                    shareTo,
                    _bitmap);
        });

        binding.buttonFaceMakeup.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("eventName", "Beauty_Operation");
            map.put("click", "face_makeup");
            MessageMgr.getInstance().sendMessage(2017,
                    map);
            MessageMgr.getInstance().sendMessage(
                    1104,
                    shareTo,
                    _bitmap);
        });
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    /**
     * Empty because all view wiring happens in the constructor.
     */
    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        // Returns false for every back press.
        return false;
    }

    public void setBitmap(Bitmap bitmap){
        // Only the copy is stored, while the view shows the caller's bitmap itself; later changes
        // to the caller's bitmap alter the display but not what is saved or sent.
        _bitmap = bitmap.copy(bitmap.getConfig(), true);
        binding.editCertificatesImage.setImageBitmap(bitmap);
    }

    public void setShareTo(int shareTo) {
        this.shareTo = shareTo;
    }
}
