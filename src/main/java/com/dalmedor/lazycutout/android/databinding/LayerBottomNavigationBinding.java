/*
 * Gives typed access to the layer_bottom_navigation layout: its ConstraintLayout root, exposed
 * both by getRoot and as container, and the BottomNavigationView inside it. bind requires only
 * nav_view to be found under the root.
 */
package com.dalmedor.lazycutout.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class LayerBottomNavigationBinding implements ViewBinding {

	/**
	 * The root view of this binding.
	 */
	private final ConstraintLayout rootView;

	/**
	 * Same object as the one returned by getRoot, not a separate child view.
	 */
	public final ConstraintLayout container;

	public final BottomNavigationView navView;

	private LayerBottomNavigationBinding(
		ConstraintLayout rootView, ConstraintLayout container,
		BottomNavigationView navView
	) {
		this.rootView = rootView;
		this.container = container;
		this.navView = navView;
	}

	/**
	 * Gets the root view of the binding.
	 *
	 * @return Root view of this binding.
	 */
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static LayerBottomNavigationBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static LayerBottomNavigationBinding inflate(
		LayoutInflater inflater, ViewGroup root, boolean attachToRoot
	) {
		// root, when given, only supplies layout params here; attaching is done by the addView
		// below.
		View rootView = inflater.inflate(R.layout.layer_bottom_navigation, root, false);
		if (attachToRoot) {
			root.addView(rootView);
		}
		return bind(rootView);
	}

	public static LayerBottomNavigationBinding bind(View rootView) {
		// The root layout itself serves as the container.
		ConstraintLayout container = (ConstraintLayout) rootView;

		// The cast above runs before any lookup, so a root of the wrong type throws
		// ClassCastException even when nav_view exists.
		int id;
		missingId: {
			// This is the only required child; if it is missing, the break leaves id set to
			// R.id.nav_view for the message below.
			id = R.id.nav_view;
			BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
			if (navView == null) {
				break missingId;
			}

			return new LayerBottomNavigationBinding((ConstraintLayout) rootView, container,
					navView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
