/*
 * Shows history entries in a RecyclerView. Each bind clears the label, loads pngUrl with Picasso
 * and sets or removes a click handler that passes the item to its OnHistoryItemClicked callback.
 */
package com.dalmedor.lazycutout.android.ui.pickup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PickUpPhotoHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PickUpHistoryItem> pickUpHistoryItems;

    public PickUpPhotoHistoryAdapter(Context context, List<PickUpHistoryItem> pickUpHistoryItems) {
        this.context = context;
        this.pickUpHistoryItems = pickUpHistoryItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_pickup_photo_history_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ImageView imageIV = holder.itemView.findViewById(R.id.image);
        final TextView tvId = holder.itemView.findViewById(R.id.tvId);
        // Cleared on every bind, so a recycled cell never shows text left over from an earlier
        // item.
        tvId.setText("");
        String pngUrl = pickUpHistoryItems.get(position).getPngUrl();
        // NO_CACHE skips both reading and writing Picasso's memory cache, so each bind loads the
        // image again. noFade shows it without the fade-in.
        Picasso.get()//初始化
                .load(pngUrl)//加载图片
                //防止缓存
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .noFade()
                .into(imageIV);//填充的控件

        final PickUpHistoryItem item = pickUpHistoryItems.get(position);
        // With no callback, any earlier listener is cleared here.
        if (item.getOnHistoryItemClicked() != null) {
            // The callback is read again at click time, so a tap uses whatever callback the item
            // holds when it is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getOnHistoryItemClicked().onClicked(item);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            // Needed because setOnClickListener, even with null, marks a view clickable. Without
            // this the cell would still react to touches.
            holder.itemView.setClickable(false);
        }
    }


    @Override
    public int getItemCount() {
        // Follows the list passed in; the adapter never copies it.
        return pickUpHistoryItems.size();
    }


}
