/*
 * Gives typed, non-null access to the twelve required child views of the dialog_zhibo_plat layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, which can also be called
 * directly on a root that was inflated elsewhere. bind looks up every ID in a fixed order and
 * creates an instance only when all twelve are found. Otherwise it throws NullPointerException
 * naming the first missing ID. An instance holds only final view references, so it stays tied to
 * the single view tree it was built from.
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

public final class DialogZhiboPlatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to ConstraintLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View douyinView;

  @NonNull
  public final View kuaishouView;

  @NonNull
  public final View line1View;

  @NonNull
  public final View line2View;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView plat1Iv;

  @NonNull
  public final ImageView plat2Iv;

  @NonNull
  public final ImageView platIv;

  @NonNull
  public final TextView platName1Tv;

  @NonNull
  public final TextView platName2Tv;

  @NonNull
  public final TextView platNameTv;

  @NonNull
  public final View weixinView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private DialogZhiboPlatBinding(@NonNull ConstraintLayout rootView, @NonNull View douyinView,
      @NonNull View kuaishouView, @NonNull View line1View, @NonNull View line2View,
      @NonNull View lineView, @NonNull ImageView plat1Iv, @NonNull ImageView plat2Iv,
      @NonNull ImageView platIv, @NonNull TextView platName1Tv, @NonNull TextView platName2Tv,
      @NonNull TextView platNameTv, @NonNull View weixinView) {
    this.rootView = rootView;
    this.douyinView = douyinView;
    this.kuaishouView = kuaishouView;
    this.line1View = line1View;
    this.line2View = line2View;
    this.lineView = lineView;
    this.plat1Iv = plat1Iv;
    this.plat2Iv = plat2Iv;
    this.platIv = platIv;
    this.platName1Tv = platName1Tv;
    this.platName2Tv = platName2Tv;
    this.platNameTv = platNameTv;
    this.weixinView = weixinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZhiboPlatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZhiboPlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent and bind gets the right view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_zhibo_plat, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZhiboPlatBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing ID in id. For
    // example, if plat_2_iv is absent, the six lookups before it have succeeded, the five after it
    // never run, and the message names plat_2_iv.
    missingId: {
      id = R.id.douyin_view;
      View douyinView = ViewBindings.findChildViewById(rootView, id);
      if (douyinView == null) {
        break missingId;
      }

      id = R.id.kuaishou_view;
      View kuaishouView = ViewBindings.findChildViewById(rootView, id);
      if (kuaishouView == null) {
        break missingId;
      }

      id = R.id.line_1_view;
      View line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line_2_view;
      View line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.plat_1_iv;
      ImageView plat1Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat1Iv == null) {
        break missingId;
      }

      id = R.id.plat_2_iv;
      ImageView plat2Iv = ViewBindings.findChildViewById(rootView, id);
      if (plat2Iv == null) {
        break missingId;
      }

      id = R.id.plat_iv;
      ImageView platIv = ViewBindings.findChildViewById(rootView, id);
      if (platIv == null) {
        break missingId;
      }

      id = R.id.plat_name_1_tv;
      TextView platName1Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName1Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_2_tv;
      TextView platName2Tv = ViewBindings.findChildViewById(rootView, id);
      if (platName2Tv == null) {
        break missingId;
      }

      id = R.id.plat_name_tv;
      TextView platNameTv = ViewBindings.findChildViewById(rootView, id);
      if (platNameTv == null) {
        break missingId;
      }

      id = R.id.weixin_view;
      View weixinView = ViewBindings.findChildViewById(rootView, id);
      if (weixinView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views, so every field of the new binding is
      // non-null.
      return new DialogZhiboPlatBinding((ConstraintLayout) rootView, douyinView, kuaishouView,
          line1View, line2View, lineView, plat1Iv, plat2Iv, platIv, platName1Tv, platName2Tv,
          platNameTv, weixinView);
    }
    // The numeric ID is turned into its package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
