/*
 * Binds a list of DailyItem values, one tile per calendar day, to a RecyclerView grid. For each
 * position it compares the item's year, month and day with the current date, and checks whether
 * its url contains "https". From those two checks it picks one of four looks and click behaviours:
 * today without a work, today with a work, another day without a work, or another day with a work.
 * Tiles with a work load their image through Picasso. Clicking one downloads the bitmap, stores
 * its size in SharedPreferences and passes the cropped bitmap on through MessageMgr. The list is
 * kept by reference, so the owner changes it in place and then calls notifyDataSetChanged.
 */
package com.dalmedor.lazycutout.android.ui.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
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
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyAdapter extends RecyclerView.Adapter {
    private final static String TAG = DailyAdapter.class.toString();

    /**
     * The very list passed in by the creator, not a copy, so refills done by the owner show up
     * here after a notify.
     */
    private List<DailyItem> itemList;
    /**
     * Used for string resources, for the dp-to-pixel sizes in MyViewHolder and as the context for
     * the bitmap download.
     */
    private AppCompatActivity context;

    public DailyAdapter(AppCompatActivity context, List<DailyItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the inflated view gets layout params, which MyViewHolder needs
        // to resize it. attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_daily_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Views are looked up again on every bind. A position past the end of the list is caught
        // below and only logged, so the tile keeps whatever it showed before.
        try {
            DailyItem dailyItem = itemList.get(position);
            CornerRelativeLayout layImage = holder.itemView.findViewById(R.id.layImage);
            ImageView mViewChild = holder.itemView.findViewById(R.id.homeDailyItem_historyImage);
            TextView tvDay = holder.itemView.findViewById(R.id.homeDailyitem_day);
            TextView tvMonth = holder.itemView.findViewById(R.id.homeDailyItem_month);
            ImageView ivBg = holder.itemView.findViewById(R.id.homeDailyItem_image);

            // All four corners get a radius of 60, reapplied on each bind.
            layImage.setRadius(60, 60, 60, 60);

            int year = dailyItem.getYear();
            int month = dailyItem.getMonth();
            int day = dailyItem.getDay();
            // The year comes from Calendar, but month and day come from Date. Date.getMonth is
            // zero-based, hence the +1 below, so March compares as 3 on both sides.
            Date d = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            int m_year = cal.get(Calendar.YEAR);
            int m_month = d.getMonth() + 1;
            int m_day = d.getDate();
            if (year == m_year && month == m_month && day == m_day) {
                // A null url, or one without "https", counts as no work for that day; for example,
                // a plain "http" url is treated as none.
                if (dailyItem.getUrl() == null || !dailyItem.getUrl().contains("https")) {
                    ivBg.setImageResource(R.mipmap.home_daily_today);
                    tvMonth.setText("");
                    tvDay.setText(dailyItem.getDay() + "");
                    tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                    // Recycled holders may still have a Picasso load aimed at this ImageView.
                    // Cancelling it and clearing the drawable keeps an older tile's image from
                    // landing here.
                    Picasso.get().cancelRequest(mViewChild);
                    mViewChild.setImageDrawable(null);



                    // On tap, 1042 is sent first. HomeFragment listens for 1042 and resets the
                    // status bar colour. With an empty stored token, it sends 1014 with the accent
                    // colour and sets the needOpenPickUpPhotoLayer flag. Otherwise it sends a 2017
                    // event map and then 1016 with 3.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MessageMgr.getInstance().sendMessage(1042);
                            String token = SharedPreferencesUtil.getInstance().getString("token");
                            if("".equals(token)){
                                MessageMgr.getInstance().sendMessage(1014, "#E563D9");
                                SharedPreferencesUtil.getInstance().putBoolean("needOpenPickUpPhotoLayer", true);
                            }
                            else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("eventName", "AlbumPage_Exposusre");
                                map.put("from", "calendar");
                                MessageMgr.getInstance().sendMessage(2017, map);
                                MessageMgr.getInstance().sendMessage(1016, 3);
                            }
                        }
                    });
                }// url无效，表示这天没有作品
                else {
                    // With a work, the month and day labels are emptied and the work image fills
                    // the tile. The white text colour is set even though the day text is empty.
                    ivBg.setImageResource(R.mipmap.home_daily_white);
                    tvDay.setTextColor(Color.parseColor("#ffffff"));
                    tvMonth.setText("");
                    tvDay.setText("");
                    Picasso.get().load(dailyItem.getUrl()).into(mViewChild);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MessageMgr.getInstance().sendMessage(2001);
                            Map<String, Object> map = new HashMap<>();
                            map.put("eventName", "EditPage_Enter");
                            map.put("from", "calendar");
                            MessageMgr.getInstance().sendMessage(2017, map);
                            // Work continues in onCompleted once Commom hands over the bitmap. Its
                            // width and height are stored before 1044, 2002 and 1025 are sent.
                            Commom.getBitmapFromUrlUtilSuccess(context, dailyItem.getUrl(), new IDownloadBitmap() {
                                @Override
                                public void onCompleted(Bitmap bitmap) {
                                    SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", bitmap.getWidth());
                                    SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", bitmap.getHeight());
                                    MessageMgr.getInstance().sendMessage(1044);

                                    MessageMgr.getInstance().sendMessage(2002);
                                    // 1025 carries the values 1 and 5 plus the result of
                                    // Commom.crop on the downloaded bitmap.
                                    MessageMgr.getInstance().sendMessage(1025, 1, 5, Commom.crop(bitmap));
                                }
                            });
                        }
                    });
                }// url有效，表示这天有作品
            }// 日期与今天相同，说明是今天
            else {
                // Days other than today with no work show the month label and the day number in
                // the accent colour.
                if (dailyItem.getUrl() == null || !dailyItem.getUrl().contains("https")) {
                    ivBg.setImageResource(R.mipmap.home_daily_default);
                    tvDay.setTextColor(Color.parseColor("#E563D9"));
                    tvMonth.setText(dailyItem.getMonth() + context.getResources().getString(R.string.month));
                    tvDay.setText(dailyItem.getDay() + "");
                    Picasso.get().cancelRequest(mViewChild);
                    mViewChild.setImageDrawable(null);
                    // Clearing the listener matters because a recycled holder may still carry a
                    // click handler from a tile that had a work.
                    holder.itemView.setOnClickListener(null);
                }// url无效，表示这天没有作品
                else {
                    ivBg.setImageResource(R.mipmap.home_daily_white);
                    tvDay.setTextColor(Color.parseColor("#ffffff"));
                    tvMonth.setText("");
                    tvDay.setText("");
                    Picasso.get().load(dailyItem.getUrl()).into(mViewChild);

                    // Same flow as today's work tile, except that no 2017 event is sent before the
                    // download.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MessageMgr.getInstance().sendMessage(2001);
                            Commom.getBitmapFromUrlUtilSuccess(context, dailyItem.getUrl(), new IDownloadBitmap() {
                                @Override
                                public void onCompleted(Bitmap bitmap) {
                                    SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", bitmap.getWidth());
                                    SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", bitmap.getHeight());
                                    MessageMgr.getInstance().sendMessage(1044);

                                    MessageMgr.getInstance().sendMessage(2002);
                                    MessageMgr.getInstance().sendMessage(1025, 1, 5, Commom.crop(bitmap));
                                }
                            });
                        }
                    });
                }// url有效，表示这天有作品
            }
        }
        catch(IndexOutOfBoundsException e) {
            Log.d(TAG, "IndexOutOfBoundsException:" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it changes as soon as the owner refills
        // that list.
        return itemList.size();
    }

    /**
     * Non-static so it can reach the adapter's context for the size conversion.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // Forces each tile to 93 dp wide and 93 dp high, using DensityUtil's width and height
            // conversions. This overrides the layout file's own size.
            itemView.getLayoutParams().width = (int) DensityUtil.dip2pxW(context, 93);
            itemView.getLayoutParams().height = (int) DensityUtil.dip2pxH(context, 93);
        }
    }
}
