/*
 * Keeps two copies of the received bitmap: lastEditedBitmap as the base and bitmapMaster as what
 * the image view shows. The touch listener routes one-finger gestures through startStroke,
 * continueStroke and endStroke, which erase with a CLEAR-mode paint straight onto bitmapMaster and
 * then keep each finished path with its width. Undo and redo only move paths between the two pairs
 * of lists and call updateCanvas, which redraws the base and replays the kept paths. createBitmap
 * must run first, since touches and Done do nothing while bitmapMaster is null.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.component.BrushImageView;
import com.dalmedor.lazycutout.android.component.TouchImageView;
import com.dalmedor.lazycutout.android.databinding.ManualCutoutBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动抠图
 * Manual cut-out of one person layer, opened by 1036 with createBitmap(sort, bitmap). One finger
 * erases along its path (the brush circle sits offset pixels above the finger); two fingers zoom
 * and pan the image. Undo and redo step through the strokes, which is also how erased parts are
 * restored. Done sends the edited bitmap, same size as the one received, as 1038 (arg1 = sort) and
 * closes the layer with 1037; the close button and back only send 1037.
 */
public class ManualCutoutLayer extends BaseLayer {
    private AppCompatActivity context;
    private ManualCutoutBinding binding;

    /**
     * Gesture state: DRAW while one finger erases, PAN once a second finger joins; PAN lasts until
     * the gesture ends, so lifting back to one finger does not start erasing.
     */
    private static final int NONE = 0;
    private static final int DRAW = 1;
    private static final int PAN = 2;
    private int mode = NONE;

    /**
     * Most strokes that undo can reach; endStroke bakes older ones into lastEditedBitmap, after
     * which they cannot be undone. Example: the 11th stroke bakes the 1st, leaving strokes 2 to 11
     * in paths.
     */
    private static final int UNDO_LIMIT = 10;

    private int sort;
    private Bitmap lastEditedBitmap;   // strokes older than the undo limit are baked into this
    private Bitmap bitmapMaster;       // what is shown and handed back
    /**
     * Draws into bitmapMaster and is replaced together with it in createBitmap.
     */
    private Canvas canvasMaster;

    /**
     * Points of the stroke in progress, in bitmap pixels; it is added to paths only if it touched
     * the bitmap.
     */
    private Path drawingPath = new Path();
    /**
     * Set once any point of the current stroke lands inside the bitmap; a stroke wholly outside is
     * dropped in endStroke and takes no undo slot.
     */
    private boolean isTouchOnBitmap;
    /**
     * paths and brushSizes are parallel lists: index i holds a stroke and its width in bitmap
     * pixels, oldest first. The redo pair works the same way, with the newest undone stroke last.
     */
    private List<Path> paths = new ArrayList<>();
    private List<Integer> brushSizes = new ArrayList<>();
    private List<Path> redoPaths = new ArrayList<>();
    private List<Integer> redoBrushSizes = new ArrayList<>();

    /**
     * Brush diameter in screen pixels; the circle view is given half of it.
     */
    private float brushSize = 70f;
    /**
     * Width of the current stroke in bitmap pixels, fixed when the stroke starts.
     */
    private int updatedBrushSize;
    /**
     * Screen pixels between the finger and the drawing point, set from the offset seek bar.
     */
    private int offset = 0;

    private TouchImageView touchImageView;
    private BrushImageView brushImageView;

