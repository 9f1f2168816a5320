/*
 * Binds EditPhotoBottonToolItem entries to RecyclerView rows built from edit_tool_item. Each row
 * shows the item's name, its icon shrunk to 80 percent, and the item's own click listener. The
 * constructor stores the list reference as given, so a caller that changes the list must notify
 * the adapter itself.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.model.EditPhotoBottonToolItem;
import com.dalmedor.lazycutout.android.utils.Commom;

import java.util.List;

public class BottomToolAdapter extends RecyclerView.Adapter{
    Context context;
    List<EditPhotoBottonToolItem> data;

    public BottomToolAdapter(Context context,List<EditPhotoBottonToolItem> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_tool_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so every view on the row is reset from the item here rather than once
        // in onCreateViewHolder.
        EditPhotoBottonToolItem editPhotoBottonToolItem = data.get(position);
        TextView name = holder.itemView.findViewById(R.id.name);
        name.setText(editPhotoBottonToolItem.getName());
        ImageView icon = holder.itemView.findViewById(R.id.image);
        // The icon is decoded from resources on every bind, then scaled by 0.8 with int
        // truncation; for example, a 75 by 33 bitmap becomes 60 by 26.
        Bitmap bitmap = Commom.getBitmapFormResources(context,editPhotoBottonToolItem.getIconResId());
        icon.setImageBitmap(Commom.scaleBitmap(bitmap,
                (int) (bitmap.getWidth()*0.8),
                (int) (bitmap.getHeight()*0.8)));
        // A row whose item has no listener has any earlier listener cleared.
        if(editPhotoBottonToolItem.getOnClickListener()!=null)
            holder.itemView.setOnClickListener(editPhotoBottonToolItem.getOnClickListener());
        else
            holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so the size of that list is the row count.
        return data.size();
    }


}
