/*
 * Binds each ManualCutoutSelectorItem to a row inflated from manualcutout_selector_item: the
 * thumbnail bitmap goes into the image view, the selected flag shows or hides the frame view, and
 * a click listener is set on the row. The adapter keeps the caller's list reference, not a copy,
 * so getItemCount and binding read the caller's current contents.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.List;

/**
 * Row of person thumbnails above the editor. The selected one shows its frame; a tap reports the
 * item's sort to the item's own listener. The list belongs to the caller, which refills it and
 * calls notifyDataSetChanged.
 */
public class ManualCutoutSelectorAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ManualCutoutSelectorItem> manualCutoutSelectorItems;

    public ManualCutoutSelectorAdapter(Context context, List<ManualCutoutSelectorItem> manualCutoutSelectorItems) {
        this.context = context;
        this.manualCutoutSelectorItems = manualCutoutSelectorItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manualcutout_selector_item, parent, false);
        // The views are looked up by id in each onBindViewHolder rather than kept in the holder.
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.image);
        ImageView imageSelected = holder.itemView.findViewById(R.id.imageSelected);
        ManualCutoutSelectorItem item = manualCutoutSelectorItems.get(position);

        image.setImageBitmap(item.getBitmap());
        // INVISIBLE rather than GONE keeps the frame's space in the layout whether or not it
        // shows.
        imageSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

        // A new listener is set on every bind, replacing the one from the row's previous item; it
        // captures this position's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getOnManualCutoutSelectorClicked() != null) {
                    item.getOnManualCutoutSelectorClicked().onClicked(item.getSort());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return manualCutoutSelectorItems.size();
    }
}
