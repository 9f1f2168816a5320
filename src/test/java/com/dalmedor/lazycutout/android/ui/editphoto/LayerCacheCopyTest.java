/*
 * Builds a reference layer, a person layer and a mask layer with sorts 1 to 3, then runs
 * Commom.CopyCacheList into a target list that already holds one stray entry. The target must end
 * with exactly three entries in source order, so the stray entry has to be replaced, not added to.
 * The person copy must keep its flags, sort and initial position and get a new bitmap with equal
 * pixels. The mask copy keeps its sort and position and shares the source bitmap inside its image
 * view.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.MaskLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.PhotoLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.ReferLayerCache;
import com.dalmedor.lazycutout.android.utils.Commom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Commom.CopyCacheList, the editor's template copy, with person and mask layers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerCacheCopyTest {

    @Test
    public void copyKeepsPersonAndMaskLayers() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReferLayerCache refer = new ReferLayerCache(activity);
        refer.setType(ReferLayerCache.Type.CUSTOM);
        refer.setSort(1);
        refer.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

        PhotoLayerCache person = new PhotoLayerCache();
        person.setSort(2);
        person.setUsed(true);
        Bitmap face = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        // Filled with blue so that the pixel comparison below would notice a copy that lost the
        // bitmap's content.
        face.eraseColor(Color.BLUE);
        person.setBitmap(face);
        person.setInitX(0.25f);
        person.setInitY(0.5f);
        person.setHasChange(true);
        person.setCutoutSuccess(true);

        MaskLayerCache mask = new MaskLayerCache(activity);
        Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        mask.setBitmap(frame);
        mask.setSort(3);
        mask.setInitX(0.1f);
        mask.setInitY(0.2f);

        List<BasePhotoLayer> copy = new ArrayList<>();
        // A leftover entry in the target; the size check of 3 below holds only if CopyCacheList
        // replaces the list's contents.
        copy.add(new PhotoLayerCache());
        Commom.CopyCacheList(activity, Arrays.asList(refer, person, mask), copy);

        assertEquals(3, copy.size());
        PhotoLayerCache p = (PhotoLayerCache) copy.get(1);
        assertEquals(2, p.getSort());
        assertTrue(p.isUsed() && p.isHasChange() && p.isCutoutSuccess());
        assertEquals(0.25f, p.getInitX(), 0f);
        assertEquals(0.5f, p.getInitY(), 0f);
        // A different object with equal pixels, so drawing on the copy's bitmap cannot change the
        // source person's bitmap.
        assertNotSame(face, p.getBitmap());
        assertTrue(face.sameAs(p.getBitmap()));

        // Unlike the person layer, the mask's bitmap is expected to be shared, not duplicated.
        MaskLayerCache m = (MaskLayerCache) copy.get(2);
        assertEquals(3, m.getSort());
        assertEquals(0.1f, m.getInitX(), 0f);
        assertEquals(0.2f, m.getInitY(), 0f);
        // The editor adds the mask's view as it is, so the view must already show the bitmap.
        assertSame(frame, ((BitmapDrawable) m.getImageView().getDrawable()).getBitmap());
    }
}
