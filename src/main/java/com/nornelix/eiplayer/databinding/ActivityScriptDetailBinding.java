/*
 * Binds the activity_script_detail layout, with two ImageView and five TextView children under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and forwards its root to
 * bind. bind searches that root for each view in alphabetical order of their id names, constructs
 * the instance only when all seven are found, and otherwise throws naming the first missing id.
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

public final class ActivityScriptDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ConstraintLayout, so another root class fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once from a null-checked lookup in bind, like every public field here.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView contentTitleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView scriptTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private ActivityScriptDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView contentTitleTv, @NonNull TextView contentTv, @NonNull TextView copyTv,
      @NonNull ImageView logoIv, @NonNull TextView scriptTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.contentTitleTv = contentTitleTv;
    this.contentTv = contentTv;
    this.copyTv = copyTv;
    this.logoIv = logoIv;
    this.scriptTitleTv = scriptTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScriptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScriptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_script_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScriptDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If copy_tv is absent, back_iv, content_title_tv and content_tv are found first, id holds
    // R.id.copy_tv at the break, and the message names copy_tv.
    missingId: {
      // back_iv and title_tv are ids shared with ActivityMyBgMusicBinding; each lookup is limited
      // to this rootView.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.content_title_tv;
      TextView contentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // The inferred generic type makes this assignment check the class, so a non-TextView with
      // this id throws ClassCastException.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.script_title_tv;
      TextView scriptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (scriptTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityScriptDetailBinding((ConstraintLayout) rootView, backIv, contentTitleTv,
          contentTv, copyTv, logoIv, scriptTitleTv, titleTv);
    }
    // getResourceName turns the id saved at the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
