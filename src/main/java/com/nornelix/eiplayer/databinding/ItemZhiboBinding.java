/*
 * Binds the item_zhibo layout, a ConstraintLayout root with one image and two text children, to
 * typed fields. inflate creates the tree and passes it to bind, which finds each child by id or
 * throws naming the first one absent.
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

public final class ItemZhiboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView platIv;

  @NonNull
  public final TextView platNameTv;

  @NonNull
  public final TextView startTv;

  private ItemZhiboBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView platIv,
      @NonNull TextView platNameTv, @NonNull TextView startTv) {
    this.rootView = rootView;
    this.platIv = platIv;
    this.platNameTv = platNameTv;
    this.startTv = startTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; when attachToParent is true the root is
    // attached by addView instead, so it is added once.
    View root = inflater.inflate(R.layout.item_zhibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhiboBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run as plat_iv, plat_name_tv, then start_tv; with plat_name_tv and start_tv both
    // absent, the message names plat_name_tv.
    missingId: {
      id = R.id.plat_iv;
      ImageView platIv = ViewBindings.findChildViewById(rootView, id);
      if (platIv == null) {
        break missingId;
      }

      id = R.id.plat_name_tv;
      TextView platNameTv = ViewBindings.findChildViewById(rootView, id);
      if (platNameTv == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      // All three children were found; the cast needs the layout root to be a ConstraintLayout.
      return new ItemZhiboBinding((ConstraintLayout) rootView, platIv, platNameTv, startTv);
    }
    // id is left at the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
