/*
 * Checks both ways of getting a template work. In one, a dashboard feed item opens straight in the
 * editor. In the other, the editor's template list wraps the user's cut-out. setUp signs in an
 * unpaid user and launches with the person photo before every test. Each test exports and then
 * reads the server's template work list through works(), using the token from setUp, to check that
 * one work with a nonzero template id was recorded.
 */
package com.dalmedor.lazycutout.android.editorjobs;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;
import com.dalmedor.lazycutout.android.utils.API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Templates, from the dashboard feed and from the editor's "template recommendations". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateJobsTest {
    private StubServer server;
    private MediaStoreGallery gallery;
    /**
     * Set in setUp and used by works() to query this user's records.
     */
    private String token;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        gallery = MediaStoreGallery.install();
        // Sign-in happens before launch, so the feed and export run as this unpaid user.
        token = AppHost.signIn(server, "u11", false);
        activity = EditorHost.launchWithPhoto(gallery);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The works the server holds for the user (templateWorklist). */
    private String works() throws Exception {
        AtomicReference<String> list = new AtomicReference<>();
        // Page "1". The callback stores the reply, and the next line polls until it arrives.
        API.templateWorklist(token, "1", null, list::set);
        AppHost.waitFor(() -> list.get() != null);
        return list.get();
    }

    /** A feed template opens in the editor; its export is saved with the mark and recorded as a template work. */
    @Test
    public void feedTemplateExportIsRecordedAsTemplateWork() throws Exception {
        RecyclerView feed = activity.findViewById(R.id.recyclerView);
        // The feed fills from the server after launch, so the test waits for a non-empty adapter
        // before tapping.
        AppHost.waitLong(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        EditorHost.tapItem(feed, 0);
        LayerEditphotoBinding b = (LayerEditphotoBinding) activity.getEditPhotoLayer().getBinding();
        // Two or more canvas children means the template and its layers are in place, the same
        // check openEditor uses.
        AppHost.waitLong(() -> b.getRoot().isShown() && b.editPhotoLayerCenter.getChildCount() >= 2);

        Bitmap saved = EditorHost.export(b, gallery);

        assertTrue(EditorHost.countNear(saved, EditorHost.watermarkColor()) > 50);
        String works = works();
        // Exactly one work is recorded, and no templet_id is 0, so it was stored as a template
        // work.
        assertTrue(works, works.contains("\"count\":1") && !works.contains("\"templet_id\":0"));
    }

    /** "template recommendations" in the editor puts the user's cut-out into a template. */
    @Test
    public void editorTemplateRecommendationAppliesTemplate() throws Exception {
        LayerEditphotoBinding b = EditorHost.openEditor(activity);

        EditorHost.tapTool(b, "模版推荐");
        RecyclerView templates = b.editPhotoLayBottom.findViewById(R.id.rvGrid);
        AppHost.waitLong(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() > 0);
        // Keeps the current first canvas child, so the test can tell when the template replaces
        // it.
        View before = b.editPhotoLayerCenter.getChildAt(0);
        EditorHost.tapItem(templates, 0);
        AppHost.waitLong(() -> b.editPhotoLayerCenter.getChildAt(0) != before);
        b.editPhotoLayBottom.findViewById(R.id.imageConfirm).performClick();
        AppHost.idle();
        Bitmap saved = EditorHost.export(b, gallery);

        // The red and blue of the person photo both appear, so the user's cut-out is inside the
        // template export.
        assertTrue(EditorHost.countNear(saved, Color.RED) > 100 && EditorHost.countNear(saved, Color.BLUE) > 100);
        String works = works();
        assertTrue(works, works.contains("\"count\":1") && !works.contains("\"templet_id\":0"));
    }
}
