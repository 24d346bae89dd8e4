/*
 * Binds the activity_my_bg_music layout. inflate creates the view tree and passes its root to
 * bind, which resolves six required child views under that root before giving them, with the
 * ConstraintLayout root, to the private constructor. A missing view stops bind with a
 * NullPointerException naming its id, so an instance exists only when all six views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityMyBgMusicBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the class that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView localMusicTv;

  @NonNull
  public final TextView recommendMusicTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityMyBgMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView bgIv, @NonNull TextView localMusicTv, @NonNull TextView recommendMusicTv,
      @NonNull RecyclerView rv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.localMusicTv = localMusicTv;
    this.recommendMusicTv = recommendMusicTv;
    this.rv = rv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBgMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand if asked; that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_bg_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBgMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If rv is absent, back_iv, bg_iv, local_music_tv and recommend_music_tv are found first, id
    // holds R.id.rv at the break, and the message names rv's resource.
    missingId: {
      // back_iv and title_tv are also ids in ActivityScriptDetailBinding; lookups stay inside this
      // rootView.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.local_music_tv;
      TextView localMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (localMusicTv == null) {
        break missingId;
      }

      id = R.id.recommend_music_tv;
      TextView recommendMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendMusicTv == null) {
        break missingId;
      }

      id = R.id.rv;
      // The found view must be a RecyclerView or a subclass, or the inferred cast throws
      // ClassCastException.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityMyBgMusicBinding((ConstraintLayout) rootView, backIv, bgIv, localMusicTv,
          recommendMusicTv, rv, titleTv);
    }
    // Reached only after a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
