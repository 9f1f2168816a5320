/*
 * Shows ChangeBackgroundItem entries as swatches in a RecyclerView, inflating
 * editphoto_changebg_item for each holder and filling it again on every bind. The item's type
 * decides what the image shows: a parsed solid color for NORMAL, or a fixed mipmap for GALLERY and
 * RESET. Each bind also sets the corner radius of both rounded containers and the visibility of
 * the black overlay. A click passes the item's color string and bound position to that item's own
 * listener. The adapter keeps the caller's list reference rather than a copy.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.dalmedor.lazycutout.android.utils.DensityUtil;

import java.util.List;

public class ChangeBackgroundAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ChangeBackgroundItem> changeBackgroundItems;

    public ChangeBackgroundAdapter(Context context, List<ChangeBackgroundItem> changeBackgroundItems) {
        this.context = context;
        this.changeBackgroundItems = changeBackgroundItems;
    }

    /**
     * Adds nothing to the base holder, so each bind looks its views up by id.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.editphoto_changebg_item, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final ChangeBackgroundItem item = changeBackgroundItems.get(i);
        ImageView color = viewHolder.itemView.findViewById(R.id.editPhoto_changeBackground_item_image);
        CornerRelativeLayout lay = viewHolder.itemView.findViewById(R.id.editPhoto_changeBackground_item_lay);
        CornerRelativeLayout lay2 = viewHolder.itemView.findViewById(R.id.editPhoto_changeBackground_item_lay2);
        ImageView ivBlack = viewHolder.itemView.findViewById(R.id.black_background);
        // Radius is set to 40 first and then overwritten with 60 only when DensityUtil reports
        // "xxhdpi", so a reused holder always ends with one of the two values: an "xxhdpi" device
        // gets 60 and any other resolution string gets 40.
        lay.setRadius(40, 40, 40, 40);
        lay2.setRadius(40, 40, 40, 40);
        if (DensityUtil.getResolution(context).equals("xxhdpi")){
            lay.setRadius(60, 60, 60, 60);
            lay2.setRadius(60, 60, 60, 60);
        }

        // NORMAL items need a color string that Color.parseColor accepts, such as "#FFD6E6", or
        // the parse throws.
        if (item.getType() == ChangeBackgroundItem.ChangeBackgroundItemType.NORMAL) {
            color.setBackgroundColor(Color.parseColor(item.getColorStr()));
        } else if (item.getType() == ChangeBackgroundItem.ChangeBackgroundItemType.GALLERY) {
            color.setBackgroundResource(R.mipmap.edit_btn_gallery_bg);
        } else if (item.getType() == ChangeBackgroundItem.ChangeBackgroundItemType.RESET) {
            color.setBackgroundResource(R.mipmap.edit_btn_reset_bg);
        }
        // Black swatch gets an extra overlay so it stays distinguishable
        if (item.getColorStr() != null && item.getColorStr().equals("#000000")) {
            ivBlack.setVisibility(View.VISIBLE);
        } else {
            ivBlack.setVisibility(View.GONE);
        }

        // A listener is attached only when the item has one. The click passes i, the position
        // captured at bind time, rather than a position looked up when the click happens.
        if (item.getOnClickListener() != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getOnClickListener().onClicked(item.getColorStr(), i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return changeBackgroundItems.size();
    }
}
