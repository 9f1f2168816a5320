/*
 * Builds the change-size toolbar: a horizontal list of five ratio presets with the first one
 * selected at start, plus cancel and confirm buttons that send messages 1099 and 1100 through
 * MessageMgr. A tapped preset becomes the only selected one, the list is redrawn, and the tap then
 * goes to the listener given to the constructor. The adapter and this layer share one list object,
 * which is filled only after the adapter exists.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoToolChangesizeBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ToolbarChangeSizeLayer extends BaseLayer {

    AppCompatActivity context;
    LayerEditphotoToolChangesizeBinding binding;
    ToolbarChangeSizeAdapter changeSizeAdapter;
    OnChangeSizeItemClickedListener onChangeSizeItemClickedListener;
    /**
     * The order of the adds fixes positions 0 to 4, and the adapter reads this same list.
     */
    List<ToolbarChangeSizeItem> toolbarChangeSizeItemList = new ArrayList<>();

    public ToolbarChangeSizeLayer(AppCompatActivity context, OnChangeSizeItemClickedListener onChangeSizeItemClickedListener) {
        this.context = context;
        binding = LayerEditphotoToolChangesizeBinding.inflate(context.getLayoutInflater());

        this.onChangeSizeItemClickedListener = onChangeSizeItemClickedListener;

        RecyclerView rvSize = binding.rvSize;
        rvSize.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        changeSizeAdapter = new ToolbarChangeSizeAdapter(this.context, toolbarChangeSizeItemList, new OnChangeSizeItemClickedListener() {
            @Override
            public void onClicked(ToolbarChangeSizeItem item) {

                // Selection is matched by name, so it depends on the five names being distinct.
                // Every other preset is cleared, which leaves exactly one selected.
                for (int i = 0; i < toolbarChangeSizeItemList.size(); i++) {
                    if (toolbarChangeSizeItemList.get(i).getName().equals(item.getName())) {
                        toolbarChangeSizeItemList.get(i).setSelected(true);
                    }
                    else {
                        toolbarChangeSizeItemList.get(i).setSelected(false);
                    }
                }

                // The redraw happens before the outer callback, so the new selected icon is
                // already requested when that callback runs.
                changeSizeAdapter.notifyDataSetChanged();

                // This uses the constructor argument captured by the anonymous class, which is the
                // same object stored in the field.
                onChangeSizeItemClickedListener.onClicked(item);
            }
        });
        rvSize.setAdapter(changeSizeAdapter);

        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1099);
            }
        });
        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1100);
            }
        });

        // 初始化
        ToolbarChangeSizeItem item1 = new ToolbarChangeSizeItem();
        // Only this first preset starts selected, so it alone draws its selected icon on the first
        // layout.
        item1.setName("原图");
        item1.setResId(R.mipmap.changesize_src);
        item1.setSelectedResId(R.mipmap.changesize_src_selected);
        item1.setSelected(true);
        ToolbarChangeSizeItem item2 = new ToolbarChangeSizeItem();
        item2.setName("3:4");
        item2.setResId(R.mipmap.changesize_3_4);
        item2.setSelectedResId(R.mipmap.changesize_3_4_selected);
        ToolbarChangeSizeItem item3 = new ToolbarChangeSizeItem();
        item3.setName("9:16");
        item3.setResId(R.mipmap.changesize_16_9);
        item3.setSelectedResId(R.mipmap.changesize_16_9_selected);
        ToolbarChangeSizeItem item4 = new ToolbarChangeSizeItem();
        item4.setName("1:1");
        item4.setResId(R.mipmap.changesize_1_1);
        item4.setSelectedResId(R.mipmap.changesize_1_1_selected);
        ToolbarChangeSizeItem item5 = new ToolbarChangeSizeItem();
        item5.setName("自定义");
        item5.setResId(R.mipmap.changesize_custom);
        item5.setSelectedResId(R.mipmap.changesize_custom_selected);
        toolbarChangeSizeItemList.add(item1);
        toolbarChangeSizeItemList.add(item2);
        toolbarChangeSizeItemList.add(item3);
        toolbarChangeSizeItemList.add(item4);
        toolbarChangeSizeItemList.add(item5);

        // Tells the adapter its shared list changed after setAdapter, because the five items were
        // added to it only afterwards.
        changeSizeAdapter.notifyDataSetChanged();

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
