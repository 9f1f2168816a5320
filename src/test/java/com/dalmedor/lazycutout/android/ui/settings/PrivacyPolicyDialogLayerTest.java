/*
 * Checks that the privacy-policy dialog's confirm button stores consent in preferences and sends
 * message 1066. The consent flag must still be false after initView, so showing the dialog does
 * not set it, and it must be true after the click. The 1066 recorder is removed in finally so that
 * the MessageMgr singleton calls it in no other test.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyDialogBinding;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogLayerTest {

    @Test
    public void agreeingStoresConsentAndSends1066() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtil.getInstance().init(activity);
        List<Integer> sent = new ArrayList<>();
        MessageHandler recorder = msg -> sent.add(msg.what);
        MessageMgr.getInstance().addMessageListener(1066, recorder);
        try {
            PrivacyPolicyDialogLayer layer = new PrivacyPolicyDialogLayer(activity);
            activity.setContentView(layer.getBinding().getRoot());
            layer.initView();
            assertFalse(SharedPreferencesUtil.getInstance().getBoolean("acceptPrivacyPolicy"));

            ((LayerPrivacypolicyDialogBinding) layer.getBinding()).mainLayerDialogBtnConfirm.performClick();

            assertTrue(SharedPreferencesUtil.getInstance().getBoolean("acceptPrivacyPolicy"));
            // Only 1066 is recorded, so this shows that one click sent it exactly once.
            assertEquals(List.of(1066), sent);
        } finally {
            MessageMgr.getInstance().removeMessageListener(1066, recorder);
        }
    }
}
