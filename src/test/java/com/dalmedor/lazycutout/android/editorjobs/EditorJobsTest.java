/*
 * Drives the app end to end on the main thread and checks what each editor action does to the
 * exported image. Each test gets a fresh StubServer and MediaStoreGallery. EditorHost launches the
 * app with a photo and opens the editor through the picker and the automatic cut-out. The test
 * applies one editor action, exports, and then checks the decoded gallery file by size and pixel
 * colours. Export requires signing in first, so sign-in comes before launch.
 * exportRedPersonOnBlack leaves its editor in a field for the follow-up steps of the original-size
 * tests.
 */
package com.dalmedor.lazycutout.android.editorjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.component.TouchImageView;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;
import com.dalmedor.lazycutout.android.databinding.LayerPickupPhotoBinding;
import com.dalmedor.lazycutout.android.databinding.ManualCutoutBinding;
import com.dalmedor.lazycutout.android.ui.editphoto.PhotoLayerView;
import com.dalmedor.lazycutout.android.utils.API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Editor jobs, from the start through the picker and the automatic cut-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    /**
     * Saved pixels are compared to this with exact equality, so it must match the colour the grid
     * gives for chooseBackground(b, 5) to the bit.
     */
    private static final int PINK = Color.parseColor("#FFD6E6");    // 5th cell of the colour grid
    /**
     * Replaced before every test by setUp and stopped after it, so no sign-in or stored work
     * carries between tests.
     */
    private StubServer server;
    /**
     * The gallery the app reads photos from and exports into; export() detects a save as this list
     * growing by one file.
     */
    private MediaStoreGallery gallery;
    /**
     * Set only by exportRedPersonOnBlack, so the two original-size tests can keep editing after
     * their first export.
     */
    private LayerEditphotoBinding editor;

    @Before
    public void setUp() throws Exception {
        // Started before launching, so that sign-in and cut-out calls made during launch have a
        // server to reach.
        server = AppHost.startServer();
        // Installed before launchWithPhoto, which adds its photo to this gallery.
        gallery = MediaStoreGallery.install();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a failed test still stops its server.
        server.stop();
    }

    /**
     * Uses the default 300×400 person photo and drops the activity, so tests that need the
     * activity call EditorHost themselves.
     */
    private LayerEditphotoBinding openEditor() throws Exception {
        return EditorHost.openEditor(EditorHost.launchWithPhoto(gallery));
    }

    /**
     * Finds the mark as the first clickable ImageView among the canvas children. It returns null
     * once the mark is removed, which vipRemovesWatermarkFromExport waits for.
     */
    private View watermarkOnCanvas(LayerEditphotoBinding b) {
        for (int i = 0; i < b.editPhotoLayerCenter.getChildCount(); i++) {
            View v = b.editPhotoLayerCenter.getChildAt(i);
            if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        }
        return null;
    }

    /**
     * Returns the first PhotoLayerView on the canvas, which holds the cut-out person, or null if
     * there is none.
     */
    private PhotoLayerView person(LayerEditphotoBinding b) {
        for (int i = 0; i < b.editPhotoLayerCenter.getChildCount(); i++) {
            if (b.editPhotoLayerCenter.getChildAt(i) instanceof PhotoLayerView)
                return (PhotoLayerView) b.editPhotoLayerCenter.getChildAt(i);
        }
        return null;
    }

    /**
     * x and y are in the view's own coordinates. Down and event time are both "now", and metaState
     * is 0.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event came from the MotionEvent pool, so it is returned once dispatch has finished
        // with it.
        e.recycle();
    }

    /** A signed-in unpaid user exports the cut-out: gallery image with the mark, server record, result page. */
    @Test
    public void exportSavesCutoutWithWatermarkAndRecordsIt() throws Exception {
        // The false flag makes the user unpaid, so the export should carry the mark. The token is
        // kept to ask the server what it recorded.
        String token = AppHost.signIn(server, "u16", false);
        LayerEditphotoBinding b = openEditor();

        Bitmap saved = EditorHost.export(b, gallery);

        // More than 50 pixels close to the mark's sampled colour counts as the mark being printed.
        assertTrue(EditorHost.countNear(saved, EditorHost.watermarkColor()) > 50);
        // The lower-left pixel falls on the red left half of the body.
        // mirrorFlipsPersonInSavedImage expects blue there after flipping, so this pixel tells the
        // orientation.
        assertEquals(Color.RED, saved.getPixel(5, saved.getHeight() - 5));
        AtomicReference<String> list = new AtomicReference<>();
        // The reply comes through a callback on another path, so it is stored in an
        // AtomicReference and polled until it is non-null.
        API.pngList(token, "1", null, s -> list.set(s));
        AppHost.waitFor(() -> list.get() != null);
        // The raw reply is the failure message, so a mismatch shows what the server returned.
        assertTrue(list.get(), list.get().contains("\"count\":1"));
    }

    /** Rule: export needs a signed-in user; logged out it opens login and saves nothing. */
    @Test
    public void exportWhenLoggedOutOpensLogin() throws Exception {
        // No signIn here, so the app runs logged out.
        MainActivity activity = EditorHost.launchWithPhoto(gallery);
        LayerEditphotoBinding b = EditorHost.openEditor(activity);

        // Taps export directly instead of calling EditorHost.export, which would wait for a new
        // gallery file that never arrives.
        b.editphotoOutputBackground.performClick();
        AppHost.idle();

        assertTrue(activity.getLoginLayer().getBinding().getRoot().isShown());
        // Only person.png, added at launch, is in the gallery, so a count of 1 means the export
        // wrote nothing.
        assertEquals(1, gallery.files().size());
    }

    /** The chosen colour fills the background of the saved image, at the photo's size. */
    @Test
    public void backgroundColourIsInTheSavedImage() throws Exception {
        AppHost.signIn(server, "u12", false);
        LayerEditphotoBinding b = openEditor();

        EditorHost.chooseBackground(b, 5);
        Bitmap saved = EditorHost.export(b, gallery);

        // The export keeps the photo's 300×400 size.
        assertEquals(EditorHost.PHOTO_W, saved.getWidth());
        assertEquals(EditorHost.PHOTO_H, saved.getHeight());
        // Pixel (3, 397) lies outside the person in the corner, so it can only be the chosen fill.
        assertEquals(PINK, saved.getPixel(3, EditorHost.PHOTO_H - 3));
    }

    /** Branch: "transparent" after a colour keeps the saved background transparent. */
    @Test
    public void transparentBackgroundSavesBareCutout() throws Exception {
        AppHost.signIn(server, "u12t", false);
        LayerEditphotoBinding b = openEditor();
        // A colour is set first, so the transparent choice has to clear it and not just leave the
        // default.
        EditorHost.chooseBackground(b, 5);

        EditorHost.chooseBackground(b, 0);
        Bitmap saved = EditorHost.export(b, gallery);

        // Corner (0, 0) is background, so an alpha of 0 means no fill was drawn behind the
        // cut-out.
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
    }

    /** 1:1 makes the saved image square, on the longer side of the photo. */
    @Test
    public void squareSizeGivesSquareImage() throws Exception {
        AppHost.signIn(server, "u13", false);
        LayerEditphotoBinding b = openEditor();
        EditorHost.chooseBackground(b, 5);

        EditorHost.tapTool(b, "尺寸");
        // Index 3 of the size list is the 1:1 item. Its pick only applies after the confirm below.
        EditorHost.tapItem(b.editPhotoLayBottom.findViewById(R.id.rvSize), 3);
        b.editPhotoLayBottom.findViewById(R.id.imageConfirm).performClick();
        AppHost.idle();
        Bitmap saved = EditorHost.export(b, gallery);

        // 1:1 takes the longer side. For this photo that is PHOTO_H, so 300×400 becomes 400×400.
        assertEquals(EditorHost.PHOTO_H, saved.getWidth());
        assertEquals(EditorHost.PHOTO_H, saved.getHeight());
    }

    /** An export at the original size keeps the person's place; 原图 after 3:4, 9:16 and 1:1 gives the same export (this person's place there is y 0). */
    @Test
    public void originalSizeAfterRatiosMatchesTheFirstExport() throws Exception {
        Bitmap first = exportRedPersonOnBlack("u13o");
        LayerEditphotoBinding b = editor;

        EditorHost.tapTool(b, "尺寸");
        // Picks 3:4, 9:16 and 1:1 in turn, then the original size at index 0. There is a single
        // confirm after all four picks.
        for (int item : new int[] {1, 2, 3, 0}) EditorHost.tapItem(b.editPhotoLayBottom.findViewById(R.id.rvSize), item);
        b.editPhotoLayBottom.findViewById(R.id.imageConfirm).performClick();
        AppHost.idle();
        Bitmap saved = EditorHost.export(b, gallery);

        // With the original size restored, the export is back to the 500×300 photo's size.
        assertEquals(500, saved.getWidth());
        assertEquals(300, saved.getHeight());
        int red = EditorHost.countNear(first, Color.RED);
        // The red rectangle drawn is 140×225 = 31500 pixels, so more than 30000 means nearly all
        // of the figure survived the cut-out.
        assertTrue(red > 30000);
        // the export has the person where the editor shows it, centred: x 180..319
        assertEquals(Color.RED, first.getPixel(183, 150));
        // 183 and 316 each sit 3 px inside the ends of that span.
        assertEquals(Color.RED, first.getPixel(316, 150));
        // The red count may differ by at most 1%, so red / 100 is the allowed delta.
        assertEquals(red, EditorHost.countNear(saved, Color.RED), red / 100);
        // With the figure at y 0, its 225 px height (40..265 in the photo) spans y 0..224. So y 45
        // is inside the figure and y 270 is the black fill below it.
        assertEquals(Color.RED, saved.getPixel(250, 45));
        assertEquals(Color.BLACK, saved.getPixel(250, 270));
    }

    /** On a screen wider than the photo, 原图 after 1:1 gives the export made before any change. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void originalSizeOnAWideScreenMatchesTheFirstExport() throws Exception {
        Bitmap first = exportRedPersonOnBlack("u13w");
        LayerEditphotoBinding b = editor;

        Bitmap saved = null;
        // Picks 9:16 and then the original size. Each pick is confirmed, exported and followed by
        // a return to the editor, and only the last export is kept.
        for (int item : new int[] {1, 0}) {
            EditorHost.tapTool(b, "尺寸");
            EditorHost.tapItem(b.editPhotoLayBottom.findViewById(R.id.rvSize), item);
            b.editPhotoLayBottom.findViewById(R.id.imageConfirm).performClick();
            AppHost.idle();
            saved = EditorHost.export(b, gallery);
            backToEditor();
        }

        assertEquals(300, saved.getHeight());
        int red = EditorHost.countNear(first, Color.RED);
        assertEquals(red, EditorHost.countNear(saved, Color.RED), red / 100);
        // The centre pixel must match the first export exactly, not just by colour count.
        assertEquals(first.getPixel(250, 150), saved.getPixel(250, 150));
    }

    /** Signs in, opens a 500×300 photo with a red person, exports it on black and goes back to the editor; returns that export. */
    private Bitmap exportRedPersonOnBlack(String user) throws Exception {
        AppHost.signIn(server, user, false);
        Bitmap photo = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Draws a 140×225 red rectangle at x 190..329, y 40..264 on the white photo, so the
        // cut-out keeps it as the person.
        new Canvas(photo).drawRect(190, 40, 330, 265, paint);
        MainActivity activity = AppHost.launchWithPhoto(gallery, "wide.png", photo);
        editor = EditorHost.openEditor(activity);
        // Cell 2 gives the black fill that the original-size tests check at y 270.
        EditorHost.chooseBackground(editor, 2);
        Bitmap first = EditorHost.export(editor, gallery);
        // Returns to the editor, so the caller can keep editing this same editor.
        backToEditor();
        return first;
    }

    private static void backToEditor() {
        // Uses the result page's return button, which leaves the editor open behind it.
        UiMgr.getInstance().getShareLayer().getBinding().getRoot().findViewById(R.id.shareLayer_btnReturn).performClick();
        AppHost.idle();
    }

    /** A brush stroke in manual cut-out erases that part of the person in the saved image. */
    @Test
    public void manualCutoutStrokeErasesFromSavedImage() throws Exception {
        AppHost.signIn(server, "u14", false);
        MainActivity activity = EditorHost.launchWithPhoto(gallery);
        LayerEditphotoBinding b = EditorHost.openEditor(activity);

        EditorHost.tapTool(b, "手动抠图");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));    // a frame: the layer is laid out
        ManualCutoutBinding m = (ManualCutoutBinding) activity.getManualCutoutLayer().getBinding();
        assertTrue(m.getRoot().isShown());
        TouchImageView view = m.drawingImageView;
        // View coordinates are the translation plus the bitmap coordinate times the zoom. So x 40
        // maps to t.x + 40 * zoom, and likewise for y 140.
        PointF t = view.getTransForm();
        float zoom = view.getCurrentZoom();
        float y = t.y + 140 * zoom;
        touch(view, MotionEvent.ACTION_DOWN, t.x + 40 * zoom, y);
        // Moves in 2 px steps from x 42 to 60 along y 140, making one stroke from x 40 to 60.
        for (int x = 42; x <= 60; x += 2) touch(view, MotionEvent.ACTION_MOVE, t.x + x * zoom, y);
        touch(view, MotionEvent.ACTION_UP, t.x + 60 * zoom, y);
        m.ivDone.performClick();
        AppHost.idle();
        Bitmap saved = EditorHost.export(b, gallery);

        // (50, 140) is the middle of the stroke, read in the same coordinates the stroke used, and
        // it must now be fully transparent.
        assertEquals(0, Color.alpha(saved.getPixel(50, 140)));
        // The lower-left red pixel remains, so the stroke erased only its own area.
        assertEquals(Color.RED, saved.getPixel(5, saved.getHeight() - 5));
    }

    /** A custom size of 50×40 mm at 300 dpi gives a 590×472 px image. */
    @Test
    public void customSizeInMillimetresGivesPixelsAtDpi() throws Exception {
        AppHost.signIn(server, "u13c", false);
        LayerEditphotoBinding b = openEditor();
        EditorHost.chooseBackground(b, 5);

        EditorHost.tapTool(b, "尺寸");
        // Index 4 of the size list opens the custom size dialog. Indexes 1 and 2 of its lists are
        // the millimetre unit and 300 dpi.
        EditorHost.tapItem(b.editPhotoLayBottom.findViewById(R.id.rvSize), 4);
        EditorHost.tapItem(b.editPhotoLayDialog.findViewById(R.id.changeSizeDialog_rvUnit), 1);
        EditorHost.tapItem(b.editPhotoLayDialog.findViewById(R.id.changeSizeDialog_rvDpi), 2);
        ((EditText) b.editPhotoLayDialog.findViewById(R.id.changeSizeDialog_edittextWidth)).setText("50");
        ((EditText) b.editPhotoLayDialog.findViewById(R.id.changeSizeDialog_edittextHeight)).setText("40");
        b.editPhotoLayDialog.findViewById(R.id.changeSizeDialog_btnConfirm).performClick();
        AppHost.idle();
        // The dialog confirm only fills in the size; the bottom bar's confirm then applies it.
        b.editPhotoLayBottom.findViewById(R.id.imageConfirm).performClick();
        AppHost.idle();
        Bitmap saved = EditorHost.export(b, gallery);

        // 50 mm / 25.4 × 300 = 590.55 and 40 mm gives 472.44. Both rounding down and rounding to
        // the nearest give 590 and 472.
        assertEquals(590, saved.getWidth());
        assertEquals(472, saved.getHeight());
    }

    /** Rule: an unpaid user tapping the mark gets the buy-VIP page and keeps the mark. */
    @Test
    public void unpaidWatermarkTapOpensBuyVip() throws Exception {
        AppHost.signIn(server, "u15", false);
        MainActivity activity = EditorHost.launchWithPhoto(gallery);
        LayerEditphotoBinding b = EditorHost.openEditor(activity);

        // Tapping the mark; for an unpaid user this should open the buy-VIP page instead of
        // removing it.
        watermarkOnCanvas(b).performClick();
        AppHost.waitFor(() -> activity.getBuyVipLayer().getBinding().getRoot().isShown());

        assertTrue(watermarkOnCanvas(b) != null);
    }

    /** A user who is VIP on the server removes the mark; the export then carries none. */
    @Test
    public void vipRemovesWatermarkFromExport() throws Exception {
        String token = AppHost.signIn(server, "u15v", false);
        // The paid state is set on the server only after signing in, so the app has to learn it
        // from the server when the mark is tapped.
        server.setPaid(token, true, "2099-12-31");
        LayerEditphotoBinding b = openEditor();

        watermarkOnCanvas(b).performClick();
        // The mark is removed only after that server check, so the test waits until no clickable
        // ImageView is left.
        AppHost.waitFor(() -> watermarkOnCanvas(b) == null);
        Bitmap saved = EditorHost.export(b, gallery);

        assertEquals(0, EditorHost.countNear(saved, EditorHost.watermarkColor()));
    }

    /** The mirror button flips the person in the saved image (red half moves to the right). */
    @Test
    public void mirrorFlipsPersonInSavedImage() throws Exception {
        AppHost.signIn(server, "u10", false);
        LayerEditphotoBinding b = openEditor();

        PhotoLayerView p = person(b);
        // (2, 2) is the person view's top-left corner, where the mirror control sits.
        touch(p, MotionEvent.ACTION_DOWN, 2, 2);
        touch(p, MotionEvent.ACTION_UP, 2, 2);
        Bitmap saved = EditorHost.export(b, gallery);

        // After mirroring, the lower-left pixel is blue and the lower-right pixel is red.
        assertEquals(Color.BLUE, saved.getPixel(5, saved.getHeight() - 5));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() - 5, saved.getHeight() - 5));
    }

    /** "switch picture" replaces the person with the cut-out of another photo; the rest of the work stays. */
    @Test
    public void switchPictureReplacesPerson() throws Exception {
        AppHost.signIn(server, "u10s", false);
        MainActivity activity = EditorHost.launchWithPhoto(gallery);
        LayerEditphotoBinding b = EditorHost.openEditor(activity);
        Bitmap green = Bitmap.createBitmap(EditorHost.PHOTO_W, EditorHost.PHOTO_H, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.WHITE);
        // A 100×200 green block = 20000 pixels, with no red, so red must be gone if the person was
        // replaced.
        for (int y = 100; y < 300; y++) for (int x = 100; x < 200; x++) green.setPixel(x, y, Color.GREEN);
        // Added after launch; the picker must reload to show it.
        gallery.addPhoto("green.png", green);
        EditorHost.chooseBackground(b, 5);

        PhotoLayerView p = person(b);
        // The person view's top-right corner holds the switch picture control.
        touch(p, MotionEvent.ACTION_DOWN, p.getWidth() - 2, 2);
        touch(p, MotionEvent.ACTION_UP, p.getWidth() - 2, 2);
        RecyclerView grid = ((LayerPickupPhotoBinding) activity.getPickUpPhotoLayer().getBinding()).importGalleryLayout;
        AppHost.waitLong(() -> activity.getPickUpPhotoLayer().getBinding().getRoot().isShown()
                && grid.getAdapter().getItemCount() == 3);
        EditorHost.pickPhoto(activity);
        AppHost.waitLong(() -> !activity.getPickUpPhotoLayer().getBinding().getRoot().isShown());
        Bitmap saved = EditorHost.export(b, gallery);

        assertTrue(EditorHost.countNear(saved, Color.GREEN) > 1000);
        assertEquals(0, EditorHost.countNear(saved, Color.RED));
        // The pink fill chosen before the switch is still there, so the rest of the work was kept.
        assertEquals(PINK, saved.getPixel(3, saved.getHeight() - 3));
    }

    /** Leaving the editor asks first; confirm returns to the bottom navigation. */
    @Test
    public void returnAsksThenGoesHome() throws Exception {
        // Not signed in, since leaving the editor needs no account.
        MainActivity activity = EditorHost.launchWithPhoto(gallery);
        LayerEditphotoBinding b = EditorHost.openEditor(activity);

        b.editphotoReturn.performClick();
        AppHost.idle();
        // Right after tapping return, the editor is still shown under the confirmation dialog.
        assertTrue(b.getRoot().isShown());
        // Confirm button of the activity's dialog; only this tap leaves the editor.
        activity.findViewById(R.id.main_layerDialog_btnConfirm2).performClick();
        AppHost.idle();

        assertTrue(activity.getBottomNavigationLayer().getBinding().getRoot().isShown());
        assertFalse(b.getRoot().isShown());
    }
}
