package com.dalmedor.lazycutout.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.PhotoLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.ReferLayerCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubserver.StubServer;

/**
 * TemplateUtil against the stand-in server: template 1 is a 1080x1440 background and one person
 * slot of 540x720 at 270-360.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The JDK's TLS, which takes the server's certificate from the trust store set below.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TemplateUtilTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Trust the server's self-signed certificate for OkHttp (API) and HttpURLConnection (downloads).
        String store = System.getProperty("stub.keystore", "target/stub-keystore.p12");
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        // API builds its client, and so reads the trust store, when first used.
        API.setBaseUrl("https://127.0.0.1:" + server.port() + "/");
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
        assertTrue(done.await(20, TimeUnit.SECONDS));

        List<BasePhotoLayer> list = layers.get();
        assertEquals(2, list.size());
        ReferLayerCache refer = (ReferLayerCache) list.get(0);
        assertEquals(ReferLayerCache.Type.CUSTOM, refer.getType());
        assertEquals(1080, refer.getBitmap().getWidth());
        assertEquals(1440, refer.getBitmap().getHeight());
        PhotoLayerCache person = (PhotoLayerCache) list.get(1);
        assertEquals(2, person.getSort());
        assertNotNull(person.getBitmap());
        assertEquals(540, person.getBitmap().getWidth());
        assertEquals(0.25f, person.getInitX(), 1e-6f);
        assertEquals(0.25f, person.getInitY(), 1e-6f);
    }
}
