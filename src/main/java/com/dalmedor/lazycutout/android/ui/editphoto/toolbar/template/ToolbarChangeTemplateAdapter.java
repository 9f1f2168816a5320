/*
 * Shows Template items as a horizontal strip of rounded thumbnails for the photo editor's template
 * toolbar. onBindViewHolder loads each template's effect_url through Picasso with a RoundTransform
 * and shows the selection mark from isSelected. It also wires a click that posts messages through
 * MessageMgr. The list is held by reference, so the owner can change it in place and call
 * notifyDataSetChanged. Selection is not changed here but by whatever handles message 1027.
 */
package com.dalmedor.lazycutout.android.ui.editphoto.toolbar.template;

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
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.model.resp.Template;
import com.dalmedor.lazycutout.android.ui.dashboard.RoundTransform;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolbarChangeTemplateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to this same list object appear
     * here after notifyDataSetChanged.
     */
    private List<Template> templateItems;

    public ToolbarChangeTemplateAdapter(Context context, List<Template> templateItems) {
        this.context = context;
        this.templateItems = templateItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.editphoto_template_item, parent, false);
        MyHolder holder = new MyHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Template templateItem = templateItems.get(position);
        ImageView templateItemImage = holder.itemView.findViewById(R.id.editPhotoTemplateItem_image);
        ImageView imageSelected = holder.itemView.findViewById(R.id.imageSelected);
        CornerRelativeLayout templateItemImageParent = holder.itemView.findViewById(R.id.editPhotoTemplateItem_imageRarent);
        RequestCreator creator = Picasso.get().load(templateItem.getEffect_url());
        creator.transform(new RoundTransform(context));
        creator.into(templateItemImage);
        templateItemImageParent.setRadius(15, 15, 15, 15);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last item gets a right margin, converted by DensityUtil.dip2pxW, so the strip
        // ends with a gap. The else branch resets it to 0 because holders are recycled, and a view
        // that was once last would otherwise keep its margin.
        if (position == templateItems.size() - 1) {
            lp.rightMargin = (int) DensityUtil.dip2pxW(context, 10);
        } else {
            lp.rightMargin = 0;
        }

        TextView textView = holder.itemView.findViewById(R.id.editPhotoTemplateItem_name);

        // Both branches are set for the same recycling reason: a reused view keeps whatever
        // visibility it had before.
        if (templateItem.isSelected()) {
            imageSelected.setVisibility(View.VISIBLE);
        } else {
            imageSelected.setVisibility(View.GONE);
        }


        //添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts 2001, then 2017 with an event map holding the template id, then 1027 with
                // the id. The layer that owns this list listens for 1027 and marks the clicked
                // template as selected.
                MessageMgr.getInstance().sendMessage(2001);
                Map<String,Object> map = new HashMap<>();
                map.put("eventName","Feeds_Operation");
                map.put("id",templateItem.getId());
                MessageMgr.getInstance().sendMessage(2017,map);
                MessageMgr.getInstance().sendMessage(1027,templateItem.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return templateItems.size();
    }
}
