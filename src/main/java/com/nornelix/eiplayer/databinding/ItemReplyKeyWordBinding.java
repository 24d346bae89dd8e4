/*
 * Holds typed references to the views of the item_reply_key_word layout: a LinearLayout root with
 * two TextViews, reply_key_word_cont and reply_key_word_delete. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass a view they already
 * inflated straight to bind. bind looks up each child by ID and builds the instance only when all
 * are present, so an instance always holds non-null views.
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

public final class ItemReplyKeyWordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView replyKeyWordCont;

    @NonNull
    public final TextView replyKeyWordDelete;

    private ItemReplyKeyWordBinding(@NonNull LinearLayout rootView, @NonNull TextView replyKeyWordCont,
            @NonNull TextView replyKeyWordDelete) {
        this.rootView = rootView;
        this.replyKeyWordCont = replyKeyWordCont;
        this.replyKeyWordDelete = replyKeyWordDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReplyKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplyKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters and the
        // inflated root is returned. Attaching is done by hand below, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_reply_key_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReplyKeyWordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the first missing
        // view, and the later lookups are skipped.
        missingId: {
            id = R.id.reply_key_word_cont;
            TextView replyKeyWordCont = ViewBindings.findChildViewById(rootView, id);
            if (replyKeyWordCont == null) {
                break missingId;
            }

            id = R.id.reply_key_word_delete;
            TextView replyKeyWordDelete = ViewBindings.findChildViewById(rootView, id);
            if (replyKeyWordDelete == null) {
                break missingId;
            }

            return new ItemReplyKeyWordBinding((LinearLayout) rootView, replyKeyWordCont, replyKeyWordDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
