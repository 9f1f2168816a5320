/*
 * Robolectric tests of the app shell, each run against a StubServer that is started before every
 * test and stopped after it. Flags written to the app's preferences before AppHost launches
 * MainActivity decide which start path the app takes: the start timer, the consent dialog, or the
 * bottom-navigation tabs. The tests then drive the activity by tapping views, or by moving the
 * paused main looper's clock forward, and check which layers are visible.
 */
package com.dalmedor.lazycutout.android.startjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyDialogBinding;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import stubserver.StubServer;

/** App shell beyond StartFlowTest: the start timer, a returning user, the consent refused, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * Created anew for every test, so a test never sees requests or state left by another.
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

    /** A returning user is taken by the start screen's timer straight to the tabs, no guide, no consent. */
    @Test
    public void returningUserGoesFromStartScreenToTabsAfterTwoSeconds() {
        // Both flags are set, so the app should skip the guide and the consent dialog. commit()
        // writes synchronously, so the values are stored before launch reads them, which apply()
        // would not promise.
        JobsHost.prefs().edit().putBoolean("guide_finish", true).putBoolean("acceptPrivacyPolicy", true).commit();
        MainActivity activity = AppHost.launch();
        assertTrue(activity.findViewById(R.id.startLayer_background).isShown());

        // Robolectric keeps the main looper paused, so the timer only fires when its clock is
        // moved on. 2100 ms is the two seconds named in the test plus 100 ms of slack for the
        // posted work to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertTrue(activity.findViewById(R.id.nav_view).isShown());
        assertFalse(activity.getGuideLayer().getBinding().getRoot().isShown());
        assertFalse(activity.getPrivacyPolicyDialogLayer().getBinding().getRoot().isShown());
    }

    /** Refusing the privacy policy closes the app and stores no consent. */
    @Test
    public void disagreeingWithThePrivacyPolicyClosesTheApp() {
        // Only the guide flag is set, so consent is still missing and the consent dialog is due
        // after the start screen.
        JobsHost.prefs().edit().putBoolean("guide_finish", true).commit();
        MainActivity activity = AppHost.launch();
        // Tapping the start screen skips its timer, and idle() runs the work the tap posts, so the
        // dialog is up before it is read.
        activity.findViewById(R.id.startLayer_background).performClick();
        AppHost.idle();
        LayerPrivacypolicyDialogBinding consent = (LayerPrivacypolicyDialogBinding) activity.getPrivacyPolicyDialogLayer().getBinding();
        assertTrue(consent.getRoot().isShown());

        // There is no idle after the tap, so the check below sees the finish request that the
        // click handler makes directly.
        consent.mainLayerDialogBtnCancel.performClick();

        assertTrue(activity.isFinishing());
        // This reads through the app's own preferences helper, so the check covers what the app
        // itself would see on its next start.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("acceptPrivacyPolicy"));
    }

    /** The two tabs switch between the dashboard and the "me" page. */
    @Test
    public void bottomNavigationSwitchesTabs() {
        // launchToHome leaves the activity already past the start screen and consent, so the tab
        // taps below work directly.
        MainActivity activity = AppHost.launchToHome();

        JobsHost.openTab(activity, R.id.navigation_home);
        assertTrue(activity.findViewById(R.id.home_rvDaily).isShown());
        // This checks that the bar's selected item agrees with the page shown, and not only that
        // the page is visible.
        assertEquals(R.id.navigation_home, activity.getBottomNavigationLayer().binding.navView.getSelectedItemId());

        JobsHost.openTab(activity, R.id.navigation_dashboard);
        assertTrue(activity.findViewById(R.id.dashboard_rvFav).isShown());
    }
}
