package com.dalmedor.lazycutout.android.editorjobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.AppHost;
import com.dalmedor.lazycutout.android.MainActivity;
import com.dalmedor.lazycutout.android.MediaStoreGallery;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;
import com.dalmedor.lazycutout.android.databinding.LayerPickupPhotoBinding;

import org.robolectric.RuntimeEnvironment;

/**
 * Reaches the editor as a user does: a photo in the gallery, "by photo" on the dashboard, tap the
 * photo in the picker, automatic cut-out on the stand-in server, editor.
 */
final class EditorHost {
    static final int PHOTO_W = 300;
    static final int PHOTO_H = 400;

    private EditorHost() {}

    /** A person photo on a white wall: body red on the left, blue on the right, blue head (the stand-in cut-out keeps the figure). */
    static Bitmap personPhoto() {
        Bitmap b = Bitmap.createBitmap(PHOTO_W, PHOTO_H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(100, 100, 150, 380, p);
        p.setColor(Color.BLUE);
        c.drawRect(150, 100, 200, 380, p);
        c.drawRect(130, 60, 170, 100, p);
        return b;
    }

    /** Opens "change background", taps a cell of the colour grid (0 transparent) and confirms. */
    static void chooseBackground(LayerEditphotoBinding b, int cell) {
        tapTool(b, "更换背景");
        tapItem(b.editPhotoLayBottom.findViewById(R.id.rvGrid), cell);
        b.editPhotoLayBottom.findViewById(R.id.imageConfirm).performClick();
        AppHost.idle();
    }

    /** Taps export; returns the image the gallery got once the result page shows. */
    static Bitmap export(LayerEditphotoBinding b, MediaStoreGallery gallery) throws Exception {
        int before = gallery.files().size();
        b.editphotoOutputBackground.performClick();
        AppHost.waitLong(() -> gallery.files().size() == before + 1
                && UiMgr.getInstance().getShareLayer().getBinding().getRoot().isShown());
        return BitmapFactory.decodeFile(gallery.files().get(0).getPath());
    }

    /** Lays a list out and taps the row at a position, as a finger on the shown row does. */
    static void tapItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 1000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /** Taps the editor's bottom tool with that name. */
    static void tapTool(LayerEditphotoBinding b, String name) {
        RecyclerView rv = b.editPhotoBottom;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            tapItemIfNamed(rv, i, name);
        }
    }

    private static void tapItemIfNamed(RecyclerView rv, int position, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 1000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
            row.performClick();
            AppHost.idle();
        }
    }

    /** Pixels of the image close to a colour (each channel within 24). */
    static int countNear(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(color)) < 24
                        && Math.abs(Color.green(p) - Color.green(color)) < 24
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 24) n++;
            }
        return n;
    }

    /** The colour of the mark the app prints on exports of unpaid users. */
    static int watermarkColor() {
        Bitmap mark = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.watermark_output);
        return mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
    }

    /** Grants the gallery, adds the person photo and starts the app at the bottom navigation. */
    static MainActivity launchWithPhoto(MediaStoreGallery gallery) throws Exception {
        return AppHost.launchWithPhoto(gallery, "person.png", personPhoto());
    }

    /** From the dashboard: "by photo" → picker → the photo → cut-out → editor with the person. */
    static LayerEditphotoBinding openEditor(MainActivity activity) throws Exception {
        activity.findViewById(R.id.dashboard_btnByPhoto).performClick();
        AppHost.idle();
        pickPhoto(activity);
        LayerEditphotoBinding b = (LayerEditphotoBinding) activity.getEditPhotoLayer().getBinding();
        AppHost.waitLong(() -> b.getRoot().isAttachedToWindow() && b.editPhotoLayerCenter.getChildCount() >= 2);
        return b;
    }

    /** Taps the first gallery photo in the open picker (the first cell is the camera tile). */
    static void pickPhoto(MainActivity activity) throws Exception {
        RecyclerView grid = ((LayerPickupPhotoBinding) activity.getPickUpPhotoLayer().getBinding()).importGalleryLayout;
        AppHost.waitFor(() -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            return grid.findViewHolderForAdapterPosition(1) != null;
        });
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
    }
}
