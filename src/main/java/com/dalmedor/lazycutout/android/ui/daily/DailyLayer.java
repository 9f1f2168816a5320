/*
 * A screen layer that lists months newest first in a pull-to-refresh list, loading two months per
 * step. The layer shares its month list with DailyAdapter and mutates that list before each
 * notify. The binding is inflated in the constructor, and initView then wires the list and refresh
 * callbacks and loads the first batch. Refresh resets to the current and previous month. Load-more
 * appends the next older batch until the cutoff month is reached. The back key and the return
 * button both send message 1044.
 */
package com.dalmedor.lazycutout.android.ui.daily;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.databinding.LayerDailyBinding;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DailyLayer extends BaseLayer {
    private static final String TAG = DailyLayer.class.toString();

    private LayerDailyBinding binding;
    private AppCompatActivity context;
    private DailyAdapter dailyAdapter;

    private List<DailyItem> dailyItems = new ArrayList<>();
    /**
     * Holds the offset, in months back from now, of the next month to load. After the first load
     * it is 2; a load-more then fetches offsets 2 and 3 and sets it to 4.
     */
    private int index = 0;
    private int onceLoadMonth = 2;
    /**
     * Set once the cutoff month is hit and cleared only by a refresh.
     */
    boolean isAllLoaded = false;

    public DailyLayer(AppCompatActivity context){
        this.context = context;

        binding = LayerDailyBinding.inflate(context.getLayoutInflater());
        binding.dailyBtnReturn.setOnClickListener(onBtnReturnClicked);
    }

    @Override
    public void initView() {
        RecyclerView rv = binding.dailyRvList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        dailyAdapter = new DailyAdapter(context, dailyItems);
        rv.setAdapter(dailyAdapter);

        binding.layRefresh.setRefreshHeader(new ClassicsHeader(context));
        binding.layRefresh.setRefreshFooter(new ClassicsFooter(context));
        binding.layRefresh.setNoMoreData(false);
        binding.layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isAllLoaded = false;
                binding.layRefresh.setNoMoreData(false);

                // The loop below reloads offsets 0 up to onceLoadMonth - 1, so the next load-more
                // must start right after them.
                index = onceLoadMonth;

                dailyItems.clear();

                for (int i = 0; i < onceLoadMonth; i++){
                    DailyItem item = getDailyItem(i);

                    dailyItems.add(item);
                }

                dailyAdapter.notifyDataSetChanged();
                binding.layRefresh.finishRefresh();
            }
        });
        binding.layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once everything is loaded, no items are added.
                if(isAllLoaded){
                    binding.layRefresh.finishRefresh();
                    return;
                }

                for (int i = 0; i < onceLoadMonth; i++){
                    DailyItem item = getDailyItem(index + i);

                    // nothing to show before October 2022
                    if(item.getYear() == 2022){
                        // Offsets advance one month at a time, so September 2022 is reached before
                        // any earlier month. The break skips the rest of the batch but keeps the
                        // months already added from it.
                        if(item.getMonth() < 10){
                            isAllLoaded = true;

                            binding.layRefresh.setNoMoreData(true);

                            break;
                        }
                    }

                    dailyItems.add(item);
                }
                index += onceLoadMonth;
                dailyAdapter.notifyDataSetChanged();
                binding.layRefresh.finishLoadMore();
            }
        });

        // The first load matches a refresh: current month plus one older month.
        index = onceLoadMonth;
        dailyItems.clear();

        for (int i = 0; i < onceLoadMonth; i++){
            DailyItem item = getDailyItem(i);
            dailyItems.add(item);
        }

        dailyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns year, month and day count for the month pre months before now. Calendar.add rolls
     * the year, e.g. January 2023 with pre 1 gives December 2022. getActualMaximum handles leap
     * years, e.g. February 2024 gives 29 days.
     */
    private DailyItem getDailyItem(int pre){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -pre);
        Date date = cal.getTime();

        GregorianCalendar mGregorianCalendar = new GregorianCalendar();
        mGregorianCalendar.setTime(date);

        int year = cal.get(cal.YEAR);
        // Date.getMonth is zero-based, so adding one gives 1 to 12.
        int month = date.getMonth() + 1;
        int days = mGregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        DailyItem item = new DailyItem();
        item.setYear(year);
        item.setMonth(month);
        item.setDays(days);

        return item;
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1044);
        return false;
    }

    /**
     * The return button sends the same message as the back key.
     */
    View.OnClickListener onBtnReturnClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MessageMgr.getInstance().sendMessage(1044);
        }
    };
}
