/*
 * Binds a list of history items, each holding an image URL, to grid cells in a RecyclerView,
 * loading each image with Picasso and showing selection indicators while the item is in edit mode.
 * The list is the same object the owner handed in, so the owner's changes to it appear once it
 * calls a notify method. A tap on a cell does one of two things. In edit mode it passes the item
 * and its position to the item's click callback. Otherwise it downloads the image and passes the
 * bitmap and its size on through MessageMgr and SharedPreferencesUtil.
 */
package com.dalmedor.lazycutout.android.ui.history;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HistoryAdapter extends  RecyclerView.Adapter {
    AppCompatActivity context;
    /**
     * Kept as the caller's list object rather than a copy, so binding and getItemCount read
     * whatever the caller has put in it.
     */
    List<HistoryItem> historyItems;
    public HistoryAdapter(AppCompatActivity context, List<HistoryItem> historyItems){
        this.context = context;
        this.historyItems = historyItems;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself; passing
        // the parent still lets the layout's own layout parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layer_history_item,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View unSelectedView = holder.itemView.findViewById(R.id.unSelected);
        ImageView selectedView = holder.itemView.findViewById(R.id.imgSelected);
        ImageView imageView = holder.itemView.findViewById(R.id.image);
        TextView textView = holder.itemView.findViewById(R.id.tvId);

        // Cleared on every bind so a recycled cell shows no text left over from an earlier item.
        textView.setText("");
        String url = historyItems.get(position).getPngUrl();
        if(!"".equals(url)){
            Picasso.get().load(url).into(imageView);
        }else{
            // Cancelling matters for recycled cells: a load still running for the earlier item
            // could otherwise finish later and put that item's image into this cell.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
        CornerRelativeLayout layImg = holder.itemView.findViewById(R.id.layImg);
        layImg.setRadius(50,50,50,50);


        HistoryItem item = historyItems.get(position);
        // The listener is attached only when the item carries a callback; HistoryLayer gives one
        // to each item it builds in requestPage.
        if(item.getOnHistoryItemClicked()!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode a tap toggles selection; otherwise the image is downloaded and opened
                    if(item.isEditable()){
                        item.getOnHistoryItemClicked().onClicked(item,position);
                    }else{
                        // Message 2001 goes out before the download starts and 2002 after it
                        // completes. The bitmap itself then goes out with 1025, together with the
                        // values 1 and 5.
                        MessageMgr.getInstance().sendMessage(2001);
                        Commom.getBitmapFromUrlUtilSuccess(context, item.getPngUrl(),
                                new IDownloadBitmap() {
                                    @Override
                                    public void onCompleted(Bitmap bitmap) {
                                        // Width and height are stored under these two keys before
                                        // any of the messages are sent, so they are already in
                                        // preferences when those messages go out.
                                        SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", bitmap.getWidth());
                                        SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", bitmap.getHeight());
                                        MessageMgr.getInstance().sendMessage(2002);
                                        MessageMgr.getInstance().sendMessage(1042);
                                        MessageMgr.getInstance().sendMessage(1025,1,5,bitmap);
                                    }
                                });
                    }
                }
            });
        }

        // Edit mode shows exactly one of the two indicators, chosen by the selected flag; outside
        // edit mode both are hidden whatever the selected flag holds.
        if(item.isEditable()){
            if(item.isSelected()){
                selectedView.setVisibility(View.VISIBLE);
                unSelectedView.setVisibility(View.GONE);
            }else{
                selectedView.setVisibility(View.GONE);
                unSelectedView.setVisibility(View.VISIBLE);
            }

        }else{
            selectedView.setVisibility(View.GONE);
            unSelectedView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }
}
