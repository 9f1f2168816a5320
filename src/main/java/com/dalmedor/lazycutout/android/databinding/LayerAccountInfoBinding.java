/*
 * Gives typed access to the return icon and the four row layouts of the layer_account_info layout,
 * whose root is a LinearLayoutCompat. inflate produces the view tree and bind checks each required
 * child in turn. As a result, getRoot and every public field are non-null on any instance that is
 * returned.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerAccountInfoBinding implements ViewBinding {

	/**
	 * The root view of this binding.
	 */
	private final LinearLayoutCompat rootView;

	public final RelativeLayout accountInfoBtnDestroyAccount;

	public final RelativeLayout accountInfoLogin;

	public final RelativeLayout accountInfoPhone;

	public final ImageView accountInfoReturn;

	public final RelativeLayout accountInfoWechat;

	/**
	 * Only bind calls this, passing views it has already found.
	 */
	private LayerAccountInfoBinding(
		LinearLayoutCompat rootView, RelativeLayout accountInfoBtnDestroyAccount,
		RelativeLayout accountInfoLogin, RelativeLayout accountInfoPhone, ImageView accountInfoReturn,
		RelativeLayout accountInfoWechat
	) {
		this.rootView = rootView;
		this.accountInfoBtnDestroyAccount = accountInfoBtnDestroyAccount;
		this.accountInfoLogin = accountInfoLogin;
		this.accountInfoPhone = accountInfoPhone;
		this.accountInfoReturn = accountInfoReturn;
		this.accountInfoWechat = accountInfoWechat;
	}

	/**
	 * Gets the root view of the binding.
	 *
	 * @return Root view of this binding.
	 */
	@Override
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	public static LayerAccountInfoBinding inflate(LayoutInflater inflater) {
		// Passing a null parent means attachToRoot must be false here, since the other overload
		// would call addView on that parent.
		return inflate(inflater, null, false);
	}

	public static LayerAccountInfoBinding inflate(
		LayoutInflater inflater, ViewGroup root, boolean attachToRoot
	) {
		View rootView = inflater.inflate(R.layout.layer_account_info, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	public static LayerAccountInfoBinding bind(View rootView) {
		int id;
		// Lookups run in field order and stop at the first miss. For example, if accountInfo_phone
		// is absent, the destroy-account and login views already found are dropped, id keeps
		// R.id.accountInfo_phone, and the exception message ends with that ID's full resource
		// name.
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

			// The cast throws ClassCastException when bind is given a view that is not a
			// LinearLayoutCompat, such as the root of another layout.
			return new LayerAccountInfoBinding((LinearLayoutCompat) rootView,
					accountInfoBtnDestroyAccount, accountInfoLogin, accountInfoPhone,
					accountInfoReturn, accountInfoWechat);
		}
		// getResourceName turns the numeric ID into its package, type and entry name so the
		// message is readable.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
