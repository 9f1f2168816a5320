/*
 * Binds the history screen, whose view types show a pull-to-refresh container, a RecyclerView
 * grid, a blank-state group and a bottom bar with a delete label. inflate builds
 * R.layout.layer_history and passes the root to bind. bind resolves nine views one after another.
 * It either returns an instance with all of them set or throws NullPointerException naming the
 * first view it could not find. All fields are final, so a binding stays tied to the one view tree
 * it was made from; each inflate call yields a new tree and a new binding.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayerHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView historyBtnReturn;

  @NonNull
  public final RecyclerView historyRvGrid;

  @NonNull
  public final TextView historyTvEdit;

  @NonNull
  public final ImageView ivBlank;

  @NonNull
  public final ImageView ivCreateHistory;

  @NonNull
  public final RelativeLayout layBlank;

  @NonNull
  public final RelativeLayout layBottom;

  /**
   * SmartRefreshLayout comes from the scwang refresh library; bind checks only that a view with id
   * layRefresh exists and has this class.
   */
  @NonNull
  public final SmartRefreshLayout layRefresh;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayerHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView historyBtnReturn, @NonNull RecyclerView historyRvGrid,
      @NonNull TextView historyTvEdit, @NonNull ImageView ivBlank,
      @NonNull ImageView ivCreateHistory, @NonNull RelativeLayout layBlank,
      @NonNull RelativeLayout layBottom, @NonNull SmartRefreshLayout layRefresh,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.historyBtnReturn = historyBtnReturn;
    this.historyRvGrid = historyRvGrid;
    this.historyTvEdit = historyTvEdit;
    this.ivBlank = ivBlank;
    this.ivCreateHistory = ivCreateHistory;
    this.layBlank = layBlank;
    this.layBottom = layBottom;
    this.layRefresh = layRefresh;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root while taking
    // layout params from the parent. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and each one sets id first, so this order decides which id is
      // reported when several views are absent.
      id = R.id.history_btnReturn;
      ImageView historyBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtnReturn == null) {
        break missingId;
      }

      id = R.id.history_rvGrid;
      RecyclerView historyRvGrid = ViewBindings.findChildViewById(rootView, id);
      if (historyRvGrid == null) {
        break missingId;
      }

      id = R.id.history_tvEdit;
      TextView historyTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (historyTvEdit == null) {
        break missingId;
      }

      id = R.id.ivBlank;
      ImageView ivBlank = ViewBindings.findChildViewById(rootView, id);
      if (ivBlank == null) {
        break missingId;
      }

      id = R.id.ivCreateHistory;
      ImageView ivCreateHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateHistory == null) {
        break missingId;
      }

      id = R.id.layBlank;
      RelativeLayout layBlank = ViewBindings.findChildViewById(rootView, id);
      if (layBlank == null) {
        break missingId;
      }

      id = R.id.layBottom;
      RelativeLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layRefresh;
      // The lookup result is cast to the declared type on assignment. A view with this id but of
      // another class therefore throws ClassCastException rather than taking the missing-view
      // path.
      SmartRefreshLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout.
      return new LayerHistoryBinding((RelativeLayout) rootView, historyBtnReturn, historyRvGrid,
          historyTvEdit, ivBlank, ivCreateHistory, layBlank, layBottom, layRefresh, tvDelete);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if only the last lookup failed, the message ends in id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
