/*
 * Wraps the activity_kc_zhibo_smart_reply_edit layout so its twelve child views, including a
 * RecyclerView and an EditText, are reachable as final typed fields. inflate builds the tree and
 * forwards it to bind; bind may also be called directly on a tree that already exists. Every id is
 * resolved before the private constructor runs, so a binding is created whole or not at all, and
 * the failure message names the first id missing in lookup order.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityKcZhiboSmartReplyEditBinding implements ViewBinding {
  /**
   * getRoot returns this reference unchanged; its type is fixed to ConstraintLayout by the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addKeywordIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView confirmTv;

  /**
   * Only the RecyclerView reference is stored; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView keywordRv;

  @NonNull
  public final TextView keywordTitleTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final EditText replyContentEt;

  @NonNull
  public final TextView replyTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tmpView;

  /**
   * Each parameter is copied to its field once; the fields are final, so a binding never switches
   * to another view.
   */
  private ActivityKcZhiboSmartReplyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addKeywordIv, @NonNull ImageView backIv, @NonNull View bgView,
      @NonNull View bgView1, @NonNull TextView confirmTv, @NonNull RecyclerView keywordRv,
      @NonNull TextView keywordTitleTv, @NonNull TextView numTv, @NonNull EditText replyContentEt,
      @NonNull TextView replyTitleTv, @NonNull TextView titleTv, @NonNull View tmpView) {
    this.rootView = rootView;
    this.addKeywordIv = addKeywordIv;
    this.backIv = backIv;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.confirmTv = confirmTv;
    this.keywordRv = keywordRv;
    this.keywordTitleTv = keywordTitleTv;
    this.numTv = numTv;
    this.replyContentEt = replyContentEt;
    this.replyTitleTv = replyTitleTv;
    this.titleTv = titleTv;
    this.tmpView = tmpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKcZhiboSmartReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKcZhiboSmartReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if it did it would return parent, and bind would then
    // search and cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_kc_zhibo_smart_reply_edit, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKcZhiboSmartReplyEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twelve checks in alphabetical id order; if keyword_rv were missing, add_keyword_iv through
    // confirm_tv would already be found and the exit would name keyword_rv.
    missingId: {
      id = R.id.add_keyword_iv;
      ImageView addKeywordIv = ViewBindings.findChildViewById(rootView, id);
      if (addKeywordIv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_view_1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.keyword_rv;
      RecyclerView keywordRv = ViewBindings.findChildViewById(rootView, id);
      if (keywordRv == null) {
        break missingId;
      }

      id = R.id.keyword_title_tv;
      TextView keywordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (keywordTitleTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.reply_content_et;
      EditText replyContentEt = ViewBindings.findChildViewById(rootView, id);
      if (replyContentEt == null) {
        break missingId;
      }

      id = R.id.reply_title_tv;
      TextView replyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // tmp_view is the last lookup, so reaching the return below means every id resolved.
      id = R.id.tmp_view;
      View tmpView = ViewBindings.findChildViewById(rootView, id);
      if (tmpView == null) {
        break missingId;
      }

      return new ActivityKcZhiboSmartReplyEditBinding((ConstraintLayout) rootView, addKeywordIv,
          backIv, bgView, bgView1, confirmTv, keywordRv, keywordTitleTv, numTv, replyContentEt,
          replyTitleTv, titleTv, tmpView);
    }
    // getResourceName yields a name ending in id/tmp_view, for example, which concat appends to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
