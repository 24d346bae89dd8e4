/*
 * Binds the activity_data_reply_key_words layout to eight public final fields, covering an
 * EditText, a RecyclerView and several text and container views. inflate creates the tree and
 * passes its root to bind, which looks up each child by ID in a fixed order. bind stops at the
 * first absent child with a NullPointerException naming it, and otherwise returns a binding whose
 * fields are all set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

/**
 * No setters and a private constructor, so the set of bound views is fixed at bind time and cannot
 * be swapped later.
 */
public final class ActivityDataReplyKeyWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replyKeyWordsAdd;

  @NonNull
  public final LinearLayout replyKeyWordsBarLayout;

  @NonNull
  public final TextView replyKeyWordsBarTitle;

  @NonNull
  public final FrameLayout replyKeyWordsClose;

  @NonNull
  public final RecyclerView replyKeyWordsRecyclerView;

  @NonNull
  public final View replyKeyWordsStatusBar;

  @NonNull
  public final TextView replyKeyWordsSubmit;

  /**
   * Declared as EditText, so the view under reply_key_words_title must be an EditText or a
   * subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final EditText replyKeyWordsTitle;

  private ActivityDataReplyKeyWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replyKeyWordsAdd, @NonNull LinearLayout replyKeyWordsBarLayout,
      @NonNull TextView replyKeyWordsBarTitle, @NonNull FrameLayout replyKeyWordsClose,
      @NonNull RecyclerView replyKeyWordsRecyclerView, @NonNull View replyKeyWordsStatusBar,
      @NonNull TextView replyKeyWordsSubmit, @NonNull EditText replyKeyWordsTitle) {
    this.rootView = rootView;
    this.replyKeyWordsAdd = replyKeyWordsAdd;
    this.replyKeyWordsBarLayout = replyKeyWordsBarLayout;
    this.replyKeyWordsBarTitle = replyKeyWordsBarTitle;
    this.replyKeyWordsClose = replyKeyWordsClose;
    this.replyKeyWordsRecyclerView = replyKeyWordsRecyclerView;
    this.replyKeyWordsStatusBar = replyKeyWordsStatusBar;
    this.replyKeyWordsSubmit = replyKeyWordsSubmit;
    this.replyKeyWordsTitle = replyKeyWordsTitle;
  }

  /**
   * Returns the stored root reference itself, so changes made through it show in the live
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataReplyKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The null parent never causes trouble because
    // attachToParent is false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataReplyKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root instead of parent; the
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_data_reply_key_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataReplyKeyWordsBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it naming the failed one. If
    // reply_key_words_close is missing, the add, bar layout and bar title lookups succeed, the
    // break fires with id equal to R.id.reply_key_words_close, and nothing after it is looked up.
    missingId: {
      id = R.id.reply_key_words_add;
      TextView replyKeyWordsAdd = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsAdd == null) {
        break missingId;
      }

      id = R.id.reply_key_words_bar_layout;
      LinearLayout replyKeyWordsBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsBarLayout == null) {
        break missingId;
      }

      id = R.id.reply_key_words_bar_title;
      TextView replyKeyWordsBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsBarTitle == null) {
        break missingId;
      }

      id = R.id.reply_key_words_close;
      FrameLayout replyKeyWordsClose = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsClose == null) {
        break missingId;
      }

      id = R.id.reply_key_words_recyclerView;
      RecyclerView replyKeyWordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_key_words_statusBar;
      View replyKeyWordsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsStatusBar == null) {
        break missingId;
      }

      id = R.id.reply_key_words_submit;
      TextView replyKeyWordsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsSubmit == null) {
        break missingId;
      }

      id = R.id.reply_key_words_title;
      EditText replyKeyWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyKeyWordsTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast of rootView to
      // ConstraintLayout is the final check.
      return new ActivityDataReplyKeyWordsBinding((ConstraintLayout) rootView, replyKeyWordsAdd,
          replyKeyWordsBarLayout, replyKeyWordsBarTitle, replyKeyWordsClose, replyKeyWordsRecyclerView,
          replyKeyWordsStatusBar, replyKeyWordsSubmit, replyKeyWordsTitle);
    }
    // Runs only after a break, turning the int ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
