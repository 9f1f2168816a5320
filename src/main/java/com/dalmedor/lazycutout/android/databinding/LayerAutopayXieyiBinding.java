/*
 * Gives typed access to the return icon, title bar and WebView of the layer_autopay_xieyi layout.
 * inflate creates the tree and bind collects the three views. If one is missing, bind throws a
 * NullPointerException naming the first absent view instead of returning a partial binding.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;

public final class LayerAutopayXieyiBinding implements ViewBinding {

	/**
	 * The root view of this binding.
	 */
	private final LinearLayoutCompat rootView;

	public final ImageView memberAgreementReturn;

	public final RelativeLayout title;

	public final WebView userAgreementWebview;

	private LayerAutopayXieyiBinding(
		LinearLayoutCompat rootView, ImageView memberAgreementReturn,
		RelativeLayout title, WebView userAgreementWebview
	) {
		this.rootView = rootView;
		this.memberAgreementReturn = memberAgreementReturn;
		this.title = title;
		this.userAgreementWebview = userAgreementWebview;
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

	public static LayerAutopayXieyiBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static LayerAutopayXieyiBinding inflate(
		LayoutInflater inflater, ViewGroup root, boolean attachToRoot
	) {
		// The parent is used only for layout params here; adding the view to root is left to the
		// attachToRoot check below, so the returned binding wraps the inflated root and not root.
		View rootView = inflater.inflate(R.layout.layer_autopay_xieyi, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	public static LayerAutopayXieyiBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.memberAgreement_return;
			ImageView memberAgreementReturn = ViewBindings.findChildViewById(rootView, id);
			if (memberAgreementReturn == null) {
				break missingId;
			}

			// This ID is searched only under rootView, so a view with the same ID elsewhere in the
			// window is not picked up.
			id = R.id.title;
			RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.userAgreement_webview;
			WebView userAgreementWebview = ViewBindings.findChildViewById(rootView, id);
			if (userAgreementWebview == null) {
				break missingId;
			}

			// Reached only after all three lookups returned non-null views.
			return new LayerAutopayXieyiBinding((LinearLayoutCompat) rootView,
					memberAgreementReturn, title, userAgreementWebview);
		}
		// Unlike a NullPointerException from dereferencing null, this one is thrown on purpose and
		// carries the resource name of the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
