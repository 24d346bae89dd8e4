/*
 * Binds the item_word_kc_event_detail layout, exposing eight views of its ConstraintLayout root:
 * six TextViews, an ImageView and a plain View. Callers either use one of the inflate overloads,
 * which inflate the layout and end in bind, or call bind with a view they inflated themselves.
 * bind looks up the eight IDs in a fixed order and constructs the binding only after all are
 * found. getRoot returns the ConstraintLayout for use as the item's top-level view.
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

public final class ItemWordKcEventDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView audioRecordKuId;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView editTv;

    @NonNull
    public final TextView titleTv;

    /**
     * tmpView is looked up as a plain View, so any view type carrying the tmp_view ID satisfies
     * bind.
     */
    @NonNull
    public final View tmpView;

    @NonNull
    public final TextView userLevelTv;

    /**
     * Private. bind is the only caller, and it passes views already checked to be non-null.
     */
    private ItemWordKcEventDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView audioRecordKuId, @NonNull ImageView bgIv,
            @NonNull TextView contentTv, @NonNull TextView deleteTv, @NonNull TextView editTv,
            @NonNull TextView titleTv, @NonNull View tmpView, @NonNull TextView userLevelTv) {
        this.rootView = rootView;
        this.audioRecordKuId = audioRecordKuId;
        this.bgIv = bgIv;
        this.contentTv = contentTv;
        this.deleteTv = deleteTv;
        this.editTv = editTv;
        this.titleTv = titleTv;
        this.tmpView = tmpView;
        this.userLevelTv = userLevelTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWordKcEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWordKcEventDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflated root is returned rather than the
        // parent. The optional attach follows and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_word_kc_event_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWordKcEventDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run from audio_record_ku_id to user_level_tv. For example, if the first five are
        // found but title_tv is absent, id is left at R.id.title_tv, tmp_view and user_level_tv
        // are skipped, and the exception names title_tv.
        missingId: {
            id = R.id.audio_record_ku_id;
            TextView audioRecordKuId = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordKuId == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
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

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tmp_view;
            View tmpView = ViewBindings.findChildViewById(rootView, id);
            if (tmpView == null) {
                break missingId;
            }

            id = R.id.user_level_tv;
            TextView userLevelTv = ViewBindings.findChildViewById(rootView, id);
            if (userLevelTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemWordKcEventDetailBinding((ConstraintLayout) rootView, audioRecordKuId,
                    bgIv, contentTv, deleteTv, editTv, titleTv, tmpView, userLevelTv);
        }
        // getResourceName maps the stored ID to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
