/*
 * Holds typed references to the return button, the list and the refresh container of the
 * layer_daily layout, under a LinearLayoutCompat root. Callers inflate through either inflate
 * overload, or call bind on an existing view. bind looks up the three children in order and
 * throws, naming the first missing id, before any binding is built.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so every instance is produced by bind.
 */
public final class LayerDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView dailyBtnReturn;

  /**
   * The binding attaches no adapter or layout manager; the caller must set them for rows to
   * appear.
   */
  @NonNull
  public final RecyclerView dailyRvList;

  /**
   * A SmartRefreshLayout from the refresh library. It is bound like any other view, so refresh
   * listeners must be set by the caller.
   */
  @NonNull
  public final SmartRefreshLayout layRefresh;

  private LayerDailyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView dailyBtnReturn, @NonNull RecyclerView dailyRvList,
      @NonNull SmartRefreshLayout layRefresh) {
    this.rootView = rootView;
    this.dailyBtnReturn = dailyBtnReturn;
    this.dailyRvList = dailyRvList;
    this.layRefresh = layRefresh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value pointing at the layout root, which bind requires.
    // A true attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layer_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerDailyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block with id still set to the view that failed.
    missingId: {
      id = R.id.daily_btnReturn;
      ImageView dailyBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (dailyBtnReturn == null) {
        break missingId;
      }

      id = R.id.daily_rvList;
      RecyclerView dailyRvList = ViewBindings.findChildViewById(rootView, id);
      if (dailyRvList == null) {
        break missingId;
      }

      id = R.id.layRefresh;
      SmartRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LayerDailyBinding((LinearLayoutCompat) rootView, dailyBtnReturn, dailyRvList,
          layRefresh);
    }
    // Only the first missing view is reported. If both daily_rvList and layRefresh are absent, the
    // message names daily_rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
