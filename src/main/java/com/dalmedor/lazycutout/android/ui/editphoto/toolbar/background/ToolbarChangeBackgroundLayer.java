/*
 * Builds the change-background toolbar: it inflates its layout, wires the cancel and confirm
 * buttons to MessageMgr messages, and fills a list with one RESET item followed by 26 NORMAL color
 * items. The list goes to ToolbarChangeBackgroundAdapter, which shows it in a two-row horizontal
 * grid and updates selection flags on click. Picking a color sends message 1055 with the color
 * string, and picking RESET sends 1056. The layer reaches the rest of the screen only through
 * these message IDs.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.background;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoToolChangebackgroundBinding;
import com.dalmedor.lazycutout.android.model.OnChangeBackgroundItemClickListener;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ToolbarChangeBackgroundLayer extends BaseLayer {

    AppCompatActivity context;

    LayerEditphotoToolChangebackgroundBinding binding;

    ToolbarChangeBackgroundAdapter changeBackgroundAdapter;

    List<ToolbarChangeBackgroundItem> changeBackgroundItems = new ArrayList<>();

    /**
     * All 26 color items share this listener. It forwards only the color string and ignores the
     * position.
     */
    OnChangeBackgroundItemClickListener onChangeBackgroundItemClicked = new OnChangeBackgroundItemClickListener() {
        @Override
        public void onClicked(String colorStr, int position) {
            MessageMgr.getInstance().sendMessage(1055, colorStr);
        }
    };


    public ToolbarChangeBackgroundLayer(AppCompatActivity context) {
        this.context = context;

        binding = LayerEditphotoToolChangebackgroundBinding.inflate(context.getLayoutInflater());

        // 取消事件
        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1052);
                MessageMgr.getInstance().sendMessage(1053);
            }
        });

        // 确认事件
        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1052);
                MessageMgr.getInstance().sendMessage(1054);
            }
        });

        // 初始化颜色列表
        changeBackgroundItems.clear();

        // This item is added first, so the reset cell sits at position 0 and the colors take
        // positions 1 to 26. Its color string stays null, so when it is tapped the adapter clears
        // every color's selection before this listener sends 1056.
        ToolbarChangeBackgroundItem item4 = new ToolbarChangeBackgroundItem();
        item4.setType(ToolbarChangeBackgroundItem.ChangeBackgroundItemType.RESET);
        item4.setOnClickListener(new OnChangeBackgroundItemClickListener() {
            @Override
            public void onClicked(String colorStr, int position) {
                MessageMgr.getInstance().sendMessage(1056);
            }
        });
        changeBackgroundItems.add(item4);

        String[] colors = new String[] {
                "#FFFFFF",
                "#000000",
                "#438EDB",
                "#FF0000",
                "#FFD6E6",
                "#FFB4D1",
                "#FFD9C7",
                "#FFCFAA",
                "#FAFFDE",
                "#F7FFC8",
                "#F3FFA3",
                "#DCFFB8",
                "#C6FF8A",
                "#C8FFD6",
                "#9BFFB4",
                "#BEFFFA",
                "#FFAEF2",
                "#FFD1F8",
                "#DCAAFF",
                "#E7C3FF",
                "#B4AFFF",
                "#C8C5FF",
                "#A2CDFF",
                "#CCE4FF",
                "#FFADB6",
                "#FFCFD4"
        };
        // No item starts selected, so no check mark shows until the first tap.
        for (int i = 0; i < colors.length; i++) {
            ToolbarChangeBackgroundItem item = new ToolbarChangeBackgroundItem();
            item.setType(ToolbarChangeBackgroundItem.ChangeBackgroundItemType.NORMAL);
            item.setColorStr(colors[i]);
            item.setOnClickListener(onChangeBackgroundItemClicked);
            changeBackgroundItems.add(item);
        }

        RecyclerView rvGrid = binding.rvGrid;
        // A span count of 2 with HORIZONTAL orientation gives two rows filled column by column.
        // Position 0 (reset) and position 1 ("#FFFFFF") share the first column, and the 27 items
        // take 14 columns, with the last column holding one item.
        rvGrid.setLayoutManager(new GridLayoutManager(context, 2,GridLayoutManager.HORIZONTAL,false));
        changeBackgroundAdapter = new ToolbarChangeBackgroundAdapter(context, changeBackgroundItems);
        rvGrid.setAdapter(changeBackgroundAdapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }
}
