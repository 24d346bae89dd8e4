/*
 * Gives typed access to the four views of the goods_item layout: two images and two text views
 * under a ConstraintLayout root. bind resolves them in the order bg_iv, goods_name_tv,
 * goods_no_tv, iv and stops at the first one that is not found, reporting it by resource name.
 * inflate passes a freshly inflated root into bind.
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

public final class GoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodsNoTv;

  @NonNull
  public final ImageView iv;

  private GoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView goodsNameTv, @NonNull TextView goodsNoTv, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.goodsNameTv = goodsNameTv;
    this.goodsNoTv = goodsNoTv;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens only through the addView call below,
    // so parent must be present whenever attachToParent is true.
    View root = inflater.inflate(R.layout.goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_iv;
      // findChildViewById is generic, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment rather than reaching the null check.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_no_tv;
      TextView goodsNoTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNoTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new GoodsItemBinding((ConstraintLayout) rootView, bgIv, goodsNameTv, goodsNoTv, iv);
    }
    // This line is reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a readable name, such as one ending in id/goods_no_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
