/*
 * Builds a cyan-tinted copy of a cutout bitmap and shows it in strokeImageBg, behind the unchanged
 * original in strokeImage; the base-class hooks do nothing here.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.databinding.LayerStrokeBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

public class StrokeLayer extends BaseLayer
{
    AppCompatActivity context;
    LayerStrokeBinding binding;

    public StrokeLayer(AppCompatActivity context)
    {
        binding = LayerStrokeBinding.inflate(context.getLayoutInflater());

    }

    @Override
    public boolean onKeyBack()
    {
        return false;
    }

    @Override
    public void initView()
    {

    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    public void createBitmap(Bitmap oldBitmap)
    {
        // The caller's bitmap goes into the foreground view unchanged, and only the copy below it
        // is altered.
        binding.strokeImage.setImageBitmap(oldBitmap);
        BitmapDrawable bipMapDrawable = (BitmapDrawable) binding.strokeImage.getDrawable();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(50);

        // Canvas needs a mutable bitmap, so the copy is made with the mutable flag set, and
        // nothing is drawn on the caller's bitmap.
        Bitmap alphaStroke = oldBitmap.copy(oldBitmap.getConfig(), true);
        Canvas canvas = new Canvas(alphaStroke);
        // The alpha mask is taken before anything is drawn, so it matches the unmodified pixels.
        // Drawing the mask with the paint fills each non-transparent pixel with cyan, and partly
        // transparent edges blend in proportion to their alpha.
        Bitmap extractAlpha = alphaStroke.extractAlpha();
        canvas.drawBitmap(extractAlpha, 0, 0, paint);
        BitmapDrawable stroke = new BitmapDrawable(alphaStroke);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, stroke);
        binding.strokeImageBg.setImageBitmap(alphaStroke);
    }


}
