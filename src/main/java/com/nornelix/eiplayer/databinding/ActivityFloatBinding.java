/*
 * Binds the views of the activity_float layout, a ConstraintLayout root with many text, image and
 * helper views, into public final fields. Every instance is built through bind. The no-parent
 * inflate delegates to the parent-aware inflate, which inflates the layout, optionally adds it to
 * a parent and then calls bind. bind resolves every view under the root in a fixed order and
 * either returns a fully populated binding or throws with the name of the first id it failed to
 * find, so callers never see a partly filled instance.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

/**
 * Implements ViewBinding, whose contract is only getRoot; the other members are static factories
 * and the bound fields.
 */
public final class ActivityFloatBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the received root to that class before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accumulateOnLineTitleTv;

  @NonNull
  public final TextView accumulateOnLineTv;

  @NonNull
  public final TextView accumulateTitleTv;

  @NonNull
  public final TextView accumulateTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView chengjiaoTitleTv;

  @NonNull
  public final TextView chengjiaoTv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ImageView expandIv;

  @NonNull
  public final TextView fansTitleTv;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final TextView floatAudioName;

  @NonNull
  public final ImageView floatAudioPlay;

  @NonNull
  public final TextView goodChangeTitleTv;

  @NonNull
  public final TextView goodChangeTv;

  @NonNull
  public final TextView goodClickTitleTv;

  @NonNull
  public final TextView goodClickTv;

  /**
   * A ConstraintLayout Group, a helper view that draws nothing itself. It is bound like any other
   * child, so the layout must declare group_view for bind to succeed.
   */
  @NonNull
  public final Group groupView;

  /**
   * Typed only as View, so bind accepts any class for line_view; callers that need subclass
   * methods must cast it themselves.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView liveSettingAudioTag;

  @NonNull
  public final ImageView liveSettingLiving;

  @NonNull
  public final TextView liveSettingNameTag;

  @NonNull
  public final TextView liveSettingNameTv;

  @NonNull
  public final ImageView liveSettingTag;

  @NonNull
  public final TextView minuteOnLineTitleTv;

  @NonNull
  public final TextView minuteOnLineTv;

  @NonNull
  public final TextView onLineTitleTv;

  @NonNull
  public final TextView onLineTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final TextView viewDurationTitleTv;

  @NonNull
  public final TextView viewDurationTv;

  private ActivityFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accumulateOnLineTitleTv, @NonNull TextView accumulateOnLineTv,
      @NonNull TextView accumulateTitleTv, @NonNull TextView accumulateTv, @NonNull ImageView bgIv,
      @NonNull TextView chengjiaoTitleTv, @NonNull TextView chengjiaoTv, @NonNull TextView closeTv,
      @NonNull ImageView expandIv, @NonNull TextView fansTitleTv, @NonNull TextView fansTv,
      @NonNull TextView floatAudioName, @NonNull ImageView floatAudioPlay,
      @NonNull TextView goodChangeTitleTv, @NonNull TextView goodChangeTv,
      @NonNull TextView goodClickTitleTv, @NonNull TextView goodClickTv, @NonNull Group groupView,
      @NonNull View lineView, @NonNull TextView liveSettingAudioTag,
      @NonNull ImageView liveSettingLiving, @NonNull TextView liveSettingNameTag,
      @NonNull TextView liveSettingNameTv, @NonNull ImageView liveSettingTag,
      @NonNull TextView minuteOnLineTitleTv, @NonNull TextView minuteOnLineTv,
      @NonNull TextView onLineTitleTv, @NonNull TextView onLineTv, @NonNull TextView orderTitleTv,
      @NonNull TextView orderTv, @NonNull TextView viewDurationTitleTv,
      @NonNull TextView viewDurationTv) {
    this.rootView = rootView;
    this.accumulateOnLineTitleTv = accumulateOnLineTitleTv;
    this.accumulateOnLineTv = accumulateOnLineTv;
    this.accumulateTitleTv = accumulateTitleTv;
    this.accumulateTv = accumulateTv;
    this.bgIv = bgIv;
    this.chengjiaoTitleTv = chengjiaoTitleTv;
    this.chengjiaoTv = chengjiaoTv;
    this.closeTv = closeTv;
    this.expandIv = expandIv;
    this.fansTitleTv = fansTitleTv;
    this.fansTv = fansTv;
    this.floatAudioName = floatAudioName;
    this.floatAudioPlay = floatAudioPlay;
    this.goodChangeTitleTv = goodChangeTitleTv;
    this.goodChangeTv = goodChangeTv;
    this.goodClickTitleTv = goodClickTitleTv;
    this.goodClickTv = goodClickTv;
    this.groupView = groupView;
    this.lineView = lineView;
    this.liveSettingAudioTag = liveSettingAudioTag;
    this.liveSettingLiving = liveSettingLiving;
    this.liveSettingNameTag = liveSettingNameTag;
    this.liveSettingNameTv = liveSettingNameTv;
    this.liveSettingTag = liveSettingTag;
    this.minuteOnLineTitleTv = minuteOnLineTitleTv;
    this.minuteOnLineTv = minuteOnLineTv;
    this.onLineTitleTv = onLineTitleTv;
    this.onLineTv = onLineTv;
    this.orderTitleTv = orderTitleTv;
    this.orderTv = orderTv;
    this.viewDurationTitleTv = viewDurationTitleTv;
    this.viewDurationTv = viewDurationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind was given. For a binding made with inflate and attachToParent
    // true, this is the view that was added to the parent, not the parent itself.
    return rootView;
  }

  @NonNull
  public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is consulted for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the layout's own root, which is the view bind requires.
    View root = inflater.inflate(R.layout.activity_float, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the null parent from the
      // single-argument overload never reaches this line.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFloatBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    // The block ends normally only through break missingId. A run that finds every view returns
    // from within, so the code after the block is only the failure path.
    missingId: {
      id = R.id.accumulate_on_line_title_tv;
      // findChildViewById looks only below rootView, never at rootView itself, and returns null
      // when nothing matches, which sends control to the throw.
      TextView accumulateOnLineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accumulateOnLineTitleTv == null) {
        break missingId;
      }

      id = R.id.accumulate_on_line_tv;
      TextView accumulateOnLineTv = ViewBindings.findChildViewById(rootView, id);
      if (accumulateOnLineTv == null) {
        break missingId;
      }

      id = R.id.accumulate_title_tv;
      TextView accumulateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accumulateTitleTv == null) {
        break missingId;
      }

      id = R.id.accumulate_tv;
      TextView accumulateTv = ViewBindings.findChildViewById(rootView, id);
      if (accumulateTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      // The generic result is cast at assignment, so a bg_iv view that is not an ImageView fails
      // with ClassCastException rather than the missing-view message.
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.chengjiao_title_tv;
      TextView chengjiaoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chengjiaoTitleTv == null) {
        break missingId;
      }

      id = R.id.chengjiao_tv;
      TextView chengjiaoTv = ViewBindings.findChildViewById(rootView, id);
      if (chengjiaoTv == null) {
        break missingId;
      }

      id = R.id.close_tv;
      // close_tv must resolve to a TextView or a subclass; the view's class, not its id name,
      // decides whether the cast succeeds.
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.expand_iv;
      ImageView expandIv = ViewBindings.findChildViewById(rootView, id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.fans_title_tv;
      TextView fansTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fansTitleTv == null) {
        break missingId;
      }

      id = R.id.fans_tv;
      TextView fansTv = ViewBindings.findChildViewById(rootView, id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.float_audio_name;
      TextView floatAudioName = ViewBindings.findChildViewById(rootView, id);
      if (floatAudioName == null) {
        break missingId;
      }

      id = R.id.float_audio_play;
      ImageView floatAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (floatAudioPlay == null) {
        break missingId;
      }

      id = R.id.good_change_title_tv;
      TextView goodChangeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodChangeTitleTv == null) {
        break missingId;
      }

      id = R.id.good_change_tv;
      TextView goodChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (goodChangeTv == null) {
        break missingId;
      }

      id = R.id.good_click_title_tv;
      TextView goodClickTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodClickTitleTv == null) {
        break missingId;
      }

      id = R.id.good_click_tv;
      TextView goodClickTv = ViewBindings.findChildViewById(rootView, id);
      if (goodClickTv == null) {
        break missingId;
      }

      id = R.id.group_view;
      // Group is resolved the same way as ordinary views; if group_view is absent, id holds its
      // value here and the message names group_view.
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.line_view;
      // No type check applies beyond View, so at this step only a missing line_view can stop the
      // bind.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.live_setting_audio_tag;
      TextView liveSettingAudioTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingAudioTag == null) {
        break missingId;
      }

      id = R.id.live_setting_living;
      ImageView liveSettingLiving = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingLiving == null) {
        break missingId;
      }

      id = R.id.live_setting_name_tag;
      TextView liveSettingNameTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingNameTag == null) {
        break missingId;
      }

      id = R.id.live_setting_name_tv;
      TextView liveSettingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingNameTv == null) {
        break missingId;
      }

      id = R.id.live_setting_tag;
      ImageView liveSettingTag = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingTag == null) {
        break missingId;
      }

      id = R.id.minute_on_line_title_tv;
      TextView minuteOnLineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteOnLineTitleTv == null) {
        break missingId;
      }

      id = R.id.minute_on_line_tv;
      TextView minuteOnLineTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteOnLineTv == null) {
        break missingId;
      }

      id = R.id.on_line_title_tv;
      TextView onLineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (onLineTitleTv == null) {
        break missingId;
      }

      id = R.id.on_line_tv;
      TextView onLineTv = ViewBindings.findChildViewById(rootView, id);
      if (onLineTv == null) {
        break missingId;
      }

      id = R.id.order_title_tv;
      TextView orderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTv == null) {
        break missingId;
      }

      id = R.id.order_tv;
      TextView orderTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.view_duration_title_tv;
      TextView viewDurationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDurationTitleTv == null) {
        break missingId;
      }

      id = R.id.view_duration_tv;
      // This is the last lookup. If only view_duration_tv is missing, every earlier view is found
      // and then discarded before the throw, since nothing is stored until the constructor call.
      TextView viewDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDurationTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share the
      // TextView type, so swapping two of them would still compile and bind the wrong views.
      return new ActivityFloatBinding((ConstraintLayout) rootView, accumulateOnLineTitleTv,
          accumulateOnLineTv, accumulateTitleTv, accumulateTv, bgIv, chengjiaoTitleTv, chengjiaoTv,
          closeTv, expandIv, fansTitleTv, fansTv, floatAudioName, floatAudioPlay, goodChangeTitleTv,
          goodChangeTv, goodClickTitleTv, goodClickTv, groupView, lineView, liveSettingAudioTag,
          liveSettingLiving, liveSettingNameTag, liveSettingNameTv, liveSettingTag,
          minuteOnLineTitleTv, minuteOnLineTv, onLineTitleTv, onLineTv, orderTitleTv, orderTv,
          viewDurationTitleTv, viewDurationTv);
    }
    // getResourceName turns id into the full resource name, so a missing chengjiao_tv gives a
    // message ending in id/chengjiao_tv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whichever inflate or bind call started the chain; nothing here catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
