/*
 * RecyclerView adapter that renders the VIP purchase options from the caller's list. Each row
 * shows title, subtitle, price and description, and its colours and mark image depend on
 * isSelected. A click forwards the row position to the item's own listener. The adapter never
 * changes selection itself, so the list owner must update items and notify the adapter.
 */
package com.dalmedor.lazycutout.android.ui.buyvip;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;

import java.util.List;

public class BuyVipAdapter extends RecyclerView.Adapter
{
    AppCompatActivity context;
    List<BuyVipItem> buyVipItemList;

    public BuyVipAdapter(AppCompatActivity activity, List<BuyVipItem> lst)
    {
        context = activity;
        // The caller's list is kept by reference and read live by getItemCount and
        // onBindViewHolder, so changes to it need a RecyclerView notify call.
        buyVipItemList = lst;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so the row layout's params apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_buyvip_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tvLevel = holder.itemView.findViewById(R.id.buyvip_item_title);
        TextView tvDesc1 = holder.itemView.findViewById(R.id.buyvip_item_subtitle);
        TextView tvPrice = holder.itemView.findViewById(R.id.buyvip_item_price);
        TextView tvDesc2 = holder.itemView.findViewById(R.id.buyvip_item_month);
        ImageView imgSelected = holder.itemView.findViewById(R.id.buyvip_item_image);
        TextView tvRmb = holder.itemView.findViewById(R.id.buyvip_item_rmb);

        final BuyVipItem item = buyVipItemList.get(position);
        tvLevel.setText(item.getTitle());
        tvDesc1.setText(item.getSubTitle());
        // The empty-string concatenation turns the price into Java's default string form of its
        // value.
        tvPrice.setText("" + item.getPrice());
        tvDesc2.setText(item.getDesc());
        // Both branches set the image and all four colours, since a recycled holder otherwise
        // keeps the previous row's look.
        if (item.isSelected())
        {
            imgSelected.setImageResource(R.mipmap.yr);
            tvPrice.setTextColor(Color.parseColor("#7f360D"));
            tvDesc2.setTextColor(Color.parseColor("#7f360D"));
            tvLevel.setTextColor(Color.parseColor("#7f360D"));
            tvRmb.setTextColor(Color.parseColor("#7f360D"));
        }
        else
        {
            imgSelected.setImageResource(R.mipmap.wr);
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvDesc2.setTextColor(Color.parseColor("#333333"));
            tvLevel.setTextColor(Color.parseColor("#333333"));
            tvRmb.setTextColor(Color.parseColor("#333333"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so rows must be rebound after
                // items move.
                item.getOnBuyVipItemClickListener().onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the current size of the shared list.
        return buyVipItemList.size();
    }
}
