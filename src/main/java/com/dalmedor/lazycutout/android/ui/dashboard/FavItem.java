package com.dalmedor.lazycutout.android.ui.dashboard;

import android.view.View;

/**
 * One tile of the dashboard's cut-out strip. Only normal tiles carry a url; demo and loading
 * tiles have no click listener.
 */
public class FavItem {

    public enum FavType {
        create,         // 新建
        normal,         // 抠图记录
        more,           // 更多
        demo,           // 示例
        loading         // 加载中
    }

    private FavType type;
    private String url;
    private View.OnClickListener onClickListener;

    public FavType getType() {
        return type;
    }

    public void setType(FavType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
