/*
 * Checks the certificate-size selector end to end. The selector binds preset rows into a
 * RecyclerView, moves the check mark to the tapped row, and on next stores the chosen size in
 * preferences and sends message 1081. A recorder for 1081 is registered before the layer is built
 * and removed in finally, so the MessageMgr singleton keeps it for no other test. The main looper
 * is idled after initView and after the tap, so layout and rebinding are done before view holders
 * are read.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerCertificatesSelectorBinding;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CertificatesSelectorLayerTest {

    @Test
    public void presetRowsAreBoundAndTheTappedOneSetsTheOutputSize() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtil.getInstance().init(activity);
        List<Integer> sent = new ArrayList<>();
        MessageHandler recorder = msg -> sent.add(msg.what);
        MessageMgr.getInstance().addMessageListener(1081, recorder);
        try {
            CertificatesSelectorLayer layer = new CertificatesSelectorLayer(activity);
            activity.setContentView(layer.getBinding().getRoot());
            layer.initView();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            LayerCertificatesSelectorBinding binding = (LayerCertificatesSelectorBinding) layer.getBinding();
            RecyclerView list = binding.certificatesRecyclerView;

            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
            // needs the idle above to have bound at least two rows.
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("二寸照", ((TextView) second.findViewById(R.id.certificates_item_title)).getText().toString());
            assertEquals("35x49mm   413x579px", ((TextView) second.findViewById(R.id.certificates_item_subTitle)).getText().toString());
            // Before any tap, the check mark sits on the first preset.
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_gougou).getVisibility());

            second.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_gougou).getVisibility());
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_gougou).getVisibility());

            binding.certificatesNext.performClick();
            // The tapped preset's pixel size, 413x579 as its subtitle shows, is what lands in the
            // two preference keys.
            assertEquals(413, SharedPreferencesUtil.getInstance().getInt("editPhotoWidth"));
            assertEquals(579, SharedPreferencesUtil.getInstance().getInt("editPhotoHeight"));
            assertEquals("二寸照", SharedPreferencesUtil.getInstance().getString("CertificatesSizeName"));
            // The recorder listens only to 1081, so this list proves that exactly one such message
            // was sent.
            assertEquals(List.of(1081), sent);
        } finally {
            MessageMgr.getInstance().removeMessageListener(1081, recorder);
        }
    }
}
