package com.dalmedor.lazycutout.android.utils;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.MessageMgr;
import com.dalmedor.lazycutout.android.model.ITemplateDownloadCompleted;
import com.dalmedor.lazycutout.android.model.TempldateDetail;
import com.dalmedor.lazycutout.android.model.resp.TemplateLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;
import com.dalmedor.lazycutout.android.ui.editphoto.core.MaskLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.PhotoLayerCache;
import com.dalmedor.lazycutout.android.ui.editphoto.core.ReferLayerCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 模版加载
 * Fetches a template's layers (API.templetDetail) and downloads their images, then hands the
 * layers, in sort order, to the callback on the download thread. is_refer "1" is the background
 * (a CUSTOM ReferLayerCache), "2" an overlay (MaskLayerCache), anything else a person slot
 * (PhotoLayerCache). Every image is scaled to its w_h, so all bitmaps share the background's
 * pixel units. A person's initX is its left edge and initY its bottom edge measured from the
 * bottom, as fractions of the background (x_y is the top-left corner, y downwards). On any failure
 * the callback is not called; a toast (2007) is shown and the loading overlay closed (2002).
 */
public class TemplateUtil {
    private static final String TAG = TemplateUtil.class.getName();

    public static void loadTemplate(AppCompatActivity context, int templateId, ITemplateDownloadCompleted callback) {
        API.templetDetail(templateId + "", new HttpFailure() {
            @Override
            public void callback(Exception e) {
                fail("模版加载失败，请检查网络");
            }
        }, new HttpSuccess() {
            @Override
            public void callback(String s) {
                TempldateDetail detail;
                try {
                    detail = new Gson().fromJson(s, TempldateDetail.class);
                } catch (Exception e) {
                    fail("模版加载失败");
                    return;
                }
                if (detail == null || detail.getCode() != 0 || detail.getReferLayer() == null) {
                    fail("模版加载失败");
                    return;
                }

                TemplateLayer refer = detail.getReferLayer();
                float referW = refer.getW();
                float referH = refer.getH();

                List<TemplateLayer> layers = new ArrayList<>(detail.getDown_url());
                Collections.sort(layers, new Comparator<TemplateLayer>() {
                    @Override
                    public int compare(TemplateLayer a, TemplateLayer b) {
                        return Integer.compare(a.getSort(), b.getSort());
                    }
                });

                List<BasePhotoLayer> list = new ArrayList<>();
                for (int i = 0; i < layers.size(); i++) {
                    TemplateLayer layer = layers.get(i);
                    Bitmap downloaded = Commom.downloadImage(layer.getImg_url());
                    if (downloaded == null) {
                        Log.d(TAG, "模版图层下载失败: " + layer.getImg_url());
                        fail("模版加载失败");
                        return;
                    }
                    Bitmap bitmap = Commom.scaleBitmap(downloaded, layer.getW(), layer.getH());

                    if ("1".equals(layer.getIs_refer())) {
                        ReferLayerCache r = new ReferLayerCache(context);
                        r.setType(ReferLayerCache.Type.CUSTOM);
                        r.setSort(layer.getSort());
                        r.setBitmap(bitmap);
                        list.add(r);
                    } else if ("2".equals(layer.getIs_refer())) {
                        MaskLayerCache m = new MaskLayerCache(context);
                        m.setSort(layer.getSort());
                        m.setBitmap(bitmap);
                        m.setInitX(layer.getX() / referW);
                        m.setInitY(1f - (layer.getY() + layer.getH()) / referH);
                        list.add(m);
                    } else {
                        PhotoLayerCache p = new PhotoLayerCache();
                        p.setSort(layer.getSort());
                        p.setUsed(false);
                        p.setBitmap(bitmap);
                        p.setInitX(layer.getX() / referW);
                        p.setInitY(1f - (layer.getY() + layer.getH()) / referH);
                        p.setHasChange(false);
                        p.setCutoutSuccess(false);
                        list.add(p);
                    }
                }

                if (callback != null) {
                    callback.onCompeleted(list);
                }
            }
        });
    }

    private static void fail(String msg) {
        MessageMgr.getInstance().sendMessage(2007, msg);
        MessageMgr.getInstance().sendMessage(2002);
    }
}
