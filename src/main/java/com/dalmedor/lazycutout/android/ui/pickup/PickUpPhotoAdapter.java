/*
 * Shows PhotoItem tiles in a RecyclerView, reading the same list that LoadImagesFromGalleryTask
 * fills in place. Each bind sets the item's click listener and then posts the image update to the
 * UI thread from a new thread. Normal items show their thumbnail, and any other type shows the
 * camera icon.
 */
package com.dalmedor.lazycutout.android.ui.pickup;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickUpPhotoAdapter extends RecyclerView.Adapter {
    private static final String TAG = PickUpPhotoAdapter.class.toString();
    private AppCompatActivity context;
    private List<PhotoItem> photoItems;
    private Map<String, Bitmap> cachePhtos = new HashMap<>();

    public PickUpPhotoAdapter(AppCompatActivity context, List<PhotoItem> photoItems) {
        this.context = context;
        // Stored by reference, so an in-place change to the list followed by notifyDataSetChanged
        // is enough to refresh the grid.
        this.photoItems = photoItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_pickup_photo_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is only set when the item has one. The gallery task gives each tile a
        // listener, including the camera tile.
        if (photoItems.get(position).getClickListener() != null) {
            holder.itemView.setOnClickListener(photoItems.get(position).getClickListener());
        }

        //异步加载图片
        new Thread(new Runnable() {
            public void run() {
                final ImageView image = holder.itemView.findViewById(R.id.import_gallery_item_image);
                final PhotoItem dataItem = photoItems.get(position);
                // A normal item shows the thumbnail loaded by the gallery task, which may be null
                // when that load failed.
                if (dataItem.getType() == PhotoItem.PhotoItemType.normal) {
                    context.runOnUiThread(new Runnable() { //在UI线程更新图片
                        public void run() {
                            image.setImageBitmap(dataItem.getThumbnails());
                        }
                    });
                } else {
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            image.setImageResource(R.mipmap.import_camera);
                        }
                    });
                }
            }
        }).start();
    }


    @Override
    public int getItemCount() {
        // Follows the shared list's current size, including the camera tile after a reset.
        return photoItems.size();
    }


}
