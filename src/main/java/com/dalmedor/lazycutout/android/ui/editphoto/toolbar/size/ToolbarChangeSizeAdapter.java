/*
 * Shows each ToolbarChangeSizeItem as an icon over its name, using the item's selected icon when
 * its flag is set and its plain icon otherwise. Clicks are forwarded unchanged to the listener
 * given at construction. The adapter never changes selection itself, so the listener must update
 * the flags and refresh the list before the icons change.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.utils.Commom;

import java.util.List;

public class ToolbarChangeSizeAdapter extends RecyclerView.Adapter {

    AppCompatActivity context;
    /**
     * This list is held by reference. The layer fills it after this adapter is created and then
     * calls notifyDataSetChanged.
     */
    List<ToolbarChangeSizeItem> toolbarChangeSizeItems;
    OnChangeSizeItemClickedListener onChangeSizeItemClickedListener;

    public ToolbarChangeSizeAdapter(AppCompatActivity context, List<ToolbarChangeSizeItem> toolbarChangeSizeItems, OnChangeSizeItemClickedListener onChangeSizeItemClickedListener) {
        this.context = context;
        this.toolbarChangeSizeItems = toolbarChangeSizeItems;
        this.onChangeSizeItemClickedListener = onChangeSizeItemClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.editphoto_changesize_item, parent, false);
        RecyclerView.ViewHolder h = new MyHolder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.changesize_item_image);
        TextView text = holder.itemView.findViewById(R.id.changesize_item_text);

        ToolbarChangeSizeItem toolbarChangeSizeItem = toolbarChangeSizeItems.get(position);

        // Icons are decoded from resources on every bind and drawn at 0.8 of their size, truncated
        // to int. For example, a 75x75 icon becomes 60x60, and a width of 101 becomes 80.
        if (toolbarChangeSizeItem.isSelected()) {
            Bitmap src = Commom.getBitmapFormResources(context, toolbarChangeSizeItem.getSelectedResId());
            double ratio = 0.8;
            Bitmap scale = Commom.scaleBitmap(src, (int)(src.getWidth() * ratio), (int)(src.getHeight() * ratio));
            image.setImageBitmap(scale);
        }
        else {
            Bitmap src = Commom.getBitmapFormResources(context, toolbarChangeSizeItem.getResId());
            double ratio = 0.8;
            Bitmap scale = Commom.scaleBitmap(src, (int)(src.getWidth() * ratio), (int)(src.getHeight() * ratio));
            image.setImageBitmap(scale);
        }
        text.setText(toolbarChangeSizeItem.getName());

        // The listener is called without a null check, so a null listener passed to the
        // constructor fails on the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeSizeItemClickedListener.onClicked(toolbarChangeSizeItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return toolbarChangeSizeItems.size();
    }
}
