/*
 * Taps share platforms whose apps are absent under Robolectric and checks the toast that each ends
 * in. setUp builds the layer and gives it a 40x40 bitmap. tap builds a SharePlatformItem that
 * carries only the platform's string resource and passes it to the layer's click listener. It then
 * idles the main looper so that any posted toast is shown before the assertions.
 */
package com.dalmedor.lazycutout.android.ui.share;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.services.ServicesKuaishou;
import com.dalmedor.lazycutout.android.services.ServicesTiktok;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing to a platform whose app is not on the phone (none is, here) ends in the platform's
 * "not installed" toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePlatformsLayerTest {
    private AppCompatActivity activity;
    private SharePlatformsLayer layer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtil.getInstance().init(activity);
        layer = new SharePlatformsLayer(activity);
        layer.initView();
        layer.setBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
    }

    private void tap(int name) {
        SharePlatformItem item = new SharePlatformItem();
        item.setName(name);
        layer.onSharePlatformClicked.onClicked(item);
        // Toasts and other work posted to the main looper run only when it is idled, so the
        // assertions read the latest state.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void douyinMissingShowsToastAndSavesNothing() {
        ServicesTiktok.getInstance().init(activity);

        tap(R.string.tiktok);

        assertEquals(activity.getString(R.string.has_not_exists_tiktok), ShadowToast.getTextOfLatestToast());
        // An empty share_path shows that nothing was stored for sharing when the app was missing.
        assertEquals("", SharedPreferencesUtil.getInstance().getString("share_path"));
    }

    @Test
    public void kuaishouMissingShowsToastFromLoginFailure() {
        // The Kuaishou service is initialised on this activity before the tap, as the Tiktok one
        // is in the other test.
        ServicesKuaishou.getInstance().init(activity);

        tap(R.string.kuaishou);

        assertEquals(activity.getString(R.string.has_not_exists_kuaishou), ShadowToast.getTextOfLatestToast());
    }
}
