/*
 * Binds the two children of the layer_daily_item layout, a nested list and a month label, under a
 * LinearLayoutCompat root. inflate inflates the layout and passes its root to bind. bind resolves
 * both ids in order and throws with the first missing id's name if either lookup fails.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

/**
 * Reachable only through bind, because the constructor is private.
 */
public final class LayerDailyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A list nested inside this item. It gets no adapter or layout manager here, so the caller must
   * set both for each item it binds.
   */
  @NonNull
  public final RecyclerView dailyRvDays;

  @NonNull
  public final TextView dailyTvMonth;

  private LayerDailyItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView dailyRvDays, @NonNull TextView dailyTvMonth) {
    this.rootView = rootView;
    this.dailyRvDays = dailyRvDays;
    this.dailyTvMonth = dailyTvMonth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is this item's own view. If attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layer_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerDailyItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.daily_rvDays;
      RecyclerView dailyRvDays = ViewBindings.findChildViewById(rootView, id);
      if (dailyRvDays == null) {
        break missingId;
      }

      id = R.id.daily_tvMonth;
      TextView dailyTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (dailyTvMonth == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new LayerDailyItemBinding((LinearLayoutCompat) rootView, dailyRvDays, dailyTvMonth);
    }
    // If both ids are missing, daily_rvDays is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
