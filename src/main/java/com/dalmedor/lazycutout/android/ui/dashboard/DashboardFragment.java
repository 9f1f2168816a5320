/*
 * Builds the home screen from three parts: a horizontal strip of recent PNG results, a fixed
 * horizontal menu of six tools, and a two-column staggered grid of templates that loads page by
 * page with pull-to-refresh and load-more. Network callbacks parse JSON with Gson into local
 * lists, which are then swapped into the adapters' backing lists on the UI thread before the
 * adapters are notified. Pull-to-refresh runs the strip request and the first-page template
 * request together, and it ends the refresh only after both completion callbacks have fired.
 * Clicks send numbered messages through MessageMgr, and while the view exists, message 2006 from
 * MessageMgr reloads the strip.
 */
package com.dalmedor.lazycutout.android.ui.dashboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.FragmentDashboardBinding;
import com.dalmedor.lazycutout.android.model.SomeThingCompeleted;
import com.dalmedor.lazycutout.android.model.resp.Png;
import com.dalmedor.lazycutout.android.model.resp.PngListResp;
import com.dalmedor.lazycutout.android.model.resp.Template;
import com.dalmedor.lazycutout.android.model.resp.TemplateListResp;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.FullscreenUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardFragment extends Fragment implements MessageHandler {
    private static final String TAG = DashboardFragment.class.toString();
    private FragmentDashboardBinding binding;
    /**
     * Backing list shared with customAdapter. It is only changed in place with clear then addAll
     * and is never reassigned, so the adapter always reads this same object.
     */
    private List<Template> templateItems = new ArrayList<>();
    private CustomAdapter customAdapter = null;
    private FavAdapter favAdapter;
    /**
     * Backing list shared with favAdapter. Like templateItems, it is refilled in place; local
     * lists with the same name in the callbacks are separate objects.
     */
    private List<FavItem> favItems = new ArrayList<FavItem>();
    /**
     * Page number for the template list. It is reset to 1 on refresh, incremented before each
     * load-more, and stepped back when a load-more response carries a non-zero code.
     */
    private int currentPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsFooter smartFooter;
    /**
     * Set once the loaded template count equals the server's count. Load-more then finishes at
     * once without a request until a refresh clears it.
     */
    private boolean isAllLoaded = false;

    /**
     * Upper bound on normal PNG items in the strip. With create and more around them, the strip
     * holds at most 9 items.
     */
    private static final int MAX_FAV_ITEMS = 7;

    private View.OnClickListener onBtnNewClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With an empty stored token, this sends 1014 with a colour string and records the
            // needOpenPickUpPhotoLayer flag. Otherwise it sends two event maps with 2017 and then
            // sends 1016 with argument 1.
            String token = SharedPreferencesUtil.getInstance().getString("token");
            if ("".equals(token)) {
                MessageMgr.getInstance().sendMessage(1014, "#FFFFFF");
                SharedPreferencesUtil.getInstance().putBoolean("needOpenPickUpPhotoLayer", true);
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("eventName", "Homepage_Operation");
                map.put("operation", "add");
                MessageMgr.getInstance().sendMessage(2017, map);

                Map<String, String> map2 = new HashMap<String, String>();
                map2.put("eventName", "AlbumPage_Exposusre");
                map2.put("from", "homepage");
                MessageMgr.getInstance().sendMessage(2017, map2);

                MessageMgr.getInstance().sendMessage(1016, 1);
            }
        }
    };

    private View.OnClickListener onBtnMoreClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends message 1041 and nothing else.
            MessageMgr.getInstance().sendMessage(1041);
        }
    };

    private View.OnClickListener onBtnByPhotoClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the same event pair and the same 1016 message as the create item, but with
            // operation pic, and it does not check the token.
            Map<String, String> map = new HashMap<String, String>();
            map.put("eventName", "Homepage_Operation");
            map.put("operation", "pic");
            MessageMgr.getInstance().sendMessage(2017, map);

            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("eventName", "AlbumPage_Exposusre");
            map2.put("from", "homepage");
            MessageMgr.getInstance().sendMessage(2017, map2);

            MessageMgr.getInstance().sendMessage(1016, 1);
        }
    };

    private View.OnClickListener onBtnByVideoClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the goods operation event and the album exposure event, then sends 1018 with
            // no argument.
            Map<String, String> map = new HashMap<String, String>();
            map.put("eventName", "Homepage_Operation");
            map.put("operation", "goods");
            MessageMgr.getInstance().sendMessage(2017, map);

            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("eventName", "AlbumPage_Exposusre");
            map2.put("from", "homepage");
            MessageMgr.getInstance().sendMessage(2017, map2);

            MessageMgr.getInstance().sendMessage(1018);
        }
    };

    private View.OnClickListener onBtnFloatingClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends only the album exposure event, then sends 1016 with 1.
            Map<String, String> map = new HashMap<String, String>();
            map.put("eventName", "AlbumPage_Exposusre");
            map.put("from", "homepage");
            MessageMgr.getInstance().sendMessage(2017, map);

            MessageMgr.getInstance().sendMessage(1016, 1);
        }
    };

    private View.OnClickListener onBtnVipClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends the pro operation event, then sends 1067 with a colour string.
            Map<String, String> map = new HashMap<String, String>();
            map.put("eventName", "Homepage_Operation");
            map.put("operation", "pro");
            MessageMgr.getInstance().sendMessage(2017, map);
            MessageMgr.getInstance().sendMessage(1067, "#FFFFFF");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The binding stays in a field until onDestroyView clears it.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        FullscreenUtil.setStatusBarBackgroundColor(getActivity(), "#FFFFFF");

        binding.dashboardBtnByPhoto.setRadius(45, 45, 45, 0);
        binding.dashboardBtnByVideo.setRadius(45, 45, 45, 0);

        binding.dashboardBtnByPhoto.setOnClickListener(onBtnByPhotoClickedListener);
        binding.dashboardBtnByVideo.setOnClickListener(onBtnByVideoClickedListener);

        binding.dashboardBtnFloating.setOnClickListener(onBtnFloatingClickedListener);
        binding.dashboardBtnVip.setOnClickListener(onBtnVipClickedListener);

        RecyclerView recyclerView = (RecyclerView)binding.getRoot().findViewById(R.id.recyclerView);
        // Two columns with vertical scrolling. customAdapter shares templateItems, so list swaps
        // appear after notifyDataSetChanged.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        customAdapter = new CustomAdapter((AppCompatActivity) getActivity(), templateItems);
        recyclerView.setAdapter(customAdapter);

        smartRefreshLayout = (SmartRefreshLayout)binding.getRoot().findViewById(R.id.layRefresh);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // This assigns a static field of ClassicsFooter, so the no-more text applies to every
        // ClassicsFooter created afterwards in the process, not only to this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getResources().getString(R.string.has_no_more_data);
        smartFooter = new ClassicsFooter(getContext());
        // Load-more starts enabled. It switches to no-more only when all templates are loaded.
        smartFooter.setNoMoreData(false);
        smartRefreshLayout.setRefreshFooter(smartFooter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging state is reset before the first page is fetched again, so load-more works
                // again after a refresh.
                isAllLoaded = false;
                smartFooter.setNoMoreData(false);
                currentPage = 1;
                // One-element arrays let the anonymous callbacks set flags that are captured as
                // final. Whichever callback runs second sees both flags true and ends the refresh.
                final boolean[] requestHistoryDone = {false};
                final boolean[] refreshTemplateListDone = {false};

                refreshTemplateList(currentPage, true, new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        refreshTemplateListDone[0] = true;
                        if (requestHistoryDone[0] && refreshTemplateListDone[0]) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
                requestHistory(new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        requestHistoryDone[0] = true;
                        if (requestHistoryDone[0] && refreshTemplateListDone[0]) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nothing left to fetch, the footer's loading state still has to be stopped.
                if (isAllLoaded) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }

                // The page advances before the request. handlerTemplateListResponse steps it back
                // if the code is non-zero.
                currentPage++;
                refreshTemplateList(currentPage, false, new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        smartRefreshLayout.finishLoadMore();
                    }
                });
            }
        });

        RecyclerView dashboardRvFav = binding.dashboardRvFav;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        dashboardRvFav.setLayoutManager(linearLayoutManager);
        // favAdapter shares favItems, which requestHistory and showStrip refill.
        favAdapter = new FavAdapter(getContext(), favItems);
        dashboardRvFav.setAdapter(favAdapter);

        RecyclerView dashboardRvMenu = binding.dashboardRvMenu;
         LinearLayoutManager linearLayoutManagerMenu = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        dashboardRvMenu.setLayoutManager(linearLayoutManagerMenu);
        // A fixed menu. DashboardMenuAdapter chooses each click action by the item's icon
        // resource, so changing an icon here changes what the item does.
        List<DashboardMenuItem> dashboardMenuItemList = new ArrayList<>();
        dashboardMenuItemList.add(new DashboardMenuItem(R.mipmap.icon_zjz, "证件照"));
        dashboardMenuItemList.add(new DashboardMenuItem(R.mipmap.icon_xcb, "消除笔"));
        dashboardMenuItemList.add(new DashboardMenuItem(R.mipmap.icon_dmh, "动漫化"));
        dashboardMenuItemList.add(new DashboardMenuItem(R.mipmap.icon_my, "美颜"));
        dashboardMenuItemList.add(new DashboardMenuItem(R.mipmap.icon_filter, "滤镜"));
        dashboardMenuItemList.add(new DashboardMenuItem(R.mipmap.icon_xf, "照片修复"));
        DashboardMenuAdapter dashboardMenuAdapter = new DashboardMenuAdapter((AppCompatActivity) getActivity(), dashboardMenuItemList);
        dashboardRvMenu.setAdapter(dashboardMenuAdapter);

        // Initial load of the strip and the first template page. No completion callbacks are
        // passed because no refresh is in progress.
        requestHistory(null);
        currentPage = 1;
        refreshTemplateList(currentPage, true, null);

        // Paired with the removal in onDestroyView. Message 2006 reloads the strip through
        // handleMessage.
        MessageMgr.getInstance().addMessageListener(2006, DashboardFragment.this);

        return root;
    }

    @Override public void onDestroyView(){
        super.onDestroyView();
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        binding = null;
        MessageMgr.getInstance().removeMessageListener(2006, DashboardFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Rebuilds the strip. With a token, it shows create, loading and more at once, then requests
     * page 1 from API.pngList. It then shows create, up to MAX_FAV_ITEMS results and more; or
     * create, demo and more when the list is empty, the code is non-zero or parsing fails. Without
     * a token, it sets create, demo and more directly and calls the callback synchronously.
     */
    private void requestHistory(SomeThingCompeleted someThingCompeleted) {
        // 创建、加载中、more、demo
        FavItem favItemNew = new FavItem();
        favItemNew.setType(FavItem.FavType.create);
        favItemNew.setOnClickListener(onBtnNewClickedListener);

        FavItem favItemLoading = new FavItem();
        // Placeholder shown only while the pngList request is in flight.
        favItemLoading.setType(FavItem.FavType.loading);

        FavItem favItemMore = new FavItem();
        favItemMore.setType(FavItem.FavType.more);
        favItemMore.setOnClickListener(onBtnMoreClickedListener);

        FavItem favItemDemo = new FavItem();
        favItemDemo.setType(FavItem.FavType.demo);

        String token = SharedPreferencesUtil.getInstance().getString("token");
        if (!"".equals(token)) {
            favItems.clear();
            favItems.add(favItemNew);
            favItems.add(favItemLoading);
            favItems.add(favItemMore);
            // This notifies the adapter directly, so this path relies on being called on the UI
            // thread, as it is from onCreateView and the refresh listener.
            favAdapter.notifyDataSetChanged();

            String page = "1";
            API.pngList(token, page, null, new HttpSuccess() {
                @Override
                public void callback(String s) {
                    // If the response is empty or not valid JSON, the raw text is sent with 2003. The
                    // strip falls back to create, demo, more and the callback is called.
                    try {
                        Gson gson = new Gson();
                        PngListResp pngListResp = gson.fromJson(s, PngListResp.class);
                        // Gson returns null for empty input. Throwing here sends that case down
                        // the same fallback as malformed JSON.
                        if (pngListResp == null) {
                            throw new JsonSyntaxException("Empty response");
                        }
                        int code = pngListResp.getCode();
                        // The strip is rebuilt in this local list, which the adapter's list takes
                        // over on the UI thread with the notification, so no layout sees it half
                        // rebuilt.
                        List<FavItem> favItems = new ArrayList<>();
                        if (code == 0) {
                            List<Png> pngItems = pngListResp.getData().getList();
                            if (pngItems != null && pngItems.size() > 0) {
                                favItems.add(favItemNew);
                                // Example: 12 results give 7 normal items and 3 results give 3, so
                                // with create and more the strip holds 9 or 5 items.
                                int length = MAX_FAV_ITEMS;
                                if (pngItems.size() < MAX_FAV_ITEMS) {
                                    length = pngItems.size();
                                }

                                for (int i = 0; i < length; i++) {
                                    // url is a fresh variable on each iteration, so each click
                                    // listener captures its own item's URL.
                                    String url = pngItems.get(i).getPng_url();

                                    FavItem favItem =new FavItem();
                                    favItem.setType(FavItem.FavType.normal);
                                    favItem.setUrl(url);
                                    favItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends 2001 before the download starts. When the
                                            // bitmap arrives, its size is stored as editPhotoWidth
                                            // and editPhotoHeight, and the bitmap is sent with
                                            // 1025, 1 and 5.
                                            MessageMgr.getInstance().sendMessage(2001);
                                            Commom.getBitmapFromUrlUtilSuccess((AppCompatActivity) getActivity(), url, new IDownloadBitmap() {
                                                @Override
                                                public void onCompleted(Bitmap bitmap) {
                                                    SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", bitmap.getWidth());
                                                    SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", bitmap.getHeight());

                                                    MessageMgr.getInstance().sendMessage(1025, 1, 5, bitmap);
                                                }
                                            });
                                        }
                                    });
                                    favItems.add(favItem);
                                }

                                favItems.add(favItemMore);
                                Log.d(TAG, "fav长度：" + favItems.size());
                                showStrip(favItems, someThingCompeleted);
                            } else {
                                favItems.add(favItemNew);
                                favItems.add(favItemDemo);
                                favItems.add(favItemMore);
                                showStrip(favItems, someThingCompeleted);
                            }
                        } else {
                            favItems.add(favItemNew);
                            favItems.add(favItemDemo);
                            favItems.add(favItemMore);
                            showStrip(favItems, someThingCompeleted);
                        }
                    } catch (JsonSyntaxException e) {
                        MessageMgr.getInstance().sendMessage(2003, s);
                        showStrip(Arrays.asList(favItemNew, favItemDemo, favItemMore), someThingCompeleted);
                    }
                }
            });
        } else {
            // No token, so no request is made. The demo item stands in for results.
            favItems.clear();
            favItems.add(favItemNew);
            favItems.add(favItemDemo);
            favItems.add(favItemMore);
            favAdapter.notifyDataSetChanged();

            // Called synchronously here, unlike the token path, which calls it later from the UI
            // thread.
            if (someThingCompeleted != null) {
                someThingCompeleted.onCompeleted();
            }
        }
    }

    /**
     * Hands a rebuilt strip to the adapter's list and notifies it on the UI thread, as RecyclerView
     * requires for adapter changes, then calls the callback. Nothing happens once the fragment is
     * detached.
     */
    private void showStrip(List<FavItem> favItems, SomeThingCompeleted someThingCompeleted) {
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DashboardFragment.this.favItems.clear();
                DashboardFragment.this.favItems.addAll(favItems);
                favAdapter.notifyDataSetChanged();
                if (someThingCompeleted != null) {
                    someThingCompeleted.onCompeleted();
                }
            }
        });
    }

    /**
     * Fetches page n of the template list for this screen's resolution. isOver true replaces the
     * loaded templates, and false appends to them. A response is cached under page n only
     * when it added templates.
     */
    private void refreshTemplateList(int n, boolean isOver, SomeThingCompeleted someThingCompeleted) {
        // The page number goes out as a string, together with the screen resolution from
        // DensityUtil.
        API.templetList("" + n, DensityUtil.getResolution(getContext()), null, new HttpSuccess() {
            @Override
            public void callback(String s) {
                if (handlerTemplateListResponse(s, isOver, someThingCompeleted)) {
                    // Cached per page number, so a later successful response for the same page
                    // overwrites the earlier one.
                    SharedPreferencesUtil.getInstance().putTemplateList(n, s);
                }
            }
        });
    }

    /**
     * Returns true only for code 0 with a non-empty list. A null or empty response returns false
     * without calling the callback. A non-zero code shows the server message as a toast on the UI
     * thread, steps a load-more page back and then calls the callback. An empty list calls the
     * callback and returns false.
     */
    private boolean handlerTemplateListResponse(String s, boolean isOver, SomeThingCompeleted someThingCompeleted) {
        if (s == null || "".equals(s)) {
            return false;
        }

        Gson gson = new Gson();
        final TemplateListResp result;
        try {
            result = gson.fromJson(s, TemplateListResp.class);
        } catch (JsonSyntaxException e) {
            return false;
        }

        int code = result.getCode();

        if (code == 0) {
            final List<Template> templates = result.getData().getList();
            if (templates != null && templates.size() > 0) {
                // Changed in this local copy, which the adapter's list takes over on the UI thread
                // with the notification, so no layout sees it half changed.
                List<Template> templateItems = new ArrayList<>(this.templateItems);
                if (isOver) {
                    // On refresh the copy starts empty, so the new page replaces everything that
                    // was loaded.
                    templateItems.clear();
                }

                for (int i = 0; i < templates.size(); i++) {
                    templateItems.add(templates.get(i));
                }

                // customAdapter is set in onCreateView. Before that, the field list is refilled
                // directly with no notification.
                if (customAdapter != null) {
                    try {
                        // getActivity() is null once the fragment is detached. The resulting
                        // NullPointerException is caught and logged, and in that case the callback
                        // is not called.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DashboardFragment.this.templateItems.clear();
                                DashboardFragment.this.templateItems.addAll(templateItems);
                                // Example: if the server reports count 45 and pages bring 20, 20
                                // and 5 items, the list reaches 45 after page 3 and load-more
                                // stops. Only exact equality stops it.
                                if (templateItems.size() == result.getData().getCount()) {
                                    isAllLoaded = true;
                                    smartFooter.setNoMoreData(true);
                                }
                                customAdapter.notifyDataSetChanged();

                                if (someThingCompeleted != null) {
                                    someThingCompeleted.onCompeleted();
                                }
                            }
                        });
                    } catch (NullPointerException e) {
                        Log.d(TAG, "DashboardFragment.handlerTemplateListResponse NullPointerException");
                    }
                } else {
                    this.templateItems.clear();
                    this.templateItems.addAll(templateItems);
                    if (someThingCompeleted != null) {
                        someThingCompeleted.onCompeleted();
                    }
                }

                // True tells refreshTemplateList to cache the raw response, even though the UI
                // update may still be queued.
                return true;
            } else {
                // An empty page leaves isAllLoaded unchanged and is not cached.
                if (someThingCompeleted != null) {
                    someThingCompeleted.onCompeleted();
                }
                return false;
            }
        } else {
            String message = result.getMsg();
            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                    toast.show();
                    // Only load-more advanced currentPage, so only load-more is stepped back. A
                    // refresh stays on page 1.
                    if (!isOver) {
                        currentPage = currentPage - 1;
                    }
                    if (someThingCompeleted != null) {
                        someThingCompeleted.onCompeleted();
                    }
                }
            });
            return false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only 2006 is handled; every other message is ignored.
        switch (msg.what) {
            case 2006:
                Log.d(TAG, "请求刷新历史记录。。。。。");
                requestHistory(null);
                break;
            default:
                break;

        }
    }
}
