/*
 * Loads template 1 from a local server through TemplateUtil.loadTemplate and checks the layers it
 * builds. The list is passed out through an AtomicReference, and the test waits on a latch for up
 * to 20 seconds. It expects exactly two layers: a custom reference layer holding the 1080x1440
 * background, and a person layer with sort 2 and a 540-pixel-wide bitmap. The person layer's
 * initial position is stored as fractions of the background's size.
 */
package com.dalmedor.lazycutout.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.PhotoLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.ReferLayerCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * TemplateUtil against the stand-in server: template 1 is a 1080x1440 background and one person
 * slot of 540x720 at 270-360.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateUtilTest {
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
    public void loadsBackgroundAndPersonSlot() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<BasePhotoLayer>> layers = new AtomicReference<>();
        TemplateUtil.loadTemplate(activity, 1, list -> {
            layers.set(list);
            done.countDown();
        });
        // Fails if the callback has not run within 20 seconds, instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));

        List<BasePhotoLayer> list = layers.get();
        assertEquals(2, list.size());
        // The reference layer comes first, ahead of the person slot.
        ReferLayerCache refer = (ReferLayerCache) list.get(0);
        assertEquals(ReferLayerCache.Type.CUSTOM, refer.getType());
        assertEquals(1080, refer.getBitmap().getWidth());
        assertEquals(1440, refer.getBitmap().getHeight());
        PhotoLayerCache person = (PhotoLayerCache) list.get(1);
        assertEquals(2, person.getSort());
        assertNotNull(person.getBitmap());
        assertEquals(540, person.getBitmap().getWidth());
        // The position is relative to the background: 270 / 1080 = 0.25 across and 360 / 1440 =
        // 0.25 down.
        assertEquals(0.25f, person.getInitX(), 1e-6f);
        assertEquals(0.25f, person.getInitY(), 1e-6f);
    }
}
