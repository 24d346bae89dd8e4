/*
 * Provides typed access to the item_type layout: an ImageView and a title TextView inside a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds image_view and then
 * title_tv by ID. It returns a binding only when both exist; otherwise it throws with the missing
 * view's resource name.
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

public final class ItemTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleTv;

    private ItemTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. parent only shapes the layout parameters, and
        // attaching happens below only when asked.
        View root = inflater.inflate(R.layout.item_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTypeBinding bind(@NonNull View rootView) {
        int id;
        // If image_view is missing, id still holds R.id.image_view at the break and title_tv is
        // never searched. If only title_tv is missing, id holds R.id.title_tv.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ItemTypeBinding((ConstraintLayout) rootView, imageView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
