/*
 * Shows a finished certificate photo with its size name and pixel size, and turns its buttons into
 * MessageMgr messages. The constructor scales the button artwork and wires the clicks. setBitmap
 * supplies the image and keeps a copy that the share button later sends with message 1049, so it
 * has to run before share is tapped for that message to carry an image. initView refills the two
 * labels from SharedPreferencesUtil each time it runs.
 */
package com.dalmedor.lazycutout.android.ui.share;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerCertificatesshareBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class CertificatesShareLayer extends BaseLayer {
    LayerCertificatesshareBinding binding;
    AppCompatActivity context;
    /**
     * Copy taken in setBitmap; the share button sends this, not the bitmap object shown in the
     * ImageView.
     */
    Bitmap _bitmap;

    public CertificatesShareLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerCertificatesshareBinding.inflate(context.getLayoutInflater());

        Bitmap bmp1 = Commom.getBitmapFormResources(this.context, R.mipmap.btn_share);
        Bitmap bmp2 = Commom.getBitmapFormResources(this.context, R.mipmap.btn_onemore);
        // Both button images are shrunk to 80 percent with the int cast truncating: a 125x99
        // bitmap becomes 100x79.
        binding.shareBtnShareBackground.setImageBitmap(Commom.scaleBitmap(bmp1, (int) (bmp1.getWidth() * 0.8), (int) (bmp1.getHeight() * 0.8)));
        binding.shareBtnContinueBackground.setImageBitmap(Commom.scaleBitmap(bmp2, (int) (bmp2.getWidth() * 0.8), (int) (bmp2.getHeight() * 0.8)));

        binding.shareLayerFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1089);
            }
        });
        binding.shareLayerBtnHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1090);
            }
        });
        binding.shareBtnShareBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1049, _bitmap);
            }
        });
        binding.shareBtnContinueBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map goes out as message 2017 ahead of message 1079, in the order of these
                // two calls.
                Map<String ,String> binder = new HashMap<String ,String>();
                binder.put("eventName","AlbumPage_Exposusre");
                binder.put("from","SharePage");
                MessageMgr.getInstance().sendMessage(2017,binder);
                MessageMgr.getInstance().sendMessage(1079);
            }
        });
    }

    @Override
    public void initView() {
        // Both values are read on every initView, so the labels show whatever the preferences hold
        // at that moment.
        String certificatesSizeName = SharedPreferencesUtil.getInstance().getString("CertificatesSizeName");
        String certificatesSize = SharedPreferencesUtil.getInstance().getString("CertificatesSize");
        binding.certificatesSizeName.setText(certificatesSizeName);
        binding.sizePx.setText(certificatesSize);
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    public void setBitmap(Bitmap bitmap) {
        binding.shareLayerImage.setImageBitmap(bitmap);
        // copy with true makes a new mutable bitmap of the same config, so later changes to the
        // caller's bitmap do not reach what share sends.
        _bitmap = bitmap.copy(bitmap.getConfig(), true);
    }

    @Override
    public boolean onKeyBack() {
        // Back sends no message here; only the finish and home buttons send 1089 and 1090.
        return false;
    }

}
