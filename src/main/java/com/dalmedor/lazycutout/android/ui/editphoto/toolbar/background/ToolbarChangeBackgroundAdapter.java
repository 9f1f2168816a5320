/*
 * Binds each ToolbarChangeBackgroundItem in a shared list to a round swatch cell inflated from
 * editphoto_changebg_item. Each cell paints a color or an image according to the item's type and
 * shows a check mark when the item is selected. A click on an item that has a listener rewrites
 * the selected flag of every item in the same list, rebinds all cells, and then passes the clicked
 * item's color string and position to that item's listener. The list is held by reference, so
 * getItemCount and binding see any later change the caller makes to it.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.background;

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
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.utils.DensityUtil;

import java.util.List;

public class ToolbarChangeBackgroundAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the same list object the caller passed in. The adapter only changes selected flags
     * on its items and never adds or removes entries.
     */
    private List<ToolbarChangeBackgroundItem> changeBackgroundItems;

    public ToolbarChangeBackgroundAdapter(Context context, List<ToolbarChangeBackgroundItem> changeBackgroundItems) {
        this.context = context;
        this.changeBackgroundItems = changeBackgroundItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.editphoto_changebg_item, parent, false);
        RecyclerView.ViewHolder h = new MyHolder(v);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 0.init data
        ToolbarChangeBackgroundItem item = changeBackgroundItems.get(position);

        // 1.init view
        ImageView selected = holder.itemView.findViewById(R.id.editPhoto_changeBackground_item_selected);
        ImageView color = holder.itemView.findViewById(R.id.editPhoto_changeBackground_item_image);
        CornerRelativeLayout lay = holder.itemView.findViewById(R.id.editPhoto_changeBackground_item_lay);
        CornerRelativeLayout lay2 = holder.itemView.findViewById(R.id.editPhoto_changeBackground_item_lay2);
        ImageView blackBg = holder.itemView.findViewById(R.id.black_background);

        lay.setRadius(90, 90, 90, 90);
        lay2.setRadius(90, 90, 90, 90);
        if (DensityUtil.getResolution(context).equals("xxhdpi")) {
            lay.setRadius(90, 90, 90, 90);
            lay2.setRadius(90, 90, 90, 90);
        }
        // 2.init background
        if (item.getType() == ToolbarChangeBackgroundItem.ChangeBackgroundItemType.NORMAL) {
            // A color string that Color.parseColor cannot read throws IllegalArgumentException
            // here, and the bind fails.
            color.setBackgroundColor(Color.parseColor(item.getColorStr()));
        }
        else if (item.getType() == ToolbarChangeBackgroundItem.ChangeBackgroundItemType.GALLERY) {
            color.setBackgroundResource(R.mipmap.edit_btn_gallery_bg);
        }
        else if (item.getType() == ToolbarChangeBackgroundItem.ChangeBackgroundItemType.RESET) {
            color.setBackgroundResource(R.mipmap.edit_btn_reset_bg);
        }

        // The null check comes first because GALLERY and RESET items carry no color string. Those
        // items hide the extra black background image, as does every color other than exactly
        // "#000000".
        if (item.getColorStr() != null && item.getColorStr().equals("#000000")) {
            blackBg.setVisibility(View.VISIBLE);
        } else {
            blackBg.setVisibility(View.GONE);
        }

        // 3.init selected
        if (item.isSelected()) {
            selected.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the check mark's space, so selected and unselected
            // cells take the same layout.
            selected.setVisibility(View.INVISIBLE);
        }

        // 4.init event
        if (item.getOnClickListener() != null) {
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   for (int i = 0; i < changeBackgroundItems.size(); i++) {
                       ToolbarChangeBackgroundItem inItem = changeBackgroundItems.get(i);
                       if (inItem.getType() == ToolbarChangeBackgroundItem.ChangeBackgroundItemType.NORMAL) {
                           // Colors are matched by string. Tapping "#FF0000" selects every NORMAL
                           // item whose string equals it, so duplicate entries would all show as
                           // selected. Tapping the RESET item, whose color is null, makes every
                           // equals call false and clears all selection.
                           boolean ret = inItem.getColorStr().equals(item.getColorStr());
                           inItem.setSelected(ret);
                       } else {
                           inItem.setSelected(false);
                       }
                   }
                   // Rebinds every cell so each check mark matches the flags just written. The
                   // listener then runs with the position captured when this cell was bound.
                   ToolbarChangeBackgroundAdapter.this.notifyDataSetChanged();
                   item.getOnClickListener().onClicked(item.getColorStr(), position);
               }
           });
        }
    }

    @Override
    public int getItemCount() {
        return changeBackgroundItems.size();
    }
}
