/*
 * Shows a horizontal list of selectable cutout items and lets the user pick one to load. setData
 * refills the list and points each item's click back at this layer. The selector callback then
 * marks the items with the clicked sort as selected and refreshes the adapter. The load listener
 * takes the first selected item and, if it has a bitmap, sends message 1036 with its sort and
 * bitmap, then message 1062. With nothing selected it only shows a toast.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoToolManualcutoutBinding;
import com.dalmedor.lazycutout.android.model.OnManualCutoutSelectorClicked;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ToolManualCutoutLayer extends BaseLayer
{
    AppCompatActivity context;
    LayerEditphotoToolManualcutoutBinding binding;
    ManualCutoutSelectorAdapter manualCutoutSelectorAdapter;
    /**
     * The adapter receives this list object at construction, so the list is refilled in place and
     * never reassigned.
     */
    List<ManualCutoutSelectorItem> manualCutoutSelectorItems = new ArrayList<>();

    public ToolManualCutoutLayer(AppCompatActivity context)
    {
        this.context = context;
        binding = LayerEditphotoToolManualcutoutBinding.inflate(context.getLayoutInflater());
        manualCutoutSelectorAdapter = new ManualCutoutSelectorAdapter(context, manualCutoutSelectorItems);
        binding.rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvList.setAdapter(manualCutoutSelectorAdapter);
    }

    public void setData(List<ManualCutoutSelectorItem> items)
    {
        manualCutoutSelectorItems.clear();
        for(int i =0;i<items.size();i++)
        {
            ManualCutoutSelectorItem item = items.get(i);
            // Every item gets the same selector callback, so a tap on any row runs the single-sort
            // selection pass below.
            item.setOnManualCutoutSelectorClicked(onManualCutoutSelectorClicked);
            manualCutoutSelectorItems.add(item);
        }
        manualCutoutSelectorAdapter.notifyDataSetChanged();
    }



    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public void initView()
    {

    }

    View.OnClickListener onLoadManualCutoutClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The scan stops at the first selected item in list order, so if several items are
            // selected, the earliest one is loaded.
            boolean hasSelected = false;
            Bitmap bitmap = null;
            int sort = 0;

            for(int i=0;i<manualCutoutSelectorItems.size();i++)
            {
                if(manualCutoutSelectorItems.get(i).isSelected())
                {
                    bitmap = manualCutoutSelectorItems.get(i).getBitmap();
                    sort = manualCutoutSelectorItems.get(i).getSort();
                    hasSelected = true;

                    break;
                }
            }

            if(hasSelected==false)
            {
                Toast.makeText(context,"请选择需要编辑的图层",Toast.LENGTH_LONG).show();
                return;
            }

            // A selected item without a bitmap ends the click silently, with no toast and no
            // message.
            if(bitmap!=null)
            {
                MessageMgr.getInstance().sendMessage(1036,sort,bitmap);
                MessageMgr.getInstance().sendMessage(1062);
            }
        }
    };

    OnManualCutoutSelectorClicked onManualCutoutSelectorClicked = new OnManualCutoutSelectorClicked() {
        @Override
        public void onClicked(int sort) {
            for(int i =0;i< manualCutoutSelectorItems.size();i++)
            {
                // Selection goes by sort value, not by position. Every item whose sort equals the
                // clicked one is selected and every other item is cleared, so sorts 1,2,2 with a
                // click on 2 select the last two.
                boolean isSelected = manualCutoutSelectorItems.get(i).getSort()==sort?true:false;
                manualCutoutSelectorItems.get(i).setSelected(isSelected);
            }
            manualCutoutSelectorAdapter.notifyDataSetChanged();
        }
    };

}
