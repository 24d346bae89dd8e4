/*
 * Wraps the inflated activity_live_setting_helper layout and exposes each required child view as a
 * typed, final field. Callers get an instance either from inflate, which inflates the layout and
 * hands its root to bind, or by calling bind directly on a root they already hold. bind looks up
 * every ID in a fixed order and calls the private constructor only once all 37 lookups have
 * succeeded. The first missing ID ends the lookup and surfaces as a NullPointerException naming
 * that ID, so a half-filled binding is never returned. The root must be a ConstraintLayout,
 * because bind casts it to one.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.widget.RMultiTextView;

/**
 * An instance holds nothing but view references fixed at construction, so it stays tied to the
 * single view tree it was built from; inflating again yields a new instance.
 */
public final class ActivityLiveSettingHelperBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose ConstraintLayout return type narrows
   * the View type that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with ID auxiliary_setting_interrupt_mode. Like every public field here it is
   * final and non-null, because bind refuses to build the binding when any lookup comes back null.
   */
  @NonNull
  public final LinearLayout auxiliarySettingInterruptMode;

  @NonNull
  public final ImageView auxiliarySettingInterruptModeImg;

  /**
   * RMultiTextView comes from the app's own widget package. It goes through the same generic
   * lookup, so the assignment in bind throws ClassCastException if the layout puts a different
   * view class at this ID.
   */
  @NonNull
  public final RMultiTextView auxiliarySettingInterruptModeText;

  @NonNull
  public final LinearLayout auxiliarySettingModeLayout;

  @NonNull
  public final LinearLayout auxiliarySettingPeriodLayout;

  @NonNull
  public final LinearLayout auxiliarySettingRepeatMode;

  @NonNull
  public final ImageView auxiliarySettingRepeatModeImg;

  @NonNull
  public final RMultiTextView auxiliarySettingRepeatModeText;

  @NonNull
  public final TextView fontControlHelperAudioAdd;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on any of
   * its RecyclerView fields.
   */
  @NonNull
  public final RecyclerView fontControlHelperAudioRecyclerView;

  @NonNull
  public final LinearLayout fontControlLayoutId;

  /**
   * The WebView is bound like any other child view; this class applies no settings to it and loads
   * no content into it.
   */
  @NonNull
  public final WebView ksLiveWeb;

  @NonNull
  public final TextView liveSettingHelperAudioAdd;

  @NonNull
  public final RecyclerView liveSettingHelperAudioRecyclerView;

  @NonNull
  public final LinearLayout liveSettingHelperBarLayout;

  /**
   * The close control is bound as a FrameLayout, so a click listener or child access works on it
   * without a cast.
   */
  @NonNull
  public final FrameLayout liveSettingHelperClose;

  @NonNull
  public final LinearLayout liveSettingHelperEntiretyLayout;

  @NonNull
  public final ImageView liveSettingHelperEntiretySelect;

  @NonNull
  public final RMultiTextView liveSettingHelperEntiretyToast;

  /**
   * The EditText fields give callers direct access to typed input through getText; this class
   * neither reads nor writes any of that text.
   */
  @NonNull
  public final EditText liveSettingHelperLiveCont;

  @NonNull
  public final TextView liveSettingHelperName;

  @NonNull
  public final LinearLayout liveSettingHelperOrderLayout;

  @NonNull
  public final ImageView liveSettingHelperOrderSelect;

  @NonNull
  public final RMultiTextView liveSettingHelperOrderToast;

  @NonNull
  public final TextView liveSettingHelperReplyAdd;

  @NonNull
  public final EditText liveSettingHelperReplyNewMsg;

  @NonNull
  public final RecyclerView liveSettingHelperReplyRecyclerView;

  /**
   * The two speed inputs and the time input are plain EditText fields; any parsing of their text
   * into numbers, or any check that one value is below another, happens outside this class.
   */
  @NonNull
  public final EditText liveSettingHelperReplySpeedHeight;

  @NonNull
  public final EditText liveSettingHelperReplySpeedLow;

  @NonNull
  public final EditText liveSettingHelperReplyTime;

  @NonNull
  public final TextView liveSettingHelperSerch;

  /**
   * Typed as plain View rather than a subclass, so only View members are available on it without a
   * cast.
   */
  @NonNull
  public final View liveSettingHelperStatusBar;

  @NonNull
  public final TextView liveSettingHelperSubmit;

  @NonNull
  public final TextView liveSettingHelperTitle;

  /**
   * The FrameLayout here and the ImageView in the next field are separate lookups; the image is
   * found by its own ID, not taken from inside this frame.
   */
  @NonNull
  public final FrameLayout openInteractionSwitch;

  @NonNull
  public final ImageView openInteractionSwitchImg;

  @NonNull
  public final LinearLayout roomInputLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The parameter order must match the argument order in bind's return statement exactly: many
   * neighbours share a type, so a swapped pair would still compile but bind the wrong views.
   */
  private ActivityLiveSettingHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout auxiliarySettingInterruptMode,
      @NonNull ImageView auxiliarySettingInterruptModeImg,
      @NonNull RMultiTextView auxiliarySettingInterruptModeText,
      @NonNull LinearLayout auxiliarySettingModeLayout,
      @NonNull LinearLayout auxiliarySettingPeriodLayout,
      @NonNull LinearLayout auxiliarySettingRepeatMode,
      @NonNull ImageView auxiliarySettingRepeatModeImg,
      @NonNull RMultiTextView auxiliarySettingRepeatModeText,
      @NonNull TextView fontControlHelperAudioAdd,
      @NonNull RecyclerView fontControlHelperAudioRecyclerView,
      @NonNull LinearLayout fontControlLayoutId, @NonNull WebView ksLiveWeb,
      @NonNull TextView liveSettingHelperAudioAdd,
      @NonNull RecyclerView liveSettingHelperAudioRecyclerView,
      @NonNull LinearLayout liveSettingHelperBarLayout,
      @NonNull FrameLayout liveSettingHelperClose,
      @NonNull LinearLayout liveSettingHelperEntiretyLayout,
      @NonNull ImageView liveSettingHelperEntiretySelect,
      @NonNull RMultiTextView liveSettingHelperEntiretyToast,
      @NonNull EditText liveSettingHelperLiveCont, @NonNull TextView liveSettingHelperName,
      @NonNull LinearLayout liveSettingHelperOrderLayout,
      @NonNull ImageView liveSettingHelperOrderSelect,
      @NonNull RMultiTextView liveSettingHelperOrderToast,
      @NonNull TextView liveSettingHelperReplyAdd, @NonNull EditText liveSettingHelperReplyNewMsg,
      @NonNull RecyclerView liveSettingHelperReplyRecyclerView,
      @NonNull EditText liveSettingHelperReplySpeedHeight,
      @NonNull EditText liveSettingHelperReplySpeedLow, @NonNull EditText liveSettingHelperReplyTime,
      @NonNull TextView liveSettingHelperSerch, @NonNull View liveSettingHelperStatusBar,
      @NonNull TextView liveSettingHelperSubmit, @NonNull TextView liveSettingHelperTitle,
      @NonNull FrameLayout openInteractionSwitch, @NonNull ImageView openInteractionSwitchImg,
      @NonNull LinearLayout roomInputLayout) {
    this.rootView = rootView;
    this.auxiliarySettingInterruptMode = auxiliarySettingInterruptMode;
    this.auxiliarySettingInterruptModeImg = auxiliarySettingInterruptModeImg;
    this.auxiliarySettingInterruptModeText = auxiliarySettingInterruptModeText;
    this.auxiliarySettingModeLayout = auxiliarySettingModeLayout;
    this.auxiliarySettingPeriodLayout = auxiliarySettingPeriodLayout;
    this.auxiliarySettingRepeatMode = auxiliarySettingRepeatMode;
    this.auxiliarySettingRepeatModeImg = auxiliarySettingRepeatModeImg;
    this.auxiliarySettingRepeatModeText = auxiliarySettingRepeatModeText;
    this.fontControlHelperAudioAdd = fontControlHelperAudioAdd;
    this.fontControlHelperAudioRecyclerView = fontControlHelperAudioRecyclerView;
    this.fontControlLayoutId = fontControlLayoutId;
    this.ksLiveWeb = ksLiveWeb;
    this.liveSettingHelperAudioAdd = liveSettingHelperAudioAdd;
    this.liveSettingHelperAudioRecyclerView = liveSettingHelperAudioRecyclerView;
    this.liveSettingHelperBarLayout = liveSettingHelperBarLayout;
    this.liveSettingHelperClose = liveSettingHelperClose;
    this.liveSettingHelperEntiretyLayout = liveSettingHelperEntiretyLayout;
    this.liveSettingHelperEntiretySelect = liveSettingHelperEntiretySelect;
    this.liveSettingHelperEntiretyToast = liveSettingHelperEntiretyToast;
    this.liveSettingHelperLiveCont = liveSettingHelperLiveCont;
    this.liveSettingHelperName = liveSettingHelperName;
    this.liveSettingHelperOrderLayout = liveSettingHelperOrderLayout;
    this.liveSettingHelperOrderSelect = liveSettingHelperOrderSelect;
    this.liveSettingHelperOrderToast = liveSettingHelperOrderToast;
    this.liveSettingHelperReplyAdd = liveSettingHelperReplyAdd;
    this.liveSettingHelperReplyNewMsg = liveSettingHelperReplyNewMsg;
    this.liveSettingHelperReplyRecyclerView = liveSettingHelperReplyRecyclerView;
    this.liveSettingHelperReplySpeedHeight = liveSettingHelperReplySpeedHeight;
    this.liveSettingHelperReplySpeedLow = liveSettingHelperReplySpeedLow;
    this.liveSettingHelperReplyTime = liveSettingHelperReplyTime;
    this.liveSettingHelperSerch = liveSettingHelperSerch;
    this.liveSettingHelperStatusBar = liveSettingHelperStatusBar;
    this.liveSettingHelperSubmit = liveSettingHelperSubmit;
    this.liveSettingHelperTitle = liveSettingHelperTitle;
    this.openInteractionSwitch = openInteractionSwitch;
    this.openInteractionSwitchImg = openInteractionSwitchImg;
    this.roomInputLayout = roomInputLayout;
  }

  /**
   * Returns the same root that was passed to bind. For inflate calls that is the freshly inflated
   * layout, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ActivityLiveSettingHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityLiveSettingHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build the root's layout params
    // from parent but leaves attaching to the explicit addView below. As a result inflate returns
    // the layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_live_setting_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a lookup fails the view has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Can be called on any root that already holds this layout. It throws NullPointerException for a
   * missing ID, and ClassCastException if a found view or the root has an unexpected type.
   */
  @NonNull
  public static ActivityLiveSettingHelperBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the code below the block resolves into the error message.
    int id;
    // Labeled block: each step writes its ID into id first, then breaks out on null. Leaving by
    // break skips the return and falls through to the throw, while full success returns from
    // inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest one in this sequence is reported.
      id = R.id.auxiliary_setting_interrupt_mode;
      LinearLayout auxiliarySettingInterruptMode = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingInterruptMode == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_interrupt_mode_img;
      ImageView auxiliarySettingInterruptModeImg = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingInterruptModeImg == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_interrupt_mode_text;
      RMultiTextView auxiliarySettingInterruptModeText = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingInterruptModeText == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_mode_layout;
      LinearLayout auxiliarySettingModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingModeLayout == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_period_layout;
      LinearLayout auxiliarySettingPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingPeriodLayout == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_repeat_mode;
      LinearLayout auxiliarySettingRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingRepeatMode == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_repeat_mode_img;
      ImageView auxiliarySettingRepeatModeImg = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingRepeatModeImg == null) {
        break missingId;
      }

      id = R.id.auxiliary_setting_repeat_mode_text;
      RMultiTextView auxiliarySettingRepeatModeText = ViewBindings.findChildViewById(rootView, id);
      if (auxiliarySettingRepeatModeText == null) {
        break missingId;
      }

      id = R.id.font_control_helper_audio_add;
      TextView fontControlHelperAudioAdd = ViewBindings.findChildViewById(rootView, id);
      if (fontControlHelperAudioAdd == null) {
        break missingId;
      }

      id = R.id.font_control_helper_audio_recyclerView;
      RecyclerView fontControlHelperAudioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontControlHelperAudioRecyclerView == null) {
        break missingId;
      }

      id = R.id.font_control_layout_id;
      LinearLayout fontControlLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (fontControlLayoutId == null) {
        break missingId;
      }

      id = R.id.ks_live_web;
      WebView ksLiveWeb = ViewBindings.findChildViewById(rootView, id);
      if (ksLiveWeb == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_audio_add;
      TextView liveSettingHelperAudioAdd = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperAudioAdd == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_audio_recyclerView;
      RecyclerView liveSettingHelperAudioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperAudioRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_bar_layout;
      LinearLayout liveSettingHelperBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperBarLayout == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_close;
      FrameLayout liveSettingHelperClose = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperClose == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_entirety_layout;
      LinearLayout liveSettingHelperEntiretyLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperEntiretyLayout == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_entirety_select;
      ImageView liveSettingHelperEntiretySelect = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperEntiretySelect == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_entirety_toast;
      RMultiTextView liveSettingHelperEntiretyToast = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperEntiretyToast == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_live_cont;
      EditText liveSettingHelperLiveCont = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperLiveCont == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_name;
      TextView liveSettingHelperName = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperName == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_order_layout;
      LinearLayout liveSettingHelperOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperOrderLayout == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_order_select;
      ImageView liveSettingHelperOrderSelect = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperOrderSelect == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_order_toast;
      RMultiTextView liveSettingHelperOrderToast = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperOrderToast == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_reply_add;
      TextView liveSettingHelperReplyAdd = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperReplyAdd == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_reply_new_msg;
      EditText liveSettingHelperReplyNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperReplyNewMsg == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_reply_recyclerView;
      RecyclerView liveSettingHelperReplyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperReplyRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_reply_speed_height;
      EditText liveSettingHelperReplySpeedHeight = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperReplySpeedHeight == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_reply_speed_low;
      EditText liveSettingHelperReplySpeedLow = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperReplySpeedLow == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_reply_time;
      EditText liveSettingHelperReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperReplyTime == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_serch;
      TextView liveSettingHelperSerch = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperSerch == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class at this ID passes the lookup.
      id = R.id.live_setting_helper_statusBar;
      View liveSettingHelperStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperStatusBar == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_submit;
      TextView liveSettingHelperSubmit = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperSubmit == null) {
        break missingId;
      }

      id = R.id.live_setting_helper_title;
      TextView liveSettingHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSettingHelperTitle == null) {
        break missingId;
      }

      id = R.id.open_interaction_switch;
      FrameLayout openInteractionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openInteractionSwitch == null) {
        break missingId;
      }

      id = R.id.open_interaction_switch_img;
      ImageView openInteractionSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (openInteractionSwitchImg == null) {
        break missingId;
      }

      // Last lookup. Only after it succeeds are all the references known to be non-null, which is
      // what lets the constructor treat every field as @NonNull.
      id = R.id.room_input_layout;
      LinearLayout roomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomInputLayout == null) {
        break missingId;
      }

      // The root itself is never searched by ID, only cast. A root that is not a ConstraintLayout
      // fails here with ClassCastException even though every child was found.
      return new ActivityLiveSettingHelperBinding((ConstraintLayout) rootView,
          auxiliarySettingInterruptMode, auxiliarySettingInterruptModeImg,
          auxiliarySettingInterruptModeText, auxiliarySettingModeLayout,
          auxiliarySettingPeriodLayout, auxiliarySettingRepeatMode, auxiliarySettingRepeatModeImg,
          auxiliarySettingRepeatModeText, fontControlHelperAudioAdd,
          fontControlHelperAudioRecyclerView, fontControlLayoutId, ksLiveWeb,
          liveSettingHelperAudioAdd, liveSettingHelperAudioRecyclerView, liveSettingHelperBarLayout,
          liveSettingHelperClose, liveSettingHelperEntiretyLayout, liveSettingHelperEntiretySelect,
          liveSettingHelperEntiretyToast, liveSettingHelperLiveCont, liveSettingHelperName,
          liveSettingHelperOrderLayout, liveSettingHelperOrderSelect, liveSettingHelperOrderToast,
          liveSettingHelperReplyAdd, liveSettingHelperReplyNewMsg, liveSettingHelperReplyRecyclerView,
          liveSettingHelperReplySpeedHeight, liveSettingHelperReplySpeedLow,
          liveSettingHelperReplyTime, liveSettingHelperSerch, liveSettingHelperStatusBar,
          liveSettingHelperSubmit, liveSettingHelperTitle, openInteractionSwitch,
          openInteractionSwitchImg, roomInputLayout);
    }
    // Worked case: if the fifth lookup, auxiliary_setting_period_layout, returns null, id still
    // holds that ID. getResourceName then turns it into a package:type/entry string ending in
    // id/auxiliary_setting_period_layout, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object, and
    // the message names the resource rather than the bare numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
