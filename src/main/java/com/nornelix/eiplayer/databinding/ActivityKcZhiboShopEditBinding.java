/*
 * Gives typed access to the ten child views of the activity_kc_zhibo_shop_edit layout: two
 * ImageViews, two plain Views, one EditText and five TextViews. inflate creates the view tree and
 * always routes it through bind, the one place that fills the fields. bind checks each id in turn
 * and throws on the first that is absent, so an existing binding always has every view.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityKcZhiboShopEditBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView foodsIv;

  @NonNull
  public final TextView foodsTitleTv;

  @NonNull
  public final TextView numTv;

  /**
   * The only EditText in this binding; the other text fields are TextView.
   */
  @NonNull
  public final EditText replyContentEt;

  @NonNull
  public final TextView replyTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order follows the lookup order in bind; a swap between two same-typed arguments
   * would compile yet bind the wrong view.
   */
  private ActivityKcZhiboShopEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View bgView, @NonNull View bgView1,
      @NonNull TextView confirmTv, @NonNull ImageView foodsIv, @NonNull TextView foodsTitleTv,
      @NonNull TextView numTv, @NonNull EditText replyContentEt, @NonNull TextView replyTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.confirmTv = confirmTv;
    this.foodsIv = foodsIv;
    this.foodsTitleTv = foodsTitleTv;
    this.numTv = numTv;
    this.replyContentEt = replyContentEt;
    this.replyTitleTv = replyTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKcZhiboShopEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKcZhiboShopEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root even when a parent is given, which
    // then only provides layout parameters; addView attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_kc_zhibo_shop_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKcZhiboShopEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup returns null when no view under the root has the id, and that null sends control
    // past the return to the throw.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_view_1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.foods_iv;
      ImageView foodsIv = ViewBindings.findChildViewById(rootView, id);
      if (foodsIv == null) {
        break missingId;
      }

      id = R.id.foods_title_tv;
      TextView foodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (foodsTitleTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.reply_content_et;
      EditText replyContentEt = ViewBindings.findChildViewById(rootView, id);
      if (replyContentEt == null) {
        break missingId;
      }

      id = R.id.reply_title_tv;
      TextView replyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (replyTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast is the last step that can fail.
      return new ActivityKcZhiboShopEditBinding((ConstraintLayout) rootView, backIv, bgView,
          bgView1, confirmTv, foodsIv, foodsTitleTv, numTv, replyContentEt, replyTitleTv, titleTv);
    }
    // Thrown as NullPointerException, not returned as null, so a broken layout surfaces at bind
    // time rather than at first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
