/*
 * Holds typed references to the account-info screen's LinearLayoutCompat root and its five
 * required children, so callers do not search by id again. Both inflate overloads build the tree
 * from activity_account_info and pass it to bind. bind is the only place an instance is created:
 * it resolves each child by id and throws at the first one that is absent. The fields are final
 * and set once, so they stay valid for as long as the caller keeps the inflated tree.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class ActivityAccountInfoBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayoutCompat; getRoot returns it as the top of the
   * bound tree.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout accountInfoBtnDestroyAccount;

  @NonNull
  public final RelativeLayout accountInfoLogin;

  @NonNull
  public final RelativeLayout accountInfoPhone;

  @NonNull
  public final ImageView accountInfoReturn;

  @NonNull
  public final RelativeLayout accountInfoWechat;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityAccountInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout accountInfoBtnDestroyAccount,
      @NonNull RelativeLayout accountInfoLogin, @NonNull RelativeLayout accountInfoPhone,
      @NonNull ImageView accountInfoReturn, @NonNull RelativeLayout accountInfoWechat) {
    this.rootView = rootView;
    this.accountInfoBtnDestroyAccount = accountInfoBtnDestroyAccount;
    this.accountInfoLogin = accountInfoLogin;
    this.accountInfoPhone = accountInfoPhone;
    this.accountInfoReturn = accountInfoReturn;
    this.accountInfoWechat = accountInfoWechat;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; attach
    // is always false, and the explicit addView below does the attaching. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, the check order decides which view gets reported. If
    // both accountInfo_login and accountInfo_wechat are missing, the message names
    // accountInfo_login, since it is checked earlier.
    missingId: {
      id = R.id.accountInfo_btnDestroyAccount;
      RelativeLayout accountInfoBtnDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBtnDestroyAccount == null) {
        break missingId;
      }

      id = R.id.accountInfo_login;
      RelativeLayout accountInfoLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLogin == null) {
        break missingId;
      }

      id = R.id.accountInfo_phone;
      RelativeLayout accountInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPhone == null) {
        break missingId;
      }

      id = R.id.accountInfo_return;
      ImageView accountInfoReturn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoReturn == null) {
        break missingId;
      }

      id = R.id.accountInfo_wechat;
      RelativeLayout accountInfoWechat = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoWechat == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayoutCompat.
      return new ActivityAccountInfoBinding((LinearLayoutCompat) rootView,
          accountInfoBtnDestroyAccount, accountInfoLogin, accountInfoPhone, accountInfoReturn,
          accountInfoWechat);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry, such as one
    // ending in id/accountInfo_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
