/*
 * Builds the change-template toolbar: cancel and confirm buttons plus a horizontal list of
 * templates shown by TemplateAdapter over a list this layer owns. Callers supply the templates
 * through setTemplateItems. Selection comes back through MessageMgr: the constructor registers
 * this layer as the listener for message 26, which TemplateAdapter sends with a template id on
 * each click. handleMessage then marks each template whose id matches, clears the rest and
 * refreshes the list. Cancel sends 59 and confirm sends 60, each followed by 58.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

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

public class ToolChangeTemplateLayer extends BaseLayer implements MessageHandler {
    AppCompatActivity context;
    LayerEditphotoToolChangetemplateBinding binding;

    TemplateAdapter templateAdapter;

    List<Template> templateItems = new ArrayList<Template>();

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

    public ToolChangeTemplateLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerEditphotoToolChangetemplateBinding.inflate(context.getLayoutInflater());

        binding.imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button sends its own code before the shared 58.
                MessageMgr.getInstance().sendMessage(59);
                MessageMgr.getInstance().sendMessage(58);
            }
        });
        binding.imageConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(60);
                MessageMgr.getInstance().sendMessage(58);
            }
        });

        RecyclerView rvGrid = binding.rvGrid;
        rvGrid.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        templateAdapter = new TemplateAdapter(this.context, templateItems);
        rvGrid.setAdapter(templateAdapter);

        // Registration comes after the adapter is created, because handleMessage calls
        // templateAdapter.
        MessageMgr.getInstance().addMessageListener(26, this);
    }

    public void setTemplateItems(List<Template> templateItems) {
        // The list is cleared and refilled rather than replaced because TemplateAdapter holds this
        // same List instance. A null argument makes addAll throw only after the list has already
        // been emptied.
        this.templateItems.clear();
        this.templateItems.addAll(templateItems);
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message message) {
        // Mark only the template whose id matches the message as selected
        if (message.what == 26) {
            // For example, ids 3, 7 and 9 with arg1 7 leave only the second template selected; an
            // arg1 that matches no id clears every flag.
            for (int i = 0; i < templateItems.size(); i++) {
                if (templateItems.get(i).getId() == message.arg1) {
                    templateItems.get(i).setSelected(true);
                } else {
                    templateItems.get(i).setSelected(false);
                }
            }
            templateAdapter.notifyDataSetChanged();
        }
    }
}
