/*
 * Gives typed access to twelve views of the item_audio_record layout beneath a LinearLayout root.
 * inflate creates the tree and passes its root to bind, which searches for each id in a fixed
 * order and builds the binding only once all twelve are found. The first absent id ends the search
 * and is named in a NullPointerException. A layout change that drops any of these views therefore
 * fails at bind time rather than on later use.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemAudioRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioRecordDelete;

  @NonNull
  public final ConstraintLayout audioRecordItemLayout;

  @NonNull
  public final TextView audioRecordLength;

  @NonNull
  public final TextView audioRecordName;

  @NonNull
  public final ImageView audioRecordPlay;

  @NonNull
  public final FrameLayout audioRecordPlayLayout;

  @NonNull
  public final TextView bindTv;

  /**
   * clickView and lineView are typed as plain View, so their lookups succeed for a view of any
   * class with the matching id.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shopIv;

  /**
   * The constructor is private; bind is its only caller, after all twelve lookups succeed.
   */
  private ItemAudioRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioRecordDelete, @NonNull ConstraintLayout audioRecordItemLayout,
      @NonNull TextView audioRecordLength, @NonNull TextView audioRecordName,
      @NonNull ImageView audioRecordPlay, @NonNull FrameLayout audioRecordPlayLayout,
      @NonNull TextView bindTv, @NonNull View clickView, @NonNull View lineView,
      @NonNull ImageView moreIv, @NonNull ProgressBar progressBar, @NonNull ImageView shopIv) {
    this.rootView = rootView;
    this.audioRecordDelete = audioRecordDelete;
    this.audioRecordItemLayout = audioRecordItemLayout;
    this.audioRecordLength = audioRecordLength;
    this.audioRecordName = audioRecordName;
    this.audioRecordPlay = audioRecordPlay;
    this.audioRecordPlayLayout = audioRecordPlayLayout;
    this.bindTv = bindTv;
    this.clickView = clickView;
    this.lineView = lineView;
    this.moreIv = moreIv;
    this.progressBar = progressBar;
    this.shopIv = shopIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share one exit: each sets id, searches, and breaks on null. If the layout had
    // every view except more_iv and shop_iv, the first nine lookups succeed, the tenth breaks with
    // id equal to R.id.more_iv, and shop_iv is never searched, so only more_iv is reported.
    missingId: {
      id = R.id.audio_record_delete;
      TextView audioRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordDelete == null) {
        break missingId;
      }

      id = R.id.audio_record_item_layout;
      ConstraintLayout audioRecordItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordItemLayout == null) {
        break missingId;
      }

      id = R.id.audio_record_length;
      TextView audioRecordLength = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordLength == null) {
        break missingId;
      }

      id = R.id.audio_record_name;
      TextView audioRecordName = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordName == null) {
        break missingId;
      }

      id = R.id.audio_record_play;
      // The assignment to ImageView casts the generic result, so a view of another class with this
      // id throws ClassCastException here, before the null check.
      ImageView audioRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPlay == null) {
        break missingId;
      }

      id = R.id.audio_record_play_layout;
      FrameLayout audioRecordPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPlayLayout == null) {
        break missingId;
      }

      id = R.id.bind_tv;
      TextView bindTv = ViewBindings.findChildViewById(rootView, id);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shop_iv;
      ImageView shopIv = ViewBindings.findChildViewById(rootView, id);
      if (shopIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a root of another class throws
      // ClassCastException.
      return new ItemAudioRecordBinding((LinearLayout) rootView, audioRecordDelete,
          audioRecordItemLayout, audioRecordLength, audioRecordName, audioRecordPlay,
          audioRecordPlayLayout, bindTv, clickView, lineView, moreIv, progressBar, shopIv);
    }
    // Runs only after a break, turning the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
