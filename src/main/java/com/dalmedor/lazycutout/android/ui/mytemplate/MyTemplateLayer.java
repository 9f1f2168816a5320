/*
 * Shows the user's saved works in a two-column staggered grid with pull-to-refresh, load-more
 * paging and an edit mode for selecting works to delete. Pages come from API.templateWorklist.
 * handlerTemplateListResponse builds MyTemplateItem objects and swaps them into templateItemList
 * on the UI thread; the adapter reads that same list object. The edit label's text acts as the
 * mode switch, and the editable field copies it so that pages loaded later get the same flag.
 * Items share one callback that toggles selection, and checkBtnDelStatus keeps the delete button
 * in step with the selected flags.
 */
package com.dalmedor.lazycutout.android.ui.mytemplate;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerMytemplateBinding;
import com.dalmedor.lazycutout.android.model.SomeThingCompeleted;
import com.dalmedor.lazycutout.android.model.resp.TemplateWork;
import com.dalmedor.lazycutout.android.model.resp.TemplateWorkListResp;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyTemplateLayer extends BaseLayer {
    private static final String TAG = MyTemplateLayer.class.toString();
    private AppCompatActivity context;
    private LayerMytemplateBinding binding;
    private MyTemplateAdapter adapter;
    /**
     * Never reassigned: the adapter holds this exact object, so updates use clear and addAll
     * rather than a new list.
     */
    private List<MyTemplateItem> templateItemList = new ArrayList<>();

    public MyTemplateLayer(AppCompatActivity context) {
        this.context = context;
        this.binding = LayerMytemplateBinding.inflate(context.getLayoutInflater());

        binding.mytemplateBtnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Return sends message 1046, as onKeyBack does.
                MessageMgr.getInstance().sendMessage(1046);
            }
        });

        RecyclerView rvList = binding.mytemplateRvList;
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL) ;
        rvList.setLayoutManager(manager);
        adapter = new MyTemplateAdapter(context, templateItemList);
        rvList.setAdapter(adapter);

        // 设置刷新Header
        binding.mytemplateLayRefresh.setRefreshHeader(new ClassicsHeader(context));
        // 设置刷新Footer
        binding.mytemplateLayRefresh.setRefreshFooter(new ClassicsFooter(context));

        // 设置下拉刷新监听器
        binding.mytemplateLayRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 and passes clear true, so the loaded page replaces
                // the whole list instead of appending.
                currentPage = 1;
                refreshTemplateList(currentPage, true, new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        binding.mytemplateLayRefresh.finishRefresh();
                    }
                });
            }
        });

        // 设置上拉刷新监听器
        binding.mytemplateLayRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent and stays advanced if the response
                // has no list; on an error code it is stepped back.
                currentPage = currentPage + 1;
                // clear false appends the new page after the items already shown; the handler
                // calls back to finishLoadMore to stop the footer animation.
                refreshTemplateList(currentPage, false, new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        binding.mytemplateLayRefresh.finishLoadMore();
                    }
                });
            }
        });

        binding.mytemplateTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textCancel = context.getResources().getString(R.string.cancel);
                String textEdit = context.getResources().getString(R.string.edit);

                // The label's text decides the mode: while it reads the edit string, a tap enters
                // edit mode; any other text, such as the cancel string, leaves it.
                if (textEdit.equals(binding.mytemplateTvEdit.getText())) {
                    for (int i = 0; i < templateItemList.size(); i++) {
                        // Every loaded item gets the flag and the whole grid is redrawn, because
                        // each row's click handler and markers depend on it.
                        templateItemList.get(i).setEditable(true);
                    }
                    adapter.notifyDataSetChanged();
                    binding.mytemplateLayBottom.setVisibility(View.VISIBLE);
                    binding.mytemplateTvEdit.setText(textCancel);
                    // Kept so that pages loaded later in this mode are built with the same flag.
                    editable = true;
                } else {
                    for (int i = 0; i < templateItemList.size(); i++) {
                        templateItemList.get(i).setEditable(false);
                    }
                    adapter.notifyDataSetChanged();
                    binding.mytemplateLayBottom.setVisibility(View.GONE);
                    binding.mytemplateTvEdit.setText(textEdit);
                    editable = false;
                }
                // Recomputed after both switches so the delete button matches the current
                // selection.
                checkBtnDelStatus();
            }
        });

        binding.mytemplateTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids of the selected items, in list order; with items 3 and 7 selected, Gson
                // gives the string [3,7], which is sent as message 1048.
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < templateItemList.size(); i++) {
                    if (templateItemList.get(i).isSelected()) {
                        ids.add(templateItemList.get(i).getId());
                    }
                }
                String paramList = new Gson().toJson(ids);
                MessageMgr.getInstance().sendMessage(1048, paramList);
            }
        });

        binding.ivCreateWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1046);
                // The same pair as the adapter's repeat button: 1046, then 1016 with argument 1.
                MessageMgr.getInstance().sendMessage(1016,
                        1);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so these three hold their values even
     * though they are declared after it.
     */
    private int currentPage = 1;
    private boolean editable = false;
    /**
     * One callback object shared by every item; it flips the selected flag of the item at the
     * bound index, redraws just that row and rechecks the delete button.
     */
    OnMyTemplateItemClicked onMyTemplateItemClicked = new OnMyTemplateItemClicked() {
        @Override
        public void onClicked(MyTemplateItem myTemplateItem, int index) {
            templateItemList.get(index).setSelected(!myTemplateItem.isSelected());
            adapter.notifyItemChanged(index);
            checkBtnDelStatus();
        }
    };

    @Override
    public void initView() {
        // Resets the mode and paging; the reload with clear true then replaces all items with new
        // ones that carry editable false, and it passes no completion callback.
        editable = false;
        currentPage = 1;
        binding.mytemplateTvEdit.setText(context.getResources().getString(R.string.edit));
        binding.mytemplateLayBottom.setVisibility(View.GONE);

        refreshTemplateList(1, true, null);
    }

    @Override
    public ViewBinding getBinding() {
        return this.binding;
    }

    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1046);
        return false;
    }

    /**
     * 刷新模板列表
     */
    private void refreshTemplateList(int page, boolean clear, SomeThingCompeleted someThingCompeleted) {
        // The token stored under key "token" and the page number as a decimal string go to the
        // request; the callback hands the raw response body to the handler.
        API.templateWorklist(SharedPreferencesUtil.getInstance().getString("token"),
                ""+page, null, new HttpSuccess() {
                    @Override
                    public void callback(String resp) {
                        handlerTemplateListResponse(resp, clear, someThingCompeleted);
                    }
                });
    }

    /**
     * 处理模板列表返回结果
     */
    private boolean handlerTemplateListResponse(String resp, boolean clear,
                                                SomeThingCompeleted someThingCompeleted) {
        // Parsed with Gson into TemplateWorkListResp; the code field decides between the error
        // path and the list path.
        TemplateWorkListResp result = new Gson().fromJson(resp, TemplateWorkListResp.class);

        // On a non-zero code a toast is shown, a load-more page is stepped back and
        // someThingCompeleted is invoked.
        if (result.getCode() != 0){
            String msg = result.getMsg();
            // The toast, the page step-back and the completion callback run together inside
            // runOnUiThread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    if (!clear) {
                        currentPage = currentPage - 1;
                    }
                    if (someThingCompeleted != null) {
                        someThingCompeleted.onCompeleted();
                    }
                }
            });
            return false;
        }

        // A null list only calls the completion and leaves the shown items as they are.
        List<TemplateWork> list = result.getData().getList();
        if (list != null) {
            // Changed in this local copy, which the adapter's list takes over on the UI thread with
            // the notification, so no layout sees it half changed.
            List<MyTemplateItem> templateItemList = new ArrayList<>(this.templateItemList);
            // With clear the copy starts empty, so the page replaces everything; without it the
            // page is appended, e.g. 10 shown items plus a page of 10 give 20.
            if (clear) {
                templateItemList.clear();
            }

            for (int i = 0; i < list.size(); i++) {
                TemplateWork work = list.get(i);
                MyTemplateItem templateItem = new MyTemplateItem();
                templateItem.setId(work.getId());
                // The work URL becomes the item's effect_url, which a tap outside edit mode
                // downloads.
                templateItem.setEffect_url(work.getWork_url());
                templateItem.setThumb_url(work.getThumb_url());
                templateItem.setTemplet_id(work.getTemplet_id());
                templateItem.setOnMyTemplateItemClicked(onMyTemplateItemClicked);
                // New items follow the current mode, so a page loaded while editing shows
                // selection markers at once.
                templateItem.setEditable(editable);
                templateItemList.add(templateItem);
            }

            if (adapter != null) {
                try {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyTemplateLayer.this.templateItemList.clear();
                            MyTemplateLayer.this.templateItemList.addAll(templateItemList);
                            adapter.notifyDataSetChanged();
                            // The blank layout appears when the resulting list is empty, as when a
                            // refresh returns an empty page.
                            if (templateItemList.size() <= 0) {
                                binding.layBlank.setVisibility(View.VISIBLE);
                            } else {
                                binding.layBlank.setVisibility(View.GONE);
                            }
                            if (someThingCompeleted != null) {
                                someThingCompeleted.onCompeleted();
                            }
                        }
                    });
                } catch (NullPointerException e) {
                    Log.d(TAG, "DashboardFragment.handlerTemplateListResponse NullPointerException");
                }
            } else {
                // Without an adapter the list is replaced in place and no view is touched, so the
                // blank layout keeps its state.
                this.templateItemList.clear();
                this.templateItemList.addAll(templateItemList);
                if (someThingCompeleted != null) {
                    someThingCompeleted.onCompeleted();
                }
            }

            // True only when a list was applied; refreshTemplateList ignores the result.
            return true;
        } else {

            if (someThingCompeleted != null) {
                someThingCompeleted.onCompeleted();
            }

            return false;
        }
    }

    /**
     * Any selected item enables the delete button at full opacity; with none selected it is
     * disabled and dimmed to 0.35.
     */
    private void checkBtnDelStatus() {
        boolean isSelected = false;
        for (int i = 0; i < templateItemList.size(); i++) {
            if (templateItemList.get(i).isSelected()) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            binding.mytemplateTvDelete.setAlpha(1.0f);
            binding.mytemplateTvDelete.setEnabled(true);
        } else {
            binding.mytemplateTvDelete.setAlpha(0.35f);
            binding.mytemplateTvDelete.setEnabled(false);
        }
    }
}
