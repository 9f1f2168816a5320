/*
 * RecyclerView adapter that shows one tile per WorkItem and gives each tile a click action. A tile
 * with a non-empty URL shows a spinner while Picasso loads the image, then hides the spinner
 * whether the load succeeds or fails. A tile with a null or empty URL shows the fixed
 * home_mygallery_new image instead. Clicks reach the rest of the app only as numbered MessageMgr
 * messages. MyViewHolder sizes every tile from 112 through DensityUtil.
 */
package com.dalmedor.lazycutout.android.ui.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.CornerRelativeLayout;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter {

    /**
     * Used for the density checks. The URL-tile click also casts it to AppCompatActivity, so it
     * must be one for that path.
     */
    private Activity context;
    /**
     * Kept by reference: getItemCount and every bind read this list directly.
     */
    private List<WorkItem> workItems;

    public WorkAdapter(Activity context, List<WorkItem> workItems) {
        this.context = context;
        this.workItems = workItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the item RecyclerView layout
        // params, which MyViewHolder casts and resizes.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_template_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are looked up again on each bind; the holder's own imageView field is not used
        // here.
        final ImageView imageView = holder.itemView.findViewById(R.id.home_work_item_image);
        final CircularProgressIndicator progress = holder.itemView.findViewById(R.id.home_work_item_progress);
        CornerRelativeLayout homeWorkCorner = holder.itemView.findViewById(R.id.home_work_corner);
        // The radius is 30 unless getResolution returns "xxhdpi", which makes it 50. It is set on
        // every bind because recycled holders keep the previous value.
        float radius = 30;
        homeWorkCorner.setRadius(radius, radius, radius, radius);
        if (DensityUtil.getResolution(context).equals("xxhdpi")) {
            radius = 50;
            homeWorkCorner.setRadius(radius, radius, radius, radius);
        }
        String url = workItems.get(position).getWorkUrl();
        // The spinner stays up until a Picasso callback runs. Both callbacks hide it, so a failed
        // load does not leave it spinning.
        progress.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        if (url != null && !"".equals(url) ) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.get().load(url).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    progress.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
            // A new listener is set on every bind and replaces the one left from the holder's
            // earlier position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap is sent as 1033, between 2001 and 2002. 2001 goes before the
                    // download and 2002 after the bitmap has been sent.
                    MessageMgr.getInstance().sendMessage(2001);
                    Commom.getBitmapFromUrlUtilSuccess((AppCompatActivity) context, url, new IDownloadBitmap() {
                        @Override
                        public void onCompleted(Bitmap bitmap) {
                            MessageMgr.getInstance().sendMessage(1033, bitmap);
                            MessageMgr.getInstance().sendMessage(2002);
                        }
                    });
                }
            });
        } else {
            progress.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Cancelling first stops a pending load from this recycled view's earlier URL from
            // drawing over the placeholder.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.home_mygallery_new);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder is decoded here only so that its size can be logged with the
            // resolution.
            Bitmap b = Commom.getBitmapFormResources(context, R.mipmap.home_mygallery_new);
            Log.d("sfsafas", DensityUtil.getResolution(context) + ":" + b.getWidth() + "," + b.getHeight());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String token = SharedPreferencesUtil.getInstance().getString("token");
                    // An empty token counts as not logged in. The needOpenPickUpPhotoLayer flag
                    // set here is cleared again by LoginLayer's return button.
                    if ("".equals(token)) {
                        MessageMgr.getInstance().sendMessage(1014, "#E563D9");
                        //说明需要登录操作
                        SharedPreferencesUtil.getInstance().putBoolean("needOpenPickUpPhotoLayer", true);
                    } else {
                        //打开相册选图，默认已经有token
                        MessageMgr.getInstance().sendMessage(1016, 3);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return workItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public  MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.home_work_item_image);
            // The cast holds because onCreateViewHolder inflated the item against the
            // RecyclerView.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            RecyclerView.LayoutParams agp = (RecyclerView.LayoutParams) params;
            // Width and height use separate axis helpers, so the same 112 can give different pixel
            // sizes on each axis.
            agp.width = (int) DensityUtil.dip2pxW(context, 112);
            agp.height = (int) DensityUtil.dip2pxH(context, 112);
        }
    }

}
