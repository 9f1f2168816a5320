/*
 * Shows the dots-per-inch choices of the size dialog as rows of layer_changesize_dialog_item,
 * styling each row by its item's selected flag. Taps go to the item's own clicked listener. The
 * adapter keeps no selection of its own: ChangeSizeDialogLayer's listener rewrites the flags in
 * the shared list and calls notifyDataSetChanged, and the next bind repaints the rows.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Color;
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

import java.util.List;

public class ChangeSizeDialogDpiAdapter extends RecyclerView.Adapter {
    AppCompatActivity context;
    List<ChangeSizeDialogDpiItem> changeSizeDialogDpiItems;

    public ChangeSizeDialogDpiAdapter(AppCompatActivity context,List<ChangeSizeDialogDpiItem> changeSizeDialogDpiItems){
        this.context = context;
        this.changeSizeDialogDpiItems = changeSizeDialogDpiItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_changesize_dialog_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.image);
        TextView name = holder.itemView.findViewById(R.id.text);
        // The item is read per position on every bind, because a recycled row may have shown a
        // different DPI before.
        ChangeSizeDialogDpiItem changeSizeDialogDpiItem = changeSizeDialogDpiItems.get(position);
        name.setText(changeSizeDialogDpiItem.getName());
        // A selected row gets the selected drawable and #E563D9 text, and any other row gets the
        // plain drawable and #999999. Both branches set both values, so a recycled row never keeps
        // its previous look.
        if(changeSizeDialogDpiItem.isSelected()){
            image.setImageResource(R.drawable.changesizedialog_item_selected);
            name.setTextColor(Color.parseColor("#E563D9"));
        }else{
            image.setImageResource(R.drawable.changesizedialog_item);
            name.setTextColor(Color.parseColor("#999999"));
        }
        // A new listener is set on each bind so it captures the item now at this position. The
        // item passes itself back so the listener can tell which entry was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSizeDialogDpiItem.getClickedListener().onClicked(changeSizeDialogDpiItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed in, which ChangeSizeDialogLayer fills only in initView, so the
        // count is zero before then.
        return changeSizeDialogDpiItems.size();
    }

}
