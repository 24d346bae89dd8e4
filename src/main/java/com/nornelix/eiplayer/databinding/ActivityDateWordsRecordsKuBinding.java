/*
 * Gives typed access to the views of the activity_date_words_records_ku layout. The inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up every required view under that root and either builds a holder
 * of fixed references or throws, naming the first id it could not find.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nornelix.eiplayer.R;

public final class ActivityDateWordsRecordsKuBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the exact view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mainView;

  @NonNull
  public final FrameLayout wordsRecordsKuClose;

  @NonNull
  public final SmartRefreshLayout wordsRecordsKuFreshLayout;

  @NonNull
  public final TextView wordsRecordsKuNone;

  @NonNull
  public final RecyclerView wordsRecordsKuRecyclerView;

  @NonNull
  public final LinearLayout wordsRecordsKuReplaceLayout;

  @NonNull
  public final View wordsRecordsKuStatusBar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ActivityDateWordsRecordsKuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainView, @NonNull FrameLayout wordsRecordsKuClose,
      @NonNull SmartRefreshLayout wordsRecordsKuFreshLayout, @NonNull TextView wordsRecordsKuNone,
      @NonNull RecyclerView wordsRecordsKuRecyclerView,
      @NonNull LinearLayout wordsRecordsKuReplaceLayout, @NonNull View wordsRecordsKuStatusBar) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.wordsRecordsKuClose = wordsRecordsKuClose;
    this.wordsRecordsKuFreshLayout = wordsRecordsKuFreshLayout;
    this.wordsRecordsKuNone = wordsRecordsKuNone;
    this.wordsRecordsKuRecyclerView = wordsRecordsKuRecyclerView;
    this.wordsRecordsKuReplaceLayout = wordsRecordsKuReplaceLayout;
    this.wordsRecordsKuStatusBar = wordsRecordsKuStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateWordsRecordsKuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateWordsRecordsKuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing parent lets the inflater
    // build the root's layout params from it, while attaching here would make inflate return
    // parent instead of the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_date_words_records_ku, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateWordsRecordsKuBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    // Control leaves this block normally only through a break, because a complete run returns from
    // inside it. The label and the String declared after the block live in separate namespaces, so
    // the shared name compiles.
    missingId: {
      id = R.id.main_view;
      // The search covers the descendants of rootView, not rootView itself. The generic result is
      // cast at this assignment, so a view with this id but another class throws
      // ClassCastException instead of taking the break.
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.words_records_ku_close;
      FrameLayout wordsRecordsKuClose = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecordsKuClose == null) {
        break missingId;
      }

      id = R.id.words_records_ku_fresh_layout;
      SmartRefreshLayout wordsRecordsKuFreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecordsKuFreshLayout == null) {
        break missingId;
      }

      id = R.id.words_records_ku_none;
      TextView wordsRecordsKuNone = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecordsKuNone == null) {
        break missingId;
      }

      id = R.id.words_records_ku_recyclerView;
      RecyclerView wordsRecordsKuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecordsKuRecyclerView == null) {
        break missingId;
      }

      id = R.id.words_records_ku_replace_layout;
      LinearLayout wordsRecordsKuReplaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecordsKuReplaceLayout == null) {
        break missingId;
      }

      id = R.id.words_records_ku_statusBar;
      View wordsRecordsKuStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (wordsRecordsKuStatusBar == null) {
        break missingId;
      }

      // The root element must itself be a ConstraintLayout, or this cast throws.
      return new ActivityDateWordsRecordsKuBinding((ConstraintLayout) rootView, mainView,
          wordsRecordsKuClose, wordsRecordsKuFreshLayout, wordsRecordsKuNone,
          wordsRecordsKuRecyclerView, wordsRecordsKuReplaceLayout, wordsRecordsKuStatusBar);
    }
    // Only the first missing id in lookup order is reported. With both words_records_ku_none and
    // words_records_ku_statusBar absent, id still holds words_records_ku_none here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
