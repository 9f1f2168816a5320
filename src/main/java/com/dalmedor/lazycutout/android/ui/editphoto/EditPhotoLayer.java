/*
 * Runs the photo editing screen. It stacks a background layer, cut-out person layers, template
 * masks and, for non-VIP users, a watermark inside a centre container. It keeps that stack sized
 * to the screen, and composes the final image for saving and upload. The views, the size handlers
 * and the export threads all read and change one shared list, photoLayerCaches. cachePersons
 * carries the user's person bitmaps across template switches, and lastPhotoLayerCaches holds the
 * backup for a cancelled switch. Other screens drive it through MessageMgr ids handled in
 * handleMessage. Both load paths wait for the centre's parent to be measured before laying
 * anything out.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageHandler;
import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.component.HorizontalSpaceItemDecoration;
import com.dalmedor.lazycutout.android.databinding.LayerEditphotoBinding;
import com.dalmedor.lazycutout.android.model.EditPhotoBottonToolItem;
import com.dalmedor.lazycutout.android.model.ITemplateDownloadCompleted;
import com.dalmedor.lazycutout.android.model.OnManualCutoutSelectorClicked;
import com.dalmedor.lazycutout.android.model.resp.Template;
import com.dalmedor.lazycutout.android.model.resp.TemplateListResp;
import com.dalmedor.lazycutout.android.services.ServicesOSS;
import com.dalmedor.lazycutout.android.type.IPutObject;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.MaskLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.PhotoLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.ReferLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.WaterMarkLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.background.ToolbarChangeBackgroundLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.OnChangeSizeItemClickedListener;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.ToolbarChangeSizeItem;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.size.ToolbarChangeSizeLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.toolbar.template.ToolbarChangeTemplateLayer;
import com.dalmedor.lazycutout.android.ui.home.SpaceItemDecoration;
import com.dalmedor.lazycutout.android.utils.API;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.DensityUtil;
import com.dalmedor.lazycutout.android.utils.HttpSuccess;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;
import com.dalmedor.lazycutout.android.utils.TemplateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each pending choice has a confirmed twin. currentReferType, currentBackgroundColorStr,
 * currentCustomBackground and referSizeType are the pending ones. lastReferType,
 * lastBackgroundColorStr, lastCustomBackground and lastReferSizeType are the confirmed ones. A
 * cancel message copies confirmed back into pending, and the exports paint with the confirmed
 * colour. Positions of person views are also kept outside the views, in preferences keyed by the
 * layer's sort followed by editX or editY, so fixPosition can restore them after layout changes.
 */
public class EditPhotoLayer extends BaseLayer implements MessageHandler {
    private final static String TAG = EditPhotoLayer.class.toString();
    /**
     * The activity supplies inflation, resources, toasts and runOnUiThread; the export and network
     * callbacks post their view work back through it.
     */
    private AppCompatActivity context;
    private LayerEditphotoBinding binding;

    /*
        底部工具列表
     */
    private List<EditPhotoBottonToolItem> toolItems = new ArrayList<>();
    /**
     * Replaced, together with a new LinearLayoutManager, whenever a resetBottomTool method
     * rebuilds the bottom menu over the cleared toolItems list.
     */
    private BottomToolAdapter bottomToolAdapter;

    // 尺寸类型 : 原图、1:1、3:4、9:16、自定义
    public enum ReferSizeType { original,_1_1, _3_4, _9_16, custom }
    /**
     * Pending size choice written by the size handlers; lastReferSizeType holds the choice the
     * 1099 cancel returns to.
     */
    private ReferSizeType referSizeType = ReferSizeType.original;    // 参考层（背景）的尺寸类型
    /**
     * Cleared only in the VIP branch of onWaterMarkClickedListener. The export paths and
     * nextThread draw the output watermark while this is true and the stored is_vip preference is
     * false.
     */
    private boolean addWaterMark = true;    // 是否添加水印图
    /**
     * Chooses the label in setCutoutType and the eventName sent with message 2017 (EditPage or
     * GoodsPage). It decides whether resetBottomToolWithChangeBackground offers the template tool,
     * and it is the type string passed to API.submitPng.
     */
    private int cutoutType = 0;  // 0人像，1物品

    /**
     * Relies on binding and context from the constructor; any value other than 1 falls to the
     * person label.
     */
    public void setCutoutType(int cutoutType) {
        this.cutoutType = cutoutType;
        if ( cutoutType == 1 ) {
            binding.editPhotoTvLabel.setText(context.getResources().getString(R.string.only_item));
        } else {
            binding.editPhotoTvLabel.setText(context.getResources().getString(R.string.only_human));
        }
    }

    /**
     * Inflates the layout and wires the bottom and selector lists but adds no layers.
     * photoLayerCaches stays empty until resetAll seeds the background layer, so resetAll has to
     * run before a load or any handler that calls getReferLayer.
     */
    public EditPhotoLayer(AppCompatActivity context) {
        this.context=context;
        binding = LayerEditphotoBinding.inflate(context.getLayoutInflater());

        // 图片展示
        RecyclerView rv = binding.editPhotoBottom;
        // editPhotoBottom is moved left by half the 40dp item spacing added here; if 40dp converts
        // to 120 px, the list starts 60 px further left.
        rv.addItemDecoration(new SpaceItemDecoration((int) DensityUtil.dip2pxH(this.context, 40.0f)));
        rv.setX(rv.getX() - (int) DensityUtil.dip2pxH(this.context, 40.0f)/2);

        // 人像图层选择器
        RecyclerView rvManualCutoutSelector = binding.editPhotoRvLayerSelector; // 手动抠图，选择需要编辑的人像
        rvManualCutoutSelector.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds manualCutoutSelectorItems itself, so refreshLayerSelector clears and
        // refills that same list and then only has to call notifyDataSetChanged.
        manualCutoutSelectorAdapter = new ManualCutoutSelectorAdapter(context, manualCutoutSelectorItems);
        rvManualCutoutSelector.setAdapter(manualCutoutSelectorAdapter);
        rvManualCutoutSelector.addItemDecoration(new HorizontalSpaceItemDecoration((int)DensityUtil.dip2pxW(context,8f)));

        // 底部按钮
        RecyclerView rvBottom = binding.editPhotoBottom;
        // Same RecyclerView as rv above; the resetBottomTool methods later replace this layout
        // manager and adapter with new ones built over toolItems.
        rvBottom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomToolAdapter = new BottomToolAdapter(context, toolItems);
        rvBottom.setAdapter(bottomToolAdapter);

        // 添加订阅消息
        MessageMgr.getInstance().addMessageListener(1029,this);    // 当前人像替换为抠图结果
        MessageMgr.getInstance().addMessageListener(1030,this);    // 当前人像替换为处理后的图
        MessageMgr.getInstance().addMessageListener(1055,this);    // 设置背景颜色
        MessageMgr.getInstance().addMessageListener(1028,this);    // 设置自定义背景
        MessageMgr.getInstance().addMessageListener(1053,this);    // 更换背景选择取消
        MessageMgr.getInstance().addMessageListener(1054,this);    // 更换背景选择确定
        MessageMgr.getInstance().addMessageListener(1056,this);    // 设置背景为透明图
        MessageMgr.getInstance().addMessageListener(1059,this);    // 模版切换取消
        MessageMgr.getInstance().addMessageListener(1060,this);    // 模版切换确定
        MessageMgr.getInstance().addMessageListener(1038,this);    // 替换指定图层的图片
        MessageMgr.getInstance().addMessageListener(1063,this);    // 恢复尺寸调整前的尺寸
        MessageMgr.getInstance().addMessageListener(1064,this);    // 恢复尺寸调整前的尺寸

        // 添加订阅消息 - 尺寸更换
        MessageMgr.getInstance().addMessageListener(1099,this);    // 尺寸调整取消
        MessageMgr.getInstance().addMessageListener(1100,this);    // 尺寸调整确认
        MessageMgr.getInstance().addMessageListener(1101,this);    // 尺寸调整弹框关闭
        MessageMgr.getInstance().addMessageListener(1108,this);    // 自定义尺寸确认
    }

    /*
        重置所有状态
     */
    public void resetAll(){
        // Returns the layer to the state both load methods expect. photoLayerCaches ends with one
        // transparent ReferLayerCache of sort 0, there are no person caches, both template ids are
        // -1 and both colours are empty. canvasHeight, addWaterMark, the custom background bitmaps
        // and the size types are left untouched.
        Log.d(TAG, "正在重置EditPhotoLayer");
        scaleViewX = 1.0f;
        scaleViewY = 1.0f;
        scaleOutputX = 1.0f;
        scaleOutputY = 1.0f;
        // Template ids go back to -1, the value onOutputClicked treats as no template, so a reset
        // layer exports by background instead of by template.
        referOriginalWidth = 0;referOriginalHeight = 0;referWidth = 0;referHeight = 0;useTemplateId = -1;lastTemplateId = -1;
        lastBackgroundColorStr = ""; currentBackgroundColorStr = "";

        // 初始化底部item
        for ( int i = 0 ; i < toolItems.size() ; i++ ) {
            // Each item's click listener is detached before the list is dropped, so the old items
            // no longer point at this layer's handlers.
            if ( toolItems.get(i).getOnClickListener() != null ) {
                toolItems.get(i).setOnClickListener(null);    // 清空底部工具栏点击事件
            }
        }

        // A new list replaces the old one; bottomToolAdapter keeps the old list until a
        // resetBottomTool method builds a new adapter over toolItems.
        toolItems.clear();
        toolItems = new ArrayList<>();

        photoLayerCaches.clear();
        photoLayerCaches = new ArrayList<>();

        // Both background types restart as TRANSPARENT to match the new refer layer, so the next
        // _loadImageFromBitmap takes its transparent branch.
        lastReferType = ReferLayerCache.Type.TRANSPARENT;
        currentReferType = ReferLayerCache.Type.TRANSPARENT;
        ReferLayerCache referLayerCache = new ReferLayerCache(context);
        referLayerCache.setType(ReferLayerCache.Type.TRANSPARENT);   // 默认为透明层
        referLayerCache.setSort(0);
        // This refer layer is the only entry until a load; _loadImageFromBitmap checks for size()
        // being 1 to decide that no person cache exists yet and one must be created.
        photoLayerCaches.add(referLayerCache);

        lastPhotoLayerCaches.clear();
        lastPhotoLayerCaches = new ArrayList<>();

        cachePersons.clear();
        cachePersons = new ArrayList<>();

        // Removes any open tool panel and re-enables the output view, which onOutputClicked
        // disables while an export runs.
        binding.editPhotoLayBottom.removeAllViews();
        binding.editphotoOutputBackground.setEnabled(true);

        Log.d(TAG, "重置完成EditPhotoLayer");
    }

    /*
        进入参考功能的业务类型 => 调用者是谁
     */
    private int fromWhere;  // 1 一键换背景、3 证件照
    public int getFromWhere() { return fromWhere; }

    /**
     * Mode 3 swaps the output view for the next-step button; every other value shows output and
     * takes next out of layout. _loadImageFromBitmap also reads this to choose the bottom menu and
     * the scale rule, so it belongs before a load.
     */
    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;

