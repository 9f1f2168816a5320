package com.dalmedor.lazycutout.android.startjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;
import com.dalmedor.lazycutout.android.databinding.LayerPickupPhotoBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.ui.editphoto.PhotoLayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import stubserver.StubServer;

/** Picking a photo and the automatic person and item cut-outs, from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutJobsTest {
    private StubServer server;
    private MediaStoreGallery gallery;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        gallery = MediaStoreGallery.install();
        gallery.addPhoto("person.png", JobsHost.personPhoto());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void grant(String... permissions) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static LayerPickupPhotoBinding picker(MainActivity activity) {
        return (LayerPickupPhotoBinding) activity.getPickUpPhotoLayer().getBinding();
    }

    /** The shown editor's person layer, once the cut-out has arrived. */
    private static PhotoLayerView person(MainActivity activity) throws InterruptedException {
        LayerEditphotoBinding b = (LayerEditphotoBinding) activity.getEditPhotoLayer().getBinding();
        PhotoLayerView[] found = {null};
        AppHost.waitFor(() -> {
            for (int i = 0; b.getRoot().isShown() && i < b.editPhotoLayerCenter.getChildCount(); i++)
                if (b.editPhotoLayerCenter.getChildAt(i) instanceof PhotoLayerView)
                    found[0] = (PhotoLayerView) b.editPhotoLayerCenter.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Signed in as user, the "me" tab's new tile opens the gallery and its newest photo is tapped. */
    private MainActivity pickNewestFromTheMeTab(String user) throws InterruptedException {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        JobsHost.signIn(server, user);
        MainActivity activity = AppHost.launchToHome();
        AppHost.waitFor(() -> ServicesOSS.getInstance(activity).getConfig() != null);
        JobsHost.openTab(activity, R.id.navigation_home);

        JobsHost.cell(activity.findViewById(R.id.home_rvWork), 0).performClick();
        AppHost.idle();
        JobsHost.cell(picker(activity).importGalleryLayout, 1).performClick();
        return activity;
    }

    /** From the "me" tab: the new tile opens the gallery; the photo's person, without the wall, is in the editor. */
    @Test
    public void photoFromGalleryIsCutOutIntoTheEditor() throws Exception {
        MainActivity activity = pickNewestFromTheMeTab("j8");

        Bitmap shown = JobsHost.render(person(activity));
        int red = JobsHost.count(shown, Color.RED);
        assertTrue(red > 1000);
        // The photo has about three times as much wall as figure; what stays white are the layer's handles.
        assertTrue(JobsHost.count(shown, Color.WHITE) < red / 10);
        assertFalse(picker(activity).getRoot().isShown());
    }

    /** Rule: a photo of a bare wall leaves nothing to cut out; the editor still opens, with an empty person. */
    @Test
    public void aPhotoWithNothingToCutOutStillOpensTheEditor() throws Exception {
        Bitmap wall = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        wall.eraseColor(Color.WHITE);
        gallery.addPhoto("wall.png", wall);
        MainActivity activity = pickNewestFromTheMeTab("j8w");

        assertEquals(0, JobsHost.count(JobsHost.render(person(activity)), Color.RED));
    }

    /** An earlier cut-out in the picker's history strip (opened from the "me" tab) opens in the editor. */
    @Test
    public void historyStripReusesAnEarlierCutout() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        String token = JobsHost.signIn(server, "j7h");
        JobsHost.submitPng(token, JobsHost.image(server, 1), "0");
        MainActivity activity = AppHost.launchToHome();
        JobsHost.openTab(activity, R.id.navigation_home);

        JobsHost.cell(activity.findViewById(R.id.home_rvWork), 0).performClick();
        AppHost.idle();
        RecyclerView history = picker(activity).pickUpPhotoRvHistory;
        AppHost.waitFor(() -> history.isShown() && history.getAdapter().getItemCount() == 1);
        JobsHost.cell(history, 0).performClick();

        assertNotNull(person(activity));
        assertEquals(1, activity.getEditPhotoLayer().getFromWhere());
    }

    /** Rule: logged out, the picker shows no history strip; its return button closes it. */
    @Test
    public void loggedOutPickerHasNoHistoryAndCloses() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = AppHost.launchToHome();

        activity.findViewById(R.id.dashboard_btnByPhoto).performClick();
        AppHost.idle();
        assertTrue(picker(activity).getRoot().isShown());
        assertEquals(View.GONE, picker(activity).pickUpPhotoRvHistory.getVisibility());

        picker(activity).selectBtnReturn.performClick();
        AppHost.idle();
        assertFalse(picker(activity).getRoot().isShown());
    }

    /** Rule: without the storage permission the picker does not open; the permission is asked for. */
    @Test
    public void withoutStoragePermissionThePickerAsksForIt() {
        MainActivity activity = AppHost.launchToHome();

        activity.findViewById(R.id.dashboard_btnByPhoto).performClick();
        AppHost.idle();

        assertFalse(picker(activity).getRoot().isShown());
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    /** Camera tile: the photo the camera takes is put into the gallery and listed in the picker. */
    @Test
    public void cameraPhotoJoinsTheGallery() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity activity = AppHost.launchToHome();
        activity.findViewById(R.id.dashboard_btnByPhoto).performClick();
        AppHost.idle();
        RecyclerView grid = picker(activity).importGalleryLayout;

        JobsHost.cell(grid, 0).performClick();
        Intent capture = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            JobsHost.personPhoto().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        AppHost.waitFor(() -> gallery.size() == 2 && grid.getAdapter().getItemCount() == 3);
    }

    /** Error: when the upload cannot reach the server, the user is told the cut-out failed and stays in the picker. */
    @Test
    public void cutoutFailureIsReported() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = AppHost.launchToHome();
        AppHost.waitFor(() -> ServicesOSS.getInstance(activity).getConfig() != null);
        activity.findViewById(R.id.dashboard_btnByPhoto).performClick();
        AppHost.idle();
        View photo = JobsHost.cell(picker(activity).importGalleryLayout, 1);

        server.stop();
        photo.performClick();

        AppHost.waitFor(() -> "抠图失败,您的图片未能识别出中心目标！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker(activity).getRoot().isShown());
        assertFalse(activity.getEditPhotoLayer().getBinding().getRoot().isShown());
    }

    /** "item" on the dashboard lists earlier item cut-outs and cuts the chosen photo out as an item. */
    @Test
    public void itemCutoutOpensTheEditorForItems() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        String token = JobsHost.signIn(server, "j9");
        JobsHost.submitPng(token, JobsHost.image(server, 3), "1");
        MainActivity activity = AppHost.launchToHome();
        AppHost.waitFor(() -> ServicesOSS.getInstance(activity).getConfig() != null);

        activity.findViewById(R.id.dashboard_btnByVideo).performClick();
        AppHost.idle();
        assertEquals(activity.getString(R.string.Please_select_a_photo_whose_subject_is_an_item),
                picker(activity).pickUpPhotoSubTitle.getText().toString());
        RecyclerView history = picker(activity).pickUpPhotoRvHistory;
        AppHost.waitFor(() -> history.isShown() && history.getAdapter().getItemCount() == 1);
        JobsHost.cell(picker(activity).importGalleryLayout, 1).performClick();

        Bitmap shown = JobsHost.render(person(activity));
        assertTrue(JobsHost.count(shown, Color.RED) > 1000);
        LayerEditphotoBinding b = (LayerEditphotoBinding) activity.getEditPhotoLayer().getBinding();
        assertEquals(activity.getString(R.string.only_item), b.editPhotoTvLabel.getText().toString());
    }

    /** Person after item: back from an item cut-out, "by photo" cuts the photo out as a person again. */
    @Test
    public void personCutoutAfterAnItemCutoutIsAPerson() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        JobsHost.signIn(server, "j8i");
        MainActivity activity = AppHost.launchToHome();
        AppHost.waitFor(() -> ServicesOSS.getInstance(activity).getConfig() != null);
        activity.findViewById(R.id.dashboard_btnByVideo).performClick();
        AppHost.idle();
        JobsHost.cell(picker(activity).importGalleryLayout, 1).performClick();
        LayerEditphotoBinding b = (LayerEditphotoBinding) activity.getEditPhotoLayer().getBinding();
        person(activity);
        b.editphotoReturn.performClick();
        AppHost.idle();
        activity.findViewById(R.id.main_layerDialog_btnConfirm2).performClick();
        AppHost.idle();

        activity.findViewById(R.id.dashboard_btnByPhoto).performClick();
        AppHost.idle();
        JobsHost.cell(picker(activity).importGalleryLayout, 1).performClick();

        person(activity);
        assertEquals(activity.getString(R.string.only_human), b.editPhotoTvLabel.getText().toString());
    }
}
