/*
 * Shows a horizontal row of share targets and sends a stored bitmap copy to the platform the user
 * taps. The constructor connects the root view and the close button to message 1050 and gives the
 * adapter the sharePlatformItems list, which initView then fills. setBitmap should run before a
 * tap, because every share method reads the stored copy. A tap saves the item's name resource
 * under "share_tag", sends message 2017 with an eventName/sms map, runs the matching share method
 * and then sends 1050.
 */
package com.dalmedor.lazycutout.android.ui.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.databinding.LayerSharePlatformsBinding;
import com.dalmedor.lazycutout.android.model.SomeThingCompeleted;
import com.dalmedor.lazycutout.android.services.ServicesKuaishou;
import com.dalmedor.lazycutout.android.services.ServicesQQ;
import com.dalmedor.lazycutout.android.services.ServicesTiktok;
import com.dalmedor.lazycutout.android.services.ServicesWechat;
import com.dalmedor.lazycutout.android.services.ServicesWeibo;
import com.dalmedor.lazycutout.android.ui.BaseLayer;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePlatformsLayer extends BaseLayer {
    private AppCompatActivity context;
    LayerSharePlatformsBinding binding;
    private SharePlatformAdapter sharePlatformAdapter;
    /**
     * The same list object goes to the adapter in the constructor, so initView refills it in place
     * and then notifies the adapter instead of building a new list.
     */
    private List<SharePlatformItem> sharePlatformItems = new ArrayList<>();
    /**
     * Stays null until setBitmap is called; the two WeChat methods skip sharing while it is null.
     */
    private Bitmap bitmap = null;

    public SharePlatformsLayer(AppCompatActivity context) {
        this.context = context;
        binding = LayerSharePlatformsBinding.inflate(context.getLayoutInflater());
        // A tap anywhere on the root sends the same message as the close button below.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1050);
            }
        });
        binding.sharePlatformsBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageMgr.getInstance().sendMessage(1050);
            }
        });

        RecyclerView recyclerView = binding.shareRvPlatfoms;
        // Horizontal and not reversed, so items appear left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context,RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        sharePlatformAdapter = new SharePlatformAdapter(this.context, sharePlatformItems);
        recyclerView.setAdapter(sharePlatformAdapter);
    }

    @Override
    public void initView() {
        // Names and icons are parallel lists matched by index, and the loop runs over
        // shareNames.size(), so sharePics needs at least that many entries; for example, index 2
        // pairs tiktok with share_tiktok.
        List<Integer> shareNames = new ArrayList<>(Arrays.asList(R.string.wechat_pyg, R.string.wechat_friend,R.string.tiktok,R.string.kuaishou));
        List<Integer> sharePics = new ArrayList<>(Arrays.asList(R.mipmap.share_pyq, R.mipmap.share_wechat,R.mipmap.share_tiktok,R.mipmap.share_ks));
        // Clearing first keeps repeated initView calls from adding the four items again.
        sharePlatformItems.clear();
        for(int i = 0; i < shareNames.size(); i++){
            SharePlatformItem item = new SharePlatformItem();
            item.setName(shareNames.get(i));
            item.setIconResId(sharePics.get(i));
            // Every item gets the same listener, which tells platforms apart by the item's name
            // resource id.
            item.setOnSharePlatformClicked(onSharePlatformClicked);
            sharePlatformItems.add(item);
        }
        // A full refresh, because the whole list was rebuilt.
        sharePlatformAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    public boolean onKeyBack() {
        return false;
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Bitmap.copy makes a new mutable bitmap with the source's config, so later changes to
            // the caller's bitmap do not change what gets shared.
            this.bitmap = bitmap.copy(bitmap.getConfig(), true);
        } else {
            this.bitmap = null;
        }
    }

    private void shareToWxPyq(){
        // If WeChat is missing, a long toast is shown and the method returns before anything is
        // shared.
        if (!ServicesWechat.getInstance().isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.has_not_exists_wechat),
                    Toast.LENGTH_LONG).show();
            return;
        }
        if(bitmap != null){
            ServicesWechat.getInstance().shareToWxPyq(bitmap);
        }
    }

    private void shareToWxFriend(){
        // Same install check as the Moments path; only the service call differs.
        if (!ServicesWechat.getInstance().isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.has_not_exists_wechat),
                    Toast.LENGTH_LONG).show();
            return;
        }
        if(bitmap != null){
            ServicesWechat.getInstance().shareToWxFriend(bitmap);
        }
    }

    private void shareToQQ(){
        if (!ServicesQQ.getInstance().isQQInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.has_not_exists_qq),Toast.LENGTH_LONG).show();
            return;
        }

        // The file name comes from the current time in milliseconds; for example, getTime() of
        // 1234 gives share_1234.png.
        String name = "share" + "_" + new Date().getTime() + ".png";
        String saveedPath = Commom.saveToGallery2(context, bitmap, name, "");
        // The saved path is also kept under "share_path" before QQ receives it.
        SharedPreferencesUtil.getInstance().putString("share_path",saveedPath);

        ServicesQQ.getInstance().publishPicture(saveedPath);
    }

    private void shareToWeibo(){
        if (!ServicesWeibo.getInstance().isWBAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.has_not_exists_weibo),Toast.LENGTH_LONG).show();
            return;
        }

        // This branch only starts Weibo authorization; the bitmap is not passed here.
        ServicesWeibo.getInstance().authorize();
    }

    private void shareToDouYin(){
        if (!ServicesTiktok.getInstance().isAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.has_not_exists_tiktok),Toast.LENGTH_LONG).show();
            return;
        }

        String name = "share" + "_" + new Date().getTime() + ".png";
        String saveedPath = Commom.saveToGallery2(context, bitmap, name, "");
        SharedPreferencesUtil.getInstance().putString("share_path",saveedPath);

        ServicesTiktok.getInstance().shareImage(saveedPath);
    }

    private void shareToKuaiShou(){
        // There is no install check here; the image is saved and its path stored before login is
        // attempted.
        String name = "share" + "_" + new Date().getTime() + ".png";
        final String localUrl = Commom.saveToGallery2(context, bitmap, name, "");
        SharedPreferencesUtil.getInstance().putString("share_path",localUrl);

        // publishPicture runs only after login calls onCompeleted, using the localUrl captured
        // when the file was saved.
        ServicesKuaishou.getInstance().login(new SomeThingCompeleted() {
            @Override
            public void onCompeleted() {
                ServicesKuaishou.getInstance().publishPicture(localUrl);
            }
        });
    }

    OnSharePlatformClicked onSharePlatformClicked = new OnSharePlatformClicked() {
        @Override
        public void onClicked(SharePlatformItem clickedItem) {

            // The clicked item's string resource id is stored first, whichever case matches below.
            SharedPreferencesUtil.getInstance().putInt("share_tag",clickedItem.getName());
            switch (clickedItem.getName()){
                case R.string.wechat_pyg:{
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName","SharePage_Sms");
                    map.put("sms","wechat_pyq");
                    // Each case sends 2017 with eventName "SharePage_Sms" and a platform tag
                    // before calling its share method; the Kuaishou tag is "kwai".
                    MessageMgr.getInstance().sendMessage(2017,map);
                    shareToWxPyq();
                }
                break;
                case R.string.wechat_friend:{
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName","SharePage_Sms");
                    map.put("sms","wechat");
                    MessageMgr.getInstance().sendMessage(2017,map);
                    shareToWxFriend();
                }
                break;
                case R.string.qq_friend:{
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName","SharePage_Sms");
                    map.put("sms","qq");
                    MessageMgr.getInstance().sendMessage(2017,map);
                    shareToQQ();
                }
                break;
                case R.string.weibo:{
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName","SharePage_Sms");
                    map.put("sms","weibo");
                    MessageMgr.getInstance().sendMessage(2017,map);
                    shareToWeibo();
                }
                break;
                case R.string.tiktok:{
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName","SharePage_Sms");
                    map.put("sms","tiktok");
                    MessageMgr.getInstance().sendMessage(2017,map);
                    shareToDouYin();
                }
                break;
                case R.string.kuaishou:{
                    Map<String, Object> map = new HashMap<>();
                    map.put("eventName","SharePage_Sms");
                    map.put("sms","kwai");
                    MessageMgr.getInstance().sendMessage(2017,map);
                    shareToKuaiShou();
                }
                break;
            }

            // 关闭
            MessageMgr.getInstance().sendMessage(1050);

        }
    };
}