    public ManualCutoutLayer(AppCompatActivity context) {
        this.context = context;
        binding = ManualCutoutBinding.inflate(context.getLayoutInflater());
        touchImageView = binding.drawingImageView;
        brushImageView = binding.brushContainingView;
        // initView uses binding and both views, so it runs last.
        initView();
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public void initView() {
        binding.manualCutoutIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1037);
            }
        });
        binding.ivUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });
        binding.ivRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });
        binding.ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing has been loaded by createBitmap yet, so there is nothing to send.
                if (bitmapMaster == null) {
                    return;
                }
                // Sends a copy, so later edits in this layer do not change the bitmap the receiver
                // got.
                MessageMgr.getInstance().sendMessage(1038, sort, bitmapMaster.copy(Bitmap.Config.ARGB_8888, true));
                MessageMgr.getInstance().sendMessage(1037);
            }
        });
        touchImageView.setOnTouchListener(new OnTouchListener());

        // Brush sizes run from 20 to 170 screen pixels; the offset from 0 to 350.
        binding.sbWidth.setMax(150);
        // Progress is the size minus 20, so the default 70 starts the bar at 50; onProgressChanged
        // adds the 20 back.
        binding.sbWidth.setProgress((int) (brushSize - 20));
        binding.sbWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 150 gives a 170-pixel brush and sets the circle view's width
                // to 85.
                brushSize = progress + 20;
                brushImageView.width = brushSize / 2;
                brushImageView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.sbOffset.setMax(350);
        binding.sbOffset.setProgress(offset);
        binding.sbOffset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shifts centery by the change in offset, not by the new value. Example: moving
                // the bar from 100 to 150 adds 50 to centery.
                brushImageView.centery = brushImageView.centery + (progress - offset);
                offset = progress;
                brushImageView.offset = offset;
                brushImageView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1037);
        return false;
    }

    /**
     * Starts editing a copy of bm for the person layer with this sort; earlier strokes are
     * dropped.
     */
    public void createBitmap(int sort, Bitmap bm) {
        this.sort = sort;
        // Two separate copies: strokes go onto bitmapMaster while lastEditedBitmap stays the base
        // that undo rebuilds from; bm itself is never drawn on.
        lastEditedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        bitmapMaster = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvasMaster = new Canvas(bitmapMaster);

        // Clearing the stroke lists together with the new bitmap keeps old paths from being
        // replayed onto a picture they were not drawn on.
        paths.clear();
        brushSizes.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
        drawingPath = new Path();
        mode = NONE;
        // Both buttons start disabled, since there is nothing to undo or redo yet.
        binding.ivUndo.setEnabled(false);
        binding.ivRedo.setEnabled(false);

        touchImageView.setImageBitmap(bitmapMaster);
        touchImageView.setPan(false);
        // Places the brush circle at the middle of the screen so it shows before the first touch.
        updateBrush(context.getResources().getDisplayMetrics().widthPixels / 2f,
                context.getResources().getDisplayMetrics().heightPixels / 2f);
    }

    private Paint erasePaint(int width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Under CLEAR mode the colour is irrelevant: every pixel the stroke covers becomes fully
        // transparent.
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps keep the erased edge smooth at corners and at the ends of the
        // stroke.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    /**
     * Rebuilds the shown bitmap from the base and the strokes that are still undoable.
     */
    private void updateCanvas() {
        // Clears to full transparency first, so the base is copied exactly instead of being
        // blended over the old contents.
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);
        // Replays the kept strokes oldest first, each with the width it was drawn with.
        for (int i = 0; i < paths.size(); i++) {
            canvasMaster.drawPath(paths.get(i), erasePaint(brushSizes.get(i)));
        }
        touchImageView.invalidate();
    }

    private void undo() {
        int size = paths.size();
        if (size == 0) {
            return;
        }
        // The newest stroke and its width go to the end of the redo lists, so redo brings back the
        // most recently undone stroke first.
        redoPaths.add(paths.remove(size - 1));
        redoBrushSizes.add(brushSizes.remove(size - 1));
        // Undo stays enabled only while undoable strokes remain; strokes baked into the base do
        // not count.
        binding.ivUndo.setEnabled(!paths.isEmpty());
        binding.ivRedo.setEnabled(true);
        // A full rebuild is needed because drawing the removed stroke again could not bring back
        // the pixels it erased.
        updateCanvas();
    }

    private void redo() {
        int size = redoPaths.size();
        if (size == 0) {
            return;
        }
        paths.add(redoPaths.remove(size - 1));
        brushSizes.add(redoBrushSizes.remove(size - 1));
        binding.ivRedo.setEnabled(!redoPaths.isEmpty());
        binding.ivUndo.setEnabled(true);
        updateCanvas();
    }

    /**
     * View point to bitmap pixel: subtract the pan translation, divide by the zoom. The drawing
     * point is offset pixels above the finger.
     */
    private PointF toBitmap(float x, float y) {
        // Example: zoom 2, translation (100, 50), offset 0 and a touch at (300, 250) give the
        // bitmap point (100, 100).
        float zoom = touchImageView.getCurrentZoom();
        PointF translation = touchImageView.getTransForm();
        return new PointF((x - translation.x) / zoom, (y - offset - translation.y) / zoom);
    }

    private void updateBrush(float x, float y) {
        brushImageView.offset = offset;
        brushImageView.centerx = x;
        brushImageView.centery = y;
        brushImageView.width = brushSize / 2;
        brushImageView.invalidate();
    }

    private void startStroke(float x, float y) {
        // A new stroke drops the redo history, because the undone strokes no longer follow the
        // current state.
        redoPaths.clear();
        redoBrushSizes.clear();
        binding.ivRedo.setEnabled(false);
        PointF p = toBitmap(x, y);
        drawingPath = new Path();
        drawingPath.moveTo(p.x, p.y);
        // The width is kept in bitmap pixels, so the stroke matches the brush circle on screen.
        updatedBrushSize = (int) (brushSize / touchImageView.getCurrentZoom());
        // Only the first point is tested here; continueStroke sets the flag if a later point
        // enters the bitmap.
        isTouchOnBitmap = isOnBitmap(p);
    }

    private void continueStroke(float x, float y) {
        PointF p = toBitmap(x, y);
        drawingPath.lineTo(p.x, p.y);
        if (isOnBitmap(p)) {
            isTouchOnBitmap = true;
        }
        // Draws the whole path so far on every move, straight into bitmapMaster; the copy kept in
        // paths is what updateCanvas replays later.
        canvasMaster.drawPath(drawingPath, erasePaint(updatedBrushSize));
        touchImageView.invalidate();
    }

    private boolean isOnBitmap(PointF p) {
        // Bounds are half-open: x runs from 0 to width minus one, and y likewise.
        return p.x >= 0 && p.y >= 0 && p.x < bitmapMaster.getWidth() && p.y < bitmapMaster.getHeight();
    }

    /**
     * Keeps a finished stroke; past the undo limit the oldest stroke is baked into the base.
     */
    private void endStroke() {
        // A stroke that never touched the bitmap is not kept; the rebuild also undoes any pixels
        // its width reached across the edge.
        if (!isTouchOnBitmap) {
            updateCanvas();
            return;
        }
        // At the limit the oldest stroke is erased into the base for good before the new one is
        // added, which keeps paths at UNDO_LIMIT strokes at most.
        if (paths.size() >= UNDO_LIMIT) {
            new Canvas(lastEditedBitmap).drawPath(paths.get(0), erasePaint(brushSizes.get(0)));
            paths.remove(0);
            brushSizes.remove(0);
        }
        // bitmapMaster already shows this stroke from continueStroke, so no redraw is needed here.
        paths.add(drawingPath);
        brushSizes.add(updatedBrushSize);
        drawingPath = new Path();
        binding.ivUndo.setEnabled(true);
    }

    private class OnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches are consumed but ignored until createBitmap has supplied a bitmap.
            if (bitmapMaster == null) {
                return true;
            }
            int action = event.getActionMasked();
            if (event.getPointerCount() == 1 && mode != PAN) {
                if (action == MotionEvent.ACTION_DOWN) {
                    touchImageView.onTouchEvent(event);
                    mode = DRAW;
                    startStroke(event.getX(), event.getY());
                    updateBrush(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_MOVE && mode == DRAW) {
                    updateBrush(event.getX(), event.getY());
                    continueStroke(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_UP) {
                    if (mode == DRAW) {
                        continueStroke(event.getX(), event.getY());
                        endStroke();
                    }
                    mode = NONE;
                }
            } else {
                // A second finger turns the gesture into zoom/pan and drops the unfinished stroke.
                if (mode == DRAW) {
                    drawingPath = new Path();
                    // The part already erased into bitmapMaster is wiped out by rebuilding from
                    // the base and the kept strokes.
                    updateCanvas();
                }
                mode = PAN;
                touchImageView.onTouchEvent(event);
                // Only the last finger lifting, or a cancel, ends PAN; until then single-finger
                // events still go to the image view.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mode = NONE;
                }
            }
            // Returns true for every event, so the listener keeps receiving the rest of each
            // gesture.
            return true;
        }
    }
}
