/*
 * Gives typed, non-null access to the eleven required child views of the fragment_home_new layout,
 * whose root is a ConstraintLayout. They are eight ImageViews, one TextView and two plain Views.
 * Both inflate overloads end in bind, and bind may also be called on a root inflated elsewhere.
 * bind looks up each ID in a fixed order and builds an instance only when all are found. Otherwise
 * it throws NullPointerException with the first missing ID's name.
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

public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type comes from the cast in bind, so a root that is not a
   * ConstraintLayout fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView broadIv;

  @NonNull
  public final TextView broadTv;

  @NonNull
  public final ImageView homeAiAudio;

  @NonNull
  public final ImageView homeAiReply;

  @NonNull
  public final ImageView homeAiVideo;

  @NonNull
  public final ImageView homeAiWords;

  @NonNull
  public final ImageView homeBgMusic;

  @NonNull
  public final ImageView homeWordKc;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView topIv;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentHomeNewBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView broadIv, @NonNull TextView broadTv, @NonNull ImageView homeAiAudio,
      @NonNull ImageView homeAiReply, @NonNull ImageView homeAiVideo,
      @NonNull ImageView homeAiWords, @NonNull ImageView homeBgMusic,
      @NonNull ImageView homeWordKc, @NonNull View lineView, @NonNull ImageView topIv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.broadIv = broadIv;
    this.broadTv = broadTv;
    this.homeAiAudio = homeAiAudio;
    this.homeAiReply = homeAiReply;
    this.homeAiVideo = homeAiVideo;
    this.homeAiWords = homeAiWords;
    this.homeBgMusic = homeBgMusic;
    this.homeWordKc = homeWordKc;
    this.lineView = lineView;
    this.topIv = topIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the layout root for bind. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id changes before each lookup, so a break leaves the failing ID in it. If home_ai_video is
    // absent, the five lookups before it succeed, the five after it never run, and the message
    // names home_ai_video.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.broad_iv;
      // findChildViewById returns the view as the declared type, so a view with this ID that is
      // not an ImageView throws ClassCastException instead of breaking out.
      ImageView broadIv = ViewBindings.findChildViewById(rootView, id);
      if (broadIv == null) {
        break missingId;
      }

      id = R.id.broad_tv;
      TextView broadTv = ViewBindings.findChildViewById(rootView, id);
      if (broadTv == null) {
        break missingId;
      }

      id = R.id.home_ai_audio;
      ImageView homeAiAudio = ViewBindings.findChildViewById(rootView, id);
      if (homeAiAudio == null) {
        break missingId;
      }

      id = R.id.home_ai_reply;
      ImageView homeAiReply = ViewBindings.findChildViewById(rootView, id);
      if (homeAiReply == null) {
        break missingId;
      }

      id = R.id.home_ai_video;
      ImageView homeAiVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeAiVideo == null) {
        break missingId;
      }

      id = R.id.home_ai_words;
      ImageView homeAiWords = ViewBindings.findChildViewById(rootView, id);
      if (homeAiWords == null) {
        break missingId;
      }

      id = R.id.home_bg_music;
      ImageView homeBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (homeBgMusic == null) {
        break missingId;
      }

      id = R.id.home_word_kc;
      ImageView homeWordKc = ViewBindings.findChildViewById(rootView, id);
      if (homeWordKc == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentHomeNewBinding((ConstraintLayout) rootView, bgView, broadIv, broadTv,
          homeAiAudio, homeAiReply, homeAiVideo, homeAiWords, homeBgMusic, homeWordKc, lineView,
          topIv);
    }
    // The ID is converted to its package:type/entry name so the thrown message points at the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
