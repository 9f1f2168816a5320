/*
 * Binds each template item to a grid row from a list object that its owner also changes, so the
 * owner must call the adapter's notify methods after each change; the adapter only reads the list.
 * Outside edit mode a tap downloads the item's effect image and sends it as message 1033. In edit
 * mode a tap goes to the item's own click callback, and the row shows a selected or unselected
 * marker.
 */
package com.dalmedor.lazycutout.android.ui.mytemplate;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.UiMgr;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyTemplateAdapter extends RecyclerView.Adapter {
    private static final String TAG = MyTemplateAdapter.class.toString();
    private AppCompatActivity context;
    private List<MyTemplateItem> templateItemList;

    public MyTemplateAdapter(AppCompatActivity context, List<MyTemplateItem> templateItemList) {
        this.context = context;
        this.templateItemList = templateItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; every row
        // uses this one layout, so viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_mytemplate_item,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position captured at bind time for the click callback; it keeps this value until the row
        // is bound again.
        final int index = position;
        final MyTemplateItem templateItem = templateItemList.get(position);

        final ImageView thumbImage = holder.itemView.findViewById(R.id.mytemplate_item_image);
        ImageView againImage = holder.itemView.findViewById(R.id.mytemplate_item_again);
        final CornerRelativeLayout cornerFrameLayout = holder.itemView.findViewById(R.id.cornerFrameLayout);
        ImageView ivAgain = holder.itemView.findViewById(R.id.mytemplate_item_again);
        final ImageView imgSelected = holder.itemView.findViewById(R.id.mytemplate_item_imgSelected);
        final View unSelected = holder.itemView.findViewById(R.id.mytemplate_item_unSelected);

        float radius = 30f;
        cornerFrameLayout.setRadius(radius, radius, radius, radius);
        String thumbUrl = templateItem.getThumb_url();
        // An empty thumbnail URL cancels any Picasso request still pending for this ImageView and
        // clears it, so a recycled row does not later show the thumbnail of the item it held
        // before.
        if (!"".equals(thumbUrl)) {
            Picasso.get().load(thumbUrl).into(thumbImage);
        } else {
            Picasso.get().cancelRequest(thumbImage);
            thumbImage.setImageDrawable(null);
        }

        // The repeat button sends message 1046 and then 1016 with argument 1, the same pair the
        // layer's create-work button sends.
        ivAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1046);
                MessageMgr.getInstance().sendMessage(1016,
                        1);
            }
        });

        // Each bind replaces the row's click listener, so the handler always matches the item's
        // current editable flag; in edit mode the tap goes to the item's callback with the bound
        // index.
        if (templateItem.isEditable()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    templateItem.getOnMyTemplateItemClicked().onClicked(templateItem, index);
                }
            });
        } else {
            // Outside edit mode a tap hides the pop-up and top UI through UiMgr, then downloads
            // effect_url and sends the bitmap as message 1033 from the IDownloadBitmap callback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiMgr.getInstance().hidePop();
                    UiMgr.getInstance().hideTop();

                    Commom.getBitmapFromUrlUtilSuccess(context,
                            templateItem.getEffect_url(), new IDownloadBitmap() {
                                @Override
                                public void onCompleted(Bitmap bitmap) {
                                    MessageMgr.getInstance().sendMessage(1033, bitmap);
                                }
                            });
                }
            });
        }

        // Three marker states: edit mode and selected shows the check image, edit mode and
        // unselected shows the empty marker, and outside edit mode both are hidden whatever the
        // selected flag holds.
        if (templateItem.isEditable()) {
            if (templateItem.isSelected()) {
                imgSelected.setVisibility(View.VISIBLE);
                unSelected.setVisibility(View.GONE);
            } else {
                imgSelected.setVisibility(View.GONE);
                unSelected.setVisibility(View.VISIBLE);
            }
        } else {
            imgSelected.setVisibility(View.GONE);
            unSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return templateItemList.size();
    }
}
