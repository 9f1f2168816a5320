/*
 * Shows one row per month, each holding a nested four-column grid of that month's days, newest day
 * first. For the current month the grid stops at today. On bind it builds the day list, refreshes
 * the inner adapter, then asks the server for the month's work records using the stored token and
 * a year-month key. It copies each matching record's png url and id onto the day with the same
 * date, then refreshes the grid again. The holder owns the day list and shares it with the inner
 * adapter, so the list is cleared and refilled in place rather than replaced.
 */
package com.dalmedor.lazycutout.android.ui.daily;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.model.resp.WorkMonth;
import com.dalmedor.lazycutout.android.model.resp.WorkMonthResp;
import com.dalmedor.lazycutout.android.ui.home.SpaceItemDecoration;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyAdapter extends RecyclerView.Adapter {
    private static final String TAG = DailyAdapter.class.toString();

    private AppCompatActivity context;
    List<DailyItem> dailyItems;

    public DailyAdapter(AppCompatActivity context, List<DailyItem> dailyItems) {
        this.context = context;
        this.dailyItems = dailyItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_daily_item, parent, false);
        return new DailyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DailyHolder dailyHolder = (DailyHolder) holder;
        final DailyItem item = dailyItems.get(position);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Holders are recycled with their layout params, so both branches must set the margin.
        // Every row after the first gets a negative top margin and is pulled up over the space
        // left by the previous row's grid bottom margin.
        if(position == 0){
            layoutParams.topMargin = 0;
        }else{
            layoutParams.topMargin = (int) -DensityUtil.dip2pxH(context, 120);
        }

        // A recycled holder still has the previous month's days, so the shared list is emptied
        // before it is refilled.
        dailyHolder.list.clear();

        String token = SharedPreferencesUtil.getInstance().getString("token");
        // Builds a yyyyMM key by zero-padding one-digit months, e.g. year 2023 and month 3 give
        // "202303", while month 11 gives "202311".
        String month = item.getYear() + "";
        if(item.getMonth() < 10){
            month += "0" + item.getMonth();
        }else{
            month += item.getMonth();
        }

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int currYear = cal.get(cal.YEAR);
        // Date.getMonth is zero-based, so adding one makes it comparable with the 1 to 12 month
        // stored in the item.
        int currMonth = date.getMonth() + 1;
        // one past the last day, as the loop below starts at days - 1
        int days = item.getDays() + 1;

        // The year is left out of the title for months in the current year, e.g. "3月" versus
        // "2022年11月".
        if(currYear == item.getYear()){
            dailyHolder.tvMonth.setText(item.getMonth() + "月");
        }else{
            dailyHolder.tvMonth.setText(item.getYear() + "年" + item.getMonth() + "月");
        }

        // In the current month, future days are skipped: on the 15th, days becomes 16 and the loop
        // lists days 15 down to 1.
        if(currYear == item.getYear() && currMonth == item.getMonth()){
            days = date.getDate() + 1;
        }

        for(int i = days - 1; i > 0; i--){
            com.dalmedor.lazycutout.android.ui.home.DailyItem dailyItem = new com.dalmedor.lazycutout.android.ui.home.DailyItem();
            dailyItem.setYear(item.getYear());
            dailyItem.setMonth(item.getMonth());
            dailyItem.setDay(i);
            dailyHolder.list.add(dailyItem);
        }

        // The grid is shown with empty days right away, before the server reply fills in images.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dailyHolder.adapter.notifyDataSetChanged();
            }
        });

        API.workMonth(token, month, null, new HttpSuccess() {
            @Override
            public void callback(String data) {
                Log.d(TAG, "月份日历传：" + data);
                WorkMonthResp workMonthResp = new Gson().fromJson(data, WorkMonthResp.class);

                // A non-zero code leaves the days without url or id.
                if(workMonthResp.getCode() != 0){
                    return;
                }

                List<WorkMonth> workMonths = workMonthResp.getData().getList();

                com.dalmedor.lazycutout.android.ui.home.DailyItem _item;
                // Each day is checked against every record, so the cost is days times records.
                // Record dates are split on '-' as year, month and day, e.g. "2023-03-05" gives
                // 2023, 3 and 5. A date without three numeric parts throws here.
                for(int i = 0; i < dailyHolder.list.size(); i++){
                    _item = dailyHolder.list.get(i);

                    for(int l = 0; l < workMonths.size(); l++){
                        WorkMonth _workMonth = workMonths.get(l);
                        String _date = _workMonth.getDate();
                        int _id = _workMonth.getId();
                        int year = Integer.parseInt(_date.split("-")[0]);
                        int _month = Integer.parseInt(_date.split("-")[1]);
                        int day = Integer.parseInt(_date.split("-")[2]);
                        _workMonth.getThumb_url();
                        String png_url = _workMonth.getPng_url();

                        if(_item.getYear() == year && _item.getMonth() == _month && _item.getDay() == day){
                            _item.setUrl(png_url);
                            _item.setId(_id);
                        }
                    }
                }

                // The refresh is posted to the UI thread, where view updates must run.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dailyHolder.adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return dailyItems.size();
    }

    /**
     * Builds the nested grid once per holder. Every later bind only swaps the contents of the
     * shared list.
     */
    class DailyHolder extends RecyclerView.ViewHolder{
        TextView tvMonth = null;
        com.dalmedor.lazycutout.android.ui.home.DailyAdapter adapter;
        List<com.dalmedor.lazycutout.android.ui.home.DailyItem> list = new ArrayList<>();

        public DailyHolder(View itemView) {
            super(itemView);

            tvMonth = itemView.findViewById(R.id.daily_tvMonth);
            RecyclerView rvDays = itemView.findViewById(R.id.daily_rvDays);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            float spaceW = DensityUtil.dip2pxW(context, 2.f);
            // The spacing decoration is inserted at index 0, before any other decoration.
            rvDays.addItemDecoration(new SpaceItemDecoration((int) spaceW), 0);
            rvDays.setLayoutManager(gridLayoutManager);
            adapter = new com.dalmedor.lazycutout.android.ui.home.DailyAdapter(context, list);
            rvDays.setAdapter(adapter);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvDays.getLayoutParams();
            layoutParams.topMargin = (int) DensityUtil.dip2pxH(context, 20);
            // The decoration's spacing is taken off the converted bottom margin, so the gap under
            // the grid shrinks by that amount.
            layoutParams.bottomMargin = (int) ((int) DensityUtil.dip2pxH(context, 123) - spaceW);
            // Shifts the grid left by half the spacing, e.g. 2px for 4px of spacing.
            layoutParams.leftMargin = (int) (layoutParams.leftMargin - spaceW / 2.f);
        }
    }
}
