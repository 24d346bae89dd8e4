/*
 * Ties the views of the activity_font_control_select layout to typed, final fields so callers
 * reach them without their own id lookups. Both inflate overloads build the view tree and hand its
 * root to bind, which is also the entry point for a tree that already exists. bind resolves all
 * seven child ids before constructing anything, so an instance exists only when every view was
 * found.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityFontControlSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so bind is the only source of instances and no field is ever seen null.
   */
  private ActivityFontControlSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainView, @NonNull FrameLayout resKuSelectClose,
      @NonNull TextView resKuSelectNone, @NonNull RecyclerView resKuSelectRecyclerView,
      @NonNull View resKuSelectStatusBar, @NonNull TextView resKuSelectTitle,
      @NonNull TextView resKuSubmit) {
    this.rootView = rootView;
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
  public static ActivityFontControlSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontControlSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the view is added by hand, so root is the layout's own top view,
    // not the parent the inflater would return when attaching; parent still supplies layout
    // parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_font_control_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontControlSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss, so with main_view present and res_ku_select_close absent the
    // block exits with id holding res_ku_select_close and later ids are never checked.
    missingId: {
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

      return new ActivityFontControlSelectBinding((ConstraintLayout) rootView, mainView,
          resKuSelectClose, resKuSelectNone, resKuSelectRecyclerView, resKuSelectStatusBar,
          resKuSelectTitle, resKuSubmit);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
