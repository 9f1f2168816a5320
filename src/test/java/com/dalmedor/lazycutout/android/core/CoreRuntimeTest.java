/*
 * Runs the message bus, the layer manager and the preferences together on a Robolectric activity
 * and checks the rules they show from outside. setUp gives the main binding to UiMgr and the
 * activity to SharedPreferencesUtil, and registers one recorder for codes 1001 and 2008, which
 * tearDown removes. Timed behaviour is checked to the millisecond by advancing the main looper
 * with idleFor.
 */
package com.dalmedor.lazycutout.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.ActivityMainBinding;
import com.dalmedor.lazycutout.android.databinding.LayerDialogBinding;
import com.dalmedor.lazycutout.android.databinding.LayerStartBinding;
import com.dalmedor.lazycutout.android.ui.start.StartLayer;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message bus, the layer manager and the preferences as MainActivity wires them in onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRuntimeTest {
    private AppCompatActivity activity;
    private ActivityMainBinding main;
    private final List<Integer> received = new ArrayList<>();
    /**
     * Appends each delivered message's what code in arrival order, so a test can assert both count
     * and sequence.
     */
    private final MessageHandler recorder = msg -> received.add(msg.what);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main = ActivityMainBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(main.getRoot());
        // UiMgr must get this binding before any layer call, because the tests read layers back
        // out of its containers such as mainLayerScene and mainLayerDialog.
        UiMgr.getInstance().init(activity, main);
        SharedPreferencesUtil.getInstance().init(activity);
        MessageMgr.getInstance().addMessageListener(1001, recorder);
        MessageMgr.getInstance().addMessageListener(2008, recorder);
    }

    @After
    public void tearDown() {
        // The listeners sit on the shared MessageMgr instance, so removing this test's recorder
        // keeps it from receiving messages sent by later tests.
        MessageMgr.getInstance().removeMessageListener(1001, recorder);
        MessageMgr.getInstance().removeMessageListener(2008, recorder);
    }

    @Test
    public void startSceneSends1001AfterTwoSeconds() {
        StartLayer start = new StartLayer(activity);
        UiMgr.getInstance().replaceScene(start);
        assertSame(start.getBinding().getRoot(), main.mainLayerScene.getChildAt(0));

        // Waiting 1999 ms and then 1 ms more brackets the two-second delay: nothing has arrived at
        // 1999 ms, and exactly one 1001 has arrived at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(1001), received);
    }

    @Test
    public void tapOnStartSends1001OnceAndStopsTheTimer() {
        StartLayer start = new StartLayer(activity);
        UiMgr.getInstance().replaceScene(start);

        ((LayerStartBinding) start.getBinding()).startLayerBackground.performClick();
        // 3000 ms is past the 2000 ms mark, so a single 1001 shows that the tap sent it and that
        // the timed send never fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Arrays.asList(1001), received);
    }

    @Test
    public void dialogConfirmsOnlyOnConfirm() {
        // A one-element array lets the lambda count confirmations, since a captured local int
        // could not be changed.
        int[] confirmed = {0};
        UiMgr.getInstance().showDialog("title", "message", () -> confirmed[0]++, 1);
        LayerDialogBinding dialog = LayerDialogBinding.bind(main.mainLayerDialog.getChildAt(0));
        assertEquals(View.VISIBLE, main.mainLayerDialog.getVisibility());
        assertEquals("title", dialog.mainLayerDialogTitle.getText().toString());
        dialog.mainLayerDialogBtnCancel.performClick();
        assertEquals(0, confirmed[0]);
        // Cancel does not run the callback but still sends 2008.
        assertEquals(Arrays.asList(2008), received);

        UiMgr.getInstance().showDialog("title", "message", () -> confirmed[0]++, 2);
        // Binds again to child 0, so the click below acts on whatever view the second showDialog
        // call, made with 2 as its last argument, left there.
        dialog = LayerDialogBinding.bind(main.mainLayerDialog.getChildAt(0));
        dialog.mainLayerDialogBtnConfirm2.performClick();
        assertEquals(1, confirmed[0]);
        assertEquals(Arrays.asList(2008, 2008), received);
    }

    @Test
    public void backKeyGoesToTheHighestShownLevel() {
        UiMgr ui = UiMgr.getInstance();
        StartLayer start = new StartLayer(activity);
        ui.replaceScene(start);
        StartLayer menu = new StartLayer(activity);
        ui.replaceMenu(menu);
        assertEquals(UiMgr.LayerLevel.Menu, ui.getCurTopLayer());
        assertSame(menu, ui.getLastMenu());

        ui.showInTop(new View(activity));
        assertEquals(UiMgr.LayerLevel.Top, ui.getCurTopLayer());
        // Hiding Top and then Menu brings the level back to Scene, and hideMenu also empties the
        // menu container.
        ui.hideTop();
        ui.hideMenu();
        assertEquals(UiMgr.LayerLevel.Scene, ui.getCurTopLayer());
        assertSame(start, ui.getLastScene());
        assertEquals(0, main.mainLayerMenu.getChildCount());
    }

    @Test
    public void listenerRemovedDuringDispatchMissesTheMessage() {
        List<String> calls = new ArrayList<>();
        MessageHandler second = msg -> calls.add("second");
        MessageHandler first = new MessageHandler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                calls.add("first");
                // Both removals inside the first handler take effect at once: second is skipped
                // for this message and the next send reaches nobody, so calls ends as just first.
                MessageMgr.getInstance().removeMessageListener(4242, this);
                MessageMgr.getInstance().removeMessageListener(4242, second);
            }
        };
        MessageMgr.getInstance().addMessageListener(4242, first);
        MessageMgr.getInstance().addMessageListener(4242, second);

        MessageMgr.getInstance().sendMessage(4242);
        MessageMgr.getInstance().sendMessage(4242);
        assertEquals(Arrays.asList("first"), calls);
    }

    @Test
    public void freshOrClearedPreferencesMeanNotLoggedIn() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Keys that were never written read back as an empty string, false, 0 and 0f.
        assertTrue("".equals(prefs.getString("token")));
        assertEquals(false, prefs.getBoolean("acceptPrivacyPolicy"));
        assertEquals(0, prefs.getInt("editPhotoWidth"));
        assertEquals(0f, prefs.getFloat("1editX"), 0f);

        prefs.putString("token", "abc");
        prefs.putBoolean("acceptPrivacyPolicy", true);
        // clear brings keys that were set back to those same defaults.
        prefs.clear();
        assertTrue("".equals(prefs.getString("token")));
        assertEquals(false, prefs.getBoolean("acceptPrivacyPolicy"));
    }
}
