/*
 * Hosts the change-template toolbar: a horizontal RecyclerView of templates plus cancel and
 * confirm buttons. The constructor inflates the binding and wires both buttons to post messages.
 * It attaches a ToolbarChangeTemplateAdapter that shares the templateItems list and registers this
 * layer as the listener for message 1027. setTemplateItems refills the shared list. On 1027,
 * handleMessage marks the template whose id equals msg.arg1 as selected and clears every other
 * one.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.template;

import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoToolChangetemplateBinding;
import com.dalmedor.lazycutout.android.model.resp.Template;
import com.dalmedor.lazycutout.android.ui.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ToolbarChangeTemplateLayer extends BaseLayer implements MessageHandler {

    AppCompatActivity context;
    //控件集合
    LayerEditphotoToolChangetemplateBinding binding;

    ToolbarChangeTemplateAdapter templateAdapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place, never
     * reassigned.
     */
    List<Template> templateItems = new ArrayList<>();

    public ToolbarChangeTemplateLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerEditphotoToolChangetemplateBinding.inflate(context.getLayoutInflater());

        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and confirm post different first messages (1059 versus 1060), and both
                // then post 1058.
                MessageMgr.getInstance().sendMessage(1059);
                MessageMgr.getInstance().sendMessage(1058);
            }
        });

        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1060);
                MessageMgr.getInstance().sendMessage(1058);
            }
        });

        RecyclerView rvGrid = binding.rvGrid;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGrid.setLayoutManager(layoutManager);
        templateAdapter = new ToolbarChangeTemplateAdapter(context, templateItems);
        rvGrid.setAdapter(templateAdapter);

        // Registration happens once, in the constructor, after the adapter exists, so a 1027
        // message always finds templateAdapter set.
        MessageMgr.getInstance().addMessageListener(1027,this);
    }

    /**
     * Clears and refills the existing list instead of replacing the field, because the adapter
     * holds that same object. Reassigning would leave the adapter showing the old items.
     */
    public void setTemplateItems(List<Template> templateItems){
        this.templateItems.clear();
        this.templateItems.addAll(templateItems);
        this.templateAdapter.notifyDataSetChanged();
    }
    @Override
    public void initView() {

    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public void handleMessage(Message msg) {
        //itemTemplate 模板点击事件
        if (msg.what == 1027) {
            for(int i = 0;i<templateItems.size();i++){
                // Every item is rewritten, so any earlier selection is cleared. If no id matches
                // arg1, nothing ends up selected.
                if(templateItems.get(i).getId()==msg.arg1){
                    templateItems.get(i).setSelected(true);
                }else{
                    templateItems.get(i).setSelected(false);
                }
            }
            // A full refresh is used because any number of items may have changed their selection
            // mark.
            this.templateAdapter.notifyDataSetChanged();
        }
    }
}
