package com.dalmedor.lazycutout.android.startjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerShareBinding;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Browsing the dashboard tab and the home tab, from the start on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView strip(MainActivity activity) {
        return activity.findViewById(R.id.dashboard_rvFav);
    }

    /** The strip shows the user's cut-out, the feed the templates; a strip cut-out opens in the editor. */
    @Test
    public void dashboardShowsRecentCutoutsAndTemplatesAndOpensACutout() throws Exception {
        String token = JobsHost.signIn(server, "j5");
        JobsHost.submitPng(token, JobsHost.image(server, 1), "0");
        MainActivity activity = AppHost.launchToHome();

        RecyclerView feed = JobsHost.tab(activity).findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> feed.getAdapter().getItemCount() == 5);
        AppHost.waitFor(() -> strip(activity).getAdapter().getItemCount() == 3);
        AppHost.waitFor(() -> JobsHost.cellShows(strip(activity), 1, R.id.favItem_normal));

        JobsHost.cell(strip(activity), 1).performClick();
        AppHost.waitFor(() -> activity.getEditPhotoLayer().getBinding().getRoot().isShown());
    }

    /** Paging: pull-to-refresh reloads the strip from the server; the five templates are all there is. */
    @Test
    public void refreshReloadsTheStripAndTheFeedEndsAtTheServersCount() throws Exception {
        String token = JobsHost.signIn(server, "j5r");
        MainActivity activity = AppHost.launchToHome();
        AppHost.waitFor(() -> JobsHost.cellShows(strip(activity), 1, R.id.favItem_demo));
        SmartRefreshLayout refresh = JobsHost.tab(activity).findViewById(R.id.layRefresh);
        String noMore = activity.getString(R.string.has_no_more_data);
        AppHost.waitFor(() -> JobsHost.showsText(refresh.getRefreshFooter().getView(), noMore));

        JobsHost.submitPng(token, JobsHost.image(server, 2), "0");
        refresh.autoRefresh(0);
        AppHost.waitFor(() -> strip(activity).getAdapter().getItemCount() == 3
                && JobsHost.cellShows(strip(activity), 1, R.id.favItem_normal));
    }

    /** Rule: logged out, the strip's create tile asks for login and remembers to open the picker after. */
    @Test
    public void createTileWhenLoggedOutOpensLogin() throws Exception {
        MainActivity activity = AppHost.launchToHome();

        JobsHost.cell(strip(activity), 0).performClick();
        AppHost.idle();

        assertTrue(activity.getLoginLayer().getBinding().getRoot().isShown());
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("needOpenPickUpPhotoLayer"));
    }

    /** Rule: a token the server no longer knows (code 100) leaves the strip with create, demo, more. */
    @Test
    public void stripFallsBackToDemoOnServerErrorCode() throws Exception {
        JobsHost.prefs().edit().putString("token", "expired").commit();
        MainActivity activity = AppHost.launchToHome();

        AppHost.waitFor(() -> JobsHost.cellShows(strip(activity), 1, R.id.favItem_demo));
        assertEquals(3, strip(activity).getAdapter().getItemCount());
    }

    /** Menu: the first tool, ID photo, opens its size selector. */
    @Test
    public void menuOpensTheIdPhotoTool() throws Exception {
        MainActivity activity = AppHost.launchToHome();

        JobsHost.cell(activity.findViewById(R.id.dashboard_rvMenu), 0).performClick();
        AppHost.idle();

        assertTrue(activity.getCertificatesSelectorLayer().getBinding().getRoot().isShown());
    }

    /** Home tab: a paid user sees the VIP expiry and the latest work; tapping the work opens the result page. */
    @Test
    public void homeShowsVipStateAndOpensARecentWork() throws Exception {
        String token = JobsHost.signIn(server, "j6");
        server.setPaid(token, true, "2027-06-30");
        JobsHost.submitWork(token, JobsHost.image(server, 2));
        MainActivity activity = AppHost.launchToHome();

        JobsHost.openTab(activity, R.id.navigation_home);
        TextView vipTime = activity.findViewById(R.id.home_vipTime);
        AppHost.waitFor(() -> vipTime.isShown() && "VIP到期时间：2027-06-30".equals(vipTime.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.home_notVip).getVisibility());
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.home_tv_login)).getText().toString());
        RecyclerView works = activity.findViewById(R.id.home_rvWork);
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.home_rvDaily)).getAdapter().getItemCount());

        JobsHost.cell(works, 0).performClick();
        LayerShareBinding share = (LayerShareBinding) com.dalmedor.lazycutout.android.UiMgr.getInstance().getShareLayer().getBinding();
        AppHost.waitFor(() -> share.getRoot().isShown() && share.editPhotoImageContent.getDrawable() != null);
    }

    /** Home tab grid: today's cut-out fills the last of the 12 days; tapping it opens it in the editor. */
    @Test
    public void homeGridOpensTodaysCutout() throws Exception {
        String token = JobsHost.signIn(server, "j6d");
        JobsHost.submitPng(token, JobsHost.image(server, 4), "0");
        MainActivity activity = AppHost.launchToHome();
        JobsHost.openTab(activity, R.id.navigation_home);
        RecyclerView days = activity.findViewById(R.id.home_rvDaily);
        AppHost.waitFor(() -> JobsHost.cellShows(days, 11, R.id.homeDailyItem_historyImage)
                && ((TextView) JobsHost.at(days, 11).findViewById(R.id.homeDailyitem_day)).getText().length() == 0);

        JobsHost.cell(days, 11).performClick();

        AppHost.waitFor(() -> activity.getEditPhotoLayer().getBinding().getRoot().isShown());
    }

    /** Home tab rule: an unpaid user sees "not VIP", which opens the buy-VIP page. */
    @Test
    public void unpaidUserIsOfferedVip() throws Exception {
        JobsHost.signIn(server, "j6u");
        MainActivity activity = AppHost.launchToHome();
        JobsHost.openTab(activity, R.id.navigation_home);
        View notVip = activity.findViewById(R.id.home_notVip);
        AppHost.waitFor(notVip::isShown);

        notVip.performClick();
        AppHost.idle();

        assertTrue(activity.getBuyVipLayer().getBinding().getRoot().isShown());
    }

    /** Home tab rule: logged out, no VIP state shows and the login area opens login. */
    @Test
    public void loggedOutHomeOffersLogin() throws Exception {
        MainActivity activity = AppHost.launchToHome();
        JobsHost.openTab(activity, R.id.navigation_home);

        assertEquals(View.GONE, activity.findViewById(R.id.home_notVip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_isVip).getVisibility());
        activity.findViewById(R.id.home_login_layout).performClick();
        AppHost.idle();

        assertTrue(activity.getLoginLayer().getBinding().getRoot().isShown());
    }

    /** Home tab rule: the server refusing the stored token (code 100) brings up login with its message. */
    @Test
    public void unknownTokenOnHomeBringsUpLogin() throws Exception {
        JobsHost.prefs().edit().putString("token", "expired").commit();
        MainActivity activity = AppHost.launchToHome();
        JobsHost.openTab(activity, R.id.navigation_home);

        AppHost.waitFor(() -> activity.getLoginLayer().getBinding().getRoot().isShown());
        AppHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
