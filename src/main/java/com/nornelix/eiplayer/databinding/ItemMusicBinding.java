/*
 * Binds a row rooted at a ConstraintLayout with four TextViews and two ImageViews. The inflate
 * overloads build R.layout.item_music and pass the root to bind, which finds each required child
 * in turn and calls the private constructor only once all six are present. The delete_iv id is
 * also used by ItemEditDeleteBinding, and each binding finds its own ImageView by searching under
 * its own root.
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

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioPlayTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView musicSizeTv;

  private ItemMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioPlayTv,
      @NonNull ImageView bgIv, @NonNull TextView checkTv, @NonNull ImageView deleteIv,
      @NonNull TextView musicName, @NonNull TextView musicSizeTv) {
    this.rootView = rootView;
    this.audioPlayTv = audioPlayTv;
    this.bgIv = bgIv;
    this.checkTv = checkTv;
    this.deleteIv = deleteIv;
    this.musicName = musicName;
    this.musicSizeTv = musicSizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. The optional addView below does the attaching
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order audio_play_tv, bg_iv, check_tv, delete_iv, music_name,
    // music_size_tv. A failure at any step leaves id on that step's resource and skips the rest.
    missingId: {
      id = R.id.audio_play_tv;
      TextView audioPlayTv = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_size_tv;
      TextView musicSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (musicSizeTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for any other root type, even
      // after every child was found.
      return new ItemMusicBinding((ConstraintLayout) rootView, audioPlayTv, bgIv, checkTv,
          deleteIv, musicName, musicSizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
