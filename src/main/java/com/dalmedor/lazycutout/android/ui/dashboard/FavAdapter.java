/*
 * Binds a list of FavItem entries to RecyclerView rows inflated from fav_suit_item. Each row holds
 * five sections. On every bind all five are hidden, then only the section matching the item's type
 * is shown. Create, more and demo rows show bundled images scaled to 80%. Normal rows load a URL
 * with Picasso under a countdown label, and loading rows only reveal their section. The list is
 * kept by reference, so its current contents drive both binding and the item count.
 */
package com.dalmedor.lazycutout.android.ui.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.MyHolder;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavAdapter extends RecyclerView.Adapter {

    /**
     * Used for decoding bundled bitmaps and for dip-to-pixel conversion during binding.
     */
    private Context context;

    /**
     * Shared with the caller, not copied; position indexes straight into it.
     */
    private List<FavItem> favItems;

    public FavAdapter(Context context, List<FavItem> favItems) {
        this.context = context;
        this.favItems = favItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 为ViewHolder加载布局文件
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_suit_item, parent, false);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new MyHolder(view);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 实现View的展示


        View s1= holder.itemView.findViewById(R.id.favItem_create);
        View s2= holder.itemView.findViewById(R.id.favItem_normal);
        View s3= holder.itemView.findViewById(R.id.favItem_more);
        View s4= holder.itemView.findViewById(R.id.favItem_demo);
        View s5= holder.itemView.findViewById(R.id.fav_suit_loading);
        // Holders are recycled, so every section is hidden first; otherwise a row reused for
        // another type would still show its previous section.
        View  [] sArray = new View[]{s1,s2,s3,s4,s5};
        for(int i=0;i<sArray.length;i++)
            sArray[i].setVisibility(View.GONE);

        FavItem favItem = favItems.get(position);

        // Create rows pin the section left and get a fixed width of 114 dip; every other type
        // resets to centered and wrap-content width, undoing what a recycled create row left
        // behind.
        if (favItem.getType() == FavItem.FavType.create) {
            s1.setVisibility(View.VISIBLE);
            ImageView createImage = holder.itemView.findViewById(R.id.favItem_create_image);
            Log.d("TAG","添加穿搭的大小："
                    + createImage.getWidth()+","+createImage.getHeight());
            ((RelativeLayout.LayoutParams) (s1.getLayoutParams()))
                    .addRule(RelativeLayout.ALIGN_PARENT_LEFT);


            Bitmap bm = Commom.getBitmapFormResources(context,R.mipmap.dashboard_create);

            // Scales to 80% of the bitmap's pixel size, truncated by the int casts: 100x50 becomes
            // 80x40, and 99 wide becomes 79.
            createImage.setImageBitmap(Commom.scaleBitmap(bm, (int)(bm.getWidth()*0.8) ,((int)(bm.getHeight()*0.8))));
            holder.itemView.getLayoutParams().width = (int) DensityUtil.dip2pxW(context,((float)114));

        }else{

            ((RelativeLayout.LayoutParams) (s1.getLayoutParams()))
                    .addRule(RelativeLayout.CENTER_HORIZONTAL);

            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (favItem.getType() == FavItem.FavType.normal) {
            s2.setVisibility(View.VISIBLE);
            TextView textView = holder.itemView.findViewById(R.id.fav_suit_item_id);
            // Labels count down from the end: with 5 items, position 0 shows 4 and position 4
            // shows 0.
            textView.setText("" + ((int)((-position+(favItems.size()-1)))));

            ImageView createImage = holder.itemView.findViewById(R.id.favItem_image);

            // An empty URL skips loading; any pending load is cancelled and the image view is
            // cleared.
            if (!"".equals(favItem.getUrl())) {

                String uri = favItem.getUrl();
                // Picasso loads asynchronously and replaces any earlier request on the same view,
                // so a recycled row won't receive the old row's image.
                Picasso.get().load(uri).into(createImage);

            } else {
                Picasso.get().cancelRequest(createImage);
                createImage.setImageDrawable(null);
            }


        }
        if (favItem.getType() == FavItem.FavType.more) {
            s3.setVisibility(View.VISIBLE);
            ImageView createImage = holder.itemView.findViewById(R.id.fav_suit_more_image);
            Bitmap bm = Commom.getBitmapFormResources(context,R.mipmap.fav_suit_more);
            createImage.setImageBitmap(Commom.scaleBitmap(bm, (int)(bm.getWidth()*0.8) ,((int)(bm.getHeight()*0.8))));
            // Right padding of 20 dip, converted the same way as the create row's width.
            createImage.setPadding(0,0,((int) DensityUtil.dip2pxW(context,20)),0);

        }
        if (favItem.getType() == FavItem.FavType.demo) {
            s4.setVisibility(View.VISIBLE);
            Bitmap bm = Commom.getBitmapFormResources(context,R.mipmap.fav_suit_demo);
            // Same 80% scale as the create and more rows, computed once into w and h.
            int w = (int)(bm.getWidth()*0.8);
            int h =((int)(bm.getHeight()*0.8));
            ImageView createImage = holder.itemView.findViewById(R.id.favItem_demo);
            createImage.setImageBitmap(Commom.scaleBitmap(bm, w, h));

        }
        if (favItem.getType() == FavItem.FavType.loading) {
            s5.setVisibility(View.VISIBLE);
        }

        // The listener is set when the item has one; a null listener clears the holder's
        // current listener.
        if (favItem.getOnClickListener() != null)
            holder.itemView.setOnClickListener(favItem.getOnClickListener());
        else
            holder.itemView.setOnClickListener(null);

    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so additions show once the adapter is notified.
        return favItems.size();
    }
}
