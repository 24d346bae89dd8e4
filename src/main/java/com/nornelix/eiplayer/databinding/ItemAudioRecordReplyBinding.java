/*
 * Holds typed references into a list-row layout rooted at a LinearLayout: three TextViews, an
 * ImageView, the FrameLayout around it and a ProgressBar. Callers get an instance from one of the
 * inflate overloads, which inflate R.layout.item_audio_record_reply and pass the result to bind,
 * or they call bind directly on a view inflated elsewhere. bind resolves all six children before
 * the private constructor runs, so a returned binding never carries a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ItemAudioRecordReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioRecordDelete;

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

  private ItemAudioRecordReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioRecordDelete, @NonNull TextView audioRecordLength,
      @NonNull TextView audioRecordName, @NonNull ImageView audioRecordPlay,
      @NonNull FrameLayout audioRecordPlayLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.audioRecordDelete = audioRecordDelete;
    this.audioRecordLength = audioRecordLength;
    this.audioRecordName = audioRecordName;
    this.audioRecordPlay = audioRecordPlay;
    this.audioRecordPlayLayout = audioRecordPlayLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioRecordReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; nothing is added to any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioRecordReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_record_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioRecordReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id set to the first
    // child that was not found, and the later children are never looked up.
    missingId: {
      id = R.id.audio_record_delete;
      TextView audioRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordDelete == null) {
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

      // This resource id is written in camelCase, unlike the snake_case ids above, and the field
      // keeps the same spelling.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; a root of another type fails here with
      // ClassCastException even though every child was found.
      return new ItemAudioRecordReplyBinding((LinearLayout) rootView, audioRecordDelete,
          audioRecordLength, audioRecordName, audioRecordPlay, audioRecordPlayLayout, progressBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing play icon gives a message ending in id/audio_record_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
