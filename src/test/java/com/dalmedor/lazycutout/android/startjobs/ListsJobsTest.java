/*
 * Each test starts its own StubServer, optionally signs a user in through JobsHost and seeds
 * cut-outs or works with the same API calls an export makes, then launches to the home screen and
 * drives the history, my-works and daily calendar layers by clicks. Checks cover the views and,
 * through JobsHost.list, what the server still stores. Answers arrive on network threads, so
 * results are polled with AppHost.waitFor rather than read right after a click. The three open
 * helpers assert their layer is shown, so a failed navigation stops the test there.
 */
package com.dalmedor.lazycutout.android.startjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerDailyBinding;
import com.dalmedor.lazycutout.android.databinding.LayerHistoryBinding;
import com.dalmedor.lazycutout.android.databinding.LayerMytemplateBinding;
import com.dalmedor.lazycutout.android.databinding.LayerShareBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Cut-out history, my works and the daily calendar, from the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    /**
     * A fresh server per test keeps each user's cut-outs and works apart; the per-test union ids
     * add to that.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Stopping the server here frees its port for the next test's startServer.
        server.stop();
    }

    /** Opens the cut-out history from the dashboard strip's "more" tile (the strip's last cell). */
    private static LayerHistoryBinding openHistory(MainActivity activity, int stripSize) throws InterruptedException {
        RecyclerView strip = activity.findViewById(R.id.dashboard_rvFav);
        // The strip is the create tile, then the user's cut-outs (or one demo tile), then "more".
        // So one cut-out or none gives 3 and two give 4; callers pass that count, and stripSize -
        // 1 is "more".
        AppHost.waitFor(() -> strip.getAdapter().getItemCount() == stripSize);
        JobsHost.cell(strip, stripSize - 1).performClick();
        AppHost.idle();
        LayerHistoryBinding history = (LayerHistoryBinding) activity.getHistoryLayer().getBinding();
        assertTrue(history.getRoot().isShown());
        return history;
    }

    /** Select a cut-out in the history, delete it: gone from the server, the list and the dashboard strip. */
    @Test
    public void historyDeletesTheSelectedCutout() throws Exception {
        String token = JobsHost.signIn(server, "j27");
        JobsHost.submitPng(token, JobsHost.image(server, 1), "0");
        JobsHost.submitPng(token, JobsHost.image(server, 2), "0");
        MainActivity activity = AppHost.launchToHome();
        // Two cut-outs give create, two cut-outs and "more": 4 cells.
        LayerHistoryBinding history = openHistory(activity, 4);
        AppHost.waitFor(() -> history.historyRvGrid.getAdapter().getItemCount() == 2);

        // Edit mode must be on first, or the tap below would open the cut-out in the editor
        // instead of selecting it.
        history.historyTvEdit.performClick();
        JobsHost.cell(history.historyRvGrid, 0).performClick();
        history.tvDelete.performClick();
        // Idle lets the confirm dialog be shown before its button is clicked.
        AppHost.idle();
        activity.findViewById(R.id.main_layerDialog_btnConfirm).performClick();

        AppHost.waitFor(() -> activity.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitFor(() -> history.historyRvGrid.getAdapter().getItemCount() == 1);
        // This asks the server directly, so it checks the delete reached the server, not just the
        // list.
        assertTrue(JobsHost.list("pngList", token).contains("\"count\":1"));
        // Image 1 is expected to remain, so the first grid cell held image 2, the later
        // submission.
        assertTrue(JobsHost.list("pngList", token).contains(JobsHost.image(server, 1)));
        RecyclerView strip = activity.findViewById(R.id.dashboard_rvFav);
        // With one cut-out left the strip drops back from 4 cells to 3.
        AppHost.waitFor(() -> strip.getAdapter().getItemCount() == 3);
    }

    /** Outside edit mode a cut-out opens in the editor and the history closes. */
    @Test
    public void historyCutoutOpensInTheEditor() throws Exception {
        String token = JobsHost.signIn(server, "j27e");
        JobsHost.submitPng(token, JobsHost.image(server, 1), "0");
        MainActivity activity = AppHost.launchToHome();
        // One cut-out: create, cut-out, "more", so 3.
        LayerHistoryBinding history = openHistory(activity, 3);

        JobsHost.cell(history.historyRvGrid, 0).performClick();

        AppHost.waitFor(() -> activity.getEditPhotoLayer().getBinding().getRoot().isShown());
        assertFalse(history.getRoot().isShown());
    }

    /** Rule: a user without cut-outs gets the empty-history picture. */
    @Test
    public void emptyHistoryShowsTheBlankPage() throws Exception {
        JobsHost.signIn(server, "j27b");
        MainActivity activity = AppHost.launchToHome();
        // A user with no cut-outs gets the demo tile in the strip, still 3 cells.
        LayerHistoryBinding history = openHistory(activity, 3);

        AppHost.waitFor(() -> history.layBlank.getVisibility() == View.VISIBLE);
    }

    private static LayerMytemplateBinding openWorks(MainActivity activity) {
        // The works button sits on the home tab, so that tab is opened first.
        JobsHost.openTab(activity, R.id.navigation_home);
        activity.findViewById(R.id.home_btnWork).performClick();
        AppHost.idle();
        LayerMytemplateBinding works = (LayerMytemplateBinding) activity.getMyTemplateLayer().getBinding();
        assertTrue(works.getRoot().isShown());
        return works;
    }

    /** My works lists the saved works; one opens on the result page. */
    @Test
    public void myWorksOpensAWorkOnTheResultPage() throws Exception {
        String token = JobsHost.signIn(server, "j28");
        JobsHost.submitWork(token, JobsHost.image(server, 1));
        JobsHost.submitWork(token, JobsHost.image(server, 2));
        MainActivity activity = AppHost.launchToHome();
        LayerMytemplateBinding works = openWorks(activity);
        AppHost.waitFor(() -> works.mytemplateRvList.getAdapter().getItemCount() == 2);

        JobsHost.cell(works.mytemplateRvList, 0).performClick();

        LayerShareBinding share = (LayerShareBinding) UiMgr.getInstance().getShareLayer().getBinding();
        AppHost.waitFor(() -> share.getRoot().isShown() && share.editPhotoImageContent.getDrawable() != null);
        // Opening a work closes my works, so only the result page stays shown.
        assertFalse(works.getRoot().isShown());
    }

    /** A selected work is deleted on the server and leaves the list; the delete bar goes with edit mode. */
    @Test
    public void myWorksDeletesTheSelectedWork() throws Exception {
        String token = JobsHost.signIn(server, "j28d");
        JobsHost.submitWork(token, JobsHost.image(server, 1));
        JobsHost.submitWork(token, JobsHost.image(server, 2));
        MainActivity activity = AppHost.launchToHome();
        LayerMytemplateBinding works = openWorks(activity);
        AppHost.waitFor(() -> works.mytemplateRvList.getAdapter().getItemCount() == 2);

        // Edit mode makes the tap on cell 1 select it rather than open it.
        works.mytemplateTvEdit.performClick();
        JobsHost.cell(works.mytemplateRvList, 1).performClick();
        works.mytemplateTvDelete.performClick();
        AppHost.idle();
        activity.findViewById(R.id.main_layerDialog_btnConfirm).performClick();

        AppHost.waitFor(() -> works.mytemplateRvList.getAdapter().getItemCount() == 1);
        String left = JobsHost.list("templateWorklist", token);
        // Image 2 is expected to remain, so cell 1 held image 1.
        assertTrue(left.contains("\"count\":1") && left.contains(JobsHost.image(server, 2)));
        // The delete bar hides once the delete has ended edit mode.
        assertFalse(works.mytemplateLayBottom.isShown());
    }

    /** Rule: a user without works gets the empty page. */
    @Test
    public void noWorksShowsTheBlankPage() throws Exception {
        JobsHost.signIn(server, "j28b");
        MainActivity activity = AppHost.launchToHome();
        LayerMytemplateBinding works = openWorks(activity);

        AppHost.waitFor(() -> works.layBlank.getVisibility() == View.VISIBLE);
    }

    private static LayerDailyBinding openCalendar(MainActivity activity) {
        JobsHost.openTab(activity, R.id.navigation_home);
        activity.findViewById(R.id.home_btnHistory).performClick();
        AppHost.idle();
        LayerDailyBinding daily = (LayerDailyBinding) activity.getDailyLayer().getBinding();
        assertTrue(daily.getRoot().isShown());
        return daily;
    }

    /** Today's cell: the first day of the calendar's first month, newest first. */
    private static View today(LayerDailyBinding daily) throws InterruptedException {
        // Each month cell holds its own list of days; cell 0 is the newest month and its day 0 is
        // today.
        RecyclerView days = JobsHost.cell(daily.dailyRvList, 0).findViewById(R.id.daily_rvDays);
        return JobsHost.cell(days, 0);
    }

    /** The calendar shows this month and the last; today's cut-out opens in the editor. */
    @Test
    public void calendarOpensTodaysCutout() throws Exception {
        String token = JobsHost.signIn(server, "j29");
        JobsHost.submitPng(token, JobsHost.image(server, 4), "0");
        MainActivity activity = AppHost.launchToHome();
        LayerDailyBinding daily = openCalendar(activity);
        // Read without waiting: the two months are expected as soon as the calendar opens.
        assertEquals(2, daily.dailyRvList.getAdapter().getItemCount());
        // Checks a freshly bound cell rather than the laid-out one, because server answers change
        // the lists on network threads before they notify. Today counts as filled when the history
        // image shows and the day number is empty.
        AppHost.waitFor(() -> {
            View cell = JobsHost.at(daily.dailyRvList, 0);
            RecyclerView days = cell == null ? null : cell.findViewById(R.id.daily_rvDays);
            return days != null && JobsHost.cellShows(days, 0, R.id.homeDailyItem_historyImage)
                    && ((android.widget.TextView) JobsHost.at(days, 0).findViewById(R.id.homeDailyitem_day)).getText().length() == 0;
        });

        today(daily).performClick();

        AppHost.waitFor(() -> activity.getEditPhotoLayer().getBinding().getRoot().isShown());
        // Opening the cut-out closes the calendar.
        assertFalse(daily.getRoot().isShown());
    }

    /** Leaving the calendar and coming back shows the same two months, not four. */
    @Test
    public void reopenedCalendarListsEachMonthOnce() throws Exception {
        JobsHost.signIn(server, "j29r");
        MainActivity activity = AppHost.launchToHome();
        LayerDailyBinding daily = openCalendar(activity);
        // Return closes the calendar; the same binding is read again after reopening.
        daily.dailyBtnReturn.performClick();
        AppHost.idle();

        activity.findViewById(R.id.home_btnHistory).performClick();
        AppHost.idle();

        // If each opening appended its months again, this would read 4 instead of 2.
        assertEquals(2, daily.dailyRvList.getAdapter().getItemCount());
    }

    /** Rule: today's empty cell closes the calendar and opens the picker for today's photo. */
    @Test
    public void todaysEmptyCellOpensThePicker() throws Exception {
        // Without the storage permission the picker would ask for it and stay closed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        JobsHost.signIn(server, "j29p");
        MainActivity activity = AppHost.launchToHome();
        LayerDailyBinding daily = openCalendar(activity);

        today(daily).performClick();
        AppHost.idle();

        assertTrue(activity.getPickUpPhotoLayer().getBinding().getRoot().isShown());
        // The picker keeps where it was opened from; the test expects 3 when the calendar opens
        // it.
        assertEquals(3, activity.getPickUpPhotoLayer().getFromWhere());
        assertFalse(daily.getRoot().isShown());
    }

    /** Calendar rule: logged out, today's cell asks for login. */
    @Test
    public void todaysCellWhenLoggedOutOpensLogin() throws Exception {
        // No signIn, so no token is stored and the session is logged out.
        MainActivity activity = AppHost.launchToHome();
        LayerDailyBinding daily = openCalendar(activity);

        today(daily).performClick();
        AppHost.idle();

        assertTrue(activity.getLoginLayer().getBinding().getRoot().isShown());
    }
}
