/*
 * Holds typed references to seven views of one inflated layout, so callers can use them without
 * finding them by id. Whether the layout is inflated here or elsewhere, construction goes through
 * bind. bind checks each id in a set order and builds an instance only if none is missing;
 * otherwise it throws naming the first absent id. Apart from these references and the root
 * returned by getRoot, the object keeps no state.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornelix.eiplayer.R;

public final class ActivityDateReplyRecordsKuBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout when storing it here, so the layout's
     * outermost element must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View type: bind accepts whatever class is inflated under this id.
     */
    @NonNull
    public final View mainView;

    @NonNull
    public final LinearLayout replyKuReplaceLayout;

    @NonNull
    public final FrameLayout replyRecordsKuClose;

    @NonNull
    public final SmartRefreshLayout replyRecordsKuFreshLayout;

    @NonNull
    public final TextView replyRecordsKuNone;

    @NonNull
    public final RecyclerView replyRecordsKuRecyclerView;

    /**
     * Another plain View, typed as loosely as mainView.
     */
    @NonNull
    public final View replyRecordsKuStatusBar;

    /**
     * Private, so bind is the only way to get an instance, and it passes only non-null views.
     */
    private ActivityDateReplyRecordsKuBinding(@NonNull ConstraintLayout rootView,
            @NonNull View mainView, @NonNull LinearLayout replyKuReplaceLayout,
            @NonNull FrameLayout replyRecordsKuClose,
            @NonNull SmartRefreshLayout replyRecordsKuFreshLayout,
            @NonNull TextView replyRecordsKuNone, @NonNull RecyclerView replyRecordsKuRecyclerView,
            @NonNull View replyRecordsKuStatusBar) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.replyKuReplaceLayout = replyKuReplaceLayout;
        this.replyRecordsKuClose = replyRecordsKuClose;
        this.replyRecordsKuFreshLayout = replyRecordsKuFreshLayout;
        this.replyRecordsKuNone = replyRecordsKuNone;
        this.replyRecordsKuRecyclerView = replyRecordsKuRecyclerView;
        this.replyRecordsKuStatusBar = replyRecordsKuStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attach, so the root has no parent layout
     * params until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityDateReplyRecordsKuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDateReplyRecordsKuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, because LayoutInflater.inflate with
        // attachToRoot true returns the parent rather than the inflated view that bind requires.
        // parent is still given so the root's layout params come from it.
        View root = inflater.inflate(R.layout.activity_date_reply_records_ku, parent, false);
        // addView is invoked on parent as given, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDateReplyRecordsKuBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so its id can be reported.
        int id;
        // All seven failed checks break to the same point after this block. Because id is assigned
        // before each lookup, it names the failing view when the exception is built.
        missingId: {
            // Checked first because lookups follow alphabetical id order. If main_view and
            // reply_records_ku_none were both absent, the message would name main_view, and the
            // rest would never be looked up.
            id = R.id.main_view;
            View mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.reply_ku_replace_layout;
            LinearLayout replyKuReplaceLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyKuReplaceLayout == null) {
                break missingId;
            }

            id = R.id.reply_records_ku_close;
            FrameLayout replyRecordsKuClose = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsKuClose == null) {
                break missingId;
            }

            id = R.id.reply_records_ku_fresh_layout;
            // Null here means no view under rootView carries the id. A view of a different class
            // triggers a ClassCastException on assignment instead.
            SmartRefreshLayout replyRecordsKuFreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsKuFreshLayout == null) {
                break missingId;
            }

            id = R.id.reply_records_ku_none;
            TextView replyRecordsKuNone = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsKuNone == null) {
                break missingId;
            }

            id = R.id.reply_records_ku_recyclerView;
            RecyclerView replyRecordsKuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsKuRecyclerView == null) {
                break missingId;
            }

            id = R.id.reply_records_ku_statusBar;
            View replyRecordsKuStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsKuStatusBar == null) {
                break missingId;
            }

            // Only reached when all seven views were found; the cast throws ClassCastException if
            // the root passed to bind is not a ConstraintLayout.
            return new ActivityDateReplyRecordsKuBinding((ConstraintLayout) rootView, mainView,
                    replyKuReplaceLayout, replyRecordsKuClose, replyRecordsKuFreshLayout,
                    replyRecordsKuNone, replyRecordsKuRecyclerView, replyRecordsKuStatusBar);
        }
        // getResourceName gives the id's package:type/entry name, so the exception identifies the
        // view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here makes a layout that lost one of these ids stop at bind time instead of
        // producing a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
