/*
 * Tests of the dashboard's image tools, each run against a StubServer and a MediaStoreGallery
 * installed afresh per test. openWithPhoto signs in, launches with one photo in the gallery, taps
 * a tool in the dashboard menu and picks the photo; the openAnime, openRepair and openEraser
 * helpers then wait for the tool's layer. A test compares what the tool shows with
 * ToolHost.serverTransform, called with the same API method and form fields, and judges saves by
 * the gallery's size (1 for the seeded photo, 2 after a save) and by the result page. The fields
 * activity, token and repairStart are filled in by the open helpers, so a helper must run before
 * they are read.
 */
package com.dalmedor.lazycutout.android.tooljobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditDmhBinding;
import com.dalmedor.lazycutout.android.databinding.LayerEditEnhancefaceBinding;
import com.dalmedor.lazycutout.android.databinding.LayerEditErasepersonBinding;
import com.dalmedor.lazycutout.android.databinding.LayerEditFilterBinding;
import com.dalmedor.lazycutout.android.databinding.LayerPrivacypolicyDialogBinding;
import com.dalmedor.lazycutout.android.databinding.LayerXiufuPreviewBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Dashboard tools: anime, filter, photo repair, eraser; the VIP check on their saves; the
 * storage configuration they upload with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolJobsTest {
    /**
     * Created per test; the app and serverTransform both talk to it, so their outputs can be
     * compared.
     */
    private StubServer server;
    private MediaStoreGallery gallery;
    private MainActivity activity;
    /**
     * The token from signIn. It is passed to serverTransform so the server computes the expected
     * image for the same signed-in user as the app.
     */
    private String token;
    /**
     * The bitmap that photo repair showed right after the pick. It is the "before" for waitForNew,
     * so the wait ends only when the repaired image replaces it; it may be null.
     */
    private Bitmap repairStart;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        gallery = MediaStoreGallery.install();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A signed-in user (VIP or not) taps the tool on the dashboard; the photo is picked. */
    private void openWithPhoto(int tool, boolean vip) throws Exception {
        // Signing in happens before launch, so the launched app starts as this user.
        token = AppHost.signIn(server, "tools", vip);
        activity = ToolHost.launchWithPhoto(gallery);
        ToolHost.openTool(activity, tool);
        // Photo repair opens a preview page before the picker, so its button must be tapped and
        // the posted work idled before pickPhoto can find the picker.
        if (tool == ToolHost.REPAIR) {
            // photo repair first shows its preview page
            LayerXiufuPreviewBinding preview = (LayerXiufuPreviewBinding) activity.getEnhanceFacePreviewLayer().getBinding();
            assertTrue(preview.getRoot().isShown());
            preview.xiufuPreviewButton.performClick();
            AppHost.idle();
        }
        ToolHost.pickPhoto(activity);
    }

    private LayerEditDmhBinding openAnime(boolean vip) throws Exception {
        openWithPhoto(ToolHost.ANIME, vip);
        LayerEditDmhBinding b = (LayerEditDmhBinding) activity.getEditDmhLayer().getBinding();
        // The layer appears only after the pick's work runs, so a plain assert here could run too
        // early.
        AppHost.waitFor(() -> b.getRoot().isShown());
        return b;
    }

    /** Photo repair with the photo picked; repairing has begun (repairStart: what it showed first). */
    private LayerEditEnhancefaceBinding openRepair(boolean vip) throws Exception {
        openWithPhoto(ToolHost.REPAIR, vip);
        LayerEditEnhancefaceBinding b = (LayerEditEnhancefaceBinding) activity.getEditEnhanceFaceLayer().getBinding();
        // This is read without waiting, so it records the view's state before any repair result
        // arrives.
        repairStart = ToolHost.shown(b.editEnhanceFaceImage);
        assertTrue(b.getRoot().isShown());
        return b;
    }

    private LayerEditErasepersonBinding openEraser(boolean vip) throws Exception {
        openWithPhoto(ToolHost.ERASER, vip);
        LayerEditErasepersonBinding b = (LayerEditErasepersonBinding) activity.getEditErasePersonLayer().getBinding();
        // The width check waits for layout too, because brush maps photo pixels through the view's
        // zoom and transform, which need a laid-out view.
        AppHost.waitFor(() -> b.getRoot().isShown() && b.drawingImageView.getWidth() > 0);
        return b;
    }

    /** The result page is shown with this image. */
    /** Unpaid: the save button opens buy VIP and nothing reaches the gallery. */
    private void assertSaveNeedsVip(View save) {
        // After idle the buy-VIP layer must be up, and the gallery must still hold only the seeded
        // photo (size 1).
        save.performClick();
        AppHost.idle();
        assertTrue(activity.getBuyVipLayer().getBinding().getRoot().isShown());
        assertEquals(1, gallery.size());
    }

    /**
     * Down time and event time are both now, with no modifier keys. recycle() hands the event back
     * to MotionEvent's pool after dispatch.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The per-channel absolute differences are summed and must stay under 30; alpha is ignored.
     * For example BLUE (40,90,170) against (50,95,175) gives 10+5+5 = 20, which passes, while a
     * yellow pixel against blue fails by far.
     */
    private static void assertColour(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 30);
    }

    /** Each style shows the server's cartoon of the photo; a VIP saves the last one. */
    @Test
    public void animeStylesAndSave() throws Exception {
        LayerEditDmhBinding b = openAnime(true);
        // Index 0 is empty so each action name sits at its menu position; the loop starts at 1, so
        // position 0 is never tapped.
        String[] actions = {"", "anime", "3d", "handdrawn", "sketch", "artstyle"};
        Bitmap expected = null;
        for (int i = 1; i < actions.length; i++) {
            // Taken anew for each style, so waitForNew waits for this style's image and not for
            // the previous one.
            Bitmap before = ToolHost.shown(b.editDmhImage);
            ToolHost.tapItem(b.editDmhMenu, i);
            Bitmap shown = ToolHost.waitForNew(b.editDmhImage, before);
            // PNG upload (false) with the style as the "action" field. After the loop, expected
            // holds the last style, which is what the save must store.
            expected = ToolHost.serverTransform(server, token, "generateHuman", false, "action", actions[i]);
            ToolHost.assertSameImage(expected, shown);
        }

        b.editphotoOutputBackground.performClick();
        AppHost.idle();

        ToolHost.assertSaved(gallery, expected);
    }

    /** Rule: an unpaid user's save opens buy VIP. */
    @Test
    public void animeSaveNeedsVip() throws Exception {
        LayerEditDmhBinding b = openAnime(false);
        assertSaveNeedsVip(b.editphotoOutputBackground);
    }

    /** The chosen filter is the server's filter of the photo; saving needs no VIP. */
    @Test
    public void filterAndSave() throws Exception {
        openWithPhoto(ToolHost.FILTER, false);
        LayerEditFilterBinding b = (LayerEditFilterBinding) activity.getEditFilterLayer().getBinding();
        AppHost.waitFor(() -> b.getRoot().isShown());
        Bitmap expected = null;
        // Only menu positions 1 and 5 are tapped; the line below gives the filter name the server
        // receives for each.
        for (int i : new int[] {1, 5}) {
            Bitmap before = ToolHost.shown(b.editFilterImage);
            ToolHost.tapItem(b.editFilterMenu, i);
            Bitmap shown = ToolHost.waitForNew(b.editFilterImage, before);
            String name = i == 1 ? "向日葵" : "丽江";
            expected = ToolHost.serverTransform(server, token, "faceFilter", false, "filter", name);
            ToolHost.assertSameImage(expected, shown);
        }

        b.editphotoOutputBackground.performClick();
        AppHost.idle();

        ToolHost.assertSaved(gallery, expected);
        // The save also shows the app's save-success string as a toast.
        assertEquals(activity.getString(R.string.save_to_local_success), ShadowToast.getTextOfLatestToast());
    }

    /** After a server error: the next filter tap is sent and shows its filter. */
    @Test
    public void filterAfterServerError() throws Exception {
        openWithPhoto(ToolHost.FILTER, false);
        LayerEditFilterBinding b = (LayerEditFilterBinding) activity.getEditFilterLayer().getBinding();
        AppHost.waitFor(() -> b.getRoot().isShown());
        // The next faceFilter call fails with this message; the wait below ends once that message
        // is the latest toast.
        server.failNext("faceFilter", "滤镜失败");
        ToolHost.tapItem(b.editFilterMenu, 1);
        AppHost.waitFor(() -> "滤镜失败".equals(ShadowToast.getTextOfLatestToast()));

        // Read after the failure, so the next bitmap shown counts as new only if the second tap
        // really got a result.
        Bitmap before = ToolHost.shown(b.editFilterImage);
        ToolHost.tapItem(b.editFilterMenu, 5);
        ToolHost.assertSameImage(ToolHost.serverTransform(server, token, "faceFilter", false, "filter", "丽江"),
                ToolHost.waitForNew(b.editFilterImage, before));
    }

    /** Preview, then the server's repair of the photo, original on the toggle; a VIP saves it. */
    @Test
    public void repairCompareAndSave() throws Exception {
        LayerEditEnhancefaceBinding b = openRepair(true);
        // repairStart is the reference, so this returns the first bitmap that differs from what
        // was shown on opening.
        Bitmap shown = ToolHost.waitForNew(b.editEnhanceFaceImage, repairStart);
        Bitmap expected = ToolHost.serverTransform(server, token, "enhanceFace", false);
        ToolHost.assertSameImage(expected, shown);
        // The toggle must switch the view to the untouched photo, and the other button must bring
        // back the server's result.
        b.editEnhanceFaceOldBitmap.performClick();
        ToolHost.assertSameImage(ToolHost.photo(), ToolHost.shown(b.editEnhanceFaceImage));
        b.editEnhanceFaceNewBitmap.performClick();
        ToolHost.assertSameImage(expected, ToolHost.shown(b.editEnhanceFaceImage));

        b.editEnhanceFaceConfirm.performClick();
        AppHost.idle();

        ToolHost.assertSaved(gallery, expected);
    }

    /** Photo repair: with 原图 chosen, the gallery and the result page both get the photo. */
    @Test
    public void repairSaveOriginal() throws Exception {
        LayerEditEnhancefaceBinding b = openRepair(true);
        // The repair result must arrive first, so choosing the original is a real switch away from
        // it.
        ToolHost.waitForNew(b.editEnhanceFaceImage, repairStart);
        b.editEnhanceFaceOldBitmap.performClick();

        b.editEnhanceFaceConfirm.performClick();
        AppHost.idle();

        ToolHost.assertSaved(gallery, ToolHost.photo());
    }

    /** Rule: an unpaid user's save opens buy VIP. */
    @Test
    public void repairSaveNeedsVip() throws Exception {
        LayerEditEnhancefaceBinding b = openRepair(false);
        // The save is tapped only once the repair result is shown, so the VIP check happens on a
        // finished result.
        ToolHost.waitForNew(b.editEnhanceFaceImage, repairStart);
        assertSaveNeedsVip(b.editEnhanceFaceConfirm);
    }

    /** Brushing over the bar and erasing removes it; compare shows the photo; a VIP saves. */
    @Test
    public void eraseCompareAndSave() throws Exception {
        LayerEditErasepersonBinding b = openEraser(true);
        // One stroke down the bar's centre column, x = (200+220)/2 = 210, from y 100 to 300.
        brush(b, (ToolHost.BAR_LEFT + ToolHost.BAR_RIGHT) / 2, ToolHost.BAR_TOP, ToolHost.BAR_BOTTOM);
        // Taken after brushing, so only the erase result counts as a new bitmap.
        Bitmap before = ToolHost.shown(b.drawingImageView);

        b.ivDone.performClick();
        Bitmap erased = ToolHost.waitForNew(b.drawingImageView, before);

        // (210, 200) lies in the middle of the yellow bar. After erasing it must read blue, the
        // colour around the bar, while x = 20 in the orange half stays orange.
        int cx = (ToolHost.BAR_LEFT + ToolHost.BAR_RIGHT) / 2, cy = (ToolHost.BAR_TOP + ToolHost.BAR_BOTTOM) / 2;
        assertColour(ToolHost.BLUE, erased.getPixel(cx, cy));
        assertColour(ToolHost.ORANGE, erased.getPixel(20, cy));
        // While the compare button is held down the view shows the photo (yellow at the centre);
        // releasing it brings back the erased image (blue).
        touch(b.editErasepersonCompare, MotionEvent.ACTION_DOWN, 5, 5);
        assertColour(ToolHost.YELLOW, ToolHost.shown(b.drawingImageView).getPixel(cx, cy));
        touch(b.editErasepersonCompare, MotionEvent.ACTION_UP, 5, 5);
        assertColour(ToolHost.BLUE, ToolHost.shown(b.drawingImageView).getPixel(cx, cy));

        b.editErasepersonOutput.performClick();
        // The save is checked by polling with the long wait until both the gallery has its second
        // image and the result page is up.
        AppHost.waitLong(() -> gallery.size() == 2 && UiMgr.getInstance().getShareLayer().getBinding().getRoot().isShown());

        assertColour(ToolHost.BLUE, gallery.newest().getPixel(cx, cy));
        ToolHost.assertResultPage(erased);
    }

    /** Rule: the eleventh stroke ends the first one's undo; after an undo that stroke is still erased. */
    @Test
    public void aStrokePastTheUndoLimitIsStillErased() throws Exception {
        LayerEditErasepersonBinding b = openEraser(true);
        // The first stroke covers the bar; the loop adds ten more, at x = 20, 30, …, 110 over rows
        // 20 to 60 in the orange half. That makes eleven strokes, so by the rule above the bar
        // stroke can no longer be undone, and the centre must still come out blue after one undo.
        brush(b, (ToolHost.BAR_LEFT + ToolHost.BAR_RIGHT) / 2, ToolHost.BAR_TOP, ToolHost.BAR_BOTTOM);
        for (int x = 20; x <= 110; x += 10) {
            brush(b, x, 20, 60);
        }
        b.ivUndo.performClick();
        Bitmap before = ToolHost.shown(b.drawingImageView);

        b.ivDone.performClick();
        Bitmap erased = ToolHost.waitForNew(b.drawingImageView, before);
        int cx = (ToolHost.BAR_LEFT + ToolHost.BAR_RIGHT) / 2, cy = (ToolHost.BAR_TOP + ToolHost.BAR_BOTTOM) / 2;
        assertColour(ToolHost.BLUE, erased.getPixel(cx, cy));
    }

    /** One stroke down the photo's column x, from top to bottom, in photo pixels. */
    private static void brush(LayerEditErasepersonBinding b, int x, int top, int bottom) {
        // Zoom and offset come from drawingImageView, while the touches go to
        // erasepersonImageView. A view point is offset + pixel × zoom; with zoom 2 and offset (10,
        // 50), x 210 becomes 430 and y 100 becomes 250.
        float zoom = b.drawingImageView.getCurrentZoom();
        PointF at = b.drawingImageView.getTransForm();
        float sx = at.x + x * zoom;
        touch(b.erasepersonImageView, MotionEvent.ACTION_DOWN, sx, at.y + top * zoom);
        // Moves are sent every 10 photo pixels from top to bottom, so the stroke runs along the
        // whole column.
        for (int y = top; y <= bottom; y += 10) {
            touch(b.erasepersonImageView, MotionEvent.ACTION_MOVE, sx, at.y + y * zoom);
        }
        touch(b.erasepersonImageView, MotionEvent.ACTION_UP, sx, at.y + bottom * zoom);
    }

    /** Rule: an unpaid user's save opens buy VIP. */
    @Test
    public void eraseSaveNeedsVip() throws Exception {
        LayerEditErasepersonBinding b = openEraser(false);
        assertSaveNeedsVip(b.editErasepersonOutput);
    }

    /**
     * OSS not configured: the storage configuration fails on consent; the user is told, the app
     * asks again, and a tool that uploads then works.
     */
    @Test
    public void ossConfigFailureIsAskedAgainAndToolsWork() throws Exception {
        // The failure is set up before launch, so the storage configuration the app fetches on
        // consent fails with this message.
        server.failNext("ossConfig", "OSS未配置");
        token = AppHost.signIn(server, "tools", false);
        // Only the guide flag is set, so the consent dialog still appears and its confirm starts
        // the configuration request.
        RuntimeEnvironment.getApplication().getSharedPreferences("lazycutout", Context.MODE_PRIVATE).edit()
                .putBoolean("guide_finish", true).commit();
        // Read permission lets the picker list the photo added on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.addPhoto("photo.png", ToolHost.photo());
        activity = AppHost.launch();
        activity.findViewById(R.id.startLayer_background).performClick();
        AppHost.idle();

        ((LayerPrivacypolicyDialogBinding) activity.getPrivacyPolicyDialogLayer().getBinding()).mainLayerDialogBtnConfirm.performClick();
        // The user is told with the app's connection-failure string, and then the wait goes on
        // until a repeated request has filled in the configuration.
        AppHost.waitFor(() -> activity.getString(R.string.server_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitFor(() -> ServicesOSS.getInstance(activity).getConfig() != null);

        // The filter tool uploads the photo, so a correct result below shows that uploads work
        // with the configuration fetched on the retry.
        ToolHost.openTool(activity, ToolHost.FILTER);
        ToolHost.pickPhoto(activity);
        LayerEditFilterBinding b = (LayerEditFilterBinding) activity.getEditFilterLayer().getBinding();
        Bitmap before = ToolHost.shown(b.editFilterImage);
        ToolHost.tapItem(b.editFilterMenu, 1);
        ToolHost.assertSameImage(ToolHost.serverTransform(server, token, "faceFilter", false, "filter", "向日葵"),
                ToolHost.waitForNew(b.editFilterImage, before));
    }
}
