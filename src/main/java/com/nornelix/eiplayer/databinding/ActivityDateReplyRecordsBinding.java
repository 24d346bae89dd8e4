/*
 * Gives typed access to the seventeen child views of one inflated layout: text views, linear and
 * frame containers, and two plain views. Both inflate overloads pass their result to bind, and a
 * caller can also call bind directly with a root it inflated itself. bind looks up each id in turn
 * and stops at the first one that is missing. Only when all seventeen are found does it build an
 * instance through the private constructor. The object holds no state beyond these references and
 * the root, which getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityDateReplyRecordsBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout before storing it here. A layout whose
     * outermost element has another type therefore fails in bind with a ClassCastException, not at
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView aiAudioTxtDo;

    @NonNull
    public final LinearLayout aiAudioTxtReplyRecordsLayout;

    @NonNull
    public final TextView dataReplyRecordsAddKeyword;

    @NonNull
    public final LinearLayout dataReplyRecordsAddKeywordLayout;

    @NonNull
    public final LinearLayout dataReplyRecordsAddOtherAudioLayout;

    @NonNull
    public final TextView dataReplyRecordsAddOtherAudioRecord;

    @NonNull
    public final TextView dataReplyRecordsAddOtherAudioUpload;

    @NonNull
    public final TextView liveReplyFollow;

    @NonNull
    public final TextView liveReplyGifts;

    @NonNull
    public final TextView liveReplyKeyWords;

    @NonNull
    public final TextView liveReplyLike;

    @NonNull
    public final FrameLayout liveReplyMsgLayout;

    @NonNull
    public final TextView liveReplyWelcome;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup, and callers must
     * cast to reach subclass methods.
     */
    @NonNull
    public final View mainView;

    @NonNull
    public final LinearLayout replyKeyWordsLayout;

    @NonNull
    public final FrameLayout replyRecordsClose;

    /**
     * Also a plain View, so it carries the same loose typing as mainView.
     */
    @NonNull
    public final View replyRecordsStatusBar;

    /**
     * The arguments arrive in the order bind looks them up, which is alphabetical by resource id.
     * Many of them share the type TextView, so swapping two of them at the call site still
     * compiles but silently binds the wrong views to those fields.
     */
    private ActivityDateReplyRecordsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView aiAudioTxtDo, @NonNull LinearLayout aiAudioTxtReplyRecordsLayout,
            @NonNull TextView dataReplyRecordsAddKeyword,
            @NonNull LinearLayout dataReplyRecordsAddKeywordLayout,
            @NonNull LinearLayout dataReplyRecordsAddOtherAudioLayout,
            @NonNull TextView dataReplyRecordsAddOtherAudioRecord,
            @NonNull TextView dataReplyRecordsAddOtherAudioUpload, @NonNull TextView liveReplyFollow,
            @NonNull TextView liveReplyGifts, @NonNull TextView liveReplyKeyWords,
            @NonNull TextView liveReplyLike, @NonNull FrameLayout liveReplyMsgLayout,
            @NonNull TextView liveReplyWelcome, @NonNull View mainView,
            @NonNull LinearLayout replyKeyWordsLayout, @NonNull FrameLayout replyRecordsClose,
            @NonNull View replyRecordsStatusBar) {
        this.rootView = rootView;
        this.aiAudioTxtDo = aiAudioTxtDo;
        this.aiAudioTxtReplyRecordsLayout = aiAudioTxtReplyRecordsLayout;
        this.dataReplyRecordsAddKeyword = dataReplyRecordsAddKeyword;
        this.dataReplyRecordsAddKeywordLayout = dataReplyRecordsAddKeywordLayout;
        this.dataReplyRecordsAddOtherAudioLayout = dataReplyRecordsAddOtherAudioLayout;
        this.dataReplyRecordsAddOtherAudioRecord = dataReplyRecordsAddOtherAudioRecord;
        this.dataReplyRecordsAddOtherAudioUpload = dataReplyRecordsAddOtherAudioUpload;
        this.liveReplyFollow = liveReplyFollow;
        this.liveReplyGifts = liveReplyGifts;
        this.liveReplyKeyWords = liveReplyKeyWords;
        this.liveReplyLike = liveReplyLike;
        this.liveReplyMsgLayout = liveReplyMsgLayout;
        this.liveReplyWelcome = liveReplyWelcome;
        this.mainView = mainView;
        this.replyKeyWordsLayout = replyKeyWordsLayout;
        this.replyRecordsClose = replyRecordsClose;
        this.replyRecordsStatusBar = replyRecordsStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root with no parent layout params; the caller adds getRoot() to a view
     * tree itself, for example through setContentView.
     */
    @NonNull
    public static ActivityDateReplyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDateReplyRecordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater.inflate returns the parent, not the new
        // view, when it attaches. bind needs the new view. Passing parent still lets it generate
        // the root's layout params.
        View root = inflater.inflate(R.layout.activity_date_reply_records, parent, false);
        // This branch calls addView on parent without checking it, so a caller that asks to attach
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDateReplyRecordsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on the first missing view so its id can be reported.
        int id;
        // The label gives all seventeen null checks one shared exit. A break jumps past the return
        // to the exception code after the block, while id keeps the value of the lookup that
        // failed.
        missingId: {
            // Lookups run in alphabetical id order, and only the first missing one is reported.
            // For example, if both live_reply_gifts and main_view were absent, the ninth lookup
            // breaks out first, so the message names live_reply_gifts and main_view is never
            // checked.
            id = R.id.ai_audio_txt_do;
            // The result is null when no view under rootView has this id. A view with the id but
            // an incompatible class fails the implicit cast on assignment with a
            // ClassCastException instead.
            TextView aiAudioTxtDo = ViewBindings.findChildViewById(rootView, id);
            if (aiAudioTxtDo == null) {
                break missingId;
            }

            id = R.id.ai_audio_txt_reply_records_layout;
            LinearLayout aiAudioTxtReplyRecordsLayout = ViewBindings.findChildViewById(rootView, id);
            if (aiAudioTxtReplyRecordsLayout == null) {
                break missingId;
            }

            id = R.id.data_reply_records_add_keyword;
            TextView dataReplyRecordsAddKeyword = ViewBindings.findChildViewById(rootView, id);
            if (dataReplyRecordsAddKeyword == null) {
                break missingId;
            }

            id = R.id.data_reply_records_add_keyword_layout;
            LinearLayout dataReplyRecordsAddKeywordLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataReplyRecordsAddKeywordLayout == null) {
                break missingId;
            }

            id = R.id.data_reply_records_add_other_audio_layout;
            LinearLayout dataReplyRecordsAddOtherAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataReplyRecordsAddOtherAudioLayout == null) {
                break missingId;
            }

            id = R.id.data_reply_records_add_other_audio_record;
            TextView dataReplyRecordsAddOtherAudioRecord = ViewBindings.findChildViewById(rootView, id);
            if (dataReplyRecordsAddOtherAudioRecord == null) {
                break missingId;
            }

            id = R.id.data_reply_records_add_other_audio_upload;
            TextView dataReplyRecordsAddOtherAudioUpload = ViewBindings.findChildViewById(rootView, id);
            if (dataReplyRecordsAddOtherAudioUpload == null) {
                break missingId;
            }

            id = R.id.live_reply_follow;
            TextView liveReplyFollow = ViewBindings.findChildViewById(rootView, id);
            if (liveReplyFollow == null) {
                break missingId;
            }

            id = R.id.live_reply_gifts;
            TextView liveReplyGifts = ViewBindings.findChildViewById(rootView, id);
            if (liveReplyGifts == null) {
                break missingId;
            }

            id = R.id.live_reply_key_words;
            TextView liveReplyKeyWords = ViewBindings.findChildViewById(rootView, id);
            if (liveReplyKeyWords == null) {
                break missingId;
            }

            id = R.id.live_reply_like;
            TextView liveReplyLike = ViewBindings.findChildViewById(rootView, id);
            if (liveReplyLike == null) {
                break missingId;
            }

            id = R.id.live_reply_msg_layout;
            FrameLayout liveReplyMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveReplyMsgLayout == null) {
                break missingId;
            }

            id = R.id.live_reply_welcome;
            TextView liveReplyWelcome = ViewBindings.findChildViewById(rootView, id);
            if (liveReplyWelcome == null) {
                break missingId;
            }

            // Accepts any View subclass, so only the id is checked here, not the view's class.
            id = R.id.main_view;
            View mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.reply_key_words_layout;
            LinearLayout replyKeyWordsLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyKeyWordsLayout == null) {
                break missingId;
            }

            id = R.id.reply_records_close;
            FrameLayout replyRecordsClose = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsClose == null) {
                break missingId;
            }

            id = R.id.reply_records_statusBar;
            View replyRecordsStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (replyRecordsStatusBar == null) {
                break missingId;
            }

            // Reachable only when every lookup found its view; the cast requires the root handed
            // to bind to be a ConstraintLayout itself.
            return new ActivityDateReplyRecordsBinding((ConstraintLayout) rootView, aiAudioTxtDo,
                    aiAudioTxtReplyRecordsLayout, dataReplyRecordsAddKeyword,
                    dataReplyRecordsAddKeywordLayout, dataReplyRecordsAddOtherAudioLayout,
                    dataReplyRecordsAddOtherAudioRecord, dataReplyRecordsAddOtherAudioUpload,
                    liveReplyFollow, liveReplyGifts, liveReplyKeyWords, liveReplyLike,
                    liveReplyMsgLayout, liveReplyWelcome, mainView, replyKeyWordsLayout,
                    replyRecordsClose, replyRecordsStatusBar);
        }
        // getResourceName maps the integer id back to its package:type/entry name, which makes the
        // failing id readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as NullPointerException carrying the resource name. A mismatch between layout and
        // binding therefore surfaces as soon as the layout is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
