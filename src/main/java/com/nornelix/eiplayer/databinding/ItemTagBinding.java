/*
 * Binds the item_tag layout, whose root is itself a TextView, so there are no children to look up.
 * bind casts the given view once and stores it as both rootView and wordTv. The inflate overloads
 * inflate the layout and pass the result to bind.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornelix.eiplayer.R;

public final class ItemTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView wordTv;

    private ItemTagBinding(@NonNull TextView rootView, @NonNull TextView wordTv) {
        this.rootView = rootView;
        this.wordTv = wordTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagBinding bind(@NonNull View rootView) {
        // Fails early with the message rootView when given null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // wordTv is the same object as the root. A root that is not a TextView throws
        // ClassCastException here.
        TextView wordTv = (TextView) rootView;

        return new ItemTagBinding((TextView) rootView, wordTv);
    }
}
