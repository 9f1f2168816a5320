/*
 * Covers two parts of manual cut-out: the brush screen and the layer chooser. The first test gives
 * the screen a 200x200 blue bitmap for the layer with sort 2. It maps bitmap pixel (100,100) into
 * view coordinates, draws a short stroke there and taps done. It expects 1038, carrying the edited
 * bitmap and the sort, and then 1037. The centre must be transparent, a corner untouched and the
 * input bitmap unchanged. The second test checks that the chooser keeps one item selected.
 * tearDown removes both recorders from the shared MessageMgr.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.component.TouchImageView;
import com.dalmedor.lazycutout.android.databinding.ManualCutoutBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual cut-out screen as MainActivity opens it on 1036: brush, then done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualCutoutLayerTest {
    /**
     * Copies of each 1037 and 1038 message in the order they arrive; the first test's assertions
     * depend on that order.
     */
    private final List<Message> received = new ArrayList<>();
    private final MessageHandler recorder = msg -> {
        Message copy = new Message();
        copy.copyFrom(msg);
        received.add(copy);
    };

    @After
    public void tearDown() {
        MessageMgr.getInstance().removeMessageListener(1037, recorder);
        MessageMgr.getInstance().removeMessageListener(1038, recorder);
    }

    @Test
    public void brushedAreaIsErasedAndHandedBackForItsLayer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageMgr.getInstance().addMessageListener(1037, recorder);
        MessageMgr.getInstance().addMessageListener(1038, recorder);
        ManualCutoutLayer layer = new ManualCutoutLayer(activity);
        ManualCutoutBinding binding = (ManualCutoutBinding) layer.getBinding();
        activity.setContentView(binding.getRoot());
        layer.initView();
        Bitmap person = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        person.eraseColor(Color.BLUE);
        // The first argument is the layer's sort, which the test later expects back in arg1 of
        // message 1038.
        layer.createBitmap(2, person);
        // Lets the image view lay out, so that its translation and zoom are set before they are
        // read below.
        shadowOf(Looper.getMainLooper()).idle();

        // A short stroke over the bitmap's centre, in the view's coordinates.
        TouchImageView view = binding.drawingImageView;
        PointF t = view.getTransForm();
        float zoom = view.getCurrentZoom();
        // Maps bitmap pixel (100,100) into view space: with a translation of 20 and a zoom of 1.5,
        // x is 20 + 100 * 1.5 = 170.
        float x = t.x + 100 * zoom;
        float y = t.y + 100 * zoom;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving by one zoom unit is one bitmap pixel, so the stroke stays near the centre, far
        // from the corner checked below.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + zoom, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + zoom, y, 0));
        binding.ivDone.performClick();

        assertEquals(2, received.size());
        assertEquals(1038, received.get(0).what);
        assertEquals(2, received.get(0).arg1);
        assertEquals(1037, received.get(1).what);
        Bitmap result = (Bitmap) received.get(0).obj;
        assertNotNull(result);
        assertEquals(200, result.getWidth());
        // Alpha 0 at the centre shows the brush erased there; the pixel at (2,2) is still blue, so
        // the whole bitmap was not cleared.
        assertEquals(0, Color.alpha(result.getPixel(100, 100)));
        assertEquals(Color.BLUE, result.getPixel(2, 2));
        // The editor's own bitmap is left alone.
        assertEquals(Color.BLUE, person.getPixel(100, 100));
    }

    /** The editor's layer chooser: choosing one layer clears the other. */
    @Test
    public void theLayerChooserKeepsOneLayerChosen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ToolManualCutoutLayer layer = new ToolManualCutoutLayer(activity);
        List<ManualCutoutSelectorItem> items = new ArrayList<>();
        for (int sort = 1; sort <= 2; sort++) {
            ManualCutoutSelectorItem item = new ManualCutoutSelectorItem();
            item.setSort(sort);
            item.setSelected(sort == 1);
            items.add(item);
        }
        layer.setData(items);
        // Simulates a tap on the second item; its listener is called with that item's sort, 2.
        items.get(1).getOnManualCutoutSelectorClicked().onClicked(2);

        // Item 1 was selected at setup and is now cleared, so only the tapped item stays selected.
        assertEquals(false, items.get(0).isSelected());
        assertEquals(true, items.get(1).isSelected());
    }
}
