/*
 * Builds the change-background toolbar: a view binding with cancel and confirm buttons and a
 * two-row horizontal grid of swatches shown by ChangeBackgroundAdapter. The constructor fills the
 * item list in a fixed order, gallery entry, reset entry, then 24 colors, so the grid holds 26
 * items. Every action is reported only as a MessageMgr message. A color sends its string with code
 * 55, gallery sends 16 with 4, and reset sends 56. Cancel sends 53 and confirm sends 54, each
 * followed by 52. The layer keeps no selection state of its own.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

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

public class ToolChangeBackgroundLayer extends BaseLayer {
    AppCompatActivity context;
    LayerEditphotoToolChangebackgroundBinding binding;

    ChangeBackgroundAdapter changeBackgroundAdapter;
    List<ChangeBackgroundItem> changeBackgroundItems = new ArrayList<ChangeBackgroundItem>();

    /**
     * One listener instance is shared by all 24 color items. It ignores the position, so only the
     * color string goes with the message.
     */
    OnChangeBackgroundItemClickListener onChangeBackgroundItemClicked = new OnChangeBackgroundItemClickListener() {
        @Override
        public void onClicked(String colorStr, int position) {
            MessageMgr.getInstance().sendMessage(55, colorStr);
        }
    };

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public void initView() {

    }

    public ToolChangeBackgroundLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerEditphotoToolChangebackgroundBinding.inflate(context.getLayoutInflater());

        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and confirm each send their own code before the shared 52.
                MessageMgr.getInstance().sendMessage(53);
                MessageMgr.getInstance().sendMessage(52);
            }
        });
        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(54);
                MessageMgr.getInstance().sendMessage(52);
            }
        });

        changeBackgroundItems.clear();
        // Gallery and reset are added first, so they take positions 0 and 1, the first column of
        // the two-row grid. They carry no color string, which also keeps the adapter's black
        // overlay hidden for them.
        ChangeBackgroundItem gallery = new ChangeBackgroundItem();
        gallery.setType(ChangeBackgroundItem.ChangeBackgroundItemType.GALLERY);
        gallery.setOnClickListener(new OnChangeBackgroundItemClickListener() {
            @Override
            public void onClicked(String colorStr, int position) {
                MessageMgr.getInstance().sendMessage(16, 4);
            }
        });
        changeBackgroundItems.add(gallery);

        ChangeBackgroundItem reset = new ChangeBackgroundItem();
        reset.setType(ChangeBackgroundItem.ChangeBackgroundItemType.RESET);
        reset.setOnClickListener(new OnChangeBackgroundItemClickListener() {
            @Override
            public void onClicked(String colorStr, int position) {
                MessageMgr.getInstance().sendMessage(56);
            }
        });
        changeBackgroundItems.add(reset);

        String[] colors = new String[]{"#FFFFFF", "#000000", "#FFD6E6", "#FFB4D1", "#FFD9C7", "#FFCFAA", "#FAFFDE", "#F7FFC8", "#F3FFA3", "#DCFFB8", "#C6FF8A", "#C8FFD6", "#9BFFB4", "#BEFFFA", "#FFAEF2", "#FFD1F8", "#DCAAFF", "#E7C3FF", "#B4AFFF", "#C8C5FF", "#A2CDFF", "#CCE4FF", "#FFADB6", "#FFCFD4"};
        // The bound 24 must equal the length of colors; a shorter array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 24; i++) {
            ChangeBackgroundItem item = new ChangeBackgroundItem();
            item.setType(ChangeBackgroundItem.ChangeBackgroundItemType.NORMAL);
            item.setColorStr(colors[i]);
            item.setOnClickListener(onChangeBackgroundItemClicked);
            changeBackgroundItems.add(item);
        }

        RecyclerView rvGrid = binding.rvGrid;
        // spanCount 2 with HORIZONTAL orientation gives two rows filled column by column, so the
        // 26 items form 13 columns.
        rvGrid.setLayoutManager(new GridLayoutManager(this.context, 2, GridLayoutManager.HORIZONTAL, false));
        changeBackgroundAdapter = new ChangeBackgroundAdapter(this.context, changeBackgroundItems);
        rvGrid.setAdapter(changeBackgroundAdapter);
    }
}
