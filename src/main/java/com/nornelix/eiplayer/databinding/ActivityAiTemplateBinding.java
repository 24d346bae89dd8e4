/*
 * Holds typed references to the views of the activity_ai_template layout, so callers can reach
 * them without their own id lookups. Callers get an instance from one of the inflate methods,
 * which build the view tree from that layout and hand its root to bind, or they call bind directly
 * on a tree that already exists. bind looks up each required child id in a fixed order and builds
 * an instance only when all eighteen are present; otherwise it throws a NullPointerException that
 * names the first missing id. Every field is final and set once in the private constructor, so the
 * references stay tied to the tree they were found in.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityAiTemplateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText aiTemplateAfterSale;

  @NonNull
  public final EditText aiTemplateBrandHistory;

  @NonNull
  public final EditText aiTemplateBrandName;

  @NonNull
  public final FrameLayout aiTemplateClose;

  @NonNull
  public final TextView aiTemplateDo;

  @NonNull
  public final LinearLayout aiTemplateDoLayout;

  @NonNull
  public final EditText aiTemplateFeature;

  @NonNull
  public final LinearLayout aiTemplateLayout;

  @NonNull
  public final EditText aiTemplateLiveFavourFans;

  @NonNull
  public final EditText aiTemplateLiveName;

  @NonNull
  public final EditText aiTemplateLiveWelfare;

  /**
   * Typed as plain View, so any widget class under ai_template_statusBar is accepted and only View
   * methods are available through this field.
   */
  @NonNull
  public final View aiTemplateStatusBar;

  @NonNull
  public final EditText aiTemplateStoreAddress;

  @NonNull
  public final EditText aiTemplateStoreAdvantage;

  @NonNull
  public final EditText aiTemplateStoreDifference;

  @NonNull
  public final EditText aiTemplateStoreGroupon;

  @NonNull
  public final EditText aiTemplateStoreOpenTime;

  @NonNull
  public final TextView aiTemplateTimes;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private ActivityAiTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText aiTemplateAfterSale, @NonNull EditText aiTemplateBrandHistory,
      @NonNull EditText aiTemplateBrandName, @NonNull FrameLayout aiTemplateClose,
      @NonNull TextView aiTemplateDo, @NonNull LinearLayout aiTemplateDoLayout,
      @NonNull EditText aiTemplateFeature, @NonNull LinearLayout aiTemplateLayout,
      @NonNull EditText aiTemplateLiveFavourFans, @NonNull EditText aiTemplateLiveName,
      @NonNull EditText aiTemplateLiveWelfare, @NonNull View aiTemplateStatusBar,
      @NonNull EditText aiTemplateStoreAddress, @NonNull EditText aiTemplateStoreAdvantage,
      @NonNull EditText aiTemplateStoreDifference, @NonNull EditText aiTemplateStoreGroupon,
      @NonNull EditText aiTemplateStoreOpenTime, @NonNull TextView aiTemplateTimes) {
    this.rootView = rootView;
    this.aiTemplateAfterSale = aiTemplateAfterSale;
    this.aiTemplateBrandHistory = aiTemplateBrandHistory;
    this.aiTemplateBrandName = aiTemplateBrandName;
    this.aiTemplateClose = aiTemplateClose;
    this.aiTemplateDo = aiTemplateDo;
    this.aiTemplateDoLayout = aiTemplateDoLayout;
    this.aiTemplateFeature = aiTemplateFeature;
    this.aiTemplateLayout = aiTemplateLayout;
    this.aiTemplateLiveFavourFans = aiTemplateLiveFavourFans;
    this.aiTemplateLiveName = aiTemplateLiveName;
    this.aiTemplateLiveWelfare = aiTemplateLiveWelfare;
    this.aiTemplateStatusBar = aiTemplateStatusBar;
    this.aiTemplateStoreAddress = aiTemplateStoreAddress;
    this.aiTemplateStoreAdvantage = aiTemplateStoreAdvantage;
    this.aiTemplateStoreDifference = aiTemplateStoreDifference;
    this.aiTemplateStoreGroupon = aiTemplateStoreGroupon;
    this.aiTemplateStoreOpenTime = aiTemplateStoreOpenTime;
    this.aiTemplateTimes = aiTemplateTimes;
  }

  /**
   * Returns the exact view that bind received, typed as ConstraintLayout because of the cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityAiTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are computed for it. attachToRoot
    // is always false here, so inflate returns the layout root itself rather than the parent, and
    // that root is the view bind needs.
    View root = inflater.inflate(R.layout.activity_ai_template, parent, false);
    // Passing true together with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ai_template_after_sale;
      // The result is cast to the declared type, so a view of another class under this id fails
      // with ClassCastException instead of reaching the break.
      EditText aiTemplateAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateAfterSale == null) {
        break missingId;
      }

      // Lookups run in field order. If after_sale and brand_history are both missing, id still
      // holds after_sale's id when the block is left, so only that id is reported.
      id = R.id.ai_template_brand_history;
      EditText aiTemplateBrandHistory = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateBrandHistory == null) {
        break missingId;
      }

      id = R.id.ai_template_brand_name;
      EditText aiTemplateBrandName = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateBrandName == null) {
        break missingId;
      }

      id = R.id.ai_template_close;
      FrameLayout aiTemplateClose = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateClose == null) {
        break missingId;
      }

      id = R.id.ai_template_do;
      TextView aiTemplateDo = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateDo == null) {
        break missingId;
      }

      id = R.id.ai_template_do_layout;
      LinearLayout aiTemplateDoLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateDoLayout == null) {
        break missingId;
      }

      id = R.id.ai_template_feature;
      EditText aiTemplateFeature = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateFeature == null) {
        break missingId;
      }

      id = R.id.ai_template_layout;
      LinearLayout aiTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateLayout == null) {
        break missingId;
      }

      id = R.id.ai_template_live_favour_fans;
      EditText aiTemplateLiveFavourFans = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateLiveFavourFans == null) {
        break missingId;
      }

      id = R.id.ai_template_live_name;
      EditText aiTemplateLiveName = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateLiveName == null) {
        break missingId;
      }

      id = R.id.ai_template_live_welfare;
      EditText aiTemplateLiveWelfare = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateLiveWelfare == null) {
        break missingId;
      }

      id = R.id.ai_template_statusBar;
      View aiTemplateStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateStatusBar == null) {
        break missingId;
      }

      id = R.id.ai_template_store_address;
      EditText aiTemplateStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateStoreAddress == null) {
        break missingId;
      }

      id = R.id.ai_template_store_advantage;
      EditText aiTemplateStoreAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateStoreAdvantage == null) {
        break missingId;
      }

      id = R.id.ai_template_store_difference;
      EditText aiTemplateStoreDifference = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateStoreDifference == null) {
        break missingId;
      }

      id = R.id.ai_template_store_groupon;
      EditText aiTemplateStoreGroupon = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateStoreGroupon == null) {
        break missingId;
      }

      id = R.id.ai_template_store_open_time;
      EditText aiTemplateStoreOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateStoreOpenTime == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all eighteen views were found.
      id = R.id.ai_template_times;
      TextView aiTemplateTimes = ViewBindings.findChildViewById(rootView, id);
      if (aiTemplateTimes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Calling bind on a view of another
      // type throws ClassCastException here, even after all lookups have succeeded.
      return new ActivityAiTemplateBinding((ConstraintLayout) rootView, aiTemplateAfterSale,
          aiTemplateBrandHistory, aiTemplateBrandName, aiTemplateClose, aiTemplateDo,
          aiTemplateDoLayout, aiTemplateFeature, aiTemplateLayout, aiTemplateLiveFavourFans,
          aiTemplateLiveName, aiTemplateLiveWelfare, aiTemplateStatusBar, aiTemplateStoreAddress,
          aiTemplateStoreAdvantage, aiTemplateStoreDifference, aiTemplateStoreGroupon,
          aiTemplateStoreOpenTime, aiTemplateTimes);
    }
    // Turns the numeric id into its resource name for the message, e.g. "Missing required view
    // with ID: com.nornelix.eiplayer:id/ai_template_do".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means an existing binding always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
