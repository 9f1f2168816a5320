/*
 * Shows the unit choices of the size dialog, built from layer_changesize_dialog_item the same way
 * as the DPI list. Each row's look comes only from its item's selected flag. A tap hands the item
 * to its clicked listener, which in ChangeSizeDialogLayer switches unit and limit, updates the
 * flags and calls notifyDataSetChanged.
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

public class ChangeSizeDialogUnitAdapter extends RecyclerView.Adapter {
    AppCompatActivity context;
    List<ChangeSizeDialogUnitItem> changeSizeDialogUnitItems;

    public ChangeSizeDialogUnitAdapter(AppCompatActivity context,List<ChangeSizeDialogUnitItem> changeSizeDialogUnitItems){
        this.context = context;
        this.changeSizeDialogUnitItems = changeSizeDialogUnitItems;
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
        // The item is read per position on every bind, since a recycled row may have shown the
        // other unit before.
        ChangeSizeDialogUnitItem changeSizeDialogUnitItem = changeSizeDialogUnitItems.get(position);
        name.setText(changeSizeDialogUnitItem.getName());
        // Both branches set the drawable and the text colour together, so a row that was selected
        // and is rebound as unselected loses the highlight.
        if(changeSizeDialogUnitItem.isSelected()){
            image.setImageResource(R.drawable.changesizedialog_item_selected);
            name.setTextColor(Color.parseColor("#E563D9"));
        }else{
            image.setImageResource(R.drawable.changesizedialog_item);
            name.setTextColor(Color.parseColor("#999999"));
        }
        // The listener captures this bind's item, and a fresh one replaces whatever a recycled row
        // had.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSizeDialogUnitItem.getClickedListener().onClicked(changeSizeDialogUnitItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until initView adds the two units to the shared list.
        return changeSizeDialogUnitItems.size();
    }


}
