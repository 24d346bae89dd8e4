/*
 * Gives typed access to the eleven child views of the activity_ardinary_words_record layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order. bind stops at the first absent child and throws with that id's resource name;
 * only when all children are present does it call the private constructor. The resulting object
 * holds final references into one view tree and adds no state of its own.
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

public final class ActivityArdinaryWordsRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ardinaryWordsRecordBarLayout;

  @NonNull
  public final TextView ardinaryWordsRecordCancle;

  @NonNull
  public final FrameLayout ardinaryWordsRecordClose;

  @NonNull
  public final EditText ardinaryWordsRecordCont;

  @NonNull
  public final TextView ardinaryWordsRecordCount;

  @NonNull
  public final LinearLayout ardinaryWordsRecordLayout;

  /**
   * A LinearLayout rather than a TextView, so only View- and ViewGroup-level calls such as
   * setOnClickListener apply to it.
   */
  @NonNull
  public final LinearLayout ardinaryWordsRecordSave;

  /**
   * Held as plain View, so the lookup accepts whatever widget class carries
   * ardinary_words_record_statusBar.
   */
  @NonNull
  public final View ardinaryWordsRecordStatusBar;

  @NonNull
  public final TextView ardinaryWordsRecordTimes;

  @NonNull
  public final TextView ardinaryWordsRecordTitle;

  @NonNull
  public final EditText ardinaryWordsRecordTitleName;

  /**
   * Reached only from bind, after all eleven lookups succeeded, so no parameter is null.
   */
  private ActivityArdinaryWordsRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ardinaryWordsRecordBarLayout, @NonNull TextView ardinaryWordsRecordCancle,
      @NonNull FrameLayout ardinaryWordsRecordClose, @NonNull EditText ardinaryWordsRecordCont,
      @NonNull TextView ardinaryWordsRecordCount, @NonNull LinearLayout ardinaryWordsRecordLayout,
      @NonNull LinearLayout ardinaryWordsRecordSave, @NonNull View ardinaryWordsRecordStatusBar,
      @NonNull TextView ardinaryWordsRecordTimes, @NonNull TextView ardinaryWordsRecordTitle,
      @NonNull EditText ardinaryWordsRecordTitleName) {
    this.rootView = rootView;
    this.ardinaryWordsRecordBarLayout = ardinaryWordsRecordBarLayout;
    this.ardinaryWordsRecordCancle = ardinaryWordsRecordCancle;
    this.ardinaryWordsRecordClose = ardinaryWordsRecordClose;
    this.ardinaryWordsRecordCont = ardinaryWordsRecordCont;
    this.ardinaryWordsRecordCount = ardinaryWordsRecordCount;
    this.ardinaryWordsRecordLayout = ardinaryWordsRecordLayout;
    this.ardinaryWordsRecordSave = ardinaryWordsRecordSave;
    this.ardinaryWordsRecordStatusBar = ardinaryWordsRecordStatusBar;
    this.ardinaryWordsRecordTimes = ardinaryWordsRecordTimes;
    this.ardinaryWordsRecordTitle = ardinaryWordsRecordTitle;
    this.ardinaryWordsRecordTitleName = ardinaryWordsRecordTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was cast in bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityArdinaryWordsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root keeps no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArdinaryWordsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; if the parent were
    // attached here, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_ardinary_words_record, parent, false);
    // Attaching is done by hand after inflating. A true flag with a null parent fails at addView
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArdinaryWordsRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ardinary_words_record_bar_layout;
      // The generic lookup casts to LinearLayout, so a different view class under this id throws
      // ClassCastException rather than breaking out.
      LinearLayout ardinaryWordsRecordBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordBarLayout == null) {
        break missingId;
      }

      // id is overwritten before each lookup. If cancle is the first absent view, the break leaves
      // id equal to R.id.ardinary_words_record_cancle, and later ids are never checked.
      id = R.id.ardinary_words_record_cancle;
      TextView ardinaryWordsRecordCancle = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordCancle == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_close;
      FrameLayout ardinaryWordsRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordClose == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_cont;
      EditText ardinaryWordsRecordCont = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordCont == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_count;
      TextView ardinaryWordsRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordCount == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_layout;
      LinearLayout ardinaryWordsRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordLayout == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_save;
      LinearLayout ardinaryWordsRecordSave = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordSave == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_statusBar;
      View ardinaryWordsRecordStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordStatusBar == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_times;
      TextView ardinaryWordsRecordTimes = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordTimes == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_title;
      TextView ardinaryWordsRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordTitle == null) {
        break missingId;
      }

      id = R.id.ardinary_words_record_title_name;
      EditText ardinaryWordsRecordTitleName = ViewBindings.findChildViewById(rootView, id);
      if (ardinaryWordsRecordTitleName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new ActivityArdinaryWordsRecordBinding((ConstraintLayout) rootView,
          ardinaryWordsRecordBarLayout, ardinaryWordsRecordCancle, ardinaryWordsRecordClose,
          ardinaryWordsRecordCont, ardinaryWordsRecordCount, ardinaryWordsRecordLayout,
          ardinaryWordsRecordSave, ardinaryWordsRecordStatusBar, ardinaryWordsRecordTimes,
          ardinaryWordsRecordTitle, ardinaryWordsRecordTitleName);
    }
    // Builds a message like "Missing required view with ID:
    // com.nornelix.eiplayer:id/ardinary_words_record_save".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the only failure signal, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
