/*
 * Shows Template entries as thumbnails. Each bind loads the template's effect URL through Picasso
 * with RoundTransform, rounds the container, sets the end margin and shows the selection mark from
 * isSelected. A click does not change selection here; it sends message 1000 and then message 26
 * with the template id through MessageMgr. ToolChangeTemplateLayer listens for 26, updates the
 * selected flags and refreshes this adapter.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.dalmedor.lazycutout.android.model.resp.Template;
import com.dalmedor.lazycutout.android.ui.dashboard.RoundTransform;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Template> templateItems;

    public TemplateAdapter(Context context, List<Template> templateItems) {
        this.context = context;
        this.templateItems = templateItems;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.editphoto_template_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final Template templateItem = templateItems.get(i);
        ImageView image = viewHolder.itemView.findViewById(R.id.editPhotoTemplateItem_image);
        ImageView imageSelected = viewHolder.itemView.findViewById(R.id.imageSelected);
        CornerRelativeLayout imageRarent = viewHolder.itemView.findViewById(R.id.editPhotoTemplateItem_imageRarent);
        // Picasso loads asynchronously, and a new into() call on a reused ImageView replaces any
        // earlier pending request for that view.
        Picasso.get().load(templateItem.getEffect_url()).transform(new RoundTransform(context)).into(image);
        imageRarent.setRadius(15, 15, 15, 15);

        // Only the last item gets a trailing margin
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Both branches assign the margin because holders are reused. With 5 templates only
        // position 4 gets the 10 dp margin, converted by dip2pxW, and a holder later rebound to
        // position 2 is reset to 0.
        if (i == templateItems.size() - 1) {
            layoutParams.rightMargin = (int) DensityUtil.dip2pxW(context, 10);
        } else {
            layoutParams.rightMargin = 0;
        }
        TextView name = viewHolder.itemView.findViewById(R.id.editPhotoTemplateItem_name);
        // isSelected is set by ToolChangeTemplateLayer.handleMessage; this bind only reflects it,
        // hiding the mark in the other case because holders are reused.
        if (templateItem.isSelected()) {
            imageSelected.setVisibility(View.VISIBLE);
        } else {
            imageSelected.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1000);
                // ToolChangeTemplateLayer.handleMessage compares template ids against message.arg1
                // for this code.
                MessageMgr.getInstance().sendMessage(26, templateItem.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return templateItems.size();
    }
}
