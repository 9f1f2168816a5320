/*
 * Tests the user's works list against a local server started by AppHost.startServer. Picasso's
 * provider is set up before the activity, so Picasso has its context when list rows load images.
 * One test logs in, stores the token and submits two works. It then waits for the list to hold two
 * items and checks that the blank view is hidden. The other test stores a token that the server
 * does not know and expects the server's message as a toast and an empty list. Both tests poll
 * with AppHost.waitFor because the layer loads after initView returns.
 */
package com.dalmedor.lazycutout.android.ui.mytemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.databinding.LayerMytemplateBinding;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTemplateLayerTest {
    private StubServer server;
    /**
     * Built fresh in setUp, with preferences set up on it, so each test starts from a new
     * activity.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtil.getInstance().init(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheWorksSubmittedToTheServer() throws Exception {
        String token = server.login("wx-union-1");
        // The layer reads this preference key, so the works it lists are the ones submitted below
        // under the same token.
        SharedPreferencesUtil.getInstance().putString("token", token);
        submitWork(token, "https://work.127.0.0.1:" + server.port() + "/first.png", "3");
        // The second work has an empty template id; the list is still expected to show both works.
        submitWork(token, "https://work.127.0.0.1:" + server.port() + "/second.png", "");

        MyTemplateLayer layer = new MyTemplateLayer(activity);
        activity.setContentView(layer.getBinding().getRoot());
        layer.initView();
        LayerMytemplateBinding binding = (LayerMytemplateBinding) layer.getBinding();
        RecyclerView list = binding.mytemplateRvList;
        // Polls until the adapter holds both works; the request runs in the background after
        // initView.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(View.GONE, binding.layBlank.getVisibility());
    }

    @Test
    public void anUnknownTokenShowsTheServersMessage() throws Exception {
        SharedPreferencesUtil.getInstance().putString("token", "expired-token");

        MyTemplateLayer layer = new MyTemplateLayer(activity);
        activity.setContentView(layer.getBinding().getRoot());
        layer.initView();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Nothing was added to the list after the error reply.
        assertEquals(0, ((LayerMytemplateBinding) layer.getBinding()).mytemplateRvList.getAdapter().getItemCount());
    }

    /**
     * Submits one work and blocks until its success callback counts down the latch; the test fails
     * if that takes more than 10 seconds.
     */
    private void submitWork(String token, String url, String templateId) throws InterruptedException {
        CountDownLatch stored = new CountDownLatch(1);
        API.submitWork(token, url, templateId, "0", null, new HttpSuccess() {
            @Override
            public void callback(String body) {
                stored.countDown();
            }
        });
        assertTrue(stored.await(10, TimeUnit.SECONDS));
    }
}
