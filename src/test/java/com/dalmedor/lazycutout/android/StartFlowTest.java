package com.dalmedor.lazycutout.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalmedor.lazycutout.android.databinding.LayerGuideBinding;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyDialogBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The start: MainActivity under Robolectric, start screen, guide, privacy consent, bottom navigation,
 * with the OSS configuration fetched from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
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
    public void startScreenGuideAndConsentLeadToTheBottomNavigation() throws Exception {
        MainActivity activity = AppHost.launch();
        // the start screen, left by a tap
        View start = activity.findViewById(R.id.startLayer_background);
        assertTrue(start.isShown());
        start.performClick();
        AppHost.idle();

        // first run: the guide; its button shows on the fifth page
        LayerGuideBinding guide = activity.getGuideLayer().binding;
        assertTrue(guide.getRoot().isShown());
        guide.guideViewPager.setCurrentItem(4, false);
        AppHost.idle();
        assertEquals(View.VISIBLE, guide.guideLayButton.getVisibility());
        guide.guideButton.performClick();
        AppHost.idle();
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("guide_finish"));

        // the bottom navigation with its dashboard tab, and the first-run privacy consent over it
        assertTrue(activity.getBottomNavigationLayer().binding.navView.isShown());
        LayerPrivacypolicyDialogBinding consent = (LayerPrivacypolicyDialogBinding) activity.getPrivacyPolicyDialogLayer().getBinding();
        assertTrue(consent.getRoot().isShown());
        consent.mainLayerDialogBtnConfirm.performClick();
        AppHost.idle();
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("acceptPrivacyPolicy"));
        assertTrue(!consent.getRoot().isShown());

        // agreeing fetched the OSS configuration from the stand-in server
        AppHost.waitFor(() -> ServicesOSS.getInstance(activity).getConfig() != null);
        assertTrue(activity.findViewById(R.id.nav_view).isShown());
        assertEquals(R.id.navigation_dashboard, activity.getBottomNavigationLayer().binding.navView.getSelectedItemId());
    }

    /**
     * Recreating the activity once the guide has shown (as a rotation does) restores its saved pages
     * and comes back at the start screen.
     */
    @Test
    public void theGuideSurvivesTheActivityBeingRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.startLayer_background).performClick();
        AppHost.idle();
        assertTrue(controller.get().getGuideLayer().binding.getRoot().isShown());

        controller.recreate();
        AppHost.idle();
        assertTrue(controller.get().findViewById(R.id.startLayer_background).isShown());
    }
}
