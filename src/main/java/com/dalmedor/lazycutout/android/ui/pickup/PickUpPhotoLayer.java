/*
 * Builds a photo-picking screen: a three-column grid of device images loaded page by page through
 * LoadImagesFromGalleryTask, a horizontal strip of the user's earlier results fetched from the
 * server, and buttons that hand picking over to the system picker. initViewForMan or
 * initViewForItem sets cutoutType and setFromWhere sets fromWhere; initView reads both, so they
 * must be set before it for the chosen mode to apply. Results leave the layer only as MessageMgr
 * message codes. The constructor registers for code 1024, and on that code the layer saves the
 * camera file into the media store and reloads the grid from page 0.
 */
package com.dalmedor.lazycutout.android.ui.pickup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerPickupPhotoBinding;
import com.dalmedor.lazycutout.android.model.OnHistoryItemClicked;
import com.dalmedor.lazycutout.android.model.resp.Article;
import com.dalmedor.lazycutout.android.model.resp.ArticleListResp;
import com.dalmedor.lazycutout.android.model.resp.Png;
import com.dalmedor.lazycutout.android.model.resp.PngListResp;
import com.dalmedor.lazycutout.android.type.IDownloadBitmap;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickUpPhotoLayer extends BaseLayer implements MessageHandler {

    private static final String TAG = PickUpPhotoLayer.class.toString();

    /**
     * Request codes passed to startActivityForResult and requestPermissions; the activity's result
     * and permission callbacks get them back, so they must stay distinct from other codes the
     * activity uses.
     */
    private final int CODE_PICK = 11;
    private final int CODE_OPEN_CAMERA = 12;
    private final int CODE_PICK_CONTENT = 14;

    private AppCompatActivity context;

    private LayerPickupPhotoBinding binding;
    private PickUpPhotoAdapter customAdapter;
    /**
     * Handed to the grid adapter and to every LoadImagesFromGalleryTask, and never reassigned;
     * initView clears it in place so all holders keep working on one list.
     */
    private ArrayList<PhotoItem> personImages = new ArrayList<>();

    private PickUpPhotoHistoryAdapter pickUpPhotoHistoryAdapter;
    /**
     * Handed to the history adapter at construction; only its contents change, on the UI thread,
     * after a successful server fetch.
     */
    private List<PickUpHistoryItem> pickUpHistoryItems = new ArrayList<>();

    /**
     * Chooses how a tapped history image is forwarded: 1 records its size and sends 1031 or 1025
     * depending on cutoutType, 2 sends 1030 without recording a size, and 3 records the size and
     * always sends 1025. Any other value, including the default 0, sends only 2001 after the
     * analytics map.
     */
    private int fromWhere = 0;
    /**
     * 0 for portraits and 1 for items, set by initViewForMan and initViewForItem; it picks the
     * server list in initView. With any other value initView fetches nothing and leaves the
     * strip's visibility as it was.
     */
    private int cutoutType = 0;

    private ClassicsFooter smartFooter;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Reset to 0 by initView and after a camera save, and incremented before each load-more, so
     * the first load-more asks for page 1, the next for page 2.
     */
    private int currentPage = 0;

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * Wires the three buttons, both RecyclerViews and the load-more footer, and subscribes to
     * message 1024; no images are loaded until initView runs.
     */
    public PickUpPhotoLayer(AppCompatActivity context) {
        this.context = context;

        binding = LayerPickupPhotoBinding.inflate(context.getLayoutInflater());

        binding.selectBtnReturn.setOnClickListener(onBtnReturnClickedListener);
        binding.selectBtnPick.setOnClickListener(onBtnPickClickedListener);
        binding.selectBtnPickContent.setOnClickListener(onBtnPickContentClickedListener);

        RecyclerView recyclerView = binding.importGalleryLayout;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        customAdapter = new PickUpPhotoAdapter(this.context, personImages);
        recyclerView.setAdapter(customAdapter);
        binding.importGalleryLayout.setNestedScrollingEnabled(false);

        // history RecyclerView
        RecyclerView recyclerViewHistory = binding.pickUpPhotoRvHistory;
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this.context,RecyclerView.HORIZONTAL,false));
        pickUpPhotoHistoryAdapter = new PickUpPhotoHistoryAdapter(this.context, pickUpHistoryItems);
        recyclerViewHistory.setAdapter(pickUpPhotoHistoryAdapter);

        smartRefreshLayout = binding.getRoot().findViewById(R.id.layRefresh);
        smartFooter = new ClassicsFooter(this.context);
        smartRefreshLayout.setRefreshFooter(smartFooter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                // The second execute argument is 1 here and 0 in initView and in the reload after
                // a camera save, which separates a load-more from a fresh first page.
                new LoadImagesFromGalleryTask(PickUpPhotoLayer.this.context, customAdapter, personImages, fromWhere, cutoutType, smartRefreshLayout).execute(currentPage, 1);
            }
        });

        // Messages with code 1024 are delivered to handleMessage below.
        MessageMgr.getInstance().addMessageListener(1024, this);

    }

    /**
     * Downloads the image at url and, in the completion callback, stores its width and height
     * first, so they are already in preferences when 2002, 1017 and the crop message go out. Items
     * get the result of Commom.crop under 1031; portraits get it under 1025 with arguments 1 and
     * 5.
     */
    private void tryLoadImageAndSendToEditPhotoLayer(String url) {

        Commom.getBitmapFromUrlUtilSuccess(context, url, new IDownloadBitmap() {
            @Override
            public void onCompleted(Bitmap bitmap) {
                // 記錄照片長寬
                SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", bitmap.getWidth());
                SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", bitmap.getHeight());

                MessageMgr.getInstance().sendMessage(2002);
                MessageMgr.getInstance().sendMessage(1017);

                if(cutoutType == 1) { // 處理商品類型
                    MessageMgr.getInstance().sendMessage(1031, Commom.crop(bitmap));
                }  else { // 處理人物類型
                    MessageMgr.getInstance().sendMessage(1025, 1, 5, Commom.crop(bitmap));
                }
            }
        });
    }

    /**
     * Same download path as above, but no size is stored and the cropped bitmap is sent under
     * 1030; used when fromWhere is 2.
     */
    private void tryLoadImageAndSendToReplaceEditPhotoLayer(String url){
        Commom.getBitmapFromUrlUtilSuccess(context, url, new IDownloadBitmap() {
            @Override
            public void onCompleted(Bitmap bitmap) {
                MessageMgr.getInstance().sendMessage(2002);
                MessageMgr.getInstance().sendMessage(1017);
                MessageMgr.getInstance().sendMessage(1030, Commom.crop(bitmap));
            }
        });
    }

    /**
     * Set on every history item built in initView. A tap first sends a map with eventName and
     * operation under 2017, then starts a thread that sends 2001 and dispatches on fromWhere. Only
     * the download callbacks send 2002, so for a fromWhere outside 1 to 3 no 2002 follows the
     * 2001.
     */
    OnHistoryItemClicked onHistoryItemClicked = new OnHistoryItemClicked() {
        @Override
        public void onClicked(PickUpHistoryItem item) {
            Map map = new HashMap();
            map.put("eventName", "AlbumPage_Operation");
            map.put("operation", "history");
            MessageMgr.getInstance().sendMessage(2017,map);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    MessageMgr.getInstance().sendMessage(2001);

                    String url = item.getPngUrl();

                    switch (fromWhere){
                        case 1:
                            tryLoadImageAndSendToEditPhotoLayer(url);
                            break;
                        case 2:
                            tryLoadImageAndSendToReplaceEditPhotoLayer(url);
                            break;
                        case 3:
                            // Records the size like fromWhere 1 but ignores cutoutType, so item
                            // images are also sent under 1025 here.
                            Commom.getBitmapFromUrlUtilSuccess(context, url, new IDownloadBitmap() {
                                @Override
                                public void onCompleted(Bitmap bitmap) {
                                    SharedPreferencesUtil.getInstance().putInt("editPhotoWidth", bitmap.getWidth());
                                    SharedPreferencesUtil.getInstance().putInt("editPhotoHeight", bitmap.getHeight());
                                    MessageMgr.getInstance().sendMessage(2002);
                                    MessageMgr.getInstance().sendMessage(1017);
                                    // Unlike fromWhere 1, this sends 1025 with a single int
                                    // argument.
                                    MessageMgr.getInstance().sendMessage(1025, 1, Commom.crop(bitmap));
                                }
                            });
                            break;
                    }
                }
            }).start();
        }
    };

    @Override
    public void initView() {
        currentPage = 0;
        // Clear Data
        personImages.clear();
        // Notifying right after the clear keeps the grid from showing positions of removed items
        // while the new page loads.
        customAdapter.notifyDataSetChanged();
        new LoadImagesFromGalleryTask(context, customAdapter, personImages, fromWhere, cutoutType, smartRefreshLayout).execute(currentPage, 0);
        // API 圖片紀錄
        String token = SharedPreferencesUtil.getInstance().getString("token");
        if(!"".equals(token)) {
            if(cutoutType == 0) { // 人物紀錄
                API.pngList(token, "1", null, new HttpSuccess() {
                    @Override
                    public void callback(String s) {
                        try {
                            Gson gson = new Gson();
                            PngListResp pngListResp = gson.fromJson(s, PngListResp.class);
                            // Code 0 counts as success; any other code leaves the strip unchanged.
                            if (pngListResp.getCode() == 0) { // 成功
                                List<Png> pngList = pngListResp.getData().getList();
                                if (pngList != null && pngList.size() > 0) {
                                    // Rebuilt in this local list, which the adapter's list takes
                                    // over on the UI thread with the notification.
                                    List<PickUpHistoryItem> pickUpHistoryItems = new ArrayList<>();
                                    for (int i = 0; i < pngList.size(); i++) {
                                        Png png = pngList.get(i);
                                        PickUpHistoryItem pickUpHistoryItem = new PickUpHistoryItem();
                                        pickUpHistoryItem.setId(png.getId());
                                        pickUpHistoryItem.setPngUrl(png.getPng_url());
                                        pickUpHistoryItem.setThumburl(png.getThumb_url());
                                        pickUpHistoryItem.setDate(png.getDate());
                                        pickUpHistoryItem.setOnHistoryItemClicked(onHistoryItemClicked);
                                        pickUpHistoryItems.add(pickUpHistoryItem);
                                    }
                                    // The view and adapter changes are posted to the UI thread,
                                    // because this callback is not assumed to run there. The field
                                    // list is cleared and refilled in place, not reassigned, and
                                    // the adapter is notified in the same runnable.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.pickUpPhotoRvHistory.setVisibility(View.VISIBLE);
                                            binding.pickUpPhotoTvHistory.setVisibility(View.VISIBLE);
                                            PickUpPhotoLayer.this.pickUpHistoryItems.clear();
                                            PickUpPhotoLayer.this.pickUpHistoryItems.addAll(pickUpHistoryItems);
                                            pickUpPhotoHistoryAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // Only malformed JSON is caught, and it is only logged; the strip
                            // keeps its previous state.
                            Log.d(TAG, "json解析错误");
                        }
                    }
                });
            } else if(cutoutType == 1) { // 商品紀錄
                API.articleList(token, "1", null, new HttpSuccess() {
                    @Override
                    public void callback(String s) {
                        try {
                            Gson gson = new Gson();
                            ArticleListResp articleListResp = gson.fromJson(s, ArticleListResp.class);
                            if (articleListResp.getCode() == 0) { // 成功
                                List<Article> articleList = articleListResp.getData().getList();
                                if (articleList != null && articleList.size() > 0) {
                                    // Rebuilt in this local list, which the adapter's list takes
                                    // over on the UI thread with the notification.
                                    List<PickUpHistoryItem> pickUpHistoryItems = new ArrayList<>();
                                    for (int i = 0; i < articleList.size(); i++) {
                                        Article article = articleList.get(i);
                                        // Article records carry no thumbnail, so unlike the
                                        // portrait branch thumburl stays unset for item history.
                                        PickUpHistoryItem pickUpHistoryItem = new PickUpHistoryItem();
                                        pickUpHistoryItem.setId(article.getId());
                                        pickUpHistoryItem.setPngUrl(article.getPng_url());
                                        pickUpHistoryItem.setDate(article.getDate());
                                        pickUpHistoryItem.setOnHistoryItemClicked(onHistoryItemClicked);
                                        pickUpHistoryItems.add(pickUpHistoryItem);
                                    }
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.pickUpPhotoRvHistory.setVisibility(View.VISIBLE);
                                            binding.pickUpPhotoTvHistory.setVisibility(View.VISIBLE);
                                            PickUpPhotoLayer.this.pickUpHistoryItems.clear();
                                            PickUpPhotoLayer.this.pickUpHistoryItems.addAll(pickUpHistoryItems);
                                            pickUpPhotoHistoryAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            Log.d(TAG, "json解析错误");
                        }
                    }
                });
            }
        } else {
            binding.pickUpPhotoRvHistory.setVisibility(View.GONE);
            binding.pickUpPhotoTvHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the portrait prompt and cutoutType 0; this takes effect at the next initView, which
     * reads cutoutType.
     */
    public void initViewForMan() {
        String title = context.getResources().getString(R.string.Please_select_a_photo_or_video_with_a_portrait);
        binding.pickUpPhotoSubTitle.setText(title);
        cutoutType = 0;
    }

    /**
     * 用於商品類型照片
     */
    public void initViewForItem() {
        String title = context.getResources().getString(R.string.Please_select_a_photo_whose_subject_is_an_item);
        binding.pickUpPhotoSubTitle.setText(title);
        cutoutType = 1;
    }

    @Override
    public ViewBinding getBinding() {
        return this.binding;
    }

    @Override
    public boolean onKeyBack() {
        // Sends the same 1017 as the return button, then returns false.
        MessageMgr.getInstance().sendMessage(1017);
        return false;
    }

    private View.OnClickListener onBtnReturnClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MessageMgr.getInstance().sendMessage(1017);
        }
    };

    private View.OnClickListener onBtnPickClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With read permission granted, the picker opens limited to JPEG and PNG. Otherwise
            // only the permission request is made, reusing CODE_PICK as its request code, and no
            // picker is opened from here.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The result goes to the activity's onActivityResult, tagged with CODE_PICK.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                context.startActivityForResult(intent, CODE_PICK);
            } else {
                String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(context, mPermissionList, CODE_PICK);
            }
        }
    };

    private View.OnClickListener onBtnPickContentClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            context.startActivityForResult(intent, CODE_PICK_CONTENT);
        }
    };

    @Override
    public void handleMessage(Message msg) {
        // Only code 1024 is acted on; other codes are ignored.
        switch (msg.what) {
            case 1024:
                // 在背景執行緒將照片寫入相簿
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Sent before the save, and paired with the 2002 sent after the reload is
                        // queued on the UI thread.
                        MessageMgr.getInstance().sendMessage(2001);
                        // 將照片存入相簿
                        try {
                            // Inserts the file at the task's static _cameraFilePath with a title
                            // made by replacing ".jpg" with "00.jpg" in _cameraFileName, so
                            // IMG_1.jpg becomes IMG_100.jpg. After the insert, the file at the
                            // path is deleted if it exists. A FileNotFoundException from the
                            // insert skips the delete, but the reload below still runs.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), LoadImagesFromGalleryTask._cameraFilePath, LoadImagesFromGalleryTask._cameraFileName.replace(".jpg", "00.jpg"), "");
                            File file = new File(LoadImagesFromGalleryTask._cameraFilePath);
                            if(file.exists()) {
                                file.delete();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // 更新相簿
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Restarts the grid at page 0 with flag 0 as initView does,
                                // without clearing personImages first, then sends 2002.
                                currentPage = 0;
                                new LoadImagesFromGalleryTask(context, customAdapter, personImages, fromWhere, cutoutType, smartRefreshLayout).execute(currentPage, 0);
                                MessageMgr.getInstance().sendMessage(2002);
                            }
                        });

                    }
                }).start();
                break;
        }
    }
}
