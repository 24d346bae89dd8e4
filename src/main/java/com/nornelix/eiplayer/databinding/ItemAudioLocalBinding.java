/*
 * Gives typed access to eight views of the item_audio_local layout beneath a LinearLayout root:
 * name, length and delete texts, a play image in a FrameLayout, a ProgressBar, a select tag image
 * and an inner ConstraintLayout. inflate produces the view tree and delegates to bind. bind fills
 * the final fields only when all eight ids are found; otherwise it throws a NullPointerException
 * for the first absent id in its lookup order.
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

public final class ItemAudioLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the lookup below accepts a TextView or any subclass; views of other
   * classes throw ClassCastException.
   */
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
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView resLocalSelectTag;

  private ItemAudioLocalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioRecordDelete, @NonNull ConstraintLayout audioRecordItemLayout,
      @NonNull TextView audioRecordLength, @NonNull TextView audioRecordName,
      @NonNull ImageView audioRecordPlay, @NonNull FrameLayout audioRecordPlayLayout,
      @NonNull ProgressBar progressBar, @NonNull ImageView resLocalSelectTag) {
    this.rootView = rootView;
    this.audioRecordDelete = audioRecordDelete;
    this.audioRecordItemLayout = audioRecordItemLayout;
    this.audioRecordLength = audioRecordLength;
    this.audioRecordName = audioRecordName;
    this.audioRecordPlay = audioRecordPlay;
    this.audioRecordPlayLayout = audioRecordPlayLayout;
    this.progressBar = progressBar;
    this.resLocalSelectTag = resLocalSelectTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent; the caller attaches it
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below keeps the two steps separate. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_audio_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioLocalBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, each setting id first. If a layout is missing both
    // audio_record_play and res_local_select_tag, the fifth lookup breaks, so only
    // audio_record_play is reported and the sixth through eighth ids are never searched.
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
      ImageView audioRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPlay == null) {
        break missingId;
      }

      id = R.id.audio_record_play_layout;
      FrameLayout audioRecordPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordPlayLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.res_local_select_tag;
      ImageView resLocalSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (resLocalSelectTag == null) {
        break missingId;
      }

      // Every argument has passed its null check by now. The cast requires the root to be a
      // LinearLayout, and any other root class throws ClassCastException.
      return new ItemAudioLocalBinding((LinearLayout) rootView, audioRecordDelete,
          audioRecordItemLayout, audioRecordLength, audioRecordName, audioRecordPlay,
          audioRecordPlayLayout, progressBar, resLocalSelectTag);
    }
    // getResourceName gives the full resource name for id, for example one ending in
    // id/audio_record_play in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