        if ( fromWhere == 3 ) {
            binding.editphotoOutput.setVisibility(View.INVISIBLE);
            binding.editPhotoButtonNext.setVisibility(View.VISIBLE);
        } else {
            binding.editphotoOutput.setVisibility(View.VISIBLE);
            binding.editPhotoButtonNext.setVisibility(View.GONE);
        }
    }

    /**
     * -1 means no template. onOutputClicked then exports by custom background or by colour instead
     * of through outputByTemplate. Written by setTemplateId, message 1027 and the 1059 cancel.
     */
    private int useTemplateId = -1; // 正在使用的模版

    /**
     * Both ids are set together, so a 1059 cancel right after a template was applied this way
     * finds them equal and restores nothing.
     */
    public void setTemplateId(int templateId) {
        this.useTemplateId = templateId;
        this.lastTemplateId = useTemplateId;
    }

    /**
     * Snapshot taken by openChangeTemplateBottomTool. Message 1059 compares it to useTemplateId to
     * decide whether the backup in lastPhotoLayerCaches has to be copied back.
     */
    private int lastTemplateId = -1; // 上一次使用的模版

    /**
     * Confirmed colour, written by the 1054 confirm and cleared by resetAll. outputByColor and
     * nextThread paint with this value, so a colour picked and then cancelled never reaches an
     * export.
     */
    private String lastBackgroundColorStr = "";         // 上一次选择的背景色
    /**
     * Pending colour from message 1055; _loadImageFromBitmap applies it in its COLOR branch, and
     * 1053 overwrites it with the confirmed one.
     */
    private String currentBackgroundColorStr = "";      // 正在选中的背景色
    /**
     * Confirmed custom background: a copy is taken on 1054, and it is put back into
     * currentCustomBackground on 1053.
     */
    private Bitmap lastCustomBackground = null;         // 上一次选择的自定义背景
    /**
     * Set by message 1028. The CUSTOM branch of _loadImageFromBitmap sizes the box from it, so it
     * has to be non-null whenever currentReferType is CUSTOM.
     */
    private Bitmap currentCustomBackground = null;      // 正在选中的自定义背景
    private Bitmap bitmapLastBackgroundSrc = null;      // 上一次选择的背景原图
    private Bitmap bitmapBackgroundScale = null;        // 背景图片按背景图层比例缩放后的副本

    /**
     * View pixels per source pixel: a 2160 px wide photo on a 1080 px screen gives 0.5.
     * generateLayerBitmap divides the view's own scale by this to get back to source size.
     */
    float scaleViewX = 1.0f;    // 对象由原图到视图的缩放比例
    float scaleViewY = 1.0f;    // 对象由原图到视图的缩放比例
    float scaleOutputX = 1.0f;  // 对象由原图到输出图的缩放比例
    float scaleOutputY = 1.0f;  // 对象由原图到输出图的缩放比例

    /**
     * Height of editPhotoLayerCenterParent once measured. It is 0 before the first measured load,
     * and loadImageFromBitmap uses that 0 to decide whether to wait for layout. resetAll does not
     * clear it.
     */
    int canvasHeight = 0;   // 操作画板的高度
    int referOriginalWidth;     // 参照层原宽
    int referOriginalHeight = 0;    // 参照层原高
    /**
     * Current on-screen size of the background and of the centre container. caculateLayerPosition
     * divides view positions by these to map them onto output bitmaps, and the watermark size and
     * margins are fractions of them.
     */
    int referWidth;     // 参照层渲染宽度
    int referHeight = 0;    // 参照层渲染高度

    /**
     * Id 1027 is registered here rather than in the constructor, so template loads only reach this
     * layer after initView has run.
     */
    @Override
    public void initView() {
        // 加载模版
        MessageMgr.getInstance().addMessageListener(1027,this);

        // 按下时半透明反馈
        binding.editphotoOutputBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action returns false, so the click listener still receives the gesture;
                // the alpha drop on DOWN is undone on UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.editphotoOutputBackground.setAlpha(0.35f);
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.editphotoOutputBackground.setAlpha(1.0f);
                }
                return false;
            }
        });
        // onOutputClicked disables this view for the whole export and re-enables it when a path
        // comes back.
        binding.editphotoOutputBackground.setOnClickListener(onOutputClicked); // 执行导出图片操作

        // 下一步按钮被点击
        binding.editPhotoButtonNext.setOnClickListener(onButtonNextClicked);

        // 头部按钮（返回）
        binding.editphotoReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is forwarded as message 1026 to whichever listener owns navigation;
                // onKeyBack sends the same id.
                MessageMgr.getInstance().sendMessage(1026);
            }
        });
    }


    /**
     * Next step in mode 3. A background still TRANSPARENT is refused with a toast. While the
     * watermark is on, a dialog decides what happens. Its cancel composes at once through
     * nextThread, watermark included. Its confirm goes to the VIP check in
     * onWaterMarkClickedListener and does not start nextThread itself.
     */
    View.OnClickListener onButtonNextClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if ( getReferLayer().getType() == ReferLayerCache.Type.TRANSPARENT ) {
                Toast.makeText(context, "没有选择背景", Toast.LENGTH_LONG).show();
                return;
            }

            if ( addWaterMark ) {
                WaterMarkDialogLayer wm = new WaterMarkDialogLayer(context);
                // The dialog's view lives in editPhotoLayDialog; both of its buttons clear and
                // hide that container before acting.
                binding.editPhotoLayDialog.addView(wm.getBinding().getRoot());
                binding.editPhotoLayDialog.setVisibility(View.VISIBLE);
                wm.setCancelClickedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.editPhotoLayDialog.removeAllViews();
                        binding.editPhotoLayDialog.setVisibility(View.GONE);
                        // nextThread only builds the thread, so it is started here.
                        nextThread().start();
                    }
                });
                wm.setConfirmClickedListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.editPhotoLayDialog.removeAllViews();
                        binding.editPhotoLayDialog.setVisibility(View.GONE);

                        onWaterMarkClickedListener.onClick(view);
                    }
                });
            } else {
                nextThread().start();
            }
        }
    };

    /**
     * Without a stored token it sends 1014 and stops. Otherwise it disables the output view, sends
     * an export event as message 2017 and composes on a new thread. The output methods decode,
     * save and upload before returning, which is why they stay off the UI thread here.
     */
    View.OnClickListener onOutputClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if ( "".equals(SharedPreferencesUtil.getInstance().getString("token")) ) {
                MessageMgr.getInstance().sendMessage(1014,"#FFFFFF");
                return;
            }

            // Re-enabled on the UI thread once an export returns a non-empty path; resetAll also
            // re-enables it.
            binding.editphotoOutputBackground.setEnabled(false);

            // 点击事件 - 保存到相册
            if ( cutoutType == 0 ) {
                Map<String, Object> map = new HashMap<>();
                map.put("eventName", "EditPage_Operation");
                map.put("click", "export");
                MessageMgr.getInstance().sendMessage(2017, map);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("eventName", "GoodsPage_Operation");
                map.put("click", "export");
                MessageMgr.getInstance().sendMessage(2017, map);
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    String outputPath = "";
                    MessageMgr.getInstance().sendMessage(2001);
                    // Order of choice: any template id wins, then a refer layer of type CUSTOM,
                    // then outputByColor, which handles both a confirmed colour and no background
                    // at all.
                    if ( useTemplateId != -1 ) {
                        outputPath = outputByTemplate();
                    } else {
                        // 判断是否存在自定义背景
                        boolean isCustomBackground = false;
                        // Reads the refer layer's current type rather than lastReferType, so a
                        // custom background still on screen selects the custom export.
                        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                            if ( photoLayerCaches.get(i) instanceof ReferLayerCache && ((ReferLayerCache)photoLayerCaches.get(i)).getType() == ReferLayerCache.Type.CUSTOM ) {
                                isCustomBackground = true;
                                break;
                            }
                        }
                        if ( isCustomBackground ) {
                            outputPath = outputByCustomBackground();
                        } else {
                            outputPath = outputByColor();
                        }
                    }

                    // An empty path means nothing was saved, and none of the follow-up messages
                    // are sent.
                    if ( !"".equals(outputPath)) {
                        MessageMgr.getInstance().sendMessage(2002);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.editphotoOutputBackground.setEnabled(true);
                            }
                        });
                        // The saved file is decoded again, so message 1033 carries the image as
                        // written to the gallery, not the in-memory composite.
                        Bitmap newBitmap = BitmapFactory.decodeFile(outputPath);
                        MessageMgr.getInstance().sendMessage(1033, newBitmap);    // 图片加载完成的同时打开导出页
                        MessageMgr.getInstance().sendMessage(2007, context.getResources().getString(R.string.save_to_local_success));
                    }
                }
            }).start();
        }
    };

    /**
     * Reached by tapping the watermark and by the next-step dialog's confirm. The server profile,
     * not the cached is_vip preference, decides the outcome. If data.is_vip is true, the watermark
     * layer is removed on the UI thread and addWaterMark is turned off for later exports.
     * Otherwise 2002 and then 1067 are sent.
     */
    View.OnClickListener onWaterMarkClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String token = SharedPreferencesUtil.getInstance().getString("token");
            if ( "".equals(token)) {
                MessageMgr.getInstance().sendMessage(1014,"#ffffff");
                return;
            }
            MessageMgr.getInstance().sendMessage(2001);
            API.getUserInfo(token, null, new HttpSuccess() {
                @Override
                public void callback(String resp) {
                    JsonObject j = new Gson().fromJson(resp, JsonObject.class);
                    // Expects the response to hold a data object with a boolean is_vip; a response
                    // without them throws inside this callback and neither branch runs.
                    boolean isVip = j.getAsJsonObject("data").get("is_vip").getAsBoolean();

                    if ( isVip ) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addWaterMark = false;
                                // Only the first WaterMarkLayerCache found is taken out, from the
                                // centre container and from photoLayerCaches. fixPosition then
                                // puts the person views back at their saved positions.
                                WaterMarkLayerCache wmlc = null;
                                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                                    if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache) {
                                        wmlc = (WaterMarkLayerCache) photoLayerCaches.get(i);
                                        break;
                                    }
                                }
                                if ( wmlc != null ) {
                                    binding.editPhotoLayerCenter.removeView(wmlc.getWaterMark());
                                    photoLayerCaches.remove(wmlc);
                                }
                                fixPosition();
                                MessageMgr.getInstance().sendMessage(2002);
                            }
                        });
                    } else {
                        MessageMgr.getInstance().sendMessage(2002);
                        MessageMgr.getInstance().sendMessage(1067,"#ffffff");
                    }
                }
            });
        }
    };

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    /**
     * Leaves navigation to whoever handles 1026 and returns false.
     */
    @Override
    public boolean onKeyBack() {
        MessageMgr.getInstance().sendMessage(1026);
        return false;
    }

    /**
     * Makes the tapped person view the single editable one. Tags are compared with ==, so the
     * match depends on the tag objects' identity; _loadFromCacheList tags each view with its list
     * index. The matched layer also goes through onManualCutoutSelectorClicked, which syncs the
     * selector and runs fixPosition.
     */
    View.OnClickListener onPhotoLayerViewClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    PhotoLayerCache c = (PhotoLayerCache) photoLayerCaches.get(i);
                    if ( c.getDisplayView().getTag() == view.getTag() ) {
                        c.getDisplayView().setEditable(true);
                        onManualCutoutSelectorClicked.onClicked(c.getSort());
                    } else {
                        c.getDisplayView().setEditable(false);
                    }
                }
            }
        }
    };

    /*
        切换图片按钮被点击
     */
    PhotoLayerView.OnDeleteListener onSwitchListner = new PhotoLayerView.OnDeleteListener() {
        @Override
        public void onDelete(int index) {
            // A tap on any layer's switch button sends the change_pic event, then 2001 and 1016
            // with argument 2 from a new thread.
            Map<String, Object> map = new HashMap<>();
            map.put("eventName", "EditPage_Operation");
            map.put("click", "change_pic");
            MessageMgr.getInstance().sendMessage(2017, map);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MessageMgr.getInstance().sendMessage(2001);
                    MessageMgr.getInstance().sendMessage(1016, 2);
                }
            }).start();
        }
    };

    /*
        镜像按钮被点击：翻转当前可编辑的人像
     */
    PhotoLayerView.OnDeleteListener onMirrorClicked = new PhotoLayerView.OnDeleteListener() {
        @Override
        public void onDelete(int index) {
            // Replaces the cache bitmap of the first editable person layer with its mirror from
            // Commom.convertMirror and returns. generateLayerBitmap and the selector read that
            // cache bitmap, so exports pick up the flip.
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    PhotoLayerCache c = (PhotoLayerCache) photoLayerCaches.get(i);
                    if ( c.getDisplayView().isEditable() ) {
                        c.setBitmap(Commom.convertMirror(c.getBitmap()));
                        return;
                    }
                }
            }
        }
    };

    /*
        加载来自原画布的图片
     */
    public void loadImageFromBitmap(Bitmap loadBitmap) {
        // canvasHeight is 0 only before the first measured load. In that case the work is posted
        // to editPhotoLayerCenter so it runs after layout and can read the parent's height. Later
        // calls run right away with the stored height.
        if ( canvasHeight != 0 ) {
            _loadImageFromBitmap(loadBitmap);
        } else {
            binding.editPhotoLayerCenter.post(new Runnable() {
                @Override
                public void run() {
                    canvasHeight = binding.editPhotoLayerCenterParent.getHeight();
                    _loadImageFromBitmap(loadBitmap);
                }
            });
        }
    }

    /**
     * Rebuilds the centre container around one person bitmap. It picks the bottom menu, computes
     * scaleView and the box, then adds the background view, the person view and, for non-VIP
     * users, the watermark. The person is centred after layout. It needs canvasHeight measured and
     * a refer layer in photoLayerCaches.
     */
    public void _loadImageFromBitmap(Bitmap loadBitmap){

        // Any other fromWhere keeps whatever bottom menu is already set.
        if ( getFromWhere() == 1 ) { // 一键换背景
            resetBottomToolWithChangeBackground(); // 重置底部功能区按钮
        } else if ( getFromWhere() == 3 ) { // 证件照
            resetBottomToolForCertificates();
        }

        // Clearing the container drops the old person, mask and watermark views; the watermark
        // cache entries are removed further down to match.
        binding.editPhotoLayerCenter.removeAllViews();

        ReferLayerCache rlc = getReferLayer(); // 得到背景图层

        /*= 计算显示比例 =*/
        lastReferSizeType = ReferSizeType.original;
        // Each load resets the confirmed size to original; the editPhotoWidth and editPhotoHeight
        // preferences give the source size the scale is derived from.
        int tw = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
        int th = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");

        // Mode 3 first fits the box: screen width for landscape or square sizes, canvas height for
        // portrait. It then refits the scale so the photo's longer side fills that box. With tw
        // 600, th 800 and a 1200 px canvas, the scale is 1.5 and the box 900x1200; a 400x1000
        // photo then gets 1200/1000 = 1.2.
        if ( fromWhere == 3 ) {
            if ( tw != th ) {
                if ( tw > th ) {
                    scaleViewY = scaleViewX = (float) context.getResources().getDisplayMetrics().widthPixels / (float) tw;
                    referWidth = context.getResources().getDisplayMetrics().widthPixels;
                    referHeight = (int) (((float) th) * scaleViewX);
                } else {
                    scaleViewY = scaleViewX = (float) canvasHeight / (float) th;
                    referWidth = (int) (((float) tw) * scaleViewX);
                    referHeight = canvasHeight;
                }
            } else {
                scaleViewY = scaleViewX = (float) context.getResources().getDisplayMetrics().widthPixels / (float) tw;
                referWidth = context.getResources().getDisplayMetrics().widthPixels;
                referHeight = (int) (((float) th) * scaleViewX);
            }
            if ( loadBitmap.getWidth() != loadBitmap.getHeight() ) {
                if ( loadBitmap.getHeight() > loadBitmap.getWidth() ) {
                    scaleViewY = scaleViewX = (float) referHeight / (float) loadBitmap.getHeight();
                } else {
                    scaleViewY = scaleViewX = (float) referWidth / (float) loadBitmap.getWidth();
                }
            } else {
                scaleViewY = scaleViewX = (float) referWidth / (float) loadBitmap.getWidth();
            }

        } else if ( tw != th ) {
            // Compares the canvas aspect with the source aspect. A 1500 px canvas on a 1080 px
            // screen gives 1.389. A 1000x2000 source gives 2.0, which is taller, so the scale is
            // 1500/2000 = 0.75 and the box 750x1500. A 2000x1000 source gives 0.5 and fits the
            // screen width instead.
            float scaleLayerH = ((float) canvasHeight) / context.getResources().getDisplayMetrics().widthPixels;
            float scaleImageH = ((float) th) / ((float) tw);

            if ( scaleImageH > scaleLayerH ) {
                /*== 拉高撑满 ==*/
                scaleViewY = scaleViewX = (float) canvasHeight / (float) th;

                referHeight = (int) (((float) th) * scaleViewX);
                referWidth = (int) (((float) tw) * scaleViewX);
            } else {
                /*== 拉宽撑满 ==*/
                scaleViewX = scaleViewY = (float) context.getResources().getDisplayMetrics().widthPixels / (float) tw;

                referHeight = (int) (((float) th) * scaleViewX);
                referWidth = (int) (((float) tw) * scaleViewX);
            }
        } else {
        /*== 宽高相等图片 ==*/
            scaleViewY = scaleViewX = (float) context.getResources().getDisplayMetrics().widthPixels / (float) tw;

            // Square sources fit the screen width, giving a square box as wide as the screen.
            referHeight = (int) (((float) th) * scaleViewY);
            referWidth = (int) (((float) tw) * scaleViewX);
        }


        // 改变背景图层尺寸
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        // The container takes the box size before the background view is added to it.
        rlp.width = referWidth;
        rlp.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(rlp);
        // The pending type picks the background view, and the refer cache's type is set to match
        // so getReferLayer reports what is shown.
        switch (currentReferType) {
            case TRANSPARENT:
                rlc.setType(ReferLayerCache.Type.TRANSPARENT);   // 当前为透明层
                ImageView ivTransparent = rlc.getTransparentReferLayer2(context, referWidth, referHeight);
                binding.editPhotoLayerCenter.addView(ivTransparent);
                break;
            case COLOR:
                rlc.setType(ReferLayerCache.Type.COLOR);   // 当前为颜色层
                ImageView ivColor = rlc.getTransparentReferLayer2(context, referWidth, referHeight);
                binding.editPhotoLayerCenter.addView(ivColor);
                // COLOR stores the pending colour string after the view is in place.
                rlc.setColorStr(currentBackgroundColorStr);
                break;
            case CUSTOM:
                rlc.setType(ReferLayerCache.Type.CUSTOM);   // 当前为自定义层
                // CUSTOM resizes the box to the background image. An image taller than the canvas
                // scales to the canvas height. Otherwise one wider than the screen scales to the
                // screen width. Otherwise it is used at 1:1, and scaleView keeps the value
                // computed above. A 2000x3000 image on a 1500 px canvas gives 0.5 and a 1000x1500
                // box.
                if ( ( currentCustomBackground.getHeight() ) > canvasHeight ) {
                    // 超出画布高度
                    scaleViewX = scaleViewY = (float) canvasHeight / (float) (currentCustomBackground.getHeight());
                    referHeight = (int) (((float) currentCustomBackground.getHeight()) * scaleViewY);
                    referWidth = (int) (((float) currentCustomBackground.getWidth()) * scaleViewX);
                } else if ( ( currentCustomBackground.getWidth() ) > context.getResources().getDisplayMetrics().widthPixels ) {
                    // 超出屏幕宽度
                    scaleViewY = scaleViewX = (float) context.getResources().getDisplayMetrics().widthPixels / (float) (currentCustomBackground.getWidth());
                    referHeight = (int) (((float) currentCustomBackground.getHeight()) * scaleViewY);
                    referWidth = (int) (((float) currentCustomBackground.getWidth()) * scaleViewX);
                } else {
                    referWidth = currentCustomBackground.getWidth();
                    referHeight = currentCustomBackground.getHeight();
                }
                ImageView ivCustom = rlc.getTransparentReferLayer2(context, referWidth, referHeight);
                binding.editPhotoLayerCenter.addView(ivCustom);
                // The cache keeps a full-resolution copy for outputByCustomBackground, while the
                // view shows a copy scaled to the box.
                rlc.setBitmap(currentCustomBackground.copy(currentCustomBackground.getConfig(), true));

                ivCustom.setImageBitmap(Commom.scaleBitmap(currentCustomBackground, referWidth, referHeight));
                ivCustom.getLayoutParams().width = referWidth;
                ivCustom.getLayoutParams().height = referHeight;
                binding.editPhotoLayerCenter.getLayoutParams().width = referWidth;
                binding.editPhotoLayerCenter.getLayoutParams().height = referHeight;
                break;
        }

        // 添加前景图层
        PhotoLayerView photoLayerView = new PhotoLayerView(context);
        binding.editPhotoLayerCenter.addView(photoLayerView);

        // photoLayerView绑定事件
        photoLayerView.setActivity(context);
        photoLayerView.setOnClickListener(onPhotoLayerViewClicked);

        photoLayerView.setImageBitamp(loadBitmap);      // 加载图片
        photoLayerView.setImageScale(scaleViewY);           // 设置缩放
        photoLayerView.setSort(1);                      // 图层排序
        photoLayerView.setEditable(true);               // 设置可编辑
        photoLayerView.setOnDeleteListener(onMirrorClicked);    // 点击镜像按钮
        photoLayerView.setOnSwitchListener(onSwitchListner);    // 点击切换图片的事件

        // More than one entry means a person cache already exists beside the refer layer from
        // resetAll. The first one is reused with the new bitmap and view. Otherwise a new cache is
        // created and marked changed and cut out, which makes it eligible for upload in
        // outputByTemplate. Either way cachePersons ends up holding just that cache.
        if ( photoLayerCaches.size() != 1 ) {
            PhotoLayerCache cache = null;
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    cache = (PhotoLayerCache) photoLayerCaches.get(i);
                    break;
                }
            }
            cache.setSort(1);
            cache.setUsed(false);
            cache.setBitmap(loadBitmap.copy(loadBitmap.getConfig(), true));
            cache.setDisplayView(photoLayerView);
            cachePersons.clear(); cachePersons.add(cache);
        } else {
            // 添加到图层缓存
            cachePersons.clear();
            PhotoLayerCache playerCache1 = new PhotoLayerCache();
            playerCache1.setSort(1);
            playerCache1.setUsed(false);
            Bitmap picBitmap1 = loadBitmap.copy(loadBitmap.getConfig(), true);
            playerCache1.setBitmap(picBitmap1);
            playerCache1.setDisplayView(photoLayerView);
            playerCache1.setHasChange(true);
            playerCache1.setCutoutSuccess(true);
            cachePersons.add(playerCache1);

            photoLayerCaches.add(playerCache1);
        }


        // 清除旧的水印缓存
        for ( int i = photoLayerCaches.size() - 1 ; i >= 0 ; i-- ) {
            // Walks backwards so removing an entry does not skip the one after it; their views
            // already left with removeAllViews.
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                photoLayerCaches.remove(i);
            }
        }

        // 非vip添加水印层
        if ( !SharedPreferencesUtil.getInstance().getBoolean("is_vip") ) {
            // Uses the cached is_vip preference; tapping the mark starts the server VIP check in
            // onWaterMarkClickedListener.
            WaterMarkLayerCache wm = new WaterMarkLayerCache(context);
            ImageView mark = wm.getWaterMark();
            mark.setOnClickListener(onWaterMarkClickedListener);
            binding.editPhotoLayerCenter.addView(mark);
            photoLayerCaches.add(wm);
            Bitmap bmMark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            // The mark is 20% of the box width with its aspect kept. A 1000 px box and a 400x100
            // mark give 200x50, placed at x = 1000 - 200 - 50 = 750 and y = 2% of the box height.
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / bmMark.getWidth();
            int newMarkWidth = (int) (bmMark.getWidth() * scaleWM);
            int newMarkHeight = (int) (bmMark.getHeight() * scaleWM);
            // The cast requires the container to give its children AbsoluteLayout params.
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) mark.getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;
            mark.setLayoutParams(alp);
            mark.setX(referWidth-newMarkWidth-((float) referWidth * 0.05f));
            mark.setY((float)referHeight * 0.02f);
        }

        // 刷新图层选择器
        refreshLayerSelector();

        // 布局完成后将图片居中，并记录位置
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout. It centres the scaled photo and subtracts half the delete
                // icon size as compensation for the icon. A 1080 px box, a 720 px wide image and a
                // 60 px icon give x = 180 - 30 = 150.
                int w = (int) ((float)loadBitmap.getWidth()*scaleViewX);
                int h = (int) ((float)loadBitmap.getHeight()*scaleViewY);
                float x = (referWidth-w)/2-photoLayerView.getDeleteDrawable().getIntrinsicWidth()/2;
                float y = (referHeight-h)/2-photoLayerView.getDeleteDrawable().getIntrinsicHeight()/2;
                photoLayerView.setX(x);
                photoLayerView.setY(y);
                // Saved under sort 1's keys, the sort-plus-editX pattern that fixPosition and
                // checkPosition read, so later fixPosition calls return the view here.
                SharedPreferencesUtil.getInstance().putFloat("1editX", x);
                SharedPreferencesUtil.getInstance().putFloat("1editY", y);
                Log.d(TAG,"_loadImageFromBitmap post photoLayerView " + x + "," + y);
                MessageMgr.getInstance().sendMessage(2002);
            }
        });
    }

    /*
        加载来自原模版的图片组
     */
    public void loadFromCacheList(List<BasePhotoLayer> photoLayerCacheList){
        // Always posts, so the parent is measured, and refreshes canvasHeight on every call,
        // unlike loadImageFromBitmap.
        binding.editPhotoLayerCenter.post(new Runnable() {
            @Override
            public void run() {
                canvasHeight = binding.editPhotoLayerCenterParent.getHeight();
                _loadFromCacheList(photoLayerCacheList);
            }
        });
    }

    /**
     * Lays out a template. It copies the template's layers into photoLayerCaches and moves the
     * user's person bitmaps into its slots through matchingPersonLayer. It sizes the box from the
     * template background, then adds mask and person views in list order and, for non-VIP users,
     * the watermark. Any exception is printed and stops the method before refreshLayerSelector and
     * 2002.
     */
    public void _loadFromCacheList(List<BasePhotoLayer> list){
        try {
            // The copy is skipped when both lists print the same, as when the 1059 cancel passes
            // photoLayerCaches itself.
            boolean equals = list.toString().equals(photoLayerCaches.toString());
            // 参数不同实例，才拷贝图片数据
            if ( !equals ) {
                Commom.CopyCacheList(context, list, photoLayerCaches);
            }

            // Has to follow the copy so the cached persons are mapped onto the new template's
            // person layers.
            matchingPersonLayer();
            ReferLayerCache rlc = getReferLayer();
            Bitmap referBitmap = rlc.getBitmap();
            Log.d(TAG, "背景图层原始尺寸: width="+referBitmap.getWidth() + " height=" + referBitmap.getHeight());
            // Square backgrounds fit the screen width; every other one fits the canvas height,
            // landscape included. A 1080x1920 background on a 1500 px canvas gives 0.78125 and an
            // 843x1500 box.
            if(referBitmap.getWidth()==referBitmap.getHeight()) {
                scaleViewY = scaleViewX = (float) context.getResources().getDisplayMetrics().widthPixels / (float)rlc.getBitmap().getWidth();
                referHeight = (int) (((float) rlc.getBitmap().getHeight()) * scaleViewY);
                referWidth = (int) (((float) rlc.getBitmap().getWidth()) * scaleViewX);
            } else {
                scaleViewX = scaleViewY = (float) canvasHeight / (float)rlc.getBitmap().getHeight();
                referHeight = (int) (((float) rlc.getBitmap().getHeight()) * scaleViewY);
                referWidth = (int) (((float) rlc.getBitmap().getWidth()) * scaleViewX);
            }
            Log.d(TAG, "背景图层屏幕尺寸: width="+referWidth + " height=" + referHeight);

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
            rlp.width = referWidth;
            rlp.height = referHeight;
            binding.editPhotoLayerCenter.setLayoutParams(rlp);
            // Cleared after the size change and before the background view is added back, so the
            // background stays the bottom child.
            binding.editPhotoLayerCenter.removeAllViews();
            ImageView imageView = getReferLayer().getIvRefer();
            imageView.setImageBitmap(Commom.scaleBitmap(rlc.getBitmap(), referWidth, referHeight));
            binding.editPhotoLayerCenter.addView(imageView);

            /*
                循环加载编辑图层（蒙版、人像）
             */
            boolean selected2 = false;
            Log.d(TAG,"加载人像图层");
            // Views are added in list order, so a mask or person later in the list draws above
            // earlier ones; refer entries are skipped because their view is already in place.
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof ReferLayerCache ) {
                    continue;
                } else if ( photoLayerCaches.get(i) instanceof MaskLayerCache ) {
                    MaskLayerCache mlc = (MaskLayerCache) photoLayerCaches.get(i);
                    Bitmap bitmapMask = mlc.getBitmap();
                    ImageView mask = mlc.getImageView();
                    binding.editPhotoLayerCenter.addView(mask);
                } else {
                    PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                    Bitmap imageBitmap2 = cache.getBitmap();

                    PhotoLayerView photoLayerView2 = new PhotoLayerView(context);
                    photoLayerView2.setActivity(context);       // photoLayerView绑定事件
                    // The list index becomes the tag that onPhotoLayerViewClicked compares.
                    photoLayerView2.setTag(i);

                    photoLayerView2.setOnClickListener(onPhotoLayerViewClicked);
                    photoLayerView2.setImageScale(scaleViewX);
                    photoLayerView2.setImageBitamp(imageBitmap2);   // 加载图片
                    photoLayerView2.setOnDeleteListener(onMirrorClicked);  // 点击镜像按钮
                    photoLayerView2.setOnSwitchListener(onSwitchListner);  // 切换图片按钮

                    // Only the first person view in list order starts editable.
                    if ( !selected2 ) {
                        photoLayerView2.setEditable(true);               // 设置可编辑
                        selected2 = true;
                    } else {
                        photoLayerView2.setEditable(false);               // 设置不可编辑
                    }
                    Log.d(TAG,"sort:"+cache.getSort()+",x:"+cache.getInitX()+",y:"+cache.getInitY());
                    // initX and initY are fractions of the box: x is the left edge from the left,
                    // y is the image's bottom edge measured from the box bottom, both shifted by
                    // half the delete icon height. Box 843x1500, initX 0.2, initY 0.1, an 800 px
                    // tall image at 0.78125 and a 60 px icon give x = 168.6 - 30 → 138 and y =
                    // 1350 - 625 - 30 = 695.
                    int pd = photoLayerView2.getDeleteDrawable().getIntrinsicHeight()/2; // 计算光标补偿
                    int x = (int) ((float)referWidth * cache.getInitX() - (float) pd);
                    int y = (int) ( (float)referHeight * (1f- cache.getInitY()) - (float)imageBitmap2.getHeight() * scaleViewY - (float) pd );
                    Log.d(TAG,"["+cache.getSort()+"] width:"+imageBitmap2.getWidth()+", height:"+imageBitmap2.getHeight());
                    Log.d(TAG,"["+cache.getSort()+"] ww:"+imageBitmap2.getWidth()*scaleViewX+", hh:"+imageBitmap2.getHeight()*scaleViewY);
                    Log.d(TAG,"["+cache.getSort()+"] initX:"+cache.getInitX()+", iniitY:"+cache.getInitY());
                    Log.d(TAG,"["+cache.getSort()+"] x:"+x+", y:"+y);
                    // Saved per sort so fixPosition can return each view here after later layout
                    // changes.
                    SharedPreferencesUtil.getInstance().putFloat(cache.getSort() + "editX", x);
                    SharedPreferencesUtil.getInstance().putFloat(cache.getSort() + "editY", y);
                    photoLayerView2.setSort(cache.getSort());
                    photoLayerView2.setX(x);
                    photoLayerView2.setY(y);

                    cache.setDisplayView(photoLayerView2);
                    binding.editPhotoLayerCenter.addView(photoLayerView2);
                }
            }

            // 非vip添加水印层
            if ( !SharedPreferencesUtil.getInstance().getBoolean("is_vip") ) {
                WaterMarkLayerCache wm = new WaterMarkLayerCache(context);
                ImageView mark = wm.getWaterMark();
                mark.setOnClickListener(onWaterMarkClickedListener);
                photoLayerCaches.add(wm);
                binding.editPhotoLayerCenter.addView(mark);
                Bitmap bmMark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
                int wmScaleW = (int) ((float) referWidth * 0.2f);
                float scaleWM = (float) wmScaleW / bmMark.getWidth();
                int newMarkWidth = (int) (bmMark.getWidth() * scaleWM);
                int newMarkHeight = (int) (bmMark.getHeight() * scaleWM);
                AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) mark.getLayoutParams();
                alp.width = newMarkWidth;
                alp.height = newMarkHeight;
                mark.setLayoutParams(alp);
                // In this path the mark sits 10dp from the right and top edges, rather than the 5%
                // and 2% used by _loadImageFromBitmap and the size handlers.
                mark.setX(referWidth-newMarkWidth-DensityUtil.dip2pxW(context,10f));
                mark.setY((float)DensityUtil.dip2pxH(context,10f));
            }

            refreshLayerSelector();

            MessageMgr.getInstance().sendMessage(2002);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
        人像图层缓存，切换模版时用于匹配新旧人像图层
     */
    private List<PhotoLayerCache> cachePersons = new ArrayList<>();

    /*
        匹配编辑图层缓存对象。
        缓存为空时，由当前人像图层生成缓存；
        否则按顺序把当前人像图层的参数写入缓存（不足时新建），
        再把缓存中的数据回填到当前人像图层。
     */
    private void matchingPersonLayer(){
        // Persons are paired purely by order: the nth cache entry goes with the nth
        // PhotoLayerCache in the list. Take cache A, B and a three-slot template S1 to S3. S1 and
        // S2 get A and B's bitmaps at their own sort and initX/initY, while S3 keeps its bitmap
        // and is appended to the cache. A one-slot template uses only A, and B stays cached for a
        // later switch.
        int newPersonLayerSize = 0;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                newPersonLayerSize ++;
            }
        }

        // First use: the cache becomes a copy of the person layers present, and nothing is written
        // back onto them.
        if ( cachePersons.size() <= 0 ) {
            // 轮询当前人像图层对象，赋值到cachePersons
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                    PhotoLayerCache c2 = new PhotoLayerCache();
                    c2.setSort(cache.getSort());
                    c2.setUsed(cache.isUsed());
                    Bitmap bm2 = cache.getBitmap();
                    c2.setBitmap(bm2.copy(bm2.getConfig(), true));
                    c2.setInitX(cache.getInitX());
                    c2.setInitY(cache.getInitY());
                    c2.setHasChange(cache.isHasChange());
                    c2.setCutoutSuccess(cache.isCutoutSuccess());
                    cachePersons.add(c2);
                }
            }
        } else {
            // Both branches run the same two passes and differ only in the flags. Here existing
            // entries keep their own hasChange and cutoutSuccess, while new entries copy them from
            // the template layer.
            if ( cachePersons.size() < newPersonLayerSize ) {
                // 缓存层的编辑图层小于新模版，轮询新模版，填充缓存对象。
                int personCount = 0;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                        PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                        personCount ++;
                        if ( personCount > cachePersons.size() ) {
                            // 需要new对象，轮询模版对象、复制属性、新建对象
                            PhotoLayerCache c2 = new PhotoLayerCache();
                            c2.setSort(cache.getSort());
                            c2.setUsed(cache.isUsed());
                            Bitmap bm2 = cache.getBitmap();
                            c2.setBitmap(bm2.copy(bm2.getConfig(), true));
                            c2.setInitX(cache.getInitX());
                            c2.setInitY(cache.getInitY());
                            c2.setHasChange(cache.isHasChange());
                            c2.setCutoutSuccess(cache.isCutoutSuccess());
                            cachePersons.add(c2);
                        } else {
                            // 从缓存对象中得到当前对象，并初始化每个参数
                            PhotoLayerCache c2 = cachePersons.get(personCount-1);
                            // personCount is 1-based at this point, so entry personCount-1 is this
                            // slot's partner. Only geometry and the used flag come from the
                            // template; the bitmap stays the user's.
                            c2.setSort(cache.getSort());
                            c2.setUsed(cache.isUsed());
                            c2.setInitX(cache.getInitX());
                            c2.setInitY(cache.getInitY());
                        }
                    }
                }

                // 轮询交换对象缓存值
                personCount = 0;
                // Writes every cache entry back onto its slot, copying the bitmap so the layer and
                // the cache do not share one.
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache) {
                        PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                        PhotoLayerCache c2 = cachePersons.get(personCount) ;
                        cache.setSort(c2.getSort());
                        cache.setUsed(c2.isUsed());
                        Bitmap bm2 = c2.getBitmap();
                        cache.setBitmap(bm2.copy(bm2.getConfig(), true));
                        cache.setInitX(c2.getInitX());
                        cache.setInitY(c2.getInitY());
                        cache.setHasChange(c2.isHasChange());
                        cache.setCutoutSuccess(c2.isCutoutSuccess());
                        personCount++;
                    }
                }

            } else {
                // 参数存在的对象进行轮询赋值，对象不存在则新建。
                int personCount = 0;
                // Here existing entries take hasChange and cutoutSuccess from the template, and
                // new entries are created without copying those two flags.
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                        PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                        personCount ++;
                        if ( personCount > cachePersons.size() ) {
                            // 需要new对象，轮询模版对象、复制属性、新建对象
                            PhotoLayerCache c2 = new PhotoLayerCache();
                            c2.setSort(cache.getSort());
                            c2.setUsed(cache.isUsed());
                            Bitmap bm2 = cache.getBitmap();
                            c2.setBitmap(bm2.copy(bm2.getConfig(), true));
                            c2.setInitX(cache.getInitX());
                            c2.setInitY(cache.getInitY());
                            cachePersons.add(c2);
                        } else {
                            // 从缓存对象中得到当前对象，并初始化每个参数
                            PhotoLayerCache c2 = cachePersons.get(personCount-1);
                            c2.setSort(cache.getSort());
                            c2.setUsed(cache.isUsed());
                            c2.setInitX(cache.getInitX());
                            c2.setInitY(cache.getInitY());
                            c2.setHasChange(cache.isHasChange());
                            c2.setCutoutSuccess(cache.isCutoutSuccess());
                        }
                    }
                }

                // 轮询交换对象缓存值
                personCount = 0;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache) {
                        PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                        PhotoLayerCache c2 = cachePersons.get(personCount) ;
                        cache.setSort(c2.getSort());
                        cache.setUsed(c2.isUsed());
                        Bitmap bm2 = c2.getBitmap();
                        cache.setBitmap(bm2.copy(bm2.getConfig(), true));
                        cache.setInitX(c2.getInitX());
                        cache.setInitY(c2.getInitY());
                        cache.setHasChange(c2.isHasChange());
                        cache.setCutoutSuccess(c2.isCutoutSuccess());
                        personCount++;
                    }
                }
            }
        }
    }

    /*
        接收消息
     */
    @Override
    public void handleMessage(Message message) {
        // Runs for each id registered in the constructor and initView. Each branch reads arg1,
        // arg2 or obj. The bitmap messages expect obj to be a Bitmap, and the colour message
        // expects a string Color.parseColor can read once it is exported.
        switch (message.what) {
            case 1027:      // 加载模版
                // The id is recorded before the download, so an export started meanwhile already
                // goes through outputByTemplate; the completion callback moves to the UI thread
                // before laying out.
                useTemplateId = message.arg1;
                TemplateUtil.loadTemplate(context, message.arg1, new ITemplateDownloadCompleted() {
                    @Override
                    public void onCompeleted(List<BasePhotoLayer> photoLayerCacheList) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadFromCacheList(photoLayerCacheList); // 加载下载好的模版并显示
                            }
                        });
                    }
                });
                break;
            case 1038: {    // 替换指定图层的图片
                // Looks for the person layer whose sort equals arg1; no match changes nothing. The
                // cache keeps the message's bitmap object and the view gets a copy, then the
                // selector is rebuilt and that layer reselected.
                PhotoLayerCache layerCache = null;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                        PhotoLayerCache c = (PhotoLayerCache) photoLayerCaches.get(i);
                        if ( c.getSort() == message.arg1 ) {
                            layerCache = c;
                            break;
                        }
                    }
                }
                if ( layerCache != null ) {
                    Bitmap bitmapReplace = (Bitmap) message.obj;                                        // 即将替换的图
                    layerCache.setBitmap(bitmapReplace);
                    layerCache.getDisplayView().setImageBitamp(bitmapReplace.copy(bitmapReplace.getConfig(), true));
                    refreshLayerSelector();

                    onManualCutoutSelectorClicked.onClicked(layerCache.getSort());
                }
                break;
            }
            case 1028: {    // 设置自定义背景
                // Switches to CUSTOM and rebuilds the whole canvas from the first person bitmap,
                // since _loadImageFromBitmap sizes the box to the background in that case.
                currentReferType = ReferLayerCache.Type.CUSTOM;
                currentCustomBackground = (Bitmap) message.obj;
                PhotoLayerCache cache = null;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                        cache = (PhotoLayerCache) photoLayerCaches.get(i);
                        break;
                    }
                }
                loadImageFromBitmap(cache.getBitmap());
                break;
            }
            case 1029: {    // 抠图执行完成后，将抠图结果存缓存，避免操作未保存
                // Applies the cut-out result to the first editable person layer only. The
                // cachePersons entry with the same sort gets a copy too, so a later template
                // switch carries the result. cutoutSuccess true makes the layer eligible for
                // upload in outputByTemplate. If no view is editable, sort 0 is reselected.
                Bitmap bitmap = (Bitmap) message.obj;
                int selectedSort = 0;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache) {
                        PhotoLayerCache layerCache = (PhotoLayerCache) photoLayerCaches.get(i);
                        if ( layerCache.getDisplayView().isEditable() ) {
                            int sort = layerCache.getSort();
                            layerCache.setHasChange(true);
                            layerCache.setCutoutSuccess(true);
                            layerCache.setBitmap(bitmap.copy(bitmap.getConfig(), true));
                            layerCache.getDisplayView().setImageBitamp(bitmap);
                            for ( int j = 0 ; j < cachePersons.size() ; j++ ) {
                                if ( cachePersons.get(j).getSort() == layerCache.getSort() ) {
                                    cachePersons.get(j).setBitmap(bitmap.copy(bitmap.getConfig(), true));
                                    break;
                                }
                            }
                            selectedSort = sort;
                            break;
                        }
                    }
                }
                refreshLayerSelector();
                onManualCutoutSelectorClicked.onClicked(selectedSort);
                break;
            }
            case 1030: {    // 图像后处理完成
                // Same as 1029 except cutoutSuccess becomes false, which keeps outputByTemplate
                // from uploading this layer.
                Bitmap bitmap2 = (Bitmap) message.obj;
                int selectedSort = 0;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache) {
                        PhotoLayerCache layerCache = (PhotoLayerCache) photoLayerCaches.get(i);
                        if ( layerCache.getDisplayView().isEditable() ) {
                            int sort = layerCache.getSort();
                            layerCache.setHasChange(true);
                            layerCache.setCutoutSuccess(false);
                            layerCache.setBitmap(bitmap2.copy(bitmap2.getConfig(), true));
                            layerCache.getDisplayView().setImageBitamp(bitmap2);
                            for ( int j = 0 ; j < cachePersons.size() ; j++ ) {
                                if ( cachePersons.get(j).getSort() == layerCache.getSort() ) {
                                    cachePersons.get(j).setBitmap(bitmap2.copy(bitmap2.getConfig(), true));
                                    break;
                                }
                            }
                            selectedSort = sort;
                            break;
                        }
                    }
                }
                refreshLayerSelector();
                onManualCutoutSelectorClicked.onClicked(selectedSort);
                break;
            }
            case 1055: {    // 设置背景颜色
                // obj becomes the pending colour and is drawn at once; it only turns into the
                // exported colour after the 1054 confirm.
                String color = message.obj.toString();
                currentBackgroundColorStr = color;
                currentReferType = ReferLayerCache.Type.COLOR;

                // 设置背景图层为颜色层
                setReferColor(color);
                if ( cutoutType == 0 ) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName", "EditPage_Operation");
                    map.put("click", "background");
                    MessageMgr.getInstance().sendMessage(2017, map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName", "GoodsPage_Operation");
                    map.put("click", "background");
                    MessageMgr.getInstance().sendMessage(2017, map);
                }

                // 处理前景层位置偏移
                fixPosition();
                break;
            }
            case 1056:      // 设置背景为透明
                // The pending type goes back to TRANSPARENT; the confirmed colour stays until a
                // 1054 confirm with TRANSPARENT clears it.
                setReferTransparent();
                currentReferType = ReferLayerCache.Type.TRANSPARENT;
                break;
            case 1053:    // 取消更换背景
                // 背景样式恢复上一次的设定
                binding.editPhotoLayBottom.removeAllViews();
                // Restores and redraws the confirmed type. CUSTOM goes through loadImageFromBitmap
                // with the confirmed bitmap, which rebuilds the whole canvas.
                currentReferType = lastReferType;
                switch (lastReferType) {
                    case TRANSPARENT:
                        setReferTransparent();
                        break;
                    case COLOR:
                        currentBackgroundColorStr = lastBackgroundColorStr;
                        setReferColor(lastBackgroundColorStr);
                        break;
                    case CUSTOM:
                        currentCustomBackground = lastCustomBackground;
                        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                                loadImageFromBitmap(photoLayerCaches.get(i).getBitmap());
                                break;
                            }
                        }
                        break;
                }

                // Brings back whichever action button the mode uses, after the background panel
                // hid both.
                if ( getFromWhere() != 3 ) {
                    binding.editphotoOutput.setVisibility(View.VISIBLE);
                } else {
                    binding.editPhotoButtonNext.setVisibility(View.VISIBLE);
                }

                // 处理位置偏移
                fixPosition();
                break;
            case 1054:    // 确认更换背景
                binding.editPhotoLayBottom.removeAllViews();
                // The pending type becomes the confirmed one, which the ratio size choices and
                // later cancels read.
                lastReferType = currentReferType;
                // The colour and the custom bitmap are copied to their confirmed fields only for
                // their own type; a confirmed transparent background clears the colour, so the
                // export has none.
                if ( lastReferType == ReferLayerCache.Type.COLOR ) {
                    lastBackgroundColorStr = currentBackgroundColorStr;
                } else if ( lastReferType == ReferLayerCache.Type.TRANSPARENT ) {
                    lastBackgroundColorStr = "";
                }
                if ( currentReferType == ReferLayerCache.Type.CUSTOM ) {
                    // A separate copy is stored, so the confirmed image does not change with
                    // whatever currentCustomBackground later holds.
                    lastCustomBackground = currentCustomBackground.copy(currentCustomBackground.getConfig(), true);
                }
                if ( getFromWhere() != 3 ) {
                    binding.editphotoOutput.setVisibility(View.VISIBLE);
                } else {
                    binding.editPhotoButtonNext.setVisibility(View.VISIBLE);
                }
                break;
            case 1063:
            case 1064:
            case 1099:  // 取消尺寸调整，恢复调整前的尺寸
                // Acts only when the pending size differs from the one saved by
                // onToolChangeSizeClickedListener; custom re-applies the refer size recorded then.
                if ( lastReferSizeType != referSizeType ) { // 尺寸变化
                    switch (lastReferSizeType) {
                        case original:
                            handlerChangeSize();
                            break;
                        case _1_1:
                            handlerChangeSize1_1();
                            break;
                        case _3_4:
                            handlerChangeSize3_4();
                            break;
                        case _9_16:
                            handlerChangeSize9_16();
                            break;
                        case custom:
                            handlerChangeSizeCustom(beforeChangeSizeWidth, beforeChangeSizeHeight);
                            break;
                    }
                }
                binding.editPhotoLayBottom.removeAllViews();
                binding.editphotoOutput.setVisibility(View.VISIBLE);
                binding.editPhotoLaySize.setVisibility(View.GONE);
                binding.editphotoReturn.setVisibility(View.VISIBLE);
                binding.editphotoOutput.setVisibility(View.VISIBLE);
                break;
            case 1100:      // 尺寸调整确认
                // Confirming makes this size the one a later cancel returns to.
                lastReferSizeType = referSizeType;
                binding.editPhotoLayBottom.removeAllViews();
                binding.editPhotoLaySize.setVisibility(View.GONE);
                binding.editphotoReturn.setVisibility(View.VISIBLE);
                binding.editphotoOutput.setVisibility(View.VISIBLE);
                break;
            case 1101:     // 关闭尺寸调整弹出框
                binding.editPhotoLayDialog.removeAllViews();
                binding.editPhotoLayDialog.setVisibility(View.GONE);
                break;
            case 1108: // 自定义尺寸
                Log.d(TAG, "自定义尺寸" + message.arg1 + "," + message.arg2);
                // arg1 is the width and arg2 the height; handlerChangeSizeCustom stores them as
                // the refer layer's output size.
                handlerChangeSizeCustom(message.arg1, message.arg2);
                break;
            case 1060:      // 模版切换确认
                // Confirming keeps the new template's layers and swaps the bottom menu for
                // template plus manual cut-out.
                Map<String, Object> map4 = new HashMap<>();
                map4.put("eventName", "Feeds_Operation");
                map4.put("click", "done");
                MessageMgr.getInstance().sendMessage(2017, map4);

                binding.editPhotoLayBottom.removeAllViews();
                binding.editphotoOutput.setVisibility(View.VISIBLE);
                resetBottomTool();  // 菜单恢复为开始的状态
                break;
            case 1059:        // 模版切换取消
                Map<String, Object> map5 = new HashMap<>();
                map5.put("eventName", "Feeds_Operation");
                map5.put("click", "back");
                MessageMgr.getInstance().sendMessage(2017, map5);
                binding.editPhotoLayBottom.removeAllViews();

                // -1 means no template was in use when the picker opened. The backup taken then is
                // copied back and the canvas rebuilt from its first person bitmap. Otherwise the
                // backup is restored through loadFromCacheList only if the template actually
                // changed.
                if ( lastTemplateId == -1 ) {
                    Commom.CopyCacheList(context, lastPhotoLayerCaches, photoLayerCaches);
                    lastPhotoLayerCaches.clear();

                    PhotoLayerCache cache = null;
                    for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                        if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                            cache = (PhotoLayerCache) photoLayerCaches.get(i);
                            break;
                        }
                    }

                    loadImageFromBitmap(cache.getBitmap());
                } else {
                    resetBottomTool();  // 菜单恢复为开始的状态
                    if ( useTemplateId != lastTemplateId ) {
                        useTemplateId = lastTemplateId;

                        Commom.CopyCacheList(context, lastPhotoLayerCaches, photoLayerCaches);
                        lastPhotoLayerCaches.clear();

                        loadFromCacheList(photoLayerCaches);
                    }
                }
                // Either way the template id returns to the one in use before the picker opened.
                useTemplateId = lastTemplateId;

                binding.editphotoOutput.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*
        按参照层原始尺寸计算屏幕缩放比例
     */
    private void caculateScale(int referOriginalWidth, int referOriginalHeight) {
        Log.d(TAG, "正在计算屏幕缩放比例===>>");
        this.referOriginalWidth = referOriginalWidth;
        this.referOriginalHeight = referOriginalHeight;
        Log.d(TAG, "referOriginalWidth:" + this.referOriginalWidth + ",referOriginalHeight:" + this.referOriginalHeight);
        if ( this.referOriginalHeight > this.referOriginalWidth ) {
            scaleViewX = scaleViewY = (float) context.getResources().getDisplayMetrics().widthPixels / (float) this.referOriginalHeight;
        } else {
            scaleViewX = scaleViewY = (float) context.getResources().getDisplayMetrics().widthPixels / (float) this.referOriginalWidth;
        }
        referWidth = referHeight = (int) ((float) this.referOriginalHeight * scaleViewY);
        Log.d(TAG, "scaleViewX:" + scaleViewX + ",scaleViewY:" + scaleViewY);
        Log.d(TAG, "referWidth:" + referWidth + ",referHeight:" + referHeight);
        Log.d(TAG, "<<===完成屏幕缩放比例计算");
    }

    /*
        模版合成输出
     */
    int beforeChangeSizeWidth;  // 尺寸变化前的记录值
    /**
     * Refer layer size saved when the size tool opens; the 1099 cancel passes both values to
     * handlerChangeSizeCustom.
     */
    int beforeChangeSizeHeight;   // 尺寸变化前的记录值
    /**
     * Composes a template export on the calling thread. A copy of the template background takes
     * each person and mask in ascending sort, then the output watermark. The result is saved, read
     * back, uploaded to the work bucket and registered through API.submitWork. Persons that are
     * changed and cut out also go to the png bucket.
     */
    private String outputByTemplate(){
        ReferLayerCache referLayerCache = getPhotoLayerReferCache();
        Bitmap referBitmap = referLayerCache.getBitmap();

        // Drawing starts on a mutable copy, so the cached template background is left as it was.
        Bitmap referBitmapCopy = referBitmap.copy(referBitmap.getConfig(), true);

        // 编辑图层按sort排序
        for ( int write = 0 ; write < photoLayerCaches.size()-1 ; write++ ) {
            // Bubble sort by getSort, done in place on photoLayerCaches, so the list stays sorted
            // afterwards and the first-match lookups elsewhere see the new order. Sorts 0, 2, 1
            // become 0, 1, 2.
            for ( int sort = 0 ; sort < photoLayerCaches.size()-1-write ; sort++ ) {
                if ( photoLayerCaches.get(sort).getSort() > photoLayerCaches.get(sort+1).getSort() ) {
                    BasePhotoLayer b = photoLayerCaches.get(sort+1);
                    photoLayerCaches.set(sort+1,photoLayerCaches.get(sort));
                    photoLayerCaches.set(sort,b);
                }
            }
        }

        // 融合前景层
        List<String> pngList = new ArrayList<>(); // 提交到服务器的人像地址列表
        Bitmap resultBitmap = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                String fileName = "png_"+new Date().getTime()+".png";

                // 上传，已过处理，并且切割成功，才有效
                if ( cache.isHasChange() && cache.isCutoutSuccess() ) {
                    // Only layers flagged both changed and cut out are uploaded; an empty address
                    // from a failed upload is left out of pngList.
                    String newUrl = uploadToOssFromBytes(cache.getBitmap(), fileName, ServicesOSS.getInstance(context).getConfig().getPng_bucket());
                    if ( !"".equals(newUrl) ) pngList.add(newUrl);
                }

                Bitmap imgPerson = generateLayerBitmap(cache);
                float left = 0;
                float top = 0;

                // Positions are mapped against the original background, which has the same size as
                // referBitmapCopy.
                OutoutOptions oo = caculateLayerPosition(referBitmap, cache);
                left = oo.getLeft();
                top = oo.getTop();

                // The first drawn layer goes onto the background copy; each later one goes onto
                // the previous result.
                Bitmap newResultBitmap = referBitmapCopy;
                if ( resultBitmap != null ) {
                    newResultBitmap = resultBitmap;
                }

                newResultBitmap = Commom.mergeBitmap(newResultBitmap, (int) left, (int) top, imgPerson);
                resultBitmap = newResultBitmap;
            } else if ( photoLayerCaches.get(i) instanceof MaskLayerCache ) {
                MaskLayerCache mask = (MaskLayerCache) photoLayerCaches.get(i);
                Bitmap imgMask = mask.getBitmap();

                Bitmap newResultBitmap = referBitmapCopy;
                if ( resultBitmap != null ) {
                    newResultBitmap = resultBitmap;
                }
                // Masks cover the whole background, so they are drawn at 0,0.
                newResultBitmap = Commom.mergeBitmap(newResultBitmap, 0, 0, imgMask);
                resultBitmap = newResultBitmap;
            }
        }

        // 提交服务器PNG集合
        String pngResultUrl = new Gson().toJson(pngList);
        Log.d(TAG, "pngListStr:" + pngResultUrl);

        // 合成水印
        if ( addWaterMark && !SharedPreferencesUtil.getInstance().getBoolean("is_vip") ) {
            // The mark is 20% of the output width and sits 10dp from the right and top, with dp
            // converted by the device density.
            Bitmap bmWaterMark = Commom.getBitmapFormResources(context, R.mipmap.watermark_output);
            int wmScaleW = (int) ((float) resultBitmap.getWidth() * 0.2f);
            float scaleWM = (float) wmScaleW / bmWaterMark.getWidth();
            int newMarkWidth = (int) (bmWaterMark.getWidth() * scaleWM);
            int newMarkHeight = (int) (bmWaterMark.getHeight() * scaleWM);
            Bitmap scaleMark = Commom.scaleBitmap(bmWaterMark, newMarkWidth, newMarkHeight);

            float left = resultBitmap.getWidth() - scaleMark.getWidth() - DensityUtil.dip2pxW(context, 10f);
            float top = DensityUtil.dip2pxH(context, 10f);
            Bitmap newResultBitmap = Commom.mergeBitmap(resultBitmap, (int) left, (int) top, scaleMark);
            resultBitmap = newResultBitmap;
        }

        // 保存到本地相册
        String dateName = "work_" + new Date().getTime() + ".png";
        String path = Commom.saveToGallery(context, resultBitmap, dateName);
        Log.d(TAG,"模版，图像已输出："+path);

        // 上传oss
        Bitmap outputBitmap = BitmapFactory.decodeFile(path);
        // The work upload uses the saved file read back, not resultBitmap.
        String url = uploadToOssFromBytes(outputBitmap, dateName, ServicesOSS.getInstance(context).getConfig().getWork_bucket());
        // 提交服务器
        String token = SharedPreferencesUtil.getInstance().getString("token");
        String pngJson = new Gson().toJson(pngList);
        // The png list is submitted even when it is empty, while the work record needs a non-empty
        // upload address.
        String templateId = "" + useTemplateId;
        // 推送人像到 png 表
        API.submitPng(token, pngJson, "0", null, null);
        // 生成 work 图 | 包含水印
        if ( !"".equals(url) ) API.submitWork(token, url, templateId, "0", null, null);

        return path;
    }

    /*
        纯色背景导出
     */
    private String outputByColor(){
        // Exports the first person layer and returns an empty path when there is none. With a
        // confirmed colour it paints a background, places the transformed person, adds the
        // watermark and uploads both the person and the work. With no confirmed colour it saves
        // the raw cut-out bitmap with no background and only submits a png record.
        String path = "";

        PhotoLayerCache cache = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
                break;
            }
        }
        if ( cache != null ) {
            if ( !"".equals(lastBackgroundColorStr) ) {
                // 自定义背景颜色
                ReferLayerCache rlc = getReferLayer();
                Bitmap bmPerson = cache.getBitmap();    // 原始人像
                // 创建背景
                Bitmap bgBitmap;
                int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
                int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");
                // Original size uses the preferences; any other confirmed size uses the refer
                // layer's width and height, which the ratio handlers set to output dimensions,
                // such as 1200x1200 for 1:1 on an 800x1200 photo.
                if ( lastReferSizeType == ReferSizeType.original ) {
                    bgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                }else {
                    bgBitmap = Bitmap.createBitmap(rlc.getWidth(), rlc.getHeight(), Bitmap.Config.ARGB_8888);
                }
                // Color.parseColor throws on a string it cannot read, which ends this export
                // thread.
                if ( !"".equals(lastBackgroundColorStr) ) bgBitmap.eraseColor(Color.parseColor(lastBackgroundColorStr));

                // 缩放后的人像
                Bitmap imgPerson = generateLayerBitmap(cache);

                // 导出到画布的位置
                float left = 0;
                float top = 0;

                OutoutOptions oo = caculateLayerPosition(bgBitmap, cache);
                left = oo.getLeft();
                top = oo.getTop();
                Bitmap resultBitmap;
                resultBitmap = Commom.mergeBitmap(bgBitmap, (int) left, (int) top, imgPerson);

                // 合成水印
                if ( addWaterMark && !SharedPreferencesUtil.getInstance().getBoolean("is_vip") ) {
                    Bitmap bmWaterMark = Commom.getBitmapFormResources(context, R.mipmap.watermark_output);
                    int wmScaleW = (int) ((float) resultBitmap.getWidth() * 0.2f);
                    float scaleWM = (float) wmScaleW / bmWaterMark.getWidth();
                    int newMarkWidth = (int) (bmWaterMark.getWidth() * scaleWM);
                    int newMarkHeight = (int) (bmWaterMark.getHeight() * scaleWM);
                    Bitmap scaleMark = Commom.scaleBitmap(bmWaterMark, newMarkWidth, newMarkHeight);

                    // The right margin is 5% of the on-screen box width and the top margin 2% of
                    // its height, applied in output pixels.
                    float wx = resultBitmap.getWidth() - scaleMark.getWidth() - (float) referWidth * 0.05f;
                    float wy = (float) referHeight * 0.02f;
                    Bitmap newResultBitmap = Commom.mergeBitmap(resultBitmap, (int) wx, (int) wy, scaleMark);
                    resultBitmap = newResultBitmap;
                }

                // 图片生成并保存本地，获取本地路径
                String dateName = "png_" + new Date().getTime();
                path = Commom.saveToGallery(context, resultBitmap, dateName);
                Log.d(TAG,"纯色背景+人像，图像已输出："+path);

                // 图片上传OSS，得到线上地址
                String urlPerson = uploadToOssFromBytes(imgPerson, dateName, ServicesOSS.getInstance(context).getConfig().getPng_bucket());
                // 待保存数据
                String token = SharedPreferencesUtil.getInstance().getString("token");
                // The person upload is the transformed cut-out without background or mark; the
                // work upload is the final composite.
                List<String> pngList = new ArrayList<>();
                pngList.add(urlPerson);

                String jsonPngList = new Gson().toJson(pngList);
                String jsonWorkUrl = uploadToOssFromBytes(resultBitmap, dateName, ServicesOSS.getInstance(context).getConfig().getWork_bucket());

                // 创建抠图数据 | 不含水印
                if ( !"".equals(urlPerson) ) API.submitPng(token, jsonPngList, "" + cutoutType, null, null);
                // 创建抠图作品数据 | 包含水印
                if ( !"".equals(jsonWorkUrl) ) API.submitWork(token, jsonWorkUrl,"","0",null,null);
            } else {
                // 无背景作品
                Bitmap bitmapOutput = cache.getBitmap();    // 直接使用抠图结果输出

                // No background: the cut-out is exported at source size, with the mark in the
                // top-right corner and no margin.
                String dateName = "png_" + new Date().getTime() + ".png";
                // 合成水印
                if (addWaterMark && !SharedPreferencesUtil.getInstance().getBoolean("is_vip")) {
                    Bitmap bmWaterMark = Commom.getBitmapFormResources(context, R.mipmap.watermark_output);
                    int wmScaleW = (int) ((float) bitmapOutput.getWidth() * 0.2f);
                    float scaleWM = (float) wmScaleW / bmWaterMark.getWidth();
                    int newMarkWidth = (int) (bmWaterMark.getWidth() * scaleWM);
                    int newMarkHeight = (int) (bmWaterMark.getHeight() * scaleWM);
                    Bitmap scaleMark = Commom.scaleBitmap(bmWaterMark, newMarkWidth, newMarkHeight);

                    float wx = bitmapOutput.getWidth() - scaleMark.getWidth();
                    float wy = 0;
                    Bitmap newResultBitmap = Commom.mergeBitmap(bitmapOutput, (int) wx, (int) wy, scaleMark);
                    bitmapOutput = newResultBitmap;
                }
                path = Commom.saveToGallery(context, bitmapOutput, dateName);
                Log.d(TAG,"(无背景)人像，图像已输出："+path);

                Bitmap output = BitmapFactory.decodeFile(path);
                String url = uploadToOssFromBytes(output, dateName,  ServicesOSS.getInstance(context).getConfig().getPng_bucket());

                // 待保存数据
                String token = SharedPreferencesUtil.getInstance().getString("token");
                List<String> pngList = new ArrayList<>();
                pngList.add(url);

                String jsonPngList = new Gson().toJson(pngList);
                // 创建抠图数据 | 不含水印
                if ( !"".equals(url) ) API.submitPng(token, jsonPngList, "" + cutoutType, null, null);
            }
        }

        return path;
    }

    /*
        自定义背景+人像导出
     */
    private String outputByCustomBackground(){
        // Draws the person onto a copy of the full-resolution custom background kept in the refer
        // cache; this path adds no watermark. The scan keeps the last refer and the last person
        // layer it meets, and nothing is exported unless both exist.
        String path = "";

        // 取背景层与人像层
        ReferLayerCache outputReferLayer = null;
        PhotoLayerCache outputPersonLayer = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof ReferLayerCache ) {
                outputReferLayer = (ReferLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                outputPersonLayer = (PhotoLayerCache) photoLayerCaches.get(i);
            }
        }

        if ( outputReferLayer != null && outputPersonLayer != null) {
            Bitmap bgBitmap = null;
            Bitmap bmCustomRefer = outputReferLayer.getBitmap();
            bgBitmap = bmCustomRefer.copy(bmCustomRefer.getConfig(), true);

            // 缩放后的人像
            Bitmap imgPerson = generateLayerBitmap(outputPersonLayer);

            // 导出到画布的位置
            float left = 0;
            float top = 0;

            // Positions map onto the custom image's own size, since the box shows that image
            // scaled down.
            OutoutOptions oo = caculateLayerPosition(bmCustomRefer, outputPersonLayer);
            left = oo.getLeft();
            top = oo.getTop();
            Bitmap resultBitmap;
            resultBitmap = Commom.mergeBitmap(bgBitmap, (int) left, (int) top, imgPerson);

            // 图片生成并保存本地，获取本地路径
            String dateName = "png_" + new Date().getTime() + ".png";
            path = Commom.saveToGallery(context, resultBitmap, dateName);
            Log.d(TAG,"自定义背景+人像，图像已输出："+path);

            // 图片上传OSS，得到线上地址
            String urlPerson = uploadToOssFromBytes(imgPerson, dateName, ServicesOSS.getInstance(context).getConfig().getPng_bucket());

            // 待保存数据
            String token = SharedPreferencesUtil.getInstance().getString("token");
            List<String> pngList = new ArrayList<>();
            pngList.add(urlPerson);

            String jsonPngList = new Gson().toJson(pngList);

            // 创建抠图数据
            if ( !"".equals(urlPerson) ) API.submitPng(token, jsonPngList, "" + cutoutType, null, null);

            // 创建抠图作品数据
            String jsonWorkUrl = uploadToOssFromBytes(resultBitmap, dateName, ServicesOSS.getInstance(context).getConfig().getWork_bucket());
            // Each record depends on its own upload succeeding.
            if ( !"".equals(jsonWorkUrl) ) API.submitWork(token, jsonWorkUrl,"","0", null, null);
        }

        return path;
    }

    /*
        上传OSS，并返回文件线上地址，Bucket由调用者分配类型
     */
    private String uploadToOssFromBytes(Bitmap bitmap, String fileName, String bucket){
        // The remote key is built from the current time in milliseconds, and the returned address
        // joins bucket, endpoint and key.
        fileName = "png_"+new Date().getTime()+".png"; // 远程名
        byte[] loadBytes = Commom.getBytesFromBitmap(bitmap);

        ServicesOSS oss = ServicesOSS.getInstance(context);

        String finalPath = "https://"+bucket+"."+oss.getConfig().getEndpoint()+"/"+fileName;
        // The boolean from putObjectFromBytes, not the logging callback, decides the return value:
        // false yields an empty string, which callers test before submitting records.
        boolean uploaded = oss.putObjectFromBytes(bucket, fileName, loadBytes, new IPutObject() {
            @Override
            public void onCompleted(String code, String msg) {
                if (  "".equals(code) ) {
                    Log.d(TAG,"uploadToOssFromBytes上传成功finalPath:" + finalPath);
                } else {
                    Log.d(TAG,"uploadToOssFromBytes上传失败finalPath:" + code + " , " + msg);
                }
            }
        });

        return uploaded ? finalPath : "";
    }

    /*
        从抠图图层中生成前景图片资源，包含旋转、缩放
     */
    private Bitmap generateLayerBitmap(PhotoLayerCache cache){
        // Renders a person bitmap in the pose of its view, with scale and angle taken from the
        // view's transform matrix. values[0] and values[3] are s·cos and s·sin, so their
        // hypotenuse is s; a view at scale 2 turned 30° gives 1.732 and 1, hence 2. values[1] is
        // −s·sin, so atan2 yields −30 and postRotate(-angle) turns the bitmap +30°.
        Bitmap imgPerson = cache.getBitmap();   // 原始人像
        PhotoLayerView pview = cache.getDisplayView(); // 前景层

        // 原始背景与缩放前的前景，将以对应倍率同步缩放
        int imageShowWidth = (int) ((float)imgPerson.getWidth() * scaleViewX);
        int imageShowHeight = (int) ((float)imgPerson.getHeight() * scaleViewY);

        Log.d(TAG,"原图宽高:"+cache.getBitmap().getWidth()+","+cache.getBitmap().getHeight());
        Log.d(TAG,"显示宽高:"+imageShowWidth+","+imageShowHeight);
        Log.d(TAG,"displayView宽高："+pview.getWidth()+","+pview.getHeight());
        Log.d(TAG,"坐标:"+pview.getX()+","+pview.getY());

        // 得到缩放尺寸
        float[] values = new float[9];
        pview.getMatrix().getValues(values);
        float a = values[0];
        float b = values[1];
        float c = values[3];
        float d = values[4];
        float tx = values[2];
        float ty = values[5];
        float scaleSX =(float) Math.sqrt(a * a + c * c) ;

        // 做旋转
        float anglePerson = Math.round(Math.atan2(values[1], values[0]) * (180 / Math.PI));
        Log.d(TAG,"rScale:" + scaleSX);
        Log.d(TAG,"rAngle:" + -anglePerson);

        // Outside mode 3 the view scale is divided by scaleViewX to return to source size: view
        // scale 1 with scaleViewX 0.5 gives 2. Mode 3 applies the view scale as it is.
        float sw = scaleSX/scaleViewX;
        int scaleWidth = (int) (imgPerson.getWidth() * scaleSX);
        float sh = scaleSX/scaleViewY;
        int scaleHeight = (int) (imgPerson.getHeight() * scaleSX);
        Log.d(TAG,"sw:"+sw+",sh:"+sh);
        Log.d(TAG,"scaleWidth:"+scaleWidth+",scaleHeight:"+scaleHeight);

        Log.d(TAG,"displayView宽高before："+pview.getWidth()+","+pview.getHeight());
        Matrix matrix = new Matrix();
        if ( getFromWhere() == 3 ) {
            matrix.postScale(scaleSX, scaleSX);
        } else {
            matrix.postScale(sw, sh);
        }
        // Rotation follows the scale, and Bitmap.createBitmap sizes the result to the bounding box
        // of the turned image, so a rotated person comes out larger than its scaled width and
        // height.
        matrix.postRotate(-anglePerson);

        // 按缩放、旋转姿态生成新图
        Bitmap resizedBitmap = Bitmap.createBitmap(
                imgPerson, 0, 0, imgPerson.getWidth(), imgPerson.getHeight(), matrix, true);

        Log.d(TAG,"displayView宽高after："+pview.getWidth()+","+pview.getHeight());
        Log.d(TAG,"resizedBitmap:"+resizedBitmap.getWidth()+","+resizedBitmap.getHeight());

        return resizedBitmap;
    }

    /*
        计算图层起点位置
     */
    private OutoutOptions caculateLayerPosition(Bitmap bgBitmap, PhotoLayerCache cache){
        // Maps the person view's position onto an output bitmap. A first estimate divides the view
        // coordinates by the view scale and adds the control icon size. When bgBitmap is non-null,
        // that estimate is replaced by a proportional mapping: half the control icon is added to
        // the view position, and its fraction of the box is applied to the bitmap size.
        Bitmap imgPerson = cache.getBitmap();   // 原始人像
        PhotoLayerView pview = cache.getDisplayView(); // 前景层

        // 得到缩放尺寸
        float[] values = new float[9];
        pview.getMatrix().getValues(values);
        float a = values[0];
        float d = values[4];
        float b = values[1];
        float c = values[3];
        float scaleSX =(float) Math.sqrt(a * a + c * c) ;   // 缩放率

        float anglePerson = Math.round(Math.atan2(values[1], values[0]) * (180 / Math.PI));

        int oW = imgPerson.getWidth();  // 图像原始尺寸
        int vW = pview.getWidth();      // 图像编辑时尺寸
        int oY = cache.getBitmap().getHeight(); // 图像原始尺寸
        int vY = pview.getHeight();     // 图像编辑时尺寸

        // The control drawable has to be a BitmapDrawable, or this cast throws.
        Bitmap controlBitmap = ((BitmapDrawable)pview.getControlDrawable()).getBitmap();
        int result_x = (int) (pview.getX() / scaleSX) + controlBitmap.getWidth();
        int result_y = (int) (pview.getY() / scaleSX) + controlBitmap.getHeight();

        if ( bgBitmap != null ) {
            /*== 等比例缩放的位移方式 ==*/
            Log.d(TAG,"caculateLayerPosition ===== >>>>> 计算导出时图层的位置");
            Log.d(TAG,"bgRealSize:"+bgBitmap.getWidth()+","+bgBitmap.getHeight());
            Log.d(TAG,"bgViewSize:"+referWidth+","+referHeight);
            Log.d(TAG,"personViewPos:"+pview.getX()+","+pview.getY());
            // Box 1000 wide, view x 150, control icon 60 and a bitmap 2000 wide give (150 + 30) /
            // 1000 × 2000 = 360.
            result_x = (int) ( (float)bgBitmap.getWidth() * (((float) pview.getX() + (float)(controlBitmap.getWidth()/2))/(float)referWidth ) );
            result_y = (int) ( (float)bgBitmap.getHeight() * (((float) pview.getY() + (float)(controlBitmap.getHeight()/2))/(float)referHeight ) );
        }

        OutoutOptions outoutOptions = new OutoutOptions();  // 导出参数配置对象
        outoutOptions.setLeft(result_x);
        outoutOptions.setTop(result_y);
        return outoutOptions;
    }

    /*
        重置底部菜单：一键换背景时的菜单选项
     */
    private void resetBottomToolWithChangeBackground() {
        // Items show in insertion order: template (only when cutoutType is not 1), size, change
        // background, manual cut-out. A new adapter and layout manager are set each time over the
        // cleared list.
        toolItems.clear();

        if ( cutoutType != 1 ) {
            // 模版推荐
            EditPhotoBottonToolItem eft1 = new EditPhotoBottonToolItem();
            eft1.setName("模版推荐");
            eft1.setOnClickListener(onBottomToolTemplateClicked);    // 点击事件
            eft1.setIconResId(R.mipmap.edit_btn_recommend);
            toolItems.add(eft1);
        }

        // 手动抠图
        EditPhotoBottonToolItem eft2_2 = new EditPhotoBottonToolItem();
        eft2_2.setName("手动抠图");
        eft2_2.setOnClickListener(onManualCutoutClicked);    // 点击事件
        eft2_2.setIconResId(R.mipmap.edit_btn_manual);


        // 更换背景
        EditPhotoBottonToolItem eft3_1 = new EditPhotoBottonToolItem();
        eft3_1.setName("更换背景");
        eft3_1.setIconResId(R.mipmap.edit_btn_change_background);
        eft3_1.setOnClickListener(onBottomToolOpenChangeBackgroundClicked);

        // 尺寸
        EditPhotoBottonToolItem eft4_1 = new EditPhotoBottonToolItem();
        eft4_1.setName("尺寸");
        eft4_1.setIconResId(R.mipmap.edit_btn_size);
        eft4_1.setOnClickListener(onToolChangeSizeClickedListener);
        toolItems.add(eft4_1);

        toolItems.add(eft3_1);
        toolItems.add(eft2_2);

        // 底部菜单显示
        RecyclerView rv = binding.editPhotoBottom;
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomToolAdapter = new BottomToolAdapter(context, toolItems);
        rv.setAdapter(bottomToolAdapter);
    }

    /*
        证件照模式的菜单选择
     */
    public void resetBottomToolForCertificates() {
        // ID photo menu: change background, then manual cut-out, with no size or template tool.
        toolItems.clear();

        // 手动抠图
        EditPhotoBottonToolItem eft2_2 = new EditPhotoBottonToolItem();
        eft2_2.setName("手动抠图");
        eft2_2.setOnClickListener(onManualCutoutClicked);    // 点击事件
        eft2_2.setIconResId(R.mipmap.edit_btn_manual);

        // 更换背景
        EditPhotoBottonToolItem eft3_1 = new EditPhotoBottonToolItem();
        eft3_1.setName("更换背景");
        eft3_1.setIconResId(R.mipmap.edit_btn_change_background);
        eft3_1.setOnClickListener(onBottomToolOpenChangeBackgroundClicked);

        toolItems.add(eft3_1);
        toolItems.add(eft2_2);

        // 底部菜单显示
        RecyclerView rv = binding.editPhotoBottom;
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomToolAdapter = new BottomToolAdapter(context, toolItems);
        rv.setAdapter(bottomToolAdapter);
    }

    /*
        初始化操作，菜单恢复初始状态
     */
    public void resetBottomTool(){
        // Menu after a template is confirmed or a switch is cancelled with a template in use:
        // template and manual cut-out only.
        toolItems.clear();

        EditPhotoBottonToolItem eft1 = new EditPhotoBottonToolItem();
        eft1.setName("模版推荐");
        eft1.setOnClickListener(onBottomToolTemplateClicked);    // 点击事件
        eft1.setIconResId(R.mipmap.edit_btn_recommend);

        // 手动抠图
        EditPhotoBottonToolItem eft2_2 = new EditPhotoBottonToolItem();
        eft2_2.setName("手动抠图");
        eft2_2.setIconResId(R.mipmap.edit_btn_manual);
        eft2_2.setOnClickListener(onManualCutoutClicked);    // 点击事件

        toolItems.add(eft1);
        toolItems.add(eft2_2);

        RecyclerView rv = binding.editPhotoBottom;
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomToolAdapter = new BottomToolAdapter(context, toolItems);
        rv.setAdapter(bottomToolAdapter);
    }

    /*
        底部按钮：模版推荐
     */
    View.OnClickListener onBottomToolTemplateClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs the first person view and the container positions, then opens the template
            // picker.
            PhotoLayerCache layerCache = null;

            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    layerCache = (PhotoLayerCache) photoLayerCaches.get(i);
                    break;
                }
            }
            Log.d(TAG,"打开更换模版之前：" + layerCache.getDisplayView().getX() + "," + layerCache.getDisplayView().getY());
            Log.d(TAG,"editPhotoLayerCenter打开更换模版之前:" + binding.editPhotoLayerCenter.getX() + "," + binding.editPhotoLayerCenter.getY());

            openChangeTemplateBottomTool();
        }
    };

    // 手动抠图的数据Item
    List<ManualCutoutSelectorItem> manualCutoutSelectorItems = new ArrayList<>();
    ManualCutoutSelectorAdapter manualCutoutSelectorAdapter;

    float lastScale = 0;
    float lastRotate = 0;
    float lastX = 0;
    float lastY = 0;

    /*
        开启更换背景
     */
    View.OnClickListener onBottomToolOpenChangeBackgroundClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the background panel in editPhotoLayBottom and hides both action buttons until
            // 1053 or 1054 brings one back.
            PhotoLayerCache layerCache = null;
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    layerCache = (PhotoLayerCache) photoLayerCaches.get(i);
                    break;
                }
            }
            float flower[] = new float[9];
            layerCache.getDisplayView().getMatrix().getValues(flower);

            float degrees = Math.round(Math.atan2(flower[1], flower[0]) * (180 / Math.PI));
            Log.d(TAG,"打开更换背景之前>>>>>>>>>>>>");
            Log.d(TAG,"人像坐标：" + layerCache.getDisplayView().getX() + "," + layerCache.getDisplayView().getY());
            Log.d(TAG,"人像大小:" + layerCache.getDisplayView().getWidth() + "," + layerCache.getDisplayView().getHeight());
            ToolbarChangeBackgroundLayer changeBackgroundLayer = new ToolbarChangeBackgroundLayer(context);
            binding.editPhotoLayBottom.addView(changeBackgroundLayer.getBinding().getRoot());

            binding.editphotoOutput.setVisibility(View.INVISIBLE);
            binding.editPhotoButtonNext.setVisibility(View.INVISIBLE);

            // Snaps the person views back to their saved positions before the panel is used.
            fixPosition();
        }
    };

    /*
        液化处理
     */
    View.OnClickListener onLiquifyFaceClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bitmap bitmapQT = null; // 获得当前处于选中状态的对象
            int sort = 0;

            boolean accept = false;
            for ( int i = 0 ; i < manualCutoutSelectorItems.size() ; i++ ) {
                if ( manualCutoutSelectorItems.get(i).isSelected() ) {
                    bitmapQT = manualCutoutSelectorItems.get(i).getBitmap();
                    sort = manualCutoutSelectorItems.get(i).getSort();
                    accept = true;
                    break;
                }
            }

            if ( !accept ) {
                Toast.makeText(context, "请选择需要编辑的图层", Toast.LENGTH_LONG).show();
                return;
            }

            if ( bitmapQT != null ) {
                // 对当前Bitmap进行处理
                MessageMgr.getInstance().sendMessage(1083, sort, bitmapQT);
                MessageMgr.getInstance().sendMessage(1062);
            }
        }
    };

    /*
        开启手动抠图
     */
    View.OnClickListener onManualCutoutClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Takes the bitmap and sort of the selected selector entry, a copy made by
            // refreshLayerSelector, and sends them as 1036 followed by 1062; with nothing selected
            // it only shows a toast.
            Bitmap bitmapQT = null; // 获得当前处于选中状态的对象
            int sort = 0;

            boolean accept = false;
            for ( int i = 0 ; i < manualCutoutSelectorItems.size() ; i++ ) {
                if ( manualCutoutSelectorItems.get(i).isSelected() ) {
                    bitmapQT = manualCutoutSelectorItems.get(i).getBitmap();
                    sort = manualCutoutSelectorItems.get(i).getSort();
                    accept = true;
                    break;
                }
            }

            if ( !accept ) {
                Toast.makeText(context, "请选择需要编辑的图层", Toast.LENGTH_LONG).show();
                return;
            }

            if ( bitmapQT != null ) {

                // 点击事件 - 手动抠图
                if ( cutoutType == 0 ) {
                    Map<String, Object> map6 = new HashMap<>();
                    map6.put("eventName", "EditPage_Operation");
                    map6.put("click", "hand");
                    MessageMgr.getInstance().sendMessage(2017, map6);
                } else {
                    Map<String, Object> map6 = new HashMap<>();
                    map6.put("eventName", "GoodsPage_Operation");
                    map6.put("click", "hand");
                    MessageMgr.getInstance().sendMessage(2017, map6);
                }

                MessageMgr.getInstance().sendMessage(1036, sort, bitmapQT);
                MessageMgr.getInstance().sendMessage(1062);
            }
        }
    };

    /*
        尺寸调整前记录当前比例
     */
    ReferSizeType lastReferSizeType = null;
    /**
     * Saves the pending size type and the refer layer's size so the 1099 cancel can restore them.
     * It hides return, next and output, shows the source size from preferences and adds the size
     * toolbar.
     */
    View.OnClickListener onToolChangeSizeClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            lastReferSizeType = referSizeType;  // 记录尺寸调整前的类型，如果取消则返回该尺寸
            beforeChangeSizeWidth = getReferLayer().getWidth();
            beforeChangeSizeHeight = getReferLayer().getHeight();
            binding.editPhotoLaySize.setVisibility(View.VISIBLE);   // 显示尺寸信息区域

            binding.editphotoReturn.setVisibility(View.GONE);
            binding.editPhotoButtonNext.setVisibility(View.GONE);
            binding.editphotoOutput.setVisibility(View.GONE);

            int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
            int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");
            binding.editPhotoTvWidth.setText(w+"");
            binding.editPhotoTvHeight.setText(h+"");

            ToolbarChangeSizeLayer cs = new ToolbarChangeSizeLayer(context, onChangeSizeItemClickedListener);
            binding.editPhotoLayBottom.addView(cs.getBinding().getRoot());  // 弹出尺寸调整底部菜单

            binding.editphotoOutput.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Dispatches on the item's display name. The custom entry opens ChangeSizeDialogLayer in the
     * dialog container, and the original entry restores the source size and its labels. Ratio
     * names take effect only when the confirmed background is transparent or colour; with a
     * confirmed custom background they change nothing.
     */
    OnChangeSizeItemClickedListener onChangeSizeItemClickedListener = new OnChangeSizeItemClickedListener() {
        @Override
        public void onClicked(ToolbarChangeSizeItem item) {
            Log.d(TAG, "aaa:" + item.getName());
            if ( item.getName().equals("自定义") ) {
                Map<String, Object> map3 = new HashMap<>();
                map3.put("eventName", "Size_Operation");
                map3.put("click", "custom");
                MessageMgr.getInstance().sendMessage(2017, map3);

                ChangeSizeDialogLayer csd = new ChangeSizeDialogLayer(context);
                binding.editPhotoLayDialog.addView(csd.getBinding().getRoot());
                binding.editPhotoLayDialog.setVisibility(View.VISIBLE);
                csd.initView();
            } else if ( ("原图").equals(item.getName()) ) {
                Map<String, Object> map3 = new HashMap<>();
                map3.put("eventName", "Size_Operation");
                map3.put("click", "original");
                MessageMgr.getInstance().sendMessage(2017, map3);

                handlerChangeSize();
                int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
                int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");
                binding.editPhotoTvWidth.setText(w+"");
                binding.editPhotoTvHeight.setText(h+"");
            } else {
                // 所属比例(1:1,3:4)
                Map<String, Object> map3 = new HashMap<>();
                map3.put("eventName", "Size_Operation");
                map3.put("click", item.getName());
                MessageMgr.getInstance().sendMessage(2017, map3);

                // Reads lastReferType, the confirmed background type, not the pending one.
                switch (lastReferType) {
                    case TRANSPARENT:
                    case COLOR:
                        if ( "1:1".equals(item.getName()) ) {
                            handlerChangeSize1_1();
                        } else if ( "3:4".equals(item.getName()) ) {
                            handlerChangeSize3_4();
                        } else if ( "16:9".equals(item.getName()) ) {
                            handlerChangeSize16_9();
                        } else if ( "9:16".equals(item.getName()) ) {
                            handlerChangeSize9_16();
                        }
                        break;
                    case CUSTOM:
                        break;
                }
            }
        }
    };

    /*
        返回背景图层缓存
     */
    private ReferLayerCache getPhotoLayerReferCache(){
        return getReferLayer();
    }

    /*
        返回背景图层对象
     */
    private ReferLayerCache getReferLayer(){
        // Returns the first ReferLayerCache in the list, or null when there is none, as before
        // resetAll has run.
        ReferLayerCache rlc = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof ReferLayerCache ) {
                rlc = (ReferLayerCache) photoLayerCaches.get(i);
                break;
            }
        }
        return rlc;
    }

    /*
        缓存抠图列表
     */
    private List<BasePhotoLayer> photoLayerCaches = new ArrayList<>();

    /*
        缓存模版列表。在切换模版时，如果取消，将: lastPhotoLayerCaches => photoLayerCaches
     */
    private List<BasePhotoLayer> lastPhotoLayerCaches = new ArrayList<>();

    /*
        每次操作前矫正一次图片位置
     */
    private void fixPosition(){
        // checkPosition true means every person view already sits at its saved position and
        // nothing moves. Otherwise each person view is set to its saved values, so a position
        // saved just before this call, such as the centre written by a size handler, takes over.
        boolean isChange = checkPosition();
        if ( !isChange ) {
            PhotoLayerCache cache = null;
            for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                    cache = (PhotoLayerCache) photoLayerCaches.get(i);
                    float x = SharedPreferencesUtil.getInstance().getFloat(cache.getSort() + "editX");
                    float y = SharedPreferencesUtil.getInstance().getFloat(cache.getSort() + "editY");
                    // A saved 0,0 counts as unset only when the layer's initial fractions are
                    // also 0,0; such layers keep their current position. A lone 0 is a real one.
                    if ( x == 0 && y == 0 && cache.getInitX() == 0 && cache.getInitY() == 0 ) {
                        continue;
                    }

                    Log.d(TAG,"fixPosition sort[" + cache.getSort() + "] " + x + "," + y);
                    cache.getDisplayView().setX(x);
                    cache.getDisplayView().setY(y);
                    cache.getDisplayView().invalidate();
                }
            }
        }
        Log.d(TAG,"fixPosition success");
        PhotoLayerCache cache = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
                Log.d(TAG,"sort[" + cache.getSort() + "] " + cache.getDisplayView().getX() + "," + cache.getDisplayView().getY());
            }
        }

        binding.getRoot().invalidate();
    }

    /*
        校验保存的坐标与当前坐标是否相同
     */
    public boolean checkPosition(){
        // Compares each person view's x and y with its saved values using exact float equality and
        // stops at the first mismatch; a list without person layers returns true.
        boolean isSafe = true;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                float x =SharedPreferencesUtil.getInstance().getFloat(cache.getSort() + "editX");
                float y =SharedPreferencesUtil.getInstance().getFloat(cache.getSort() + "editY");
                if ( cache.getDisplayView().getX() != x || cache.getDisplayView().getY() != y ) {
                    isSafe = false;
                    Log.d(TAG,"检测到坐标不同：" + cache.getDisplayView().getX() + "=" + x + " , " + cache.getDisplayView().getY() + "=" + y);
                    break;
                }
            }
        }
        Log.d(TAG,"checkPosition:" + isSafe);
        return isSafe;
    }

    /*
        恢复原图尺寸
     */
    private void handlerChangeSize() {
        // Original size. A source taller than the canvas fits the canvas height; otherwise one
        // wider than the screen fits the screen width; otherwise it stays 1:1. An 800x2000 source
        // on a 1500 px canvas gives 0.75 and a 600x1500 box.
        referSizeType = ReferSizeType.original;

        ReferLayerCache rlc = getReferLayer();
        int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
        int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");

        if ( h > canvasHeight ) {
            // 超出画布高度
            scaleViewY = scaleViewX = (float) canvasHeight / (float) h;
            referHeight = (int) ((float) h * scaleViewX);
            referWidth = (int) ((float) w * scaleViewX);
        } else if ( w > context.getResources().getDisplayMetrics().widthPixels ) {
            // 超出屏幕宽度
            scaleViewX = scaleViewY = (float) context.getResources().getDisplayMetrics().widthPixels / (float) w;
            referHeight = (int) ((float) h * scaleViewX);
            referWidth = (int) ((float) w * scaleViewX);
        } else {
            scaleViewX = scaleViewY = 1f;
            referWidth = w;
            referHeight = h;
        }
        // Here the refer layer stores the on-screen box; outputByColor uses the preferences for
        // original size instead.
        rlc.setWidth(referWidth);
        rlc.setHeight(referHeight);

        // The scan keeps the last person and the last watermark entry, and only that person is
        // rescaled and recentred.
        PhotoLayerCache cache = null;
        WaterMarkLayerCache wm = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                wm = (WaterMarkLayerCache) photoLayerCaches.get(i);
            }
        }

        cache.getDisplayView().setImageScale(scaleViewX);
        // Centres the scaled person, subtracts half the delete icon, and saves the result under
        // sort 1's keys so the closing fixPosition moves the view there.
        float ix = (float)referWidth - cache.getBitmap().getWidth()*scaleViewX;   // 缩放后宽度
        float iy = (float)referHeight - cache.getBitmap().getHeight()*scaleViewX; // 缩放后高度
        int dw = cache.getDisplayView().getDeleteDrawable().getIntrinsicWidth()/2;
        int dh = cache.getDisplayView().getDeleteDrawable().getIntrinsicHeight()/2;
        ix = ix/2-dw;
        iy = iy/2-dh;
        SharedPreferencesUtil.getInstance().putFloat("1editX", ix);
        SharedPreferencesUtil.getInstance().putFloat("1editY", iy);

        if ( wm != null ) {
            // Same watermark rule as on load: 20% of the box width, 5% from the right and 2% from
            // the top.
            Bitmap mark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / mark.getWidth();
            int newMarkWidth = (int) (mark.getWidth() * scaleWM);
            int newMarkHeight = (int) (mark.getHeight() * scaleWM);
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) wm.getWaterMark().getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;

            wm.getWaterMark().setX((float)referWidth-newMarkWidth-((float) referWidth * 0.05f));
            wm.getWaterMark().setY((float)referHeight * 0.02f);

            wm.getWaterMark().setLayoutParams(alp);
        }

        AbsoluteLayout.LayoutParams alpImage = (AbsoluteLayout.LayoutParams) rlc.getIvRefer().getLayoutParams();
        alpImage.width = referWidth;
        alpImage.height = referHeight;
        rlc.getIvRefer().setLayoutParams(alpImage);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);

        // 复位坐标
        fixPosition();
    }

    // 缩放后的尺寸调整
    private void handlerChangeSize1_1() {
        // The square side is the longer source side, stored as the refer layer's output size; the
        // box is that side scaled to the screen width. 800x1200 on a 1080 px screen gives side
        // 1200, scale 0.9 and a box of about 1080. scaleViewX and scaleViewY keep their earlier
        // values; only the person view takes the new scale.
        referSizeType = ReferSizeType._1_1;

        ReferLayerCache rlc = getReferLayer();
        int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
        int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");

        int wh = w > h ? w : h;
        binding.editPhotoTvWidth.setText(wh+"");
        binding.editPhotoTvHeight.setText(wh+"");
        rlc.setWidth(wh);
        rlc.setHeight(wh);

        float changeScaleView = (float) context.getResources().getDisplayMetrics().widthPixels / wh;
        referWidth = referHeight = (int) (((float) wh) * changeScaleView);

        PhotoLayerCache cache = null;
        WaterMarkLayerCache wm = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                wm = (WaterMarkLayerCache) photoLayerCaches.get(i);
            }
        }

        cache.getDisplayView().setImageScale(changeScaleView);
        float ix = (float)referWidth - cache.getBitmap().getWidth()*changeScaleView;   // 缩放后宽度
        float iy = (float)referHeight - cache.getBitmap().getHeight()*changeScaleView; // 缩放后高度
        int dw = cache.getDisplayView().getDeleteDrawable().getIntrinsicWidth()/2;
        int dh = cache.getDisplayView().getDeleteDrawable().getIntrinsicHeight()/2;
        ix = ix/2-dw;
        iy = iy/2-dh;
        SharedPreferencesUtil.getInstance().putFloat("1editX", ix);
        SharedPreferencesUtil.getInstance().putFloat("1editY", iy);

        if ( wm != null ) {
            Bitmap mark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / mark.getWidth();
            int newMarkWidth = (int) (mark.getWidth() * scaleWM);
            int newMarkHeight = (int) (mark.getHeight() * scaleWM);
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) wm.getWaterMark().getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;

            wm.getWaterMark().setX((float)referWidth-newMarkWidth-((float) referWidth * 0.05f));
            wm.getWaterMark().setY((float)referHeight * 0.02f);

            wm.getWaterMark().setLayoutParams(alp);
        }

        AbsoluteLayout.LayoutParams alpImage = (AbsoluteLayout.LayoutParams) rlc.getIvRefer().getLayoutParams();
        alpImage.width = referWidth;
        alpImage.height = referHeight;
        rlc.getIvRefer().setLayoutParams(alpImage);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);

        // 复位坐标
        fixPosition();
    }

    public void handlerChangeSize3_4() {
        // Output is 0.75·side wide by side tall. On screen the width scales to the screen and the
        // height to the canvas. Side 1200, a 1080 px screen and a 1500 px canvas give 900x1200
        // output and a 1080x1500 box, and the person is scaled by 1500/1200 = 1.25.
        referSizeType = ReferSizeType._3_4;

        ReferLayerCache rlc = getReferLayer();
        int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
        int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");

        int wh = w > h ? w : h;

        int ww = (int) ((float) wh * 0.75f);

        binding.editPhotoTvWidth.setText(ww+"");
        binding.editPhotoTvHeight.setText(wh+"");
        rlc.setWidth(ww);
        rlc.setHeight(wh);

        float changeScaleView = (float) context.getResources().getDisplayMetrics().widthPixels / (float) ww;
        referWidth = (int) ((float)ww * changeScaleView);
        referHeight = (int) ((float)wh * ((float) canvasHeight / (float) wh));

        Log.d(TAG,"handlerChangeSize3_4:"+referWidth+","+referHeight);

        PhotoLayerCache cache = null;
        WaterMarkLayerCache wm = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                wm = (WaterMarkLayerCache) photoLayerCaches.get(i);
            }
        }

        float canvasChangeScaleView = (float) canvasHeight / (float)wh; // 3:4缩放率与之前改变的canvas也有关系

        cache.getDisplayView().setImageScale(canvasChangeScaleView);
        float ix = (float)referWidth - cache.getBitmap().getWidth()*canvasChangeScaleView;   // 缩放后宽度
        float iy = (float)referHeight - cache.getBitmap().getHeight()*canvasChangeScaleView; // 缩放后高度
        int dw = cache.getDisplayView().getDeleteDrawable().getIntrinsicWidth()/2;
        int dh = cache.getDisplayView().getDeleteDrawable().getIntrinsicHeight()/2;
        ix = ix/2-dw;
        iy = iy/2-dh;
        SharedPreferencesUtil.getInstance().putFloat("1editX", ix);
        SharedPreferencesUtil.getInstance().putFloat("1editY", iy);

        if ( wm != null ) {
            Bitmap mark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / mark.getWidth();
            int newMarkWidth = (int) (mark.getWidth() * scaleWM);
            int newMarkHeight = (int) (mark.getHeight() * scaleWM);
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) wm.getWaterMark().getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;

            wm.getWaterMark().setX((float)referWidth-newMarkWidth-((float) referWidth * 0.05f));
            wm.getWaterMark().setY((float)referHeight * 0.02f);

            wm.getWaterMark().setLayoutParams(alp);
        }

        AbsoluteLayout.LayoutParams alpImage = (AbsoluteLayout.LayoutParams) rlc.getIvRefer().getLayoutParams();
        alpImage.width = referWidth;
        alpImage.height = referHeight;
        rlc.getIvRefer().setLayoutParams(alpImage);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);

        // 复位坐标
        fixPosition();
    }

    // 缩放后的尺寸调整
    public void handlerChangeSize16_9() {
        // Output is side wide by 0.5625·side tall, and the box fills the screen width. Side 1600
        // on a 1080 px screen gives 1600x900 output, scale 0.675 and a 1080x607 box.
        ReferLayerCache rlc = getReferLayer();
        int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
        int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");

        int wh = h > w ? h : w; // 16

        int hh = (int) ((float)wh * 0.5625f);

        binding.editPhotoTvWidth.setText(wh+"");
        binding.editPhotoTvHeight.setText(hh+"");
        rlc.setWidth(wh);
        rlc.setHeight(hh);

        float changeScaleView = (float) context.getResources().getDisplayMetrics().widthPixels / (float)wh;
        referWidth = (int) (((float) wh) * changeScaleView);
        referHeight = (int) (((float)hh)  * changeScaleView);

        PhotoLayerCache cache = null;
        WaterMarkLayerCache wm = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                wm = (WaterMarkLayerCache) photoLayerCaches.get(i);
            }
        }

        cache.getDisplayView().setImageScale(changeScaleView);
        float ix = (float)referWidth - cache.getBitmap().getWidth()*changeScaleView;   // 缩放后宽度
        float iy = (float)referHeight - cache.getBitmap().getHeight()*changeScaleView; // 缩放后高度
        int dw = cache.getDisplayView().getDeleteDrawable().getIntrinsicWidth()/2;
        int dh = cache.getDisplayView().getDeleteDrawable().getIntrinsicHeight()/2;
        ix = ix/2-dw;
        iy = iy/2-dh;
        SharedPreferencesUtil.getInstance().putFloat("1editX", ix);
        SharedPreferencesUtil.getInstance().putFloat("1editY", iy);

        if ( wm != null ) {
            Bitmap mark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / mark.getWidth();
            int newMarkWidth = (int) (mark.getWidth() * scaleWM);
            int newMarkHeight = (int) (mark.getHeight() * scaleWM);
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) wm.getWaterMark().getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;

            wm.getWaterMark().setX((float)referWidth-newMarkWidth-((float) referWidth * 0.05f));
            wm.getWaterMark().setY((float)referHeight * 0.02f);

            wm.getWaterMark().setLayoutParams(alp);
        }

        AbsoluteLayout.LayoutParams alpImage = (AbsoluteLayout.LayoutParams) rlc.getIvRefer().getLayoutParams();
        alpImage.width = referWidth;
        alpImage.height = referHeight;
        rlc.getIvRefer().setLayoutParams(alpImage);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);

        // 复位坐标
        fixPosition();
    }

    // 缩放后的尺寸调整
    public void handlerChangeSize9_16() {
        // Output is 0.5625·side wide by side tall, and the box height equals the canvas height.
        // Side 1600 on a 1500 px canvas gives 900x1600 output and an 843x1500 box, with the person
        // scaled by 0.9375.
        referSizeType = ReferSizeType._9_16;

        ReferLayerCache rlc = getReferLayer();
        int w = SharedPreferencesUtil.getInstance().getInt("editPhotoWidth");
        int h = SharedPreferencesUtil.getInstance().getInt("editPhotoHeight");

        int wh = w > h ? w : h; // 16

        int hh = (int) ((float)wh * 0.5625f);

        binding.editPhotoTvWidth.setText(hh+"");
        binding.editPhotoTvHeight.setText(wh+"");
        rlc.setWidth(hh);
        rlc.setHeight(wh);

        referWidth = (int) ((float)hh * ((float) canvasHeight / (float) wh));
        referHeight = (int) ((float)wh * ((float) canvasHeight / (float) wh));

        PhotoLayerCache cache = null;
        WaterMarkLayerCache wm = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                wm = (WaterMarkLayerCache) photoLayerCaches.get(i);
            }
        }

        float canvasChangeScaleView = (float) canvasHeight / (float)wh; // 缩放率与画布高度有关

        cache.getDisplayView().setImageScale(canvasChangeScaleView);
        float ix = (float)referWidth - cache.getBitmap().getWidth()*canvasChangeScaleView;   // 缩放后宽度
        float iy = (float)referHeight - cache.getBitmap().getHeight()*canvasChangeScaleView; // 缩放后高度
        int dw = cache.getDisplayView().getDeleteDrawable().getIntrinsicWidth()/2;
        int dh = cache.getDisplayView().getDeleteDrawable().getIntrinsicHeight()/2;
        ix = ix/2-dw;
        iy = iy/2-dh;
        SharedPreferencesUtil.getInstance().putFloat("1editX", ix);
        SharedPreferencesUtil.getInstance().putFloat("1editY", iy);

        if ( wm != null ) {
            Bitmap mark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / mark.getWidth();
            int newMarkWidth = (int) (mark.getWidth() * scaleWM);
            int newMarkHeight = (int) (mark.getHeight() * scaleWM);
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) wm.getWaterMark().getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;

            wm.getWaterMark().setX((float)referWidth-newMarkWidth-((float) referWidth * 0.05f));
            wm.getWaterMark().setY((float)referHeight * 0.02f);

            wm.getWaterMark().setLayoutParams(alp);
        }

        AbsoluteLayout.LayoutParams alpImage = (AbsoluteLayout.LayoutParams) rlc.getIvRefer().getLayoutParams();
        alpImage.width = referWidth;
        alpImage.height = referHeight;
        rlc.getIvRefer().setLayoutParams(alpImage);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);

        // 复位坐标
        fixPosition();
    }

    // 缩放后的自定义尺寸调整
    public void handlerChangeSizeCustom(int w, int h) {
        // Box scale: square and landscape sizes fit the screen width, portrait sizes fit the
        // canvas height, and scaleViewX and scaleViewY are updated as well. 900x1000 on a 1500 px
        // canvas gives 1.5 and a 1350x1500 box.
        referSizeType = ReferSizeType.custom;

        ReferLayerCache rlc = getReferLayer();

        rlc.setWidth(w);
        rlc.setHeight(h);
        binding.editPhotoTvWidth.setText(w+"");
        binding.editPhotoTvHeight.setText(h+"");

        float changeScaleView;
        if ( w == h ) {
            changeScaleView = (float) context.getResources().getDisplayMetrics().widthPixels / (float) w;
        } else {
            // 等比
            if ( h > w ) {
                changeScaleView = (float) canvasHeight / (float) h;
            } else {
                changeScaleView = (float) context.getResources().getDisplayMetrics().widthPixels / (float) w;
            }
        }

        referWidth = (int) ((float)w * changeScaleView);
        referHeight = (int) ((float)h * changeScaleView);

        scaleViewX = changeScaleView;
        scaleViewY = changeScaleView;

        PhotoLayerCache cache = null;
        WaterMarkLayerCache wm = null;
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                cache = (PhotoLayerCache) photoLayerCaches.get(i);
            }
            if ( photoLayerCaches.get(i) instanceof WaterMarkLayerCache ) {
                wm = (WaterMarkLayerCache) photoLayerCaches.get(i);
            }
        }
        // 图片缩放比
        if (cache.getBitmap().getHeight() == cache.getBitmap().getWidth()) {
            // The person is refitted by its longer side into the box, so a 500x1000 person in a
            // 1350x1500 box gets 1500/1000 = 1.5.
            changeScaleView = (float) referWidth / (float) cache.getBitmap().getWidth();
        } else {
            // 等比
            if ( cache.getBitmap().getHeight() > cache.getBitmap().getWidth() ) {
                changeScaleView = (float) referHeight / (float) cache.getBitmap().getHeight();
            } else {
                changeScaleView = (float) referWidth / (float) cache.getBitmap().getWidth();
            }
        }

        // 前景缩放
        cache.getDisplayView().setImageScale(changeScaleView);

        // 对象位置，基于背景层的宽高
        float ix = (float)referWidth - cache.getBitmap().getWidth()*changeScaleView;   // 缩放后宽度
        float iy = (float)referHeight - cache.getBitmap().getHeight()*changeScaleView; // 缩放后高度
        int dw = cache.getDisplayView().getDeleteDrawable().getIntrinsicWidth()/2;
        int dh = cache.getDisplayView().getDeleteDrawable().getIntrinsicHeight()/2;
        ix = ix/2-dw;
        iy = iy/2-dh;
        SharedPreferencesUtil.getInstance().putFloat("1editX", ix);
        SharedPreferencesUtil.getInstance().putFloat("1editY", iy);

        if ( wm != null ) {
            Bitmap mark = Commom.getBitmapFormResources(context, R.mipmap.watermark);
            int wmScaleW = (int) ((float) referWidth * 0.2f);
            float scaleWM = (float) wmScaleW / mark.getWidth();
            int newMarkWidth = (int) (mark.getWidth() * scaleWM);
            int newMarkHeight = (int) (mark.getHeight() * scaleWM);
            AbsoluteLayout.LayoutParams alp = (AbsoluteLayout.LayoutParams) wm.getWaterMark().getLayoutParams();
            alp.width = newMarkWidth;
            alp.height = newMarkHeight;

            wm.getWaterMark().setX((float)referWidth-newMarkWidth-((float) referWidth * 0.05f));
            wm.getWaterMark().setY((float)referHeight * 0.02f);

            wm.getWaterMark().setLayoutParams(alp);
        }

        AbsoluteLayout.LayoutParams alpImage = (AbsoluteLayout.LayoutParams) rlc.getIvRefer().getLayoutParams();
        alpImage.width = referWidth;
        alpImage.height = referHeight;
        rlc.getIvRefer().setLayoutParams(alpImage);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);

        // 复位坐标
        fixPosition();
    }

    /*
        背景类型
     */
    private ReferLayerCache.Type lastReferType = ReferLayerCache.Type.TRANSPARENT;  // 上一次确认的背景类型
    /**
     * lastReferType changes only on the 1054 confirm and in resetAll; currentReferType follows
     * every pick so 1053 can fall back to the confirmed type.
     */
    private ReferLayerCache.Type currentReferType = ReferLayerCache.Type.TRANSPARENT; // 当前正在使用的背景类型

    /**
     * Leaves the box size as it is and lets the refer cache reset its own view.
     */
    private void setReferTransparent(){
        ReferLayerCache referLayerCache = getReferLayer();
        referLayerCache.setType(ReferLayerCache.Type.TRANSPARENT);
        referLayerCache.resetTransparentReferLayer(context);
    }

    /**
     * Resizes the background view and the container to the current box, so referWidth and
     * referHeight have to be set before this runs.
     */
    private void setReferColor(String color){
        ReferLayerCache referLayerCache = getReferLayer();
        ImageView ivColor = referLayerCache.getIvRefer();
        referLayerCache.setType(ReferLayerCache.Type.COLOR);
        referLayerCache.setColorStr(color);

        // 初始化颜色层宽度
        android.widget.AbsoluteLayout.LayoutParams layoutParamsRefer = (android.widget.AbsoluteLayout.LayoutParams)ivColor.getLayoutParams();
        layoutParamsRefer.width = referWidth;
        layoutParamsRefer.height = referHeight;
        ivColor.setLayoutParams(layoutParamsRefer);

        // 重置整个编辑区域的宽高
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.width = referWidth;
        layoutParamsszie.height = referHeight;
        binding.editPhotoLayerCenter.setLayoutParams(layoutParamsszie);
    }

    private void setReferCustom(Bitmap customBitmap){
        // 按屏幕宽度计算缩放值
        scaleViewY = scaleViewX = (float) context.getResources().getDisplayMetrics().widthPixels / (float)customBitmap.getWidth();
        // 已知宽，按缩放比，取高
        referHeight = (int) (((float) customBitmap.getHeight()) * scaleViewY);  // 高度
        referWidth = (int) (((float) customBitmap.getWidth()) * scaleViewX);  // 宽度
        ReferLayerCache referLayerCache = getReferLayer();
        ImageView ivColor = referLayerCache.getIvRefer();
        referLayerCache.setType(ReferLayerCache.Type.CUSTOM);
        referLayerCache.setBitmap(customBitmap.copy(customBitmap.getConfig(),true));
        ivColor.setImageBitmap(Commom.scaleBitmap(customBitmap, referWidth, referHeight));
        ivColor.getLayoutParams().width = referWidth;
        ivColor.getLayoutParams().height = referHeight;
        binding.editPhotoLayerCenter.getLayoutParams().height = referHeight;
        RelativeLayout.LayoutParams layoutParamsszie = (RelativeLayout.LayoutParams) binding.editPhotoLayerCenter.getLayoutParams();
        layoutParamsszie.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /*
        当进入模版切换时备份当前的图层信息，如果取消编辑将被回填
     */
    private void openChangeTemplateBottomTool(){
        // Backs up person and refer layers into lastPhotoLayerCaches for the 1059 cancel. Persons
        // keep sort, used flag, a bitmap copy and initX/initY. Refer layers keep type, sort and
        // colour, plus a bitmap copy when custom. Masks and watermarks are not included. It then
        // fetches the template list and shows the picker.
        lastTemplateId = useTemplateId;

        // 备份，取消时回填
        lastPhotoLayerCaches.clear();
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache) {
                // 抠图编辑图层
                PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);

                PhotoLayerCache cache1 = new PhotoLayerCache();
                cache1.setSort(cache.getSort());
                cache1.setUsed(cache.isUsed());
                Bitmap bitmap1 = cache.getBitmap();
                cache1.setBitmap(bitmap1.copy(bitmap1.getConfig(),true));
                cache1.setInitX(cache.getInitX());
                cache1.setInitY(cache.getInitY());
                lastPhotoLayerCaches.add(cache1);
            } else if ( photoLayerCaches.get(i) instanceof ReferLayerCache ) {
                // 背景层
                ReferLayerCache cache = (ReferLayerCache) photoLayerCaches.get(i);

                ReferLayerCache cache1 = new ReferLayerCache(context);
                if ( cache.getType() == ReferLayerCache.Type.CUSTOM ) {
                    // 自定义背景时拷贝图片数据
                    Bitmap bitmap = cache.getBitmap();
                    cache1.setBitmap(bitmap.copy(bitmap.getConfig(),true));
                }
                cache1.setType(cache.getType());
                cache1.setSort(cache.getSort());
                cache1.setColorStr(cache.getColorStr());
                lastPhotoLayerCaches.add(cache1);
            }
        }

        MessageMgr.getInstance().sendMessage(2001);
        // A non-zero code sends 2002 and then 2007 with the server's message; otherwise the
        // templates are copied into a plain list and the picker is built on the UI thread.
        API.templetList("1",DensityUtil.getResolution(context),null,new HttpSuccess(){
            @Override
            public void callback(String resp) {
                TemplateListResp tlr = new Gson().fromJson(resp, TemplateListResp.class);

                if ( tlr.getCode() != 0 ) {
                    String msg = tlr.getMsg();
                    MessageMgr.getInstance().sendMessage(2002);
                    MessageMgr.getInstance().sendMessage(2007, msg);
                    return;
                }

                List items = new ArrayList<>();

                List<Template> templates = tlr.getData().getList();
                // A null or empty list still opens the picker, just with no items.
                if ( templates != null && templates.size() > 0 ) {
                    for ( int i = 0 ; i < templates.size() ; i++ ) items.add(templates.get(i));
                }

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToolbarChangeTemplateLayer changeTemplateLayer = new ToolbarChangeTemplateLayer(context);
                        changeTemplateLayer.setTemplateItems(items);
                        binding.editPhotoLayBottom.addView(changeTemplateLayer.getBinding().getRoot());

                        binding.editphotoOutput.setVisibility(View.INVISIBLE);

                        MessageMgr.getInstance().sendMessage(2002);
                    }
                });
            }
        });
    }

    /*
        图片层选择器
     */
    OnManualCutoutSelectorClicked onManualCutoutSelectorClicked = new OnManualCutoutSelectorClicked() {
        // Marks only the entry with the given sort as selected and makes the matching person view
        // the editable one, then fixPosition restores saved positions. A sort with no match
        // deselects every entry and leaves no view editable.
        @Override
        public void onClicked(int sort) {
            for ( int i = 0 ; i < manualCutoutSelectorItems.size() ; i++ ) {
                if ( manualCutoutSelectorItems.get(i).getSort() == sort) {
                    manualCutoutSelectorItems.get(i).setSelected(true);
                } else {
                    manualCutoutSelectorItems.get(i).setSelected(false);
                }
            }
            manualCutoutSelectorAdapter.notifyDataSetChanged();

            setEditableFromSort(sort);

            fixPosition();
        }
    };

    /*
        设置指定图层为编辑图层，取消其它图层编辑属性
     */
    private void setEditableFromSort(int sort){
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                PhotoLayerCache cache = (PhotoLayerCache) photoLayerCaches.get(i);
                if ( cache.getSort() == sort ) {
                    cache.getDisplayView().setEditable(true);
                } else {
                    cache.getDisplayView().setEditable(false);
                }
            }
        }
    }

    /*
        编辑图层Selector中的重选
     */
    private void refreshLayerSelector(){
        // Rebuilt from person layers that have a bitmap, in list order; each entry gets a bitmap
        // copy and the first is selected, so callers wanting another layer reselect it afterwards,
        // as 1038, 1029 and 1030 do.
        manualCutoutSelectorItems.clear();

        boolean selected = false;
        // 加载图层选择器，由当前编辑图层生成
        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                Bitmap bitmapQT = photoLayerCaches.get(i).getBitmap();

                if ( bitmapQT != null ) {
                    int picSort = photoLayerCaches.get(i).getSort();

                    ManualCutoutSelectorItem manualCutoutSelectorItem = new ManualCutoutSelectorItem();
                    manualCutoutSelectorItem.setBitmap(bitmapQT.copy(bitmapQT.getConfig(), true));
                    manualCutoutSelectorItem.setSort(picSort);

                    if ( !selected ) {
                        manualCutoutSelectorItem.setSelected(true); // 默认第一个
                        selected = true;
                    } else {
                        manualCutoutSelectorItem.setSelected(false);
                    }
                    manualCutoutSelectorItem.setOnManualCutoutSelectorClicked(onManualCutoutSelectorClicked);

                    manualCutoutSelectorItems.add(manualCutoutSelectorItem);
                }
            }
        }

        for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
            if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                PhotoLayerCache playerCache = (PhotoLayerCache) photoLayerCaches.get(i);

                break;
            }
        }
        manualCutoutSelectorAdapter.notifyDataSetChanged();
    }

    /*
        证件照模式，下一步按钮被点击时合成纯色背景图
     */
    private Thread nextThread() {
        // Returns an unstarted thread for the caller to start. It composes the first person onto
        // the confirmed colour at the refer layer's size and adds the mark in the top-right corner
        // with no margin. It then re-enables the output view and sends the result as 1085 with
        // argument 2. Without a confirmed colour it only sends 2002.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                MessageMgr.getInstance().sendMessage(2001);

                PhotoLayerCache cache = null;
                for ( int i = 0 ; i < photoLayerCaches.size() ; i++ ) {
                    if ( photoLayerCaches.get(i) instanceof PhotoLayerCache ) {
                        cache = (PhotoLayerCache) photoLayerCaches.get(i);
                        break;
                    }
                }
                if ( !"".equals(lastBackgroundColorStr) ) {
                    // 自定义背景颜色
                    ReferLayerCache rlc = getReferLayer();
                    Bitmap bmPerson = cache.getBitmap();    // 原始人像
                    // 创建背景
                    Bitmap bgBitmap;
                    // The canvas takes the refer layer's width and height, which the size handlers
                    // set; createBitmap needs both to be positive.
                    bgBitmap = Bitmap.createBitmap(rlc.getWidth(), rlc.getHeight(), Bitmap.Config.ARGB_8888);
                    bgBitmap.eraseColor(Color.parseColor(lastBackgroundColorStr));

                    // 缩放后的人像
                    Bitmap imgPerson = generateLayerBitmap(cache);

                    // 导出到画布的位置
                    float left = 0;
                    float top = 0;

                    OutoutOptions oo = caculateLayerPosition(bgBitmap, cache);
                    left = oo.getLeft();
                    top = oo.getTop();
                    Bitmap resultBitmap;
                    resultBitmap = Commom.mergeBitmap(bgBitmap, (int) left, (int) top, imgPerson);

                    // 合成水印
                    if ( addWaterMark && !SharedPreferencesUtil.getInstance().getBoolean("is_vip") ) {
                        Bitmap bmWaterMark = Commom.getBitmapFormResources(context, R.mipmap.watermark_output);
                        int wmScaleW = (int) ((float) resultBitmap.getWidth() * 0.2f);
                        float scaleWM = (float) wmScaleW / bmWaterMark.getWidth();
                        int newMarkWidth = (int) (bmWaterMark.getWidth() * scaleWM);
                        int newMarkHeight = (int) (bmWaterMark.getHeight() * scaleWM);
                        Bitmap scaleMark = Commom.scaleBitmap(bmWaterMark, newMarkWidth, newMarkHeight);

                        Bitmap newResultBitmap = Commom.mergeBitmap(resultBitmap, resultBitmap.getWidth() - scaleMark.getWidth(), 0, scaleMark);
                        resultBitmap = newResultBitmap;
                    }

                    MessageMgr.getInstance().sendMessage(2002);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.editphotoOutputBackground.setEnabled(true);
                        }
                    });
                    MessageMgr.getInstance().sendMessage(1085, 2, resultBitmap);
                } else {
                    MessageMgr.getInstance().sendMessage(2002);
                }
            }
        });
    }
}
