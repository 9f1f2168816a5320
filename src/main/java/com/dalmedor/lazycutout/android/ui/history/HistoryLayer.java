/*
 * Shows the image URLs returned by API.pngList as a two-column grid loaded page by page.
 * Pull-to-refresh reloads page 1, and load-more appends the next page. Both paths go through
 * requestPage, which builds HistoryItem objects in the API callback and then, on the UI thread,
 * swaps them into the list shared with the adapter and notifies it. pageFailed finishes the
 * indicator and steps a failed load-more page back. Edit mode is switched by the edit label, the
 * return button and the back key; it sets every item's editable flag and shows the bottom bar.
 * checkBtnDelStatus enables the delete button when at least one item is selected, and the button
 * sends the selected ids as a JSON array through MessageMgr.
 */
package com.dalmedor.lazycutout.android.ui.history;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerHistoryBinding;
import com.dalmedor.lazycutout.android.model.SomeThingCompeleted;
import com.dalmedor.lazycutout.android.model.resp.Png;
import com.dalmedor.lazycutout.android.model.resp.PngListResp;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.home.SpaceItemDecoration;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryLayer extends BaseLayer {
    private final static String TAG = HistoryLayer.class.toString();
    private AppCompatActivity context;
    private LayerHistoryBinding binding;
    /**
     * The same list object is handed to HistoryAdapter, so it is only changed in place with clear
     * and addAll and never reassigned; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<HistoryItem> historyItems = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    /**
     * Last page requested: load-more raises it before its request and pageFailed lowers it again
     * when that request fails.
     */
    private int currentPage = 1;

    public HistoryLayer(AppCompatActivity context){
        this.context = context;
        binding = LayerHistoryBinding.inflate(this.context.getLayoutInflater());

        binding.historyBtnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves edit mode the same way onKeyBack does. Items lose the editable flag, the
                // bottom bar hides and the label goes back to the edit string, which is the text
                // the edit toggle tests to decide what to do next.
                for(int i=0;i<historyItems.size();i++){
                    historyItems.get(i).setEditable(false);
                }
                historyAdapter.notifyDataSetChanged();
                binding.layBottom.setVisibility(View.GONE);
                binding.historyTvEdit.setText(context.getResources().getString(R.string.edit));
                editable = false;
                MessageMgr.getInstance().sendMessage(1042);
            }
        });

        RecyclerView historyRvGrid = binding.historyRvGrid;


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        // Ten units converted by DensityUtil.dip2pxW give the gap passed to SpaceItemDecoration;
        // index 0 puts this decoration before any others.
        float dim = DensityUtil.dip2pxW(context,10);
        historyRvGrid.addItemDecoration(new SpaceItemDecoration((int) dim),0);


        historyRvGrid.setLayoutManager(gridLayoutManager);
        historyAdapter = new HistoryAdapter(context,historyItems);
        historyRvGrid.setAdapter(historyAdapter);

        binding.layRefresh.setRefreshHeader(new ClassicsHeader(context));
        binding.layRefresh.setRefreshFooter(new ClassicsFooter(context));
        binding.layRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and asks requestPage to replace the list.
                // finishRefresh runs from the callback, which requestPage calls on success and
                // pageFailed calls on failure.
                currentPage = 1;
                requestPage(currentPage, true, new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        binding.layRefresh.finishRefresh();
                    }
                });
            }
        });
        binding.layRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request and lowered by pageFailed if that
                // request fails. Example: with page 3 loaded, load-more asks for 4; on a failure
                // the counter returns to 3, so the next attempt asks for 4 again.
                currentPage++;
                requestPage(currentPage, false, new SomeThingCompeleted() {
                    @Override
                    public void onCompeleted() {
                        binding.layRefresh.finishLoadMore();
                    }
                });
            }
        });

        binding.historyTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String edit = context.getResources().getString(R.string.edit);
                String cancel = context.getResources().getString(R.string.cancel);

                // The label text holds the mode. When it matches the edit string, edit mode is
                // off, so this branch turns it on and switches the label to the cancel string.
                if(edit.equals(binding.historyTvEdit.getText())){
                    for(int i=0;i<historyItems.size();i++){
                        historyItems.get(i).setEditable(true);
                    }
                    historyAdapter.notifyDataSetChanged();

                    binding.layBottom.setVisibility(View.VISIBLE);
                    binding.historyTvEdit.setText(cancel);
                    editable = true;
                }else{
                    for(int i=0;i<historyItems.size();i++){
                        historyItems.get(i).setEditable(false);
                    }
                    historyAdapter.notifyDataSetChanged();
                    binding.layBottom.setVisibility(View.GONE);
                    binding.historyTvEdit.setText(edit);
                    editable = false;
                }

                // Runs after either branch so the delete button follows the current selection,
                // which leaving edit mode does not clear.
                checkBtnDelStatus();
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Integer> list = new ArrayList<>();
                // Collects the ids of selected items only, and their JSON form, such as [12,40],
                // goes out with 1047; the item list itself is not changed here.
                for(int i=0;i<historyItems.size();i++){
                    if(historyItems.get(i).isSelected()){
                        list.add(historyItems.get(i).getId());
                    }
                }

                Gson gson = new Gson();
                String str = gson.toJson(list);
                Map<String, Object> em = new HashMap<>();
                em.put("eventName", "Homepage_History_Click");
                em.put("operation", "delete");
                MessageMgr.getInstance().sendMessage(2017, em);
                MessageMgr.getInstance().sendMessage(1047,str);
            }
        });

        binding.ivCreateHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageMgr.getInstance().sendMessage(1042);
                MessageMgr.getInstance().sendMessage(1016,1);
            }
        });
    }

    @Override
    public void initView() {
        // Label and bottom bar are set through runOnUiThread, while editable and currentPage are
        // reset directly. Page 1 is then loaded with a null callback, so nothing is finished
        // afterwards.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.historyTvEdit.setText(context.getResources().getString(R.string.edit));
                binding.layBottom.setVisibility(View.GONE);
            }
        });

        editable = false;
        currentPage = 1;
        requestPage(currentPage, true, null);
    }

    /**
     * With an empty token the method returns at once: no request is made and the request is
     * treated as failed.
     */
    private void requestPage(int page, boolean resetData, SomeThingCompeleted callback){
        // Loads one page and either replaces the list (resetData true, used for page 1) or appends
        // to it. The callback, when given, runs after the list is updated or after the request
        // fails.
        String token = SharedPreferencesUtil.getInstance().getString("token");
        if("".equals(token)){
            pageFailed(page, resetData, callback);
            return;
        }
        API.pngList(token, page+"", null, new HttpSuccess() {
            @Override
            public void callback(String data) {
                Gson gson;
                try{
                    gson = new Gson();
                    PngListResp pngListResp = gson.fromJson(data, PngListResp.class);
                    // When the code is non-zero the list is left as it is and the request is
                    // treated as failed.
                    if(pngListResp.getCode() == 0){
                        // A success response with a null list leaves the items and the blank view
                        // as they are and only runs the callback; the page counter is not stepped
                        // back.
                        List<Png> pngList = pngListResp.getData().getList();
                        if(pngList != null){
                            // Changed in this local copy, which the adapter's list takes over on
                            // the UI thread with the notification, so no layout sees it half changed.
                            List<HistoryItem> historyItems = new ArrayList<>(HistoryLayer.this.historyItems);
                            // For a reset the copy starts empty, so page 1 replaces everything;
                            // otherwise the new page is appended after the items already shown.
                            if(resetData)
                                historyItems.clear();
                            for(int i=0; i<pngList.size(); i++){
                                Png temp = pngList.get(i);
                                int id = temp.getId();
                                String png_url = temp.getPng_url();
                                String date = temp.getDate();


                                HistoryItem subHistoryItem = new HistoryItem();
                                subHistoryItem.setId(id);
                                subHistoryItem.setPngUrl(png_url);
                                subHistoryItem.setDate(date);

                                // New items follow the current edit mode
                                subHistoryItem.setEditable(editable);

                                // Each item built here carries the same selection callback, and
                                // that callback is what makes HistoryAdapter attach a click
                                // listener to the item's cell.
                                subHistoryItem.setOnHistoryItemClicked( onHistoryItemClicked);

                                historyItems.add(subHistoryItem);
                            }
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The blank view shows when the resulting list is empty, for
                                    // example after a refresh whose page 1 has no entries.
                                    HistoryLayer.this.historyItems.clear();
                                    HistoryLayer.this.historyItems.addAll(historyItems);
                                    historyAdapter.notifyDataSetChanged();
                                    if(historyItems.size()<=0){
                                        binding.layBlank.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.layBlank.setVisibility(View.GONE);
                                    }
                                    if(callback!=null){
                                        callback.onCompeleted();
                                    }
                                }
                            });
                        }else if(callback!=null){
                            callback.onCompeleted();
                        }
                    }else{
                        pageFailed(page, resetData, callback);
                    }
                }
                catch (JsonSyntaxException e) {
                    Log.d(TAG,"json\u89e3\u6790\u9519\u8bef");
                    // A parse error takes the same path as a non-zero code, so the indicator still
                    // finishes and a load-more page is stepped back.
                    pageFailed(page, resetData, callback);
                }
            }
        });
    }

    /**
     * Ends the indicator of a failed request on the UI thread and steps a load-more page back.
     */
    private void pageFailed(int page, boolean resetData, SomeThingCompeleted callback){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The counter goes back only for a load-more whose page is still current. If a
                // refresh resets it to 1 while page 4 is loading, a late failure for page 4 leaves
                // it at 1.
                if(!resetData && currentPage == page)
                    currentPage--;
                if(callback!=null){
                    callback.onCompeleted();
                }
            }
        });
    }

    /**
     * Edit mode as the layer tracks it. New items copy it in requestPage, while the adapter reads
     * each item's own flag, so the field and the item flags are set together wherever the mode
     * changes.
     */
    private boolean editable = false;

    OnHistoryItemClicked onHistoryItemClicked = new OnHistoryItemClicked() {
        @Override
        public void onClicked(HistoryItem item, int index) {
            // index is the adapter position captured when the cell was bound. Only that cell is
            // redrawn, and then the delete button is updated from the new selection.
            historyItems.get(index).setSelected(!item.isSelected());
            historyAdapter.notifyItemChanged(index);
            checkBtnDelStatus();
        }
    };

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        // Resets edit mode exactly like the return button, including message 1042.
        for(int i=0;i<historyItems.size();i++){
            historyItems.get(i).setEditable(false);
        }
        historyAdapter.notifyDataSetChanged();
        binding.layBottom.setVisibility(View.GONE);
        binding.historyTvEdit.setText(context.getResources().getString(R.string.edit));
        editable = false;
        MessageMgr.getInstance().sendMessage(1042);
        return false;
    }

    private void checkBtnDelStatus(){
        // Stops at the first selected item. With none selected, or an empty list, the button is
        // dimmed to 0.35 alpha and disabled.
        boolean bool = false;
        for(int i=0;i<historyItems.size();i++){
            if(historyItems.get(i).isSelected()){
                bool = true;
                break;
            }
        }
        if(bool){
            binding.tvDelete.setAlpha(1.0f);
            binding.tvDelete.setEnabled(true);
        }else{
            binding.tvDelete.setAlpha(0.35f);
            binding.tvDelete.setEnabled(false);
        }
    }
}
