/*
 * Drives the feedback form against a local server. Before each test a server starts and a recorder
 * for message 1012 is registered; both are undone afterwards. The test waits for the image code to
 * replace its placeholder, then fills in the phone and the code the server last issued. Submitting
 * without a question must be refused with a toast. After the question is filled in, it waits for
 * 1012, then checks the success toast and that the server stored one feedback with that content
 * and phone.
 */
package com.dalmedor.lazycutout.android.ui.settings;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerProblemfeedbackBinding;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackLayerTest {
    private StubServer server;
    private final List<Integer> sent = new ArrayList<>();
    private final MessageHandler recorder = msg -> sent.add(msg.what);

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        MessageMgr.getInstance().addMessageListener(1012, recorder);
    }

    @After
    public void tearDown() {
        MessageMgr.getInstance().removeMessageListener(1012, recorder);
        server.stop();
    }

    @Test
    public void refusesAnEmptyQuestionThenSubmitsTheFilledForm() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtil.getInstance().init(activity);
        ProblemFeedbackLayer layer = new ProblemFeedbackLayer(activity);
        activity.setContentView(layer.getBinding().getRoot());
        LayerProblemfeedbackBinding binding = (LayerProblemfeedbackBinding) layer.getBinding();
        // Captured before initView, so the wait below can tell when the loaded image code has
        // replaced the placeholder.
        Drawable placeholder = binding.problemFeedbackImageCode.getDrawable();
        layer.initView();
        AppHost.waitFor(() -> binding.problemFeedbackImageCode.getDrawable() != placeholder);

        binding.problemFeedbackEtPhone.setText("13800000000");
        // The code the server issued last is the one the form loaded, so the form sends a matching
        // code.
        binding.problemFeedbackEtImageCode.setText(server.lastImageCode());
        binding.problemFeedbackSubmitBackground.performClick();
        // The refusal happens before anything is sent, which is why the later wait for 1012 still
        // starts from an empty list.
        assertEquals("Please enter the question to feed back", ShadowToast.getTextOfLatestToast());

        binding.problemFeedbackEtContent.setText("导出的图片有水印");
        binding.problemFeedbackSubmitBackground.performClick();
        AppHost.waitFor(() -> !sent.isEmpty());

        assertEquals("Your feedback was submitted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1012), sent);
        assertEquals(1, server.feedbacks().size());
        // Stored feedback entries are arrays: index 1 holds the content and index 2 the phone.
        assertEquals("导出的图片有水印", server.feedbacks().get(0)[1]);
        assertEquals("13800000000", server.feedbacks().get(0)[2]);
    }
}
