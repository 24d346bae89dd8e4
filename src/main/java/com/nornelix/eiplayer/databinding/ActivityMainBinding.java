/*
 * Wraps the view tree of the activity_main layout so the activity can reach its views through
 * typed fields. inflate builds the tree from the layout resource and hands its root to bind, or a
 * caller passes an existing root to bind directly. bind looks up ten child views by id, in
 * alphabetical order of their id names, and stops at the first absent one to throw with its
 * resource name. If all are found, bind passes the root and the ten views to the private
 * constructor, and the final fields keep them for the object's lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; bind casts the given root to
   * ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is set once in the constructor from a lookup that bind has already
   * checked against null, so none is null on a built instance.
   */
  @NonNull
  public final FrameLayout mainContContainer;

  @NonNull
  public final View mainStatusBar;

  @NonNull
  public final TextView mainTabAccount;

  @NonNull
  public final TextView mainTabCalculator;

  @NonNull
  public final LinearLayout mainTabLayout;

  @NonNull
  public final TextView mainTabMemo;

  @NonNull
  public final TextView mainTabMine;

  @NonNull
  public final TextView mainTabMiniGame;

  @NonNull
  public final TextView mainTabScript;

  @NonNull
  public final View mainView;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * on every field.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContContainer, @NonNull View mainStatusBar,
      @NonNull TextView mainTabAccount, @NonNull TextView mainTabCalculator,
      @NonNull LinearLayout mainTabLayout, @NonNull TextView mainTabMemo,
      @NonNull TextView mainTabMine, @NonNull TextView mainTabMiniGame,
      @NonNull TextView mainTabScript, @NonNull View mainView) {
    this.rootView = rootView;
    this.mainContContainer = mainContContainer;
    this.mainStatusBar = mainStatusBar;
    this.mainTabAccount = mainTabAccount;
    this.mainTabCalculator = mainTabCalculator;
    this.mainTabLayout = mainTabLayout;
    this.mainTabMemo = mainTabMemo;
    this.mainTabMine = mainTabMine;
    this.mainTabMiniGame = mainTabMiniGame;
    this.mainTabScript = mainTabScript;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the root is
    // added by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup leaves id holding the id just searched and jumps past the return to the
    // throw. For example, if main_tab_memo is absent, the first five lookups succeed, id is
    // R.id.main_tab_memo at the break, and the message names that resource.
    missingId: {
      id = R.id.main_cont_container;
      // findChildViewById infers its return type from this assignment, so a view with this id but
      // a different class fails with ClassCastException instead of breaking out.
      FrameLayout mainContContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContContainer == null) {
        break missingId;
      }

      id = R.id.main_statusBar;
      View mainStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusBar == null) {
        break missingId;
      }

      id = R.id.main_tab_account;
      TextView mainTabAccount = ViewBindings.findChildViewById(rootView, id);
      if (mainTabAccount == null) {
        break missingId;
      }

      id = R.id.main_tab_calculator;
      TextView mainTabCalculator = ViewBindings.findChildViewById(rootView, id);
      if (mainTabCalculator == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      LinearLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.main_tab_memo;
      TextView mainTabMemo = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMemo == null) {
        break missingId;
      }

      id = R.id.main_tab_mine;
      TextView mainTabMine = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMine == null) {
        break missingId;
      }

      id = R.id.main_tab_mini_game;
      TextView mainTabMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMiniGame == null) {
        break missingId;
      }

      id = R.id.main_tab_script;
      TextView mainTabScript = ViewBindings.findChildViewById(rootView, id);
      if (mainTabScript == null) {
        break missingId;
      }

      // ActivityResKuSelectBinding also looks up main_view; each lookup is scoped to its own
      // rootView, so the shared id does not mix the two layouts.
      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainContContainer, mainStatusBar,
          mainTabAccount, mainTabCalculator, mainTabLayout, mainTabMemo, mainTabMine,
          mainTabMiniGame, mainTabScript, mainView);
    }
    // Reached only through a break; getResourceName turns the saved int id back into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
