/*
 * Binds nine child views of one inflated layout to typed final fields, including a refreshable
 * container, a RecyclerView and several text views. Both inflate overloads feed the inflated root
 * to bind, which callers may also invoke directly. bind checks the nine ids in a fixed order and
 * aborts with an exception at the first one that is absent. On success it hands every view to the
 * private constructor. getRoot then returns the root it was given, and nothing else is stored.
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

public final class ActivityDateWordsRecordsBinding implements ViewBinding {
    /**
     * Stores the root after bind has cast it to ConstraintLayout, so any other root type fails
     * inside bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout audioRecordsFreshLayout;

    @NonNull
    public final TextView audioRecordsNone;

    @NonNull
    public final RecyclerView audioRecordsRecyclerView;

    @NonNull
    public final TextView audioRecordsTitle;

    /**
     * Declared as View, so bind places no class requirement on the view with this id.
     */
    @NonNull
    public final View mainView;

    @NonNull
    public final LinearLayout wordsRecordsAi;

    @NonNull
    public final FrameLayout wordsRecordsClose;

    @NonNull
    public final TextView wordsRecordsOrdinary;

    /**
     * Also plain View: the lookup enforces the id only, and callers cast if they need more.
     */
    @NonNull
    public final View wordsRecordsStatusBar;

    /**
     * The parameters follow bind's lookup order, which is alphabetical by id. Three of them are
     * TextViews, so exchanging two of those compiles but swaps which views the fields point at.
     */
    private ActivityDateWordsRecordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout audioRecordsFreshLayout,
            @NonNull TextView audioRecordsNone, @NonNull RecyclerView audioRecordsRecyclerView,
            @NonNull TextView audioRecordsTitle, @NonNull View mainView,
            @NonNull LinearLayout wordsRecordsAi, @NonNull FrameLayout wordsRecordsClose,
            @NonNull TextView wordsRecordsOrdinary, @NonNull View wordsRecordsStatusBar) {
        this.rootView = rootView;
        this.audioRecordsFreshLayout = audioRecordsFreshLayout;
        this.audioRecordsNone = audioRecordsNone;
        this.audioRecordsRecyclerView = audioRecordsRecyclerView;
        this.audioRecordsTitle = audioRecordsTitle;
        this.mainView = mainView;
        this.wordsRecordsAi = wordsRecordsAi;
        this.wordsRecordsClose = wordsRecordsClose;
        this.wordsRecordsOrdinary = wordsRecordsOrdinary;
        this.wordsRecordsStatusBar = wordsRecordsStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent layout params; the caller is responsible for
     * adding getRoot() to a window or parent.
     */
    @NonNull
    public static ActivityDateWordsRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDateWordsRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because with true, LayoutInflater.inflate would return the parent
        // and bind would search the wrong view. parent is still supplied so the root gets layout
        // params generated by it.
        View root = inflater.inflate(R.layout.activity_date_words_records, parent, false);
        // Calls addView on parent without a null check, so attaching requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDateWordsRecordsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so its id can be reported.
        int id;
        // A break from any of the nine checks skips the return and reaches the exception code,
        // with id left at the value that was not found.
        missingId: {
            // Lookups run alphabetically by id, and the first missing one wins. If
            // audio_records_title and words_records_ai were both absent, the fourth lookup breaks
            // out, and only audio_records_title is reported.
            id = R.id.audio_records_fresh_layout;
            // Returns null if no view under rootView has this id. A view of a type other than
            // SmartRefreshLayout fails the implicit cast on assignment with a ClassCastException.
            SmartRefreshLayout audioRecordsFreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsFreshLayout == null) {
                break missingId;
            }

            id = R.id.audio_records_none;
            TextView audioRecordsNone = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsNone == null) {
                break missingId;
            }

            id = R.id.audio_records_recyclerView;
            RecyclerView audioRecordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsRecyclerView == null) {
                break missingId;
            }

            id = R.id.audio_records_title;
            TextView audioRecordsTitle = ViewBindings.findChildViewById(rootView, id);
            if (audioRecordsTitle == null) {
                break missingId;
            }

            id = R.id.main_view;
            View mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.words_records_ai;
            LinearLayout wordsRecordsAi = ViewBindings.findChildViewById(rootView, id);
            if (wordsRecordsAi == null) {
                break missingId;
            }

            id = R.id.words_records_close;
            FrameLayout wordsRecordsClose = ViewBindings.findChildViewById(rootView, id);
            if (wordsRecordsClose == null) {
                break missingId;
            }

            id = R.id.words_records_ordinary;
            TextView wordsRecordsOrdinary = ViewBindings.findChildViewById(rootView, id);
            if (wordsRecordsOrdinary == null) {
                break missingId;
            }

            id = R.id.words_records_statusBar;
            View wordsRecordsStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (wordsRecordsStatusBar == null) {
                break missingId;
            }

            // Executes only after all nine views were found; the cast requires the root given to
            // bind to be a ConstraintLayout.
            return new ActivityDateWordsRecordsBinding((ConstraintLayout) rootView,
                    audioRecordsFreshLayout, audioRecordsNone, audioRecordsRecyclerView,
                    audioRecordsTitle, mainView, wordsRecordsAi, wordsRecordsClose,
                    wordsRecordsOrdinary, wordsRecordsStatusBar);
        }
        // Converts the failing integer id into its package:type/entry resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException with that name makes a layout missing any of the nine ids
        // fail as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
