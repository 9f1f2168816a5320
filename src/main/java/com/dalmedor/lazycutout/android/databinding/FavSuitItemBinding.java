/*
 * Holds direct references to the views of the fav_suit_item layout, so callers reach them as
 * fields instead of repeating lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind looks up eleven child views by id in a fixed order and passes them, with the
 * root, to the private constructor. Every reference is final and set once, so an instance stays
 * tied to the one view tree it was bound to. If any expected id is absent, bind throws
 * NullPointerException naming that id and returns no partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmedor.lazycutout.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for {@link android.widget.RelativeLayout} from layout fav_suit_item.xml
 */
public final class FavSuitItemBinding implements ViewBinding {

    /**
     * Root of the bound tree, kept private and exposed only through getRoot. It is typed as
     * RelativeLayout because bind casts the root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public view fields below are final; each holds the view found under the root for the
     * matching R.id in bind and is never null once construction succeeds.
     */
    @NonNull
    public final ImageView favItemBottom;

    @NonNull
    public final RelativeLayout favItemCreate;

    @NonNull
    public final ImageView favItemCreateImage;

    @NonNull
    public final ImageView favItemDemo;

    @NonNull
    public final ImageView favItemImage;

    @NonNull
    public final RelativeLayout favItemLayImage;

    @NonNull
    public final RelativeLayout favItemMore;

    @NonNull
    public final RelativeLayout favItemNormal;

    @NonNull
    public final TextView favSuitItemId;

    /**
     * The view with id fav_suit_loading must be a CircularProgressIndicator or a subclass;
     * otherwise the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final CircularProgressIndicator favSuitLoading;

    @NonNull
    public final ImageView favSuitMoreImage;

    /**
     * Private, so instances come only from bind, which has already rejected a null result for
     * every argument.
     */
    private FavSuitItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favItemBottom,
            @NonNull RelativeLayout favItemCreate, @NonNull ImageView favItemCreateImage,
            @NonNull ImageView favItemDemo, @NonNull ImageView favItemImage,
            @NonNull RelativeLayout favItemLayImage, @NonNull RelativeLayout favItemMore,
            @NonNull RelativeLayout favItemNormal, @NonNull TextView favSuitItemId,
            @NonNull CircularProgressIndicator favSuitLoading,
            @NonNull ImageView favSuitMoreImage) {
        this.rootView = rootView;
        this.favItemBottom = favItemBottom;
        this.favItemCreate = favItemCreate;
        this.favItemCreateImage = favItemCreateImage;
        this.favItemDemo = favItemDemo;
        this.favItemImage = favItemImage;
        this.favItemLayImage = favItemLayImage;
        this.favItemMore = favItemMore;
        this.favItemNormal = favItemNormal;
        this.favSuitItemId = favSuitItemId;
        this.favSuitLoading = favSuitLoading;
        this.favSuitMoreImage = favSuitMoreImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes because
     * there is no container to build layout params for.
     */
    @NonNull
    public static FavSuitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent but always passes false to the inflater, so the returned View is the
     * layout root rather than parent; the root is then added by hand when attachToParent is true.
     * parent must be non-null in that case, or addView throws NullPointerException.
     */
    @NonNull
    public static FavSuitItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fav_suit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so a failed lookup leaves the root already attached to
        // parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all eleven ids; the view itself must be a
     * RelativeLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FavSuitItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break leaves the labeled block, it still
        // holds the id that was not found.
        int id;
        // Control falls out of this block only through a break, since the path where every lookup
        // succeeds returns from inside it.
        missingId: {
            id = R.id.fav_item_bottom;
            // The result type is inferred from the variable, so a view with this id but of another
            // class throws ClassCastException here instead of reaching the null check.
            ImageView favItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (favItemBottom == null) {
                break missingId;
            }

            id = R.id.favItem_create;
            RelativeLayout favItemCreate = ViewBindings.findChildViewById(rootView, id);
            if (favItemCreate == null) {
                break missingId;
            }

            id = R.id.favItem_create_image;
            ImageView favItemCreateImage = ViewBindings.findChildViewById(rootView, id);
            if (favItemCreateImage == null) {
                break missingId;
            }

            id = R.id.favItem_demo;
            ImageView favItemDemo = ViewBindings.findChildViewById(rootView, id);
            if (favItemDemo == null) {
                break missingId;
            }

            id = R.id.favItem_image;
            ImageView favItemImage = ViewBindings.findChildViewById(rootView, id);
            if (favItemImage == null) {
                break missingId;
            }

            id = R.id.favItem_layImage;
            RelativeLayout favItemLayImage = ViewBindings.findChildViewById(rootView, id);
            if (favItemLayImage == null) {
                break missingId;
            }

            id = R.id.favItem_more;
            RelativeLayout favItemMore = ViewBindings.findChildViewById(rootView, id);
            if (favItemMore == null) {
                break missingId;
            }

            id = R.id.favItem_normal;
            RelativeLayout favItemNormal = ViewBindings.findChildViewById(rootView, id);
            if (favItemNormal == null) {
                break missingId;
            }

            id = R.id.fav_suit_item_id;
            TextView favSuitItemId = ViewBindings.findChildViewById(rootView, id);
            if (favSuitItemId == null) {
                break missingId;
            }

            id = R.id.fav_suit_loading;
            CircularProgressIndicator favSuitLoading = ViewBindings.findChildViewById(rootView, id);
            if (favSuitLoading == null) {
                break missingId;
            }

            id = R.id.fav_suit_more_image;
            ImageView favSuitMoreImage = ViewBindings.findChildViewById(rootView, id);
            if (favSuitMoreImage == null) {
                break missingId;
            }

            // The cast relies on the layout root being a RelativeLayout.
            return new FavSuitItemBinding((RelativeLayout) rootView, favItemBottom, favItemCreate,
                    favItemCreateImage, favItemDemo, favItemImage, favItemLayImage, favItemMore,
                    favItemNormal, favSuitItemId, favSuitLoading, favSuitMoreImage);
        }
        // Example: if favItem_create cannot be found, id still equals R.id.favItem_create, and
        // getResourceName yields a package:id/favItem_create style name for the message. When
        // several ids are absent, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
