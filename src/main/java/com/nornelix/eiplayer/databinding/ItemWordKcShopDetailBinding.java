/*
 * Binds the item_word_kc_shop_detail layout to typed fields for seven views under a
 * ConstraintLayout root: two plain Views, four TextViews and one ImageView. Both inflate overloads
 * go through the three-argument form, which inflates without attaching, optionally adds the view
 * to the parent, and calls bind. bind searches for each ID in turn and builds the binding only if
 * none is missing, so the public fields never hold null.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemWordKcShopDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bgView and tmpView are typed as View, so bind accepts any view class with these IDs.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView editTv;

    @NonNull
    public final ImageView foodsIv;

    @NonNull
    public final TextView foodsTitleTv;

    @NonNull
    public final View tmpView;

    /**
     * Only bind constructs instances, so every field is backed by a view that was found.
     */
    private ItemWordKcShopDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull TextView contentTv, @NonNull TextView deleteTv, @NonNull TextView editTv,
            @NonNull ImageView foodsIv, @NonNull TextView foodsTitleTv, @NonNull View tmpView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.contentTv = contentTv;
        this.deleteTv = deleteTv;
        this.editTv = editTv;
        this.foodsIv = foodsIv;
        this.foodsTitleTv = foodsTitleTv;
        this.tmpView = tmpView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWordKcShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller must place getRoot into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWordKcShopDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_word_kc_shop_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWordKcShopDetailBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups run bg_view, content_tv, delete_tv, edit_tv, foods_iv, foods_title_tv,
        // tmp_view. For example, if foods_iv is absent, id holds R.id.foods_iv at the break and
        // the last two are never searched.
        missingId: {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.delete_tv;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.edit_tv;
            TextView editTv = ViewBindings.findChildViewById(rootView, id);
            if (editTv == null) {
                break missingId;
            }

            id = R.id.foods_iv;
            ImageView foodsIv = ViewBindings.findChildViewById(rootView, id);
            if (foodsIv == null) {
                break missingId;
            }

            id = R.id.foods_title_tv;
            TextView foodsTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (foodsTitleTv == null) {
                break missingId;
            }

            id = R.id.tmp_view;
            View tmpView = ViewBindings.findChildViewById(rootView, id);
            if (tmpView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new ItemWordKcShopDetailBinding((ConstraintLayout) rootView, bgView, contentTv,
                    deleteTv, editTv, foodsIv, foodsTitleTv, tmpView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException whose message gives the missing view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
