/*
 * Binds the item_reply_key_word_cont layout, a LinearLayout root with a single reply_key_word_cont
 * TextView, to a typed object. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the TextView by ID and either constructs the binding or throws.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemReplyKeyWordContBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView replyKeyWordCont;

    private ItemReplyKeyWordContBinding(@NonNull LinearLayout rootView,
            @NonNull TextView replyKeyWordCont) {
        this.rootView = rootView;
        this.replyKeyWordCont = replyKeyWordCont;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReplyKeyWordContBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplyKeyWordContBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view. When attachToParent is true
        // the view is added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_reply_key_word_cont, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReplyKeyWordContBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.reply_key_word_cont;
            TextView replyKeyWordCont = ViewBindings.findChildViewById(rootView, id);
            if (replyKeyWordCont == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemReplyKeyWordContBinding((LinearLayout) rootView, replyKeyWordCont);
        }
        // Reached only through the break. The numeric ID is turned into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
