/*
 * Binds the activity_res_ku_select layout. Either inflate builds the tree from the layout resource
 * and passes its root on, or bind is given an existing root. bind looks up eight required child
 * views under that root in alphabetical order of their id names, including a RecyclerView, and
 * builds an instance only if all are present. The first missing view ends the lookups with a
 * NullPointerException naming its resource, and the final fields hold the found views for the
 * object's lifetime.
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

import com.nornelix.eiplayer.R;

public final class ActivityResKuSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another class
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup already checked for null.
   */
  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final View mainView;

  @NonNull
  public final FrameLayout resKuSelectClose;

  @NonNull
  public final TextView resKuSelectNone;

  @NonNull
  public final RecyclerView resKuSelectRecyclerView;

  @NonNull
  public final View resKuSelectStatusBar;

  @NonNull
  public final TextView resKuSelectTitle;

  @NonNull
  public final TextView resKuSubmit;

  /**
   * Private, so bind's null checks are the only route to an instance.
   */
  private ActivityResKuSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull View mainView,
      @NonNull FrameLayout resKuSelectClose, @NonNull TextView resKuSelectNone,
      @NonNull RecyclerView resKuSelectRecyclerView, @NonNull View resKuSelectStatusBar,
      @NonNull TextView resKuSelectTitle, @NonNull TextView resKuSubmit) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.mainView = mainView;
    this.resKuSelectClose = resKuSelectClose;
    this.resKuSelectNone = resKuSelectNone;
    this.resKuSelectRecyclerView = resKuSelectRecyclerView;
    this.resKuSelectStatusBar = resKuSelectStatusBar;
    this.resKuSelectTitle = resKuSelectTitle;
    this.resKuSubmit = resKuSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResKuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResKuSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards only if requested;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_res_ku_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResKuSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the searched id. For example, if
    // res_ku_select_title is the only view absent, the six lookups before it succeed, id is
    // R.id.res_ku_select_title at the break, and the message names it.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      // main_view is also an id in ActivityMainBinding; the search stays inside this rootView, so
      // the other layout has no effect.
      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.res_ku_select_close;
      FrameLayout resKuSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (resKuSelectClose == null) {
        break missingId;
      }

      id = R.id.res_ku_select_none;
      TextView resKuSelectNone = ViewBindings.findChildViewById(rootView, id);
      if (resKuSelectNone == null) {
        break missingId;
      }

      id = R.id.res_ku_select_recyclerView;
      // The view must be a RecyclerView or a subclass, or the inferred cast throws
      // ClassCastException instead of breaking out.
      RecyclerView resKuSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resKuSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.res_ku_select_statusBar;
      View resKuSelectStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (resKuSelectStatusBar == null) {
        break missingId;
      }

      id = R.id.res_ku_select_title;
      TextView resKuSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (resKuSelectTitle == null) {
        break missingId;
      }

      id = R.id.res_ku_submit;
      TextView resKuSubmit = ViewBindings.findChildViewById(rootView, id);
      if (resKuSubmit == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityResKuSelectBinding((ConstraintLayout) rootView, bottomLl, mainView,
          resKuSelectClose, resKuSelectNone, resKuSelectRecyclerView, resKuSelectStatusBar,
          resKuSelectTitle, resKuSubmit);
    }
    // Only reached after a break; getResourceName maps the saved id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
