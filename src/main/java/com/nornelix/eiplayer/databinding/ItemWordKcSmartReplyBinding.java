/*
 * Gives typed access to the item_word_kc_smart_reply layout: a ConstraintLayout root holding two
 * plain Views, three TextViews and a TagFlowLayout from the com.zhy flowlayout library. Callers
 * use an inflate overload or bind, and inflation ends in bind. bind looks up the six IDs in order
 * and constructs the binding only when all are present. On the first missing ID it throws a
 * NullPointerException naming that resource.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemWordKcSmartReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView editTv;

    /**
     * Found by the id_flowlayout ID. A view with this ID of another type fails the cast in bind.
     */
    @NonNull
    public final TagFlowLayout idFlowlayout;

    @NonNull
    public final View tmpView;

    /**
     * Private. Instances exist only after bind has found all six views.
     */
    private ItemWordKcSmartReplyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull TextView contentTv, @NonNull TextView deleteTv, @NonNull TextView editTv,
            @NonNull TagFlowLayout idFlowlayout, @NonNull View tmpView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.contentTv = contentTv;
        this.deleteTv = deleteTv;
        this.editTv = editTv;
        this.idFlowlayout = idFlowlayout;
        this.tmpView = tmpView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWordKcSmartReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWordKcSmartReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the item root is returned. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_word_kc_smart_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWordKcSmartReplyBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID before searching. For example, if id_flowlayout is missing, the
        // break leaves id at R.id.id_flowlayout and tmp_view is never searched.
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

            id = R.id.id_flowlayout;
            TagFlowLayout idFlowlayout = ViewBindings.findChildViewById(rootView, id);
            if (idFlowlayout == null) {
                break missingId;
            }

            id = R.id.tmp_view;
            View tmpView = ViewBindings.findChildViewById(rootView, id);
            if (tmpView == null) {
                break missingId;
            }

            // All six lookups passed. The cast needs the root to be a ConstraintLayout.
            return new ItemWordKcSmartReplyBinding((ConstraintLayout) rootView, bgView, contentTv,
                    deleteTv, editTv, idFlowlayout, tmpView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
