/*
 * Gives typed access to the views of the fragment_script layout. inflate builds the layout and
 * passes its root to bind. bind looks up five required children by id in a fixed order and
 * constructs the binding only when each one is found; otherwise it throws a NullPointerException
 * naming the first missing id. The fields are final, so a binding keeps the views it found when it
 * was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nornelix.eiplayer.R;

public final class FragmentScriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPage;

  private FragmentScriptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull View lineView, @NonNull TabLayout tabLayout, @NonNull TextView titleTv,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.lineView = lineView;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached anywhere and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent only supplies layout
    // parameters. The addView below attaches the root when asked, and that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first null lookup, with id still holding that lookup's id.
    // For example, if bg_iv is found but line_view is not, the message names line_view and the
    // remaining three ids are never searched.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of another class throws ClassCastException
      // here instead.
      return new FragmentScriptBinding((ConstraintLayout) rootView, bgIv, lineView, tabLayout,
          titleTv, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
