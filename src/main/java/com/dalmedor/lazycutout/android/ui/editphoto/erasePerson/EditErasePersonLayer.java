/*
 * Lets the user paint red strokes over a photo to mark what should be removed, then sends the
 * photo and a mask built from those strokes to a remote erase service and loads the returned image
 * in place of the photo. createBitmap (followed by setBitMap) must run before any touch, undo or
 * save, because the overlay bitmaps and canvasMaster stay null until then. The touch listener maps
 * screen points through the zoom, pan and offset of touchImageView into bitmap pixels, grows
 * drawingPath and paints it on canvasMaster. Finished strokes go into the parallel paths and
 * brushSizes lists, which feed undo, redo and UpdateCanvas replays over lastEditedBitmap.
 * saveImage runs on its own thread: it uploads two files, calls the API, and hands the result back
 * to createBitmap on the UI thread.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.erasePerson;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditErasepersonBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.share.ShareLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

/**
 * Holds all editing state for one photo at a time in its fields, so the views, listeners and
 * background threads all read and write the same bitmaps and stroke lists.
 */
public class EditErasePersonLayer extends BaseLayer {
    private final static String TAG = EditErasePersonLayer.class.getName();
    private AppCompatActivity context;
    private LayerEditErasepersonBinding binding;


    /**
     * The lists and the screen size are set before initView, because initView sizes the image
     * container from mainViewSize. All bitmaps stay null until createBitmap is called.
     */
    public EditErasePersonLayer(AppCompatActivity context) {

        this.context = context;

        binding = LayerEditErasepersonBinding.inflate(context.getLayoutInflater());

        paths = new ArrayList<Path>();
        redoPaths = new ArrayList<Path>();
        brushSizes = new Vector<Integer>();
        redoBrushSizes = new Vector<Integer>();
        MODE = NONE;
        drawingPath = new Path();

        Display display = context.getWindowManager().getDefaultDisplay();
        mainViewSize = new Point();
        display.getSize(mainViewSize);

        initView();
        binding.editErasepersonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the undo and redo history before rebuilding, then starts over from
                // cacheOriginalBitmap, so setCacheOriginalBitmap must have been called first or
                // createBitmap gets null.
                resetPathArrays();
                resetRedoPathArrays();
                createBitmap(cacheOriginalBitmap);
            }
        });

        // While the button is held down, the view shows the untouched input; on release it shows
        // the working photo again. ACTION_CANCEL is handled like ACTION_UP so the view is restored
        // if the gesture is taken away, and returning true keeps the up event coming to this
        // listener.
        binding.editErasepersonCompare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.editErasepersonCompare.setImageResource(R.mipmap.icon_compare_selected);
                        binding.drawingImageView.setImageBitmap(cacheOriginalBitmap);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        binding.editErasepersonCompare.setImageResource(R.mipmap.icon_compare);
                        binding.drawingImageView.setImageBitmap(originalBitmap);
                        break;
                }
                return true;
            }
        });

        binding.editErasepersonOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the is_vip flag a message is sent and the save stops here.
                if (!SharedPreferencesUtil.getInstance().getBoolean("is_vip")) {
                    MessageMgr.getInstance().sendMessage(1067, "#ffffff");

                    return;
                }

                // Saving to the gallery and sending the messages run off the UI thread. The name
                // is built from the current epoch milliseconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String fileName = "png_" + new Date().getTime() + ".png";

                        Commom.saveToGallery(context, originalBitmap, fileName);
                        MessageMgr.getInstance().sendMessage(1033, originalBitmap);
                        UiMgr.getInstance().getShareLayer().setOneMore(ShareLayer.ShareLayerOneMore.EditErasePersonLayer);
                        MessageMgr.getInstance().sendMessage(2007, context.getResources().getString(R.string.save_to_local_success));

                    }
                }).start();
            }
        });
    }

    @Override
    public void initView() {
        touchImageView = binding.drawingImageView;
        erasepersonImageView = binding.erasepersonImageView;
        brushImageView = binding.brushContainingView;
        llTopBar = binding.llTopBar;
        rlImageViewContainer = binding.rlImageViewContainer;
        ivUndo = binding.ivUndo;
        ivRedo = binding.ivRedo;
        ivDone = binding.ivDone;
        sbOffset = binding.sbOffset;
        sbWidth = binding.sbWidth;
        ivDone.setAlpha(0.35f);

        binding.editErasepersonFiniish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1078);
            }
        });

        // The image area takes the screen height minus the top bar height from its layout params.
        // For example, on a 1080x2340 screen with a 150 px bar it is 2190 px high and 1080 px
        // wide. These two sizes are the targets used by the resize methods.
        rlImageViewContainer.getLayoutParams().height = mainViewSize.y - llTopBar.getLayoutParams().height;
        imageViewWidth = mainViewSize.x;
        imageViewHeight = rlImageViewContainer.getLayoutParams().height;


        ivUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });

        ivRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });

        // Done does nothing until at least one stroke has been recorded.
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(paths.size() > 0) {
                    saveImage();
                }
            }
        });

        // Both image views get their own listener instance, but all drawing state lives in the
        // outer class, so touches on either view drive the same stroke.
        touchImageView.setOnTouchListener(new OnTouchListner());

        erasepersonImageView.setOnTouchListener(new OnTouchListner());

        // The seek bar runs from 0 to 150 and maps to a brush size of 20 to 170 by adding 20. The
        // starting brush of 70 gives progress 50.
        sbWidth.setMax(150);
        sbWidth.setProgress((int) (brushSize - 20));
        sbWidth.setOnSeekBarChangeListener(new OnWidthSeekbarChangeListner());

        // The offset of 0 to 350 px is subtracted from each touch y, so strokes land above the
        // finger while the brush preview is moved to match.
        sbOffset.setMax(350);
        sbOffset.setProgress(offset);
        sbOffset.setOnSeekBarChangeListener(new OnOffsetSeekbarChangeListner());
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    /**
     * Keeps a separate mutable copy, so the reset and compare buttons still have the first input
     * after originalBitmap is replaced.
     */
    public void setCacheOriginalBitmap(Bitmap bm) {
        cacheOriginalBitmap = bm.copy(bm.getConfig(), true);
    }
    /**
     * Copies the input and passes it to Commom.getLimitBitmap with a 2048x2048 limit.
     * originalBitmap becomes its own mutable copy, and erasepersonBitmap becomes a new transparent
     * ARGB_8888 bitmap of the same size, so the stroke overlay always matches the photo pixel for
     * pixel. setBitMap then builds the overlay, and the brush preview is centred on the screen.
     */
    public void createBitmap(Bitmap bm) {
        Bitmap new_bm = bm.copy(bm.getConfig(), true);

        Bitmap limitedBitmap = Commom.getLimitBitmap(new_bm, 2048, 2048);

        originalBitmap = limitedBitmap.copy(limitedBitmap.getConfig(), true);
        erasepersonBitmap = Bitmap.createBitmap(limitedBitmap.getWidth(),
                limitedBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        setBitMap();
        updateBrush(mainViewSize.x / 2, mainViewSize.y / 2);
    }

    private static final int NONE = 0;

    private static final int DRAW = 1;

    private static final int PAN = 2;

    /**
     * DRAW is set on the first finger down and NONE on lift. PAN is set while a second finger is
     * handled as a pan or zoom.
     */
    private int MODE;

    /**
     * Counts move events in the current stroke, up to initialDrawingCountLimit. Reaching 20 sets
     * isMultipleTouchErasing, so a second finger that lands after that point keeps drawing instead
     * of panning.
     */
    private int initialDrawingCount;
    private int initialDrawingCountLimit = 20;
    private boolean isImageResized;
    private int offset = 0;
    private float brushSize = 70.0f;
    private float currentx;
    private float currenty;

    /**
     * At most this many strokes stay undoable. Older ones are drawn into lastEditedBitmap and can
     * no longer be removed.
     */
    private int undoLimit = 10;

    /**
     * Brush width in bitmap pixels, fixed when a stroke starts: brushSize divided by zoom. For
     * example, 70 at zoom 2 gives 35, so the stroke looks the same width on screen at any zoom.
     */
    private int updatedBrushSize;

    private Path drawingPath;
    /**
     * The base layer that UpdateCanvas draws before replaying the strokes. It starts as a copy of
     * erasepersonBitmap and collects strokes pushed out of the undo limit.
     */
    private Bitmap lastEditedBitmap;
    private Point mainViewSize;
    private Bitmap resizedBitmap;
    private boolean isMultipleTouchErasing;
    private boolean isTouchOnBitmap;

    /**
     * The overlay shown by erasepersonImageView. canvasMaster draws into it, so painting on
     * canvasMaster and invalidating the view is enough to show a change.
     */
    private Bitmap bitmapMaster;
    private Bitmap erasepersonBitmap;
    private Bitmap originalBitmap;
    private Bitmap cacheOriginalBitmap;
    /**
     * paths and brushSizes, and likewise redoPaths and redoBrushSizes, are parallel lists: entry i
     * of the size list is the stroke width of path i, so every add and remove touches both lists
     * at the same index.
     */
    private ArrayList<Path> paths;
    private ArrayList<Path> redoPaths;
    private Vector<Integer> brushSizes;
    private Vector<Integer> redoBrushSizes;
    private int imageViewWidth;
    private int imageViewHeight;
    private Bitmap highResolutionOutput;
    private Canvas canvasMaster;
    private MediaScannerConnection msConn;

    private RelativeLayout rlImageViewContainer;
    private LinearLayout llTopBar;
    private ImageButton ivDone;
    private ImageView ivRedo;
    private ImageView ivUndo;

    private SeekBar sbOffset;
    private SeekBar sbWidth;
    private ErasePersonTouchImageView touchImageView;
    private ErasePersonTouchImageView erasepersonImageView;
    private ErasePersonBrushImageView brushImageView;

    /**
     * Empties all four stroke lists and disables both buttons. It leaves the overlay pixels alone,
     * so callers redraw or rebuild it themselves.
     */
    public void resetPathArrays() {
        ivUndo.setEnabled(false);
        ivRedo.setEnabled(false);
        paths.clear();
        brushSizes.clear();
        redoPaths.clear();
        redoBrushSizes.clear();
    }

    public void resetRedoPathArrays() {
        ivRedo.setEnabled(false);
        redoPaths.clear();
        redoBrushSizes.clear();
    }

    /**
     * Moves the newest stroke and its width to the redo lists, then rebuilds the overlay from
     * scratch, because strokes painted on canvasMaster cannot be erased one by one. With three
     * strokes, index 2 moves and two remain. Removing the last one disables undo.
     */
    public void undo() {
        int size = paths.size();
        if(size != 0) {
            if(size == 1) {

                ivUndo.setEnabled(false);
            }
            size = size - 1;

            redoPaths.add(paths.remove(size));
            redoBrushSizes.add(brushSizes.remove(size));

            if(!ivRedo.isEnabled()) {

                ivRedo.setEnabled(true);
            }
            UpdateCanvas();
        }
    }

    /**
     * Mirrors undo: the newest redo entry goes back to the end of paths and the overlay is
     * replayed. Emptying the redo list disables redo.
     */
    public void redo() {
        int size = redoPaths.size();
        if(size != 0){
            if(size == 1) {
                ivRedo.setEnabled(false);
            }
            size = size - 1;

            paths.add(redoPaths.remove(size));
            brushSizes.add(redoBrushSizes.remove(size));

            if(!ivUndo.isEnabled()) {

                ivUndo.setEnabled(true);
            }
            UpdateCanvas();
        }
    }

    /**
     * Recycles the previous overlay bitmaps and rebuilds bitmapMaster from a copy of
     * erasepersonBitmap. erasepersonBitmap and originalBitmap must already be set. The history is
     * cleared because old paths are in the coordinates of the previous image.
     */
    public void setBitMap() {

        isImageResized = false;
        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }
        if (bitmapMaster != null) {
            bitmapMaster.recycle();
            bitmapMaster = null;
        }
        canvasMaster = null;
        lastEditedBitmap = erasepersonBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapMaster = Bitmap.createBitmap(erasepersonBitmap.getWidth(), erasepersonBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        canvasMaster = new Canvas(bitmapMaster);
        canvasMaster.drawColor(Color.TRANSPARENT);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);

        touchImageView.setImageBitmap(originalBitmap);
        erasepersonImageView.setImageBitmap(bitmapMaster);

        resetPathArrays();
        touchImageView.setPan(false);
        brushImageView.invalidate();

    }

    /**
     * Scales originalBitmap to fit the view. A landscape image takes the view width, and any other
     * takes the view height. For example, 2048x1536 in a 1080 px wide view gives 1080x810 at a
     * scale of about 0.527. If either new side would be larger than the original, the original is
     * returned and isImageResized stays unchanged.
     */
    public Bitmap resizeBitmapByCanvas() {
        float originalWidth = originalBitmap.getWidth();
        float originalHeight = originalBitmap.getHeight();

        float newWidth = originalWidth;
        float newHeight = originalHeight;

        if(originalWidth > originalHeight ) {
            newWidth = imageViewWidth ;
            newHeight = (newWidth * originalHeight)/originalWidth;
        } else {
            newHeight = imageViewHeight ;
            newWidth = (newHeight * originalWidth)/originalHeight;
        }

        if(newWidth > originalWidth || newHeight > originalHeight) {

            return originalBitmap;
        }

        Bitmap background = Bitmap.createBitmap((int)newWidth, (int)newHeight, Bitmap.Config.ARGB_8888);

        float originalX = 0, originalY = 0;

        Canvas canvas = new Canvas(background);
        float scale = newWidth/originalWidth;
        float xTranslation = originalX;
        // The height is derived with the same ratio as the scale, so this vertical centring works
        // out to about zero for these sizes.
        float yTranslation = originalY + (newHeight - originalHeight * scale) / 2.0f;

        Matrix transformation = new Matrix();
        transformation.postTranslate(xTranslation, yTranslation);
        // preScale after postTranslate means each point is scaled first and then shifted.
        transformation.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalBitmap, transformation, paint);
        isImageResized = true;
        return background;
    }

    /**
     * Same fitting as resizeBitmapByCanvas, but it draws erasepersonBitmap using the sizes of
     * originalBitmap. This works because createBitmap gives both bitmaps equal dimensions.
     */
    public Bitmap resizeBitmapByCanvas2() {
        float originalWidth = originalBitmap.getWidth();
        float originalHeight = originalBitmap.getHeight();

        float newWidth = originalWidth;
        float newHeight = originalHeight;

        if(originalWidth > originalHeight ) {
            newWidth = imageViewWidth ;
            newHeight = (newWidth * originalHeight)/originalWidth;
        } else {
            newHeight = imageViewHeight ;
            newWidth = (newHeight * originalWidth)/originalHeight;
        }

        if(newWidth > originalWidth || newHeight > originalHeight) {
            return erasepersonBitmap;
        }

        Bitmap background = Bitmap.createBitmap((int)newWidth, (int)newHeight, Bitmap.Config.ARGB_8888);

        float originalX = 0, originalY = 0;

        Canvas canvas = new Canvas(background);
        float scale = newWidth/originalWidth;
        float xTranslation = originalX;
        float yTranslation = originalY + (newHeight - originalHeight * scale) / 2.0f;

        Matrix transformation = new Matrix();
        transformation.postTranslate(xTranslation, yTranslation);
        transformation.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(erasepersonBitmap, transformation, paint);
        isImageResized = true;
        return background;
    }

    /**
     * Starts a new stroke at the touch point mapped to bitmap pixels: subtract the offset from y,
     * subtract the view translation, divide by zoom, then truncate. For example, x 540,
     * translation -200 and zoom 2 give 370. Any pending redo entries are dropped because a new
     * stroke starts a new history.
     */
    private void moveTopoint(float xpoint, float ypoint) {
        float zoom = getImageViewZoom();
        ypoint = ypoint - offset;
        if (redoPaths.size() > 0) {
            resetRedoPathArrays();
        }
        PointF translation = getImageViewTranslation();
        float translated_x_point = xpoint - translation.x;
        float translated_y_point = ypoint - translation.y;
        drawingPath.moveTo(((int)(translated_x_point/zoom)), ((int)(translated_y_point/zoom)));
        updatedBrushSize = (int)(brushSize/zoom);

    }

    /**
     * Extends the stroke with the same mapping as moveTopoint. isTouchOnBitmap becomes true once
     * any point falls strictly inside the bitmap bounds, with 0 itself excluded. Strokes that
     * never do this are not recorded on lift.
     */
    private void lineTopoint(Bitmap bitmap, float xpoint, float ypoint) {
        if(initialDrawingCount < initialDrawingCountLimit) {
            initialDrawingCount++;
            if(initialDrawingCount == initialDrawingCountLimit) {
                isMultipleTouchErasing = true;
            }
        }
        float zoom = getImageViewZoom();
        ypoint = ypoint - offset;
        PointF translation = getImageViewTranslation();
        int translated_x_point = (int)((xpoint - translation.x)/zoom);
        int translated_y_point = (int)((ypoint - translation.y)/zoom);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        if(!isTouchOnBitmap && translated_x_point > 0 && translated_x_point < width && translated_y_point > 0 && translated_y_point < height) {
            isTouchOnBitmap = true;
        }
        drawingPath.lineTo(translated_x_point, translated_y_point);
    }

    /**
     * At the undo limit, the oldest stroke is drawn into lastEditedBitmap before it is removed,
     * because UpdateLastEiditedBitmapForUndoLimit reads index 0. drawingPath is then replaced with
     * a new Path, so the stored one is never extended by later moves.
     */
    private void addDrawingPathToArrayList() {
        if(paths.size() >= undoLimit) {
            UpdateLastEiditedBitmapForUndoLimit();
            paths.remove(0);
            brushSizes.remove(0);
        }

        if(paths.size() == 0) {
            ivUndo.setEnabled(true);
            ivRedo.setEnabled(false);
        }
        brushSizes.add(updatedBrushSize);
        paths.add(drawingPath);

        drawingPath = new Path();
        ivDone.setAlpha(1.0f);
    }

    /**
     * Paints the whole current path again on every move, without clearing, and uses the same red
     * round-capped style as UpdateCanvas so the replayed strokes look identical to the live ones.
     */
    private void drawOnTouchMove() {
        Paint paint = new Paint();

        paint.setStrokeWidth(updatedBrushSize);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        canvasMaster.drawPath(drawingPath, paint);

        erasepersonImageView.invalidate();
    }

    /**
     * Runs only on index 0, so call it before the oldest entry is removed. It draws that stroke
     * into lastEditedBitmap with SRC and red, which bakes the stroke in as red pixels along the
     * stroke.
     */
    public void UpdateLastEiditedBitmapForUndoLimit() {
        Canvas canvas = new Canvas(lastEditedBitmap);

        for (int i = 0; i < 1; i++) {
            int brushSize = brushSizes.get(i);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(brushSize);
            canvas.drawPath(paths.get(i), paint);
        }
    }

    /**
     * Clears the overlay, draws the base layer, then replays every recorded stroke in order with
     * its own width. Undo, redo and discarding a stroke on pan all rely on this full rebuild.
     */
    public void UpdateCanvas() {
        canvasMaster.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvasMaster.drawBitmap(lastEditedBitmap, 0, 0, null);

        for (int i = 0; i < paths.size(); i++) {
            int brushSize = brushSizes.get(i);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(brushSize);
            canvasMaster.drawPath(paths.get(i), paint);
        }
        erasepersonImageView.invalidate();
    }

    /**
     * The preview gets half of brushSize, so it tracks the brush size in screen pixels, not the
     * zoomed width.
     */
    public void updateBrushWidth() {
        brushImageView.width = brushSize/2;
        brushImageView.invalidate();
    }

    /**
     * Moves the preview centre by the change in offset only. For example, going from offset 0 to
     * 100 moves a centery of 500 to 600, while x stays where it was.
     */
    public void updateBrushOffset() {
        float newOffset = offset - brushImageView.offset;
        brushImageView.centery  = brushImageView.centery + newOffset;
        brushImageView.offset = offset;
        brushImageView.invalidate();
    }

    /**
     * Places the preview at the raw touch point and stores the current offset, which
     * updateBrushOffset later uses to work out the change.
     */
    public void updateBrush(float x, float y) {
        brushImageView.offset = offset;
        brushImageView.centerx = x;
        brushImageView.centery  = y;
        brushImageView.width = brushSize/2;
        brushImageView.invalidate();
    }

    /**
     * Both coordinate conversions read only touchImageView, so its zoom and pan define the mapping
     * into bitmap pixels.
     */
    public float getImageViewZoom() {

        return touchImageView.getCurrentZoom();
    }

    public PointF getImageViewTranslation() {
        return touchImageView.getTransForm();
    }

    private class OnWidthSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brushSize = progress + 20;
            updateBrushWidth();
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    private class OnOffsetSeekbarChangeListner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            offset = progress;
            updateBrushOffset();
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * With one finger, or with several once the stroke has passed 20 moves, the touch draws.
     * Otherwise it pans or zooms: a stroke that was only just started is discarded by replaying
     * the stored strokes and resetting drawingPath, and the event goes to both views.
     */
    private class OnTouchListner implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            final int action = event.getAction();

            if(event.getPointerCount() == 1 || isMultipleTouchErasing) {
                if(action == MotionEvent.ACTION_DOWN) {
                    isTouchOnBitmap = false;
                    // Both views receive the down event so their gesture handling starts from this
                    // touch and a later pan or zoom keeps them in step.
                    touchImageView.onTouchEvent(event);
                    erasepersonImageView.onTouchEvent(event);
                    MODE = DRAW;
                    initialDrawingCount = 0;
                    isMultipleTouchErasing = false;
                    moveTopoint(event.getX(), event.getY());
                    updateBrush(event.getX(), event.getY());
                } else if(action == MotionEvent.ACTION_MOVE) {
                    if( MODE == DRAW) {
                        currentx = event.getX();
                        currenty = event.getY();
                        updateBrush(currentx,currenty);
                        lineTopoint(bitmapMaster, currentx,currenty);
                        drawOnTouchMove();
                    }
                } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    if( MODE == DRAW) {
                        // A stroke that stayed outside the bitmap is not recorded, but the pixels
                        // already painted during the moves stay on canvasMaster until the next
                        // UpdateCanvas.
                        if(isTouchOnBitmap) {
                            addDrawingPathToArrayList();
                        }
                    }
                    isMultipleTouchErasing = false;
                    initialDrawingCount = 0;
                    MODE = NONE;
                }
            } else {
                if(initialDrawingCount > 0) {

                    UpdateCanvas();
                    drawingPath.reset();
                    initialDrawingCount = 0;
                }

                touchImageView.onTouchEvent(event);
                erasepersonImageView.onTouchEvent(event);
                MODE = PAN;
            }

            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                MODE = NONE;
            }
            return true;
        }
    }

    private String uploadToOssFromBytes(Bitmap bitmap, String path, String bucket) {

        final String finalPath;
        byte[] bytes = Commom.getBytesFromBitmap(bitmap);
        ServicesOSS ossManager = ServicesOSS.getInstance(context);
        String endpoint = ossManager.getConfig().getEndpoint();

        finalPath = "https://" + bucket + "." + endpoint + "/" + path;

        boolean uploaded = ossManager.putObjectFromBytes(bucket, path, bytes, new IPutObject(){

            @Override
            public void onCompleted(String code, String message) {
                if("".equals(code)) {
                    Log.d(TAG , "uploadToOssFromBytes上传成功"+ "finalPath:" + finalPath);
                } else {
                    Log.d(TAG , "uploadToOssFromBytes上传失败"+ "finalPath:" + code + " , " + message);
                    MessageMgr.getInstance().sendMessage(2002);
                    MessageMgr.getInstance().sendMessage(2003, code);
                }

            }
        });

        return uploaded ? finalPath : null;
    }

    /**
     * Runs the whole erase flow on a worker thread. It sends message 2001, uploads the photo,
     * builds and uploads the mask, then calls API.erasePerson with both URLs and the stored token.
     * A failed upload returns before the API call.
     */
    private void saveImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MessageMgr.getInstance().sendMessage(2001);
                ServicesOSS ossManager = ServicesOSS.getInstance(context);
                Random r = new Random();
                int randomImageName = r.nextInt(100000);
                String bucket = ossManager.getConfig().getAction_bucket();
                ossManager.getConfig().getEndpoint();

                // Names combine epoch milliseconds with a random number below 100000, so two
                // uploads in the same millisecond are unlikely to clash.
                String imageName = (new Date().getTime()) + "_" + randomImageName + "_original.jpg";
                final String imageURL = uploadToOssFromBytes(originalBitmap, imageName, bucket);
                if (imageURL == null) return;

                randomImageName = r.nextInt(100000);
                String maskName = (new Date().getTime()) + "_" + randomImageName + "_mask.jpg";

                // The mask is taken from what the overlay view yields through
                // Commom.getBitmapFromImageView, so its size follows that bitmap and not
                // originalBitmap.
                Bitmap bit = Commom.getBitmapFromImageView(binding.erasepersonImageView);
                int[] pixels = new int[bit.getWidth() * bit.getHeight()];

                int index = 0;
                // Red brush strokes become white in the mask sent to the server
                for(int j = 0; j < bit.getHeight();j++) {
                    for (int i = 0; i < bit.getWidth();i++){

                        int color = bit.getPixel(i,j);

                        int r1 = Color.red(color);

                        int g1 = Color.green(color);

                        int b1 = Color.blue(color);

                        int a1 = Color.alpha(color);

                        // Only pixels whose colour is exactly 255,0,0 turn white, with alpha
                        // unchanged. An opaque red stroke pixel becomes opaque white, transparent
                        // pixels stay as they are, and anti-aliased edge pixels that are not
                        // exactly red keep their colour.
                        if(r1 ==255 && g1 ==0 && b1 ==0){
                            r1 = 255;

                            g1 = 255;

                            b1 = 255;

                        }
                        pixels[index] = Color.argb(a1,r1,g1,b1);
                        index++;
                    }
                }
                // The pixels were filled row by row with x inner, matching the row-major order
                // that createBitmap expects for this width.
                bit = Bitmap.createBitmap(pixels,bit.getWidth(),bit.getHeight(), Bitmap.Config.ARGB_8888);

                final String maskURL = uploadToOssFromBytes(bit, maskName, bucket);
                if (maskURL == null) return;

                String token = SharedPreferencesUtil.getInstance().getString("token");
                // A code of 0 leads to data.data.imageUrl being downloaded from the UI thread, and
                // createBitmap then replaces the photo and clears the history. Any other code
                // shows the msg field. Parse failures send 2003 with the exception message.
                API.erasePerson(token, imageURL, maskURL, null, new HttpSuccess() {
                    @Override
                    public void callback(String result) {
                        try {
                            Gson gson = new Gson();
                            JsonObject z = gson.fromJson(result, JsonObject.class);
                            int retCode = z.get("code").getAsInt();

                            if (retCode == 0) {
                                String imageURL = z.getAsJsonObject("data").getAsJsonObject("data").get("imageUrl").getAsString();
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Commom.getBitmapFromUrlUtilSuccess(context, imageURL, new IDownloadBitmap() {
                                            @Override
                                            public void onCompleted(Bitmap bitmap) {
                                                MessageMgr.getInstance().sendMessage(2002);
                                                createBitmap(bitmap);
                                                binding.ivDone.setAlpha(0.35f);
                                            }
                                        });
                                    }
                                });
                            } else {
                                String msg = z.get("msg").getAsString();
                                MessageMgr.getInstance().sendMessage(2002);
                                MessageMgr.getInstance().sendMessage(2007, msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            MessageMgr.getInstance().sendMessage(2002);
                            MessageMgr.getInstance().sendMessage(2003, e.getMessage());
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * When resized, it builds a full-size white sheet and removes the scaled overlay from it with
     * DST_OUT, then removes that sheet from a copy of originalBitmap. The result keeps original
     * pixels only where the overlay had alpha and is transparent elsewhere. Otherwise it copies
     * bitmapMaster as it is.
     */
    private void makeHighResolutionOutput() {
        if (isImageResized) {
            Bitmap b = Bitmap.createBitmap(originalBitmap.getWidth(),originalBitmap.getHeight(),originalBitmap.getConfig());

            Canvas canvas = new Canvas(b);
            Paint paint = new Paint();
            paint.setColor(Color.argb(255, 255, 255, 255));
            Rect srcRect = new Rect(0,0,bitmapMaster.getWidth(),bitmapMaster.getHeight());

            Rect dstRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            canvas.drawRect(dstRect,paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // srcRect to dstRect stretches the overlay from its own size to the full original
            // size.
            canvas.drawBitmap(bitmapMaster, srcRect, dstRect, paint);

            highResolutionOutput = null;
            highResolutionOutput = Bitmap.createBitmap(originalBitmap.getWidth(),originalBitmap.getHeight(),originalBitmap.getConfig());
            Canvas c = new Canvas(highResolutionOutput);
            c.drawBitmap(originalBitmap, 0f, 0f, null);
            Paint p = new Paint();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            c.drawBitmap(b, 0f, 0f, p);

            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        } else {

            highResolutionOutput = null;
            highResolutionOutput = bitmapMaster.copy(bitmapMaster.getConfig(), true);
        }

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    /**
     * Blocks touches on the window while writing highResolutionOutput and lifts the block in
     * onPostExecute. A thrown exception turns into a false result.
     */
    private class imageSaveByAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                savePhoto(highResolutionOutput);

                return true;
            } catch(Exception error) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saveResult) {
            Toast toast = Toast.makeText(context.getBaseContext(), "PNG Saved", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }
    }

    /**
     * Writes a PNG into an ImageEraser folder on external storage. The name joins month (0-based
     * from Calendar), day, year, hour, minute and second with no separators. The bitmap is
     * recycled afterwards, so callers must not use it again.
     */
    public void savePhoto(Bitmap bm) {

        File file = new File(Environment.getExternalStorageDirectory(), "ImageEraser");
        file.mkdir();

        Calendar cal = Calendar.getInstance();
        String day = String.valueOf(cal.get(Calendar.MONTH)) + String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + String.valueOf(cal.get(Calendar.YEAR)) + String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) + String.valueOf(cal.get(Calendar.MINUTE)) + String.valueOf(cal.get(Calendar.SECOND));
        File imageFile = new File(file, day.toString() + ".png");
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException error) {
            error.printStackTrace();
            throw new RuntimeException(error);
        } catch (IOException error) {
            error.printStackTrace();
            throw new RuntimeException(error);
        }
        if(bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
        scanPhoto(imageFile.toString());
    }

    /**
     * msConn is a field because the callback needs it: connecting triggers
     * onMediaScannerConnected, which starts the scan, and onScanCompleted disconnects.
     */
    public void scanPhoto(String imageFileName){
        msConn = new MediaScannerConnection(context, new ScanPhotoConnection(imageFileName));
        msConn.connect();
    }

    /**
     * Keeps the file name until the scanner connects, since scanFile can only be called after the
     * connection is up.
     */
    class ScanPhotoConnection implements MediaScannerConnection.MediaScannerConnectionClient {
        final String imageFileName;
        ScanPhotoConnection(String imageFileName) {
            this.imageFileName = imageFileName;
        }
        @Override
        public void onMediaScannerConnected(){
            msConn.scanFile(imageFileName,null);
        }
        @Override
        public void onScanCompleted(String path, Uri uri) {
            msConn.disconnect();
        }

    }
}
