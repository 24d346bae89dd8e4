/*
 * Holds references to the item_word_kc_ku layout under a ConstraintLayout root. It has two
 * ImageViews (audio_record_ku_delete, audio_record_ku_edit), two TextViews (audio_record_ku_id,
 * audio_record_ku_name) and the bg_iv ImageView. The inflate overloads inflate the layout and pass
 * the root to bind, and bind can also be called directly on a view from elsewhere. bind checks the
 * five IDs in declaration order and returns an instance only when each is found.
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

public final class ItemWordKcKuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView audioRecordKuDelete;

    @NonNull
    public final ImageView audioRecordKuEdit;

    @NonNull
    public final TextView audioRecordKuId;

    @NonNull
    public final TextView audioRecordKuName;

    @NonNull
    public final ImageView bgIv;

    private ItemWordKcKuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView audioRecordKuDelete, @NonNull ImageView audioRecordKuEdit,
            @NonNull TextView audioRecordKuId, @NonNull TextView audioRecordKuName,
            @NonNull ImageView bgIv) {
        this.rootView = rootView;
        this.audioRecordKuDelete = audioRecordKuDelete;
        this.audioRecordKuEdit = audioRecordKuEdit;
        this.audioRecordKuId = audioRecordKuId;
        this.audioRecordKuName = audioRecordKuName;
        this.bgIv = bgIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWordKcKuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to build layout
        // parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWordKcKuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument supplies layout parameters only. The view is attached by hand when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_word_kc_ku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWordKcKuBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each search, so after a break it refers to the view that was not
        // found.
        missingId: {
            id = R.id.audio_record_ku_delete;
            ImageView audioRecordKuDelete = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordKuDelete == null) {
                break missingId;
            }

            id = R.id.audio_record_ku_edit;
            ImageView audioRecordKuEdit = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordKuEdit == null) {
                break missingId;
            }

            id = R.id.audio_record_ku_id;
            TextView audioRecordKuId = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordKuId == null) {
                break missingId;
            }

            id = R.id.audio_record_ku_name;
            TextView audioRecordKuName = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordKuName == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            // bg_iv is the last check. Reaching the return below means all five lookups succeeded.
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            return new ItemWordKcKuBinding((ConstraintLayout) rootView, audioRecordKuDelete,
                    audioRecordKuEdit, audioRecordKuId, audioRecordKuName, bgIv);
        }
        // Example: a layout without audio_record_ku_edit stops at the second check, and the
        // exception message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
