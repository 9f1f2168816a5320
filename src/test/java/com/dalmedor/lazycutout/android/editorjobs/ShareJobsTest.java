package com.dalmedor.lazycutout.android.editorjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;
import com.dalmedor.lazycutout.android.databinding.LayerSharePlatformsBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The result page after an export and sharing to the platforms it offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
    private StubServer server;
    private MediaStoreGallery gallery;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        gallery = MediaStoreGallery.install();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Exports a cut-out and opens the platform sheet from the result page. */
    private RecyclerView openPlatforms() throws Exception {
        AppHost.signIn(server, "u17", false);
        activity = EditorHost.launchWithPhoto(gallery);
        LayerEditphotoBinding b = EditorHost.openEditor(activity);
        EditorHost.export(b, gallery);
        activity.findViewById(R.id.share_btnShareBackground).performClick();
        AppHost.idle();
        LayerSharePlatformsBinding p = (LayerSharePlatformsBinding) activity.getSharePlatformsLayer().getBinding();
        assertTrue(p.getRoot().isShown());
        return p.shareRvPlatfoms;
    }

    /** Sharing to a WeChat chat without WeChat on the phone says so and closes the sheet. */
    @Test
    public void shareToWechatWithoutWechatSaysSo() throws Exception {
        RecyclerView platforms = openPlatforms();

        EditorHost.tapItem(platforms, 1);

        assertEquals(activity.getString(R.string.has_not_exists_wechat), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharePlatformsLayer().getBinding().getRoot().isShown());
    }

    /** Branch: with Douyin present the image is put in the gallery and handed to Douyin. */
    @Test
    public void shareToDouyinSavesACopyForIt() throws Exception {
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        RecyclerView platforms = openPlatforms();
        shadowOf(activity.getPackageManager()).installPackage(douyin);

        EditorHost.tapItem(platforms, 2);

        assertEquals(3, gallery.files().size());
    }

    /** "home page" on the result page goes back to the bottom navigation. */
    @Test
    public void homePageLeavesTheResult() throws Exception {
        openPlatforms();
        activity.findViewById(R.id.sharePlatforms_btnClose).performClick();
        AppHost.idle();

        activity.findViewById(R.id.shareLayer_btnHomePage).performClick();
        AppHost.idle();

        assertTrue(activity.getBottomNavigationLayer().getBinding().getRoot().isShown());
        assertFalse(UiMgr.getInstance().getShareLayer().getBinding().getRoot().isShown());
    }
}
