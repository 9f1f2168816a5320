package com.dalmedor.lazycutout.android.editorjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** ID photo from the dashboard menu: size, camera or gallery, certificate editor, save, share page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificateJobsTest {
    private StubServer server;
    private MediaStoreGallery gallery;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        gallery = MediaStoreGallery.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = EditorHost.launchWithPhoto(gallery);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Dashboard menu "证件照" (first cell) → size selector. */
    private void openSelector() {
        EditorHost.tapItem(activity.findViewById(R.id.dashboard_rvMenu), 0);
        assertTrue(activity.getCertificatesSelectorLayer().getBinding().getRoot().isShown());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Types into the open size dialog's field, as a user does after tapping it. */
    private void type(String text) {
        EditText field = activity.findViewById(R.id.certificatesSelectorDialogLayer_edittext);
        shadowOf(activity).setCurrentFocus(field);    // Robolectric answers getCurrentFocus from this
        field.setText(text);
    }

    /** Next on the selector, a photo from the camera stand-in, confirm: the certificate editor. */
    private LayerEditphotoBinding takePhoto() throws Exception {
        click(R.id.certificates_next);
        click(R.id.camera_image_takephoto);
        click(R.id.camera_button_confirm);
        return waitForEditor();
    }

    private LayerEditphotoBinding waitForEditor() throws Exception {
        LayerEditphotoBinding b = (LayerEditphotoBinding) activity.getEditPhotoLayer().getBinding();
        AppHost.waitLong(() -> b.getRoot().isShown() && b.editPhotoLayerCenter.getChildCount() >= 2);
        assertEquals(View.VISIBLE, b.editPhotoButtonNext.getVisibility());
        return b;
    }

    /** Red background, Next, keep the mark, save: the image the gallery got. */
    private Bitmap redBackgroundAndSave(LayerEditphotoBinding b) throws Exception {
        EditorHost.chooseBackground(b, 4);
        b.editPhotoButtonNext.performClick();
        AppHost.idle();
        click(R.id.editphoto_watermark__btnCancel);
        AppHost.waitLong(() -> activity.getEditCertificatesLayer().getBinding().getRoot().isShown());
        int before = gallery.files().size();
        click(R.id.edit_certificates_output);
        AppHost.waitLong(() -> activity.getCertificatesShareLayer().getBinding().getRoot().isShown());
        assertEquals(before + 1, gallery.files().size());
        return BitmapFactory.decodeFile(gallery.files().get(0).getPath());
    }

    /** One-inch preset, camera, red background: saved at 295×413 px with the mark (unpaid). */
    @Test
    public void oneInchPhotoFromCameraSavedAtPrintSize() throws Exception {
        openSelector();
        LayerEditphotoBinding b = takePhoto();

        Bitmap saved = redBackgroundAndSave(b);

        assertEquals(295, saved.getWidth());
        assertEquals(413, saved.getHeight());
        assertEquals(Color.RED, saved.getPixel(2, 2));
        assertTrue(EditorHost.countNear(saved, EditorHost.watermarkColor()) > 50);
    }

    /** A custom size of 35×45 mm at 150 dpi gives a 206×265 px photo. */
    @Test
    public void customSizeInMillimetresAtChosenDpi() throws Exception {
        openSelector();
        click(R.id.certificates_size_other);
        click(R.id.certificates_selector_corWidth);
        type("35");
        click(R.id.certificatesSelectorDialogLayer_confirm);
        click(R.id.certificates_selector_corHeight);
        type("45");
        click(R.id.certificatesSelectorDialogLayer_confirm);
        click(R.id.certificates_dpi_text2);
        click(R.id.selectorDpi_dpi150);

        Bitmap saved = redBackgroundAndSave(takePhoto());

        assertEquals(206, saved.getWidth());
        assertEquals(265, saved.getHeight());
    }

    /** The camera's gallery button takes a photo from the gallery into the certificate editor. */
    @Test
    public void photoFromGalleryOpensCertificateEditor() throws Exception {
        openSelector();
        click(R.id.certificates_next);

        click(R.id.camera_image_gallery);
        EditorHost.pickPhoto(activity);

        waitForEditor();
    }

    /** Rule: Next without a background colour says so and goes nowhere. */
    @Test
    public void nextWithoutBackgroundSaysSo() throws Exception {
        openSelector();
        LayerEditphotoBinding b = takePhoto();

        b.editPhotoButtonNext.performClick();
        AppHost.idle();

        assertEquals("没有选择背景", ShadowToast.getTextOfLatestToast());
        assertEquals(0, b.editPhotoLayDialog.getChildCount());
    }
}
