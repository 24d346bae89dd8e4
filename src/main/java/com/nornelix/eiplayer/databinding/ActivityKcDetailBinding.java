/*
 * Holds typed, final references to the seven child views of the activity_kc_detail layout,
 * including a RecyclerView and an ImageView among its TextViews. Either inflate overload creates
 * the tree and forwards its root to bind, and bind looks each id up in a fixed order. It either
 * builds the binding with every reference set or throws a NullPointerException naming the first id
 * it could not find.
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

public final class ActivityKcDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView eventRv;

  @NonNull
  public final TextView shopTv;

  @NonNull
  public final TextView smartReplyTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView zhiboEventTv;

  private ActivityKcDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
      @NonNull ImageView backIv, @NonNull RecyclerView eventRv, @NonNull TextView shopTv,
      @NonNull TextView smartReplyTv, @NonNull TextView titleTv, @NonNull TextView zhiboEventTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.backIv = backIv;
    this.eventRv = eventRv;
    this.shopTv = shopTv;
    this.smartReplyTv = smartReplyTv;
    this.titleTv = titleTv;
    this.zhiboEventTv = zhiboEventTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, the object bind received after the cast.
    return rootView;
  }

  @NonNull
  public static ActivityKcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is returned detached, with no parent to
    // build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps root pointing at the layout itself;
    // attaching is done afterwards by addView, so bind always searches the inflated tree and not
    // the whole parent.
    View root = inflater.inflate(R.layout.activity_kc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKcDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are tried in alphabetical order of name; add_tv is first, so a layout missing both
    // add_tv and zhibo_event_tv reports only add_tv.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.event_rv;
      RecyclerView eventRv = ViewBindings.findChildViewById(rootView, id);
      if (eventRv == null) {
        break missingId;
      }

      id = R.id.shop_tv;
      TextView shopTv = ViewBindings.findChildViewById(rootView, id);
      if (shopTv == null) {
        break missingId;
      }

      id = R.id.smart_reply_tv;
      TextView smartReplyTv = ViewBindings.findChildViewById(rootView, id);
      if (smartReplyTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zhibo_event_tv;
      TextView zhiboEventTv = ViewBindings.findChildViewById(rootView, id);
      if (zhiboEventTv == null) {
        break missingId;
      }

      return new ActivityKcDetailBinding((ConstraintLayout) rootView, addTv, backIv, eventRv,
          shopTv, smartReplyTv, titleTv, zhiboEventTv);
    }
    // id still holds the last value assigned before the break, which is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
