/*
 * Shows the edited photo and routes its buttons into MessageMgr messages. loadImageFromBitmap puts
 * the image into the ImageView, and the share button later reads it back from that view for
 * message 1049. setOneMore picks which messages the continue button sends, and it stays
 * PickUpPhotoLayer until set.
 */
package com.dalmedor.lazycutout.android.ui.share;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerShareBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.Commom;

import java.util.HashMap;
import java.util.Map;

public class ShareLayer extends BaseLayer {
    private static final String TAG = ShareLayer.class.toString();

    LayerShareBinding binding;
    private AppCompatActivity context;
    private Bitmap bitmap = null;

    public enum ShareLayerOneMore {
        PickUpPhotoLayer,
        EditDmhLayer,
        EditCertificatesLayer,
        EditFilterLayer,
        EditEnhanceFaceLayer,
        EditErasePersonLayer
    }

    /**
     * Read only when the continue button is clicked, so setOneMore can change it any time before
     * then.
     */
    private ShareLayerOneMore oneMore = ShareLayerOneMore.PickUpPhotoLayer;

    public ShareLayer(AppCompatActivity context) {
        this.context = context;
        this.binding = LayerShareBinding.inflate(this.context.getLayoutInflater());
        this.binding.shareBtnContinueBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is sent as 2017 before the mode-specific messages below.
                Map<String ,String> binder = new HashMap<String ,String>();
                binder.put("eventName","AlbumPage_Exposusre");
                binder.put("from","SharePage");
                MessageMgr.getInstance().sendMessage(2017,binder);
                // Every mode except PickUpPhotoLayer sends 1034 first and then its own message;
                // PickUpPhotoLayer and the default both send 1016 with 1, while
                // EditCertificatesLayer sends 1016 with 10.
                switch (oneMore){
                    case PickUpPhotoLayer:
                        MessageMgr.getInstance().sendMessage(1016, 1);
                        break;
                    case EditDmhLayer:
                        MessageMgr.getInstance().sendMessage(1034);
                        MessageMgr.getInstance().sendMessage(1019);
                        break;
                    case EditCertificatesLayer:
                        MessageMgr.getInstance().sendMessage(1034);
                        MessageMgr.getInstance().sendMessage(1016, 10);
                        break;
                    case EditFilterLayer:
                        MessageMgr.getInstance().sendMessage(1034);
                        MessageMgr.getInstance().sendMessage(1020);
                        break;
                    case EditEnhanceFaceLayer:
                        MessageMgr.getInstance().sendMessage(1034);
                        MessageMgr.getInstance().sendMessage(1021);
                        break;
                    case EditErasePersonLayer:
                        MessageMgr.getInstance().sendMessage(1034);
                        MessageMgr.getInstance().sendMessage(1022);
                        break;
                    default:
                        MessageMgr.getInstance().sendMessage(1016, 1);
                }
            }
        });
        this.binding.shareLayerBtnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 1034 that the continue branches send ahead of their own message.
                MessageMgr.getInstance().sendMessage(1034);
            }
        });
        this.binding.shareLayerBtnHomePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1035);
                MessageMgr.getInstance().sendMessage(2006);
            }
        });

        this.binding.shareBtnShareBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken from the ImageView at click time, so it is whatever
                // loadImageFromBitmap last set.
                MessageMgr.getInstance().sendMessage(1049, Commom.getBitmapFromImageView(binding.editPhotoImageContent));
            }
        });
    }

    /**
     * @param oneMore - a config indicate which layer need show when user click 'One more photo' button
     */
    public void setOneMore(ShareLayerOneMore oneMore) {
        this.oneMore = oneMore;
    }

    @Override
    public void initView() {
        this.bitmap = null;
    }

    @Override
    public ViewBinding getBinding() {
        return this.binding;
    }

    public void loadImageFromBitmap(Bitmap bitmap) {
        this.binding.editPhotoImageContent.setImageBitmap(bitmap);
    }

    @Override
    public boolean onKeyBack() {
        // Back sends no message; leaving goes through the return and home buttons.
        return false;
    }
}
