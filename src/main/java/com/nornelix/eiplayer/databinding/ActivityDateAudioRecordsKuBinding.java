/*
 * Binds one inflated layout's child views to typed final fields, so callers reach them without
 * doing their own id lookups. Both inflate overloads and any caller holding an already inflated
 * root end up in bind. bind resolves seven ids in a fixed order and calls the private constructor
 * only when every lookup succeeded. The instance keeps only these view references plus the root,
 * which getRoot returns.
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

public final class ActivityDateAudioRecordsKuBinding implements ViewBinding {
    /**
     * Private and handed out only through getRoot, which is how the ViewBinding interface exposes
     * the top-level view. bind casts the inflated root to this type, so the layout's outermost
     * element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout audioKuReplaceLayout;

    @NonNull
    public final FrameLayout audioRecordsKuClose;

    @NonNull
    public final SmartRefreshLayout audioRecordsKuFreshLayout;

    @NonNull
    public final TextView audioRecordsKuNone;

    @NonNull
    public final RecyclerView audioRecordsKuRecyclerView;

    /**
     * Declared as plain View, so bind accepts any view class under this id, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View audioRecordsKuStatusBar;

    @NonNull
    public final View mainView;

    /**
     * Called only from bind after all seven lookups returned non-null, so no field of a
     * constructed instance is null.
     */
    private ActivityDateAudioRecordsKuBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout audioKuReplaceLayout, @NonNull FrameLayout audioRecordsKuClose,
            @NonNull SmartRefreshLayout audioRecordsKuFreshLayout,
            @NonNull TextView audioRecordsKuNone, @NonNull RecyclerView audioRecordsKuRecyclerView,
            @NonNull View audioRecordsKuStatusBar, @NonNull View mainView) {
        this.rootView = rootView;
        this.audioKuReplaceLayout = audioKuReplaceLayout;
        this.audioRecordsKuClose = audioRecordsKuClose;
        this.audioRecordsKuFreshLayout = audioRecordsKuFreshLayout;
        this.audioRecordsKuNone = audioRecordsKuNone;
        this.audioRecordsKuRecyclerView = audioRecordsKuRecyclerView;
        this.audioRecordsKuStatusBar = audioRecordsKuStatusBar;
        this.mainView = mainView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one, and the caller must
     * place getRoot() into a view tree itself.
     */
    @NonNull
    public static ActivityDateAudioRecordsKuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDateAudioRecordsKuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here: with attachToRoot true, LayoutInflater.inflate returns the
        // parent instead of the inflated view, and bind needs the inflated root. The parent is
        // still passed so the root receives layout params generated by it.
        View root = inflater.inflate(R.layout.activity_date_audio_records_ku, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDateAudioRecordsKuBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so its id can be reported.
        int id;
        // Every failed lookup leaves the labeled block by the same exit. The break skips the
        // return and lands on the exception code below, with id still holding the id that was not
        // found.
        missingId: {
            id = R.id.audio_ku_replace_layout;
            // findChildViewById returns null when no view under rootView carries the id. Its
            // generic result is checked against the declared type on assignment, so a view of
            // another class under this id throws ClassCastException instead of the
            // NullPointerException below.
            LinearLayout audioKuReplaceLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioKuReplaceLayout == null) {
                break missingId;
            }

            id = R.id.audio_records_ku_close;
            FrameLayout audioRecordsKuClose = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsKuClose == null) {
                break missingId;
            }

            id = R.id.audio_records_ku_fresh_layout;
            SmartRefreshLayout audioRecordsKuFreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsKuFreshLayout == null) {
                break missingId;
            }

            id = R.id.audio_records_ku_none;
            TextView audioRecordsKuNone = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsKuNone == null) {
                break missingId;
            }

            id = R.id.audio_records_ku_recyclerView;
            RecyclerView audioRecordsKuRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsKuRecyclerView == null) {
                break missingId;
            }

            id = R.id.audio_records_ku_statusBar;
            View audioRecordsKuStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsKuStatusBar == null) {
                break missingId;
            }

            id = R.id.main_view;
            View mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeeded; the cast fails if the root passed to
            // bind is not a ConstraintLayout.
            return new ActivityDateAudioRecordsKuBinding((ConstraintLayout) rootView,
                    audioKuReplaceLayout, audioRecordsKuClose, audioRecordsKuFreshLayout,
                    audioRecordsKuNone, audioRecordsKuRecyclerView, audioRecordsKuStatusBar,
                    mainView);
        }
        // Turns the numeric id into its package:type/entry resource name, so the message names the
        // view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks one of these ids fail at bind time rather than
        // at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
