/*
 * Binds a list of SharePlatformItem to rows of layer_share_item, each showing a name string
 * resource and an icon, and forwards a row tap to that item's own OnSharePlatformClicked. The list
 * is kept by reference, so the row count follows its current size.
 */
package com.dalmedor.lazycutout.android.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.List;

public class SharePlatformAdapter extends RecyclerView.Adapter {
    Context context;
    List<SharePlatformItem> dataSource;

    public SharePlatformAdapter(Context context, List<SharePlatformItem> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_share_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Views are found by id on every bind and the click listener is replaced each time, so a
        // recycled row always reports the item it currently shows.
        SharePlatformItem data = this.dataSource.get(position);

        TextView name = holder.itemView.findViewById(R.id.name);
        // getName holds a string resource id, resolved through the adapter's stored context.
        name.setText(this.context.getResources().getString(data.getName()));

        ImageView image = holder.itemView.findViewById(R.id.image);
        image.setImageResource(data.getIconResId());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items without a callback ignore taps.
                if (data.getOnSharePlatformClicked() != null) {
                    data.getOnSharePlatformClicked().onClicked(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.dataSource.size();
    }
}
