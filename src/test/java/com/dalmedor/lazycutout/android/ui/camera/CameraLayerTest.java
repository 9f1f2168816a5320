/*
 * Drives the camera layer end to end under Robolectric with native graphics. Before each test a
 * local server is started, and it is stopped after. The test grants camera permission, sets up
 * preferences and waits for ServicesOSS to report a config before it builds the layer. After a
 * shutter click it checks the saved JPEG and the confirm panel. It then listens for message 1025
 * only around the confirm click and checks that the copied message carries arg1 3 and a Bitmap,
 * and that the photo file is gone.
 */
package com.dalmedor.lazycutout.android.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * The camera layer takes a photo through the camera stand-in, shows it for confirmation and, on
 * confirm, hands the cut-out on as message 1025 (arg1 3), cut out by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraLayerTest {
    /**
     * Created in setUp and stopped in tearDown, so each test talks to its own server instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void takesPhotoAndHandsOnTheCutout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SharedPreferencesUtil.getInstance().init(activity);
        ServicesOSS oss = ServicesOSS.getInstance(activity);
        // The layer is built only after the OSS service has a config, so the confirm step never
        // runs before that config exists.
        AppHost.waitLong(() -> oss.getConfig() != null);

        CameraLayer layer = new CameraLayer(activity);
        activity.setContentView(layer.getBinding().getRoot());
        layer.initView();
        layer.startCamera();
        // Runs the work that startCamera posted to the main looper, so the camera is ready before
        // the shutter is clicked.
        ShadowLooper.idleMainLooper();

        layer.binding.cameraImageTakephoto.performClick();

        // the layer shows the JPEG the camera wrote and waits for confirm
        File photo = new File(layer._filepath);
        assertTrue(photo.exists());
        assertEquals(720, layer._bitmapPhoto.getWidth());
        assertEquals(View.VISIBLE, layer.binding.cameraLayConfirm.getVisibility());
        assertEquals(View.GONE, layer.binding.cameraLayOperation.getVisibility());

        AtomicReference<Message> handedOn = new AtomicReference<>();
        MessageHandler handler = msg -> {
            // Copies the message so that what, arg1 and obj can still be read after the listener
            // returns, whatever happens to the delivered Message later.
            Message copy = new Message();
            copy.copyFrom(msg);
            handedOn.set(copy);
        };
        MessageMgr.getInstance().addMessageListener(1025, handler);
        try {
            layer.binding.cameraButtonConfirm.performClick();
            AppHost.waitLong(() -> handedOn.get() != null);
        } finally {
            // Removing the listener in finally keeps the MessageMgr singleton from calling this
            // handler in later tests, even if the wait above fails.
            MessageMgr.getInstance().removeMessageListener(1025, handler);
        }

        assertNotNull(handedOn.get());
        assertEquals(3, handedOn.get().arg1);
        assertTrue(handedOn.get().obj instanceof Bitmap);
        // The JPEG that the shutter wrote is expected to be deleted once the cut-out has been
        // handed on.
        assertFalse(photo.exists());
    }
}
