/*
 * Base class for beauty effects that compare a processed image with its source. Subclasses set the
 * label and icon ids, fill _oldBitmap and _newBitmap, and implement doEffect. The two toggle
 * listeners swap the icon highlighting, record the choice in bitmapSelector and put the matching
 * bitmap in the main image view. uploadToOssFromBytes sends a bitmap to object storage and returns
 * the URL that subclasses pass on to their API call.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.beauty;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerBeautyBinding;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.Commom;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public abstract class BeautyLayer extends BaseLayer
{
    private static final String TAG  = BeautyLayer.class.getName();
    /**
     * Records which side of the comparison is showing; subclasses read it on confirm to pick the
     * bitmap they send.
     */
    protected enum BitmapSelector{oldBitmap,newBitmap};
    protected BitmapSelector bitmapSelector = BitmapSelector.newBitmap;
    protected AppCompatActivity context;
    protected LayerBeautyBinding binding;
    protected String effectName;
    protected int effectSelectedResId;
    protected int effectResId;
    /**
     * _oldBitmap holds the source and _newBitmap the result. Both must be set before the
     * new-bitmap toggle is tapped, because that listener dereferences both.
     */
    protected Bitmap _oldBitmap;
    protected Bitmap _newBitmap;

    public BeautyLayer(AppCompatActivity context)
    {
        this.context = context;
        binding = LayerBeautyBinding.inflate(context.getLayoutInflater());
        binding.editBeautyNewBitmap.setOnClickListener(onNewBitmapClicked);
        binding.editBeautyNewBitmapText.setOnClickListener(onNewBitmapClicked);
        binding.editBeautyOldBitmap.setOnClickListener(onOldBitmapClicked);
        binding.editBeautyOldBitmapText.setOnClickListener(onOldBitmapClicked);

    }

    @Override
    public void initView()
    {
        // effectName and the two resource ids are read here, so subclasses must assign them before
        // initView runs; this class's constructor does not touch them.
        binding.editBeautyNewBitmapText.setText(effectName);
        bitmapSelector = BitmapSelector.newBitmap;
        {
            Bitmap bitmap = Commom.getBitmapFormResources(context,effectSelectedResId);
            // Icons are shrunk to 80% with truncating int casts, so a 75x75 icon becomes 60x60 and
            // a 101x101 icon becomes 80x80.
            bitmap = Commom.scaleBitmap(bitmap,(int)(bitmap.getWidth()*0.8),(int)(bitmap.getHeight()*0.8));
            binding.editBeautyNewBitmap.setImageBitmap(bitmap);
            binding.editBeautyNewBitmapText.setTextColor(Color.parseColor("#E563D9"));
        }

        {
            // The edit_diable icon with white text marks the original side as unselected;
            // onOldBitmapClicked swaps in its selected variant.
            Bitmap bitmap = Commom.getBitmapFormResources(context,R.mipmap.edit_diable);
            bitmap = Commom.scaleBitmap(bitmap,(int)(bitmap.getWidth()*0.8),(int)(bitmap.getHeight()*0.8));
            binding.editBeautyOldBitmap.setImageBitmap(bitmap);
            binding.editBeautyOldBitmapText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public ViewBinding getBinding()
    {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    public abstract void doEffect();

    protected View.OnClickListener onNewBitmapClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) 
        {
            // Repeats the highlighting done in initView, then also puts the result in the main
            // view.
            bitmapSelector = BitmapSelector.newBitmap;
            {
                Bitmap bitmap = Commom.getBitmapFormResources(context,effectSelectedResId);
                bitmap = Commom.scaleBitmap(bitmap,(int)(bitmap.getWidth()*0.8),(int)(bitmap.getHeight()*0.8));
                binding.editBeautyNewBitmap.setImageBitmap(bitmap);
                binding.editBeautyNewBitmapText.setTextColor(Color.parseColor("#E563D9"));
            }

            {
                Bitmap bitmap = Commom.getBitmapFormResources(context,R.mipmap.edit_diable);
                bitmap = Commom.scaleBitmap(bitmap,(int)(bitmap.getWidth()*0.8),(int)(bitmap.getHeight()*0.8));
                binding.editBeautyOldBitmap.setImageBitmap(bitmap);
                binding.editBeautyOldBitmapText.setTextColor(Color.WHITE);
            }
            {
                // The result is scaled to the source's width and height, so both sides of the
                // toggle display at the same size whatever size the download came in.
                Bitmap bitmap = Commom.scaleBitmap(_newBitmap,_oldBitmap.getWidth(),_oldBitmap.getHeight());
                binding.editBeautyImage.setImageBitmap(bitmap);
            }

        }
    };
    protected View.OnClickListener onOldBitmapClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Reverses the highlighting: the effect's plain icon gets white text, and the
            // edit_diable_selected icon gets the accent color.
            bitmapSelector = BitmapSelector.oldBitmap;
            {
                Bitmap bitmap = Commom.getBitmapFormResources(context,effectResId);
                bitmap = Commom.scaleBitmap(bitmap,(int)(bitmap.getWidth()*0.8),(int)(bitmap.getHeight()*0.8));
                binding.editBeautyNewBitmap.setImageBitmap(bitmap);
                binding.editBeautyNewBitmapText.setTextColor(Color.WHITE);
            }

            {
                Bitmap bitmap = Commom.getBitmapFormResources(context, R.mipmap.edit_diable_selected);
                bitmap = Commom.scaleBitmap(bitmap,(int)(bitmap.getWidth()*0.8),(int)(bitmap.getHeight()*0.8));
                binding.editBeautyOldBitmap.setImageBitmap(bitmap);
                binding.editBeautyOldBitmapText.setTextColor(Color.parseColor("#E563D9"));
            }

            {
                // The source is shown as it is, without scaling.
                binding.editBeautyImage.setImageBitmap(_oldBitmap);
            }
        }
    };

    protected String uploadToOssFromBytes(Bitmap bitmap,String fileName,String action_bucket)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes the whole bitmap into memory at quality 100; these bytes, not the bitmap, are
        // what gets uploaded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] data = output.toByteArray();
        ServicesOSS servicesOSS = ServicesOSS.getInstance(context);
        String finalPath  = "https://" + action_bucket+"."+(servicesOSS.getConfig().getEndpoint()+"/"+fileName);
        boolean uploaded = servicesOSS.putObjectFromBytes(action_bucket, fileName, data, new IPutObject() {
            @Override
            public void onCompleted(String code,String msg)
            {
                // An empty code takes only the logging branch. Any other code also sends 2002 and
                // then 2003 carrying that code.
                if("".equals(code))
                {
                    Log.d(TAG,"uploadToOssFromBytes上传成功"+"finalPath:"+ finalPath);
                }
                else
                {
                    Log.d(TAG,"uploadToOssFromBytes上传失败"+"finalPath:"+ code+" , "+msg);
                    MessageMgr.getInstance().sendMessage(2002);
                    MessageMgr.getInstance().sendMessage(2003, code);
                }
            }
        });

        // The path is returned only when putObjectFromBytes reports true; the subclasses shown
        // here stop when they get null.
        return uploaded ? finalPath : null;
    }
}
