/*
 * Home screen fragment that shows login state, VIP status, a row of up to three template works and
 * a four-column grid of day tiles. initView first fills the grid with bare dates from
 * DateUtil.getLastDays(12). When a token is stored, it then fetches user info and the work
 * calendar over HTTP. Each callback builds a new list and hands it to the adapter's shared list
 * inside runOnUiThread. The fragment registers for seven MessageMgr codes in onCreateView and
 * removes the same seven in onDestroyView; four of them rerun initView. The header buttons only
 * send MessageMgr codes, apart from the login tap, which first checks the stored token.
 */
package com.dalmedor.lazycutout.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.FragmentHomeBinding;
import com.dalmedor.lazycutout.android.model.resp.TemplateWork;
import com.dalmedor.lazycutout.android.model.resp.TemplateWorkListResp;
import com.dalmedor.lazycutout.android.model.resp.WorkMonth;
import com.dalmedor.lazycutout.android.model.resp.WorkMonthResp;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.DateUtil;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.FullscreenUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends Fragment implements MessageHandler {
    private final static String TAG = HomeFragment.class.toString();

    /**
     * Set in onCreateView and nulled in onDestroyView. Code that reaches it after that meets a
     * null, and several callers catch the resulting NullPointerException.
     */
    private FragmentHomeBinding binding;
    private WorkAdapter workAdapter;
    private DailyAdapter dailyAdapter;
    /**
     * Both lists are handed to their adapters once and never replaced. Refreshes clear and refill
     * them in place, so each adapter keeps seeing the same object.
     */
    private List<DailyItem> dailyItems = new ArrayList<>();
    private List<WorkItem> workItems = new ArrayList<>();


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        // Sets the status bar to the accent colour used throughout the screen. handleMessage sets
        // it again for 1042 and 1046.
        FullscreenUtil.setStatusBarBackgroundColor(getActivity(), "#E563D9");



        // The listener fields are built when the fragment object is constructed, so they already
        // exist here.
        binding.homeButtonSettings.setOnClickListener(onBtnSettingsClickedListener);
        binding.homeLoginLayout.setOnClickListener(openOneClickLoginView);
        binding.homeBtnHistory.setOnClickListener(onBtnHistoryClicked);
        binding.homeBtnWork.setOnClickListener(onBtnWorkClicked);


        RecyclerView rvWork = binding.homeRvWork;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // The row is shifted left by half the decoration spacing. For example, if dip2pxW returns
        // 30 px, leftMargin becomes -15. loadWorkTemplateList later overwrites this margin
        // according to how many works there are.
        float mainSpacing = DensityUtil.dip2pxW(getContext(), 15);
        rvWork.addItemDecoration(new SpaceItemDecoration((int)mainSpacing));
        rvWork.setLayoutManager(linearLayoutManager);
        workAdapter = new WorkAdapter(getActivity(), workItems);
        rvWork.setAdapter(workAdapter);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rvWork.getLayoutParams();
        layoutParams.leftMargin = (int)(-(mainSpacing / 2));




        RecyclerView rvDaily = binding.homeRvDaily;

        //建立一个网格布局管理器用于管理网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        float dailySpacing = DensityUtil.dip2pxW(getContext(), 2);
        rvDaily.addItemDecoration(new SpaceItemDecoration((int)dailySpacing), 0);
        rvDaily.setLayoutManager(gridLayoutManager);
        // The cast is needed because DailyAdapter takes an AppCompatActivity. It throws if the
        // host activity is some other type.
        dailyAdapter = new DailyAdapter((AppCompatActivity)getActivity(), dailyItems);
        rvDaily.setAdapter(dailyAdapter);


        binding.homeNotVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1067, "#E563D9");
            }
        });

        binding.homeIsVip.setRadius(40, 40, 40, 40);


        // These registrations must match the removals in onDestroyView. A code left registered
        // would keep calling handleMessage after binding has been nulled.
        MessageMgr.getInstance().addMessageListener(2011, this);
        MessageMgr.getInstance().addMessageListener(2013, this);
        MessageMgr.getInstance().addMessageListener(2014, this);
        MessageMgr.getInstance().addMessageListener(2015, this);
        MessageMgr.getInstance().addMessageListener(1042, this);
        MessageMgr.getInstance().addMessageListener(1046, this);
        MessageMgr.getInstance().addMessageListener(2018, this);


        // Runs last because it needs both adapters and the binding in place.
        initView();



        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        binding = null;

        // Removes exactly the seven codes added in onCreateView.
        MessageMgr.getInstance().removeMessageListener(2011, this);
        MessageMgr.getInstance().removeMessageListener(2013, this);
        MessageMgr.getInstance().removeMessageListener(2014, this);
        MessageMgr.getInstance().removeMessageListener(2015, this);
        MessageMgr.getInstance().removeMessageListener(1042, this);
        MessageMgr.getInstance().removeMessageListener(1046, this);
        MessageMgr.getInstance().removeMessageListener(2018, this);
    }



    private View.OnClickListener onBtnSettingsClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MessageMgr.getInstance().sendMessage(1003);
        }
    };

    private View.OnClickListener openOneClickLoginView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only acts when the stored token is empty; with a token, the tap does nothing.
            String token = SharedPreferencesUtil.getInstance().getString("token");
            if("".equals(token)){
                MessageMgr.getInstance().sendMessage(1014, "#E563D9");
            }
        }
    };

    private View.OnClickListener onBtnHistoryClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MessageMgr.getInstance().sendMessage(1043);
        }
    };

    private View.OnClickListener onBtnWorkClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MessageMgr.getInstance().sendMessage(1045);
        }
    };

    /**
     * Runs on create and again on messages 2011, 2013, 2014 and 2015. Because of that, it clears
     * the daily list before refilling it.
     */
    private void initView() {
        //加载每日一拍数据
        dailyItems.clear();
        // Each entry is split on "-" into three integer parts: year, month, day. Integer.parseInt
        // ignores leading zeros, so "03" and "3" compare equal with the adapter's numbers.
        List<String> daysArr = DateUtil.getLastDays(12);
        for(int i = 0;i < daysArr.size();i++){
            int dayYear = Integer.parseInt(daysArr.get(i).split("-")[0]);
            int dayMonth = Integer.parseInt(daysArr.get(i).split("-")[1]);
            int dayDay = Integer.parseInt(daysArr.get(i).split("-")[2]);
            DailyItem dailyItem = new DailyItem();
            dailyItem.setYear(dayYear);
            dailyItem.setMonth(dayMonth);
            dailyItem.setDay(dayDay);
            dailyItems.add(dailyItem);
        }
        // Notified here so the grid shows bare dates at once, before the calendar request returns.
        dailyAdapter.notifyDataSetChanged();


        // Called in both token cases; loadWorkTemplateList handles the logged-out row itself.
        loadWorkTemplateList();

        String token = SharedPreferencesUtil.getInstance().getString("token");
        if(!"".equals(token)){
            String nickname = SharedPreferencesUtil.getInstance().getString("nickname");
            binding.homeTvLogin.setText(nickname);
            binding.homeLoginArrow.setVisibility(View.GONE);
            String headimgurl = SharedPreferencesUtil.getInstance().getString("headimgurl");
            if(!"".equals(headimgurl)) {
                // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so a new picture at
                // the same URL is not served from memory.
                Picasso.get().load(headimgurl).memoryPolicy(MemoryPolicy.NO_CACHE).into(binding.homeImageLogin);
            }




            // 获取用户信息
            API.getUserInfo(token, null, new HttpSuccess() {
                @Override
                public void callback(String resultData) {
                    JsonObject asJsonObject =
                            new Gson().fromJson(resultData, JsonObject.class);
                    // On code 0, is_vip and vip_expire_time are stored; a JSON null expiry is
                    // stored as an empty string.
                    int code = asJsonObject.get("code").getAsInt();
                    if (code == 0) {
                        JsonObject data = asJsonObject.getAsJsonObject("data");
                        boolean is_vip = data.get("is_vip").getAsBoolean();
                        JsonElement expireTime = data.get("vip_expire_time");
                        String vip_expire_time = expireTime.isJsonNull() ? "" : expireTime.getAsString();
                        SharedPreferencesUtil.getInstance().putBoolean("is_vip", is_vip);
                        SharedPreferencesUtil.getInstance().putString("vip_expire_time", vip_expire_time);
                    }
                    // Runs whatever the code was. On failure it applies the flags left from an
                    // earlier successful call.
                    updateVipStatus();
                }
            });



            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            // A nonzero code sends 2007 with the server's message and leaves the grid as initView
            // drew it.
            API.wearCalendar(token, null, new HttpSuccess() {
                @Override
                public void callback(String resultData) {
                    try {
                        WorkMonthResp workMonthResp =
                                new Gson().fromJson(resultData, WorkMonthResp.class);
                        int code = workMonthResp.getCode();
                        if (code != 0) {
                            String msg = workMonthResp.getMsg();
                            MessageMgr.getInstance().sendMessage(2007, msg);
                        } else {
                            List<WorkMonth> dataList = workMonthResp.getData().getList();
                            // The list is rebuilt from scratch before merging, so no item keeps a
                            // url from a previous load and works that are gone disappear. It
                            // replaces the adapter's list on the UI thread, with the notification.
                            List<DailyItem> items = new ArrayList<>();
                            // Uses the same daysArr captured from the enclosing initView call, so
                            // the grid keeps the dates it was first built with.
                            for(int i = 0;i < daysArr.size();i++){
                                int dayYear = Integer.parseInt(daysArr.get(i).split("-")[0]);
                                int dayMonth = Integer.parseInt(daysArr.get(i).split("-")[1]);
                                int dayDay = Integer.parseInt(daysArr.get(i).split("-")[2]);
                                DailyItem dailyItem = new DailyItem();
                                dailyItem.setYear(dayYear);
                                dailyItem.setMonth(dayMonth);
                                dailyItem.setDay(dayDay);
                                items.add(dailyItem);
                            }
                            if(dataList.size() > 0) {
                                // For each day, the works are scanned for the first one whose date
                                // splits into the same year, month and day. That work's png url
                                // and id are copied, and the break stops the scan. If two works
                                // share a date, the earlier one in the list wins. Days with no
                                // match keep a null url, which DailyAdapter draws as an empty
                                // tile.
                                for (int i = 0;i < items.size();i++) {
                                    DailyItem dailyItem = items.get(i);
                                    int dayYear = dailyItem.getYear();
                                    int dayMonth = dailyItem.getMonth();
                                    int dayDay = dailyItem.getDay();
                                    for (int j = 0; j < dataList.size(); j++) {
                                        WorkMonth workMonth = dataList.get(j);
                                        int workId = workMonth.getId();
                                        String workDate = workMonth.getDate();
                                        int year = Integer.parseInt(workDate.split("-")[0]);
                                        int month = Integer.parseInt(workDate.split("-")[1]);
                                        int day = Integer.parseInt(workDate.split("-")[2]);
                                        String workUrl = workMonth.getPng_url();

                                        // 如果日期相同
                                        boolean t = false;
                                        if (dayYear == year &&
                                        dayMonth == month &&
                                        dayDay == day)
                                            t = true;

                                        if(t) {
                                            dailyItem.setUrl(workUrl);
                                            dailyItem.setId(workId);
                                            break;
                                        }
                                    }
                                }
                            }
                            try {
                                // getActivity returns null once the fragment is detached. The
                                // resulting NullPointerException is caught below, and this refresh
                                // is dropped.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The swap and the notify run together on the UI thread,
                                        // so the RecyclerView never sees the list change without a
                                        // matching notification.
                                        dailyItems.clear();
                                        dailyItems.addAll(items);
                                        dailyAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            catch (NullPointerException e) {
                               Log.d(TAG, "HomeFragment.initView NullPointerException");
                            }
                        }
                    }
                    catch (JsonSyntaxException e) {
                        Log.d(TAG, "json解析错误");
                    }
                }
            });
        }
        else {
            // With no token, all three VIP views are hidden. The logged-out header itself is
            // restored by the 2013 and 2014 handlers.
            binding.homeVip.setVisibility(View.GONE);
            binding.homeIsVip.setVisibility(View.GONE);
            binding.homeNotVip.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored flags and applies them on the UI thread, so it can be called from HTTP
     * callbacks. It does nothing when the fragment is detached.
     */
    private void updateVipStatus() {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean is_vip = SharedPreferencesUtil.getInstance().
                        getBoolean("is_vip");
                // homeVip is shown in the VIP branch. The else branch only touches homeNotVip and
                // homeIsVip.
                if (is_vip) {
                    binding.homeNotVip.setVisibility(View.GONE);
                    binding.homeIsVip.setVisibility(View.VISIBLE);
                    binding.homeVip.setVisibility(View.VISIBLE);
                    String vip_expire_time = SharedPreferencesUtil.getInstance().
                            getString("vip_expire_time");
                    // The expiry is shown as stored, so it is empty when the server sent null.
                    binding.homeVipTime.setText(
                            "VIP到期时间：" +
                                    vip_expire_time);
                }
                else {
                    binding.homeNotVip.setVisibility(View.VISIBLE);
                    binding.homeIsVip.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 1042 and 1046 only restore the status bar colour. 1042 is the code DailyAdapter
        // sends when today's empty tile is tapped.
        switch (msg.what) {
            case 1042:
            case 1046: {
                FullscreenUtil.setStatusBarBackgroundColor(getActivity(), "#E563D9");
                break;
            }
            case 2011: {
                initView();
                break;
            }
            // After initView, the header is reset to the login prompt, the arrow and the default
            // avatar. 2014 does the same.
            case 2013: {
                initView();
                String nickName = getResources().getString(R.string.Please_login);
                binding.homeTvLogin.setText(nickName);
                binding.homeLoginArrow.setVisibility(View.VISIBLE);
                binding.homeImageLogin.setImageResource(R.mipmap.home_head_default);
                break;
            }
            case 2014: {
                initView();
                String nickName = getResources().getString(R.string.Please_login);
                binding.homeTvLogin.setText(nickName);
                binding.homeLoginArrow.setVisibility(View.VISIBLE);
                binding.homeImageLogin.setImageResource(R.mipmap.home_head_default);
                break;
            }
            case 2015: {
                initView();
                break;
            }
            case 2018: {
                try {
                    updateVipStatus();
                }
                catch(NullPointerException e) {
                    Log.d(TAG, "MessageDefine.updateVip NullPointerException");
                }

                break;
            }
        }
    }

    /**
     * Without a token, the row holds one blank WorkItem. With a token, it requests page "1" of
     * template works and keeps at most the first three.
     */
    private void loadWorkTemplateList() {
        String token = SharedPreferencesUtil.getInstance().getString("token");
        if("".equals(token)){
            workItems.clear();
            workItems.add(new WorkItem());
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        workAdapter.notifyDataSetChanged();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.homeRvWork.getLayoutParams();
                        // Three or more items are centred with no margin; fewer are left-aligned
                        // with a 16 dp margin. With the single blank item, the row is always
                        // left-aligned.
                        if(workItems.size() >= 3) {
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams.leftMargin = 0;
                        }
                        else {
                            layoutParams.gravity = Gravity.LEFT;
                            layoutParams.leftMargin = (int)DensityUtil.dip2pxW(getActivity(), 16);
                        }
                    }
                });
            }
            catch (NullPointerException e) {
                Log.d(TAG, "HomeFragment.loadWorkTemplateList NullPointerException");
            }
        }
        else {
            API.templateWorklist(token, "1", null, new HttpSuccess() {
                @Override
                public void callback(String resultData) {
                    try {
                        TemplateWorkListResp templateWorkListResp = new Gson().fromJson(resultData, TemplateWorkListResp.class);
                        int code = templateWorkListResp.getCode();
                        if (code != 0) {
                            // Code 100 sends the same 1014 message that a tap with an empty token
                            // sends. Other error codes send 2007 with the server's message.
                            if (code == 100) {
                                MessageMgr.getInstance().sendMessage(1014, "#E563D9");
                            } else {
                                String msg = templateWorkListResp.getMsg();
                                MessageMgr.getInstance().sendMessage(2007, msg);
                            }
                        } else {
                            List<TemplateWork> list = templateWorkListResp.getData().getList();
                            // The row is rebuilt in this local list, which the adapter's list takes
                            // over on the UI thread with the notification.
                            List<WorkItem> workItems = new ArrayList<>();
                            if (list != null) {
                                // An empty list gives one blank WorkItem, the same as the
                                // logged-out case.
                                if(list.size() <= 0) {
                                    workItems.add(new WorkItem());
                                }
                                else {
                                    // count is the smaller of the list size and 3: five works give
                                    // 3, two works give 2.
                                    int count = 3;
                                    if(!(list.size() >= 3))
                                        count = list.size();

                                    for (int i = 0; i < count; i++) {
                                        TemplateWork work = list.get(i);
                                        WorkItem workItem = new WorkItem();
                                        workItem.setId(work.getId());
                                        workItem.setTemplateId(work.getTemplet_id());
                                        workItem.setWorkUrl(work.getWork_url());
                                        workItem.setCreateTime(work.getCreate_time());
                                        workItem.setThumbUrl(work.getThumb_url());
                                        workItems.add(workItem);
                                    }
                                }
                            }
                            else {
                                // A null list is treated like an empty one: a single blank
                                // WorkItem.
                                workItems.add(new WorkItem());
                            }


                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The local workItems shadows the field, so
                                        // HomeFragment.this is needed to reach the adapter's list.
                                        HomeFragment.this.workItems.clear();
                                        HomeFragment.this.workItems.addAll(workItems);
                                        workAdapter.notifyDataSetChanged();
                                        // binding may already be null if the view was destroyed
                                        // before this runnable ran; that case is caught below.
                                        try {
                                            LinearLayout.LayoutParams layoutParams =
                                                    (LinearLayout.LayoutParams) binding.homeRvWork.getLayoutParams();
                                            // Here workItems is the local list, which has the same
                                            // size as the field after addAll.
                                            if (workItems.size() >= 3) {
                                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                                layoutParams.leftMargin = 0;
                                            } else {
                                                layoutParams.gravity = Gravity.LEFT;
                                                layoutParams.leftMargin =
                                                        (int) DensityUtil.dip2pxW(getActivity(), 16);
                                            }
                                        } catch (NullPointerException e) {
                                            // 视图已销毁时忽略
                                        }
                                    }
                                });
                            } catch (NullPointerException e) {
                                Log.d(TAG, "HomeFragment.loadWorkTemplateList NullPointerException");
                            }
                        }
                    }
                    catch (JsonSyntaxException e) {
                        Log.d(TAG, "json解析错误");
                    }
                }
            });
        }
    }

}
