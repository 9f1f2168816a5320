package com.dalmedor.lazycutout.android.tooljobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerBeautyBinding;
import com.dalmedor.lazycutout.android.databinding.LayerEditCertificatesBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Beauty jobs: the dashboard's 美颜 hub, its three server effects, saving the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyJobsTest {
    private StubServer server;
    private MediaStoreGallery gallery;
    private MainActivity activity;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        gallery = MediaStoreGallery.install();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Dashboard 美颜 → the photo → the beauty hub showing it. */
    private LayerEditCertificatesBinding openHub() throws Exception {
        activity = ToolHost.launchWithPhoto(gallery);
        ToolHost.openTool(activity, ToolHost.BEAUTY);
        ToolHost.pickPhoto(activity);
        LayerEditCertificatesBinding hub = (LayerEditCertificatesBinding) activity.getEditCertificatesLayer().getBinding();
        AppHost.waitFor(() -> hub.getRoot().isShown());
        return hub;
    }

    /** Runs one effect from the hub; checks it shows the server's transform, confirms it back. */
    private Bitmap runEffect(LayerEditCertificatesBinding hub, View button, LayerBeautyBinding effect, String method) throws Exception {
        button.performClick();
        assertTrue(effect.getRoot().isShown());
        Bitmap result = ToolHost.waitForNew(effect.editBeautyImage, ToolHost.shown(effect.editBeautyImage));
        Bitmap expected = ToolHost.serverTransform(server, token, method, true);
        ToolHost.assertSameImage(expected, result);

        effect.imageConfirm.performClick();
        AppHost.idle();
        assertFalse(effect.getRoot().isShown());
        ToolHost.assertSameImage(expected, ToolHost.shown(hub.editCertificatesImage));
        return expected;
    }

    /** 美妆 makes up the photo on the server; the hub saves it and opens the result page. */
    @Test
    public void makeupSavedToResultPage() throws Exception {
        token = AppHost.signIn(server, "beauty", false);
        LayerEditCertificatesBinding hub = openHub();
        ToolHost.assertSameImage(ToolHost.photo(), ToolHost.shown(hub.editCertificatesImage));
        Bitmap madeUp = runEffect(hub, hub.buttonFaceMakeup, (LayerBeautyBinding) activity.getEditFaceMakeupLayer().getBinding(), "faceMakeup");

        hub.editCertificatesOutput.performClick();
        AppHost.idle();

        ToolHost.assertSaved(gallery, madeUp);
    }

    /** 瘦脸 shows the server's slimmed photo, and confirm hands it back to the hub. */
    @Test
    public void liquifyFace() throws Exception {
        token = AppHost.signIn(server, "beauty", false);
        LayerEditCertificatesBinding hub = openHub();
        runEffect(hub, hub.buttonLiquifyFace, (LayerBeautyBinding) activity.getEditLiquifyFaceLayer().getBinding(), "liquifyFace");
    }

    /** 美肤 shows the server's smoothed photo, and confirm hands it back to the hub. */
    @Test
    public void retouchSkin() throws Exception {
        token = AppHost.signIn(server, "beauty", false);
        LayerEditCertificatesBinding hub = openHub();
        runEffect(hub, hub.buttonRetouchSkin, (LayerBeautyBinding) activity.getEditRetouchSkinLayer().getBinding(), "retouchSkin");
    }

    /**
     * Error path: the server's error code (here: signed out) ends the wait with its message;
     * confirm then hands the photo back to the hub.
     */
    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        LayerEditCertificatesBinding hub = openHub();

        hub.buttonRetouchSkin.performClick();
        AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.findViewById(R.id.main_layerLoading).isShown());
        ((LayerBeautyBinding) activity.getEditRetouchSkinLayer().getBinding()).imageConfirm.performClick();
        AppHost.idle();
        ToolHost.assertSameImage(ToolHost.photo(), ToolHost.shown(hub.editCertificatesImage));
    }

    /** Slim face after make-up: a slim-face run the server refuses, confirmed, keeps the made-up photo. */
    @Test
    public void refusedEffectKeepsHubPhoto() throws Exception {
        token = AppHost.signIn(server, "beauty", false);
        LayerEditCertificatesBinding hub = openHub();
        LayerBeautyBinding slim = (LayerBeautyBinding) activity.getEditLiquifyFaceLayer().getBinding();
        runEffect(hub, hub.buttonLiquifyFace, slim, "liquifyFace");
        LayerBeautyBinding makeup = (LayerBeautyBinding) activity.getEditFaceMakeupLayer().getBinding();
        hub.buttonFaceMakeup.performClick();
        ToolHost.waitForNew(makeup.editBeautyImage, ToolHost.shown(makeup.editBeautyImage));
        makeup.imageConfirm.performClick();
        AppHost.idle();
        Bitmap madeUp = ToolHost.shown(hub.editCertificatesImage);

        server.failNext("liquifyFace", "瘦脸失败");
        hub.buttonLiquifyFace.performClick();
        AppHost.waitFor(() -> "瘦脸失败".equals(ShadowToast.getTextOfLatestToast()));
        slim.imageConfirm.performClick();
        AppHost.idle();

        ToolHost.assertSameImage(madeUp, ToolHost.shown(hub.editCertificatesImage));
    }
}
