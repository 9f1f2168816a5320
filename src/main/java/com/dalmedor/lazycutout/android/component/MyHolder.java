package com.dalmedor.lazycutout.android.component;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for adapters that find their item views themselves in onBindViewHolder.
 */
public class MyHolder extends RecyclerView.ViewHolder {
    public MyHolder(View itemView) {
        super(itemView);
    }
}
