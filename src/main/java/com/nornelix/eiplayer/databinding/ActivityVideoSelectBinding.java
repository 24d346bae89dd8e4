/*
 * Gives typed access to the sixteen views with ids that the activity_video_select layout needs, so
 * callers read fields instead of looking views up repeatedly. Both inflate overloads create the
 * layout and pass its root to bind, which resolves each id in a fixed order and builds the
 * instance only when all of them are found. bind can also be called on a root that was inflated
 * some other way. After construction the references never change, and callers only read the fields
 * or getRoot.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class ActivityVideoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView pathTv;

  @NonNull
  public final TextView percentTv;

  /**
   * A ContentLoadingProgressBar delays its show and hide calls, so very short work does not make
   * the bar flash on and off.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views
   * listed in it, so one call can show or hide several progress views together.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewTv;

  @NonNull
  public final SwitchCompat volumeSw;

  @NonNull
  public final SwitchCompat zbEnableSw;

  /**
   * Private, so instances come only from bind after each lookup has returned non-null. The
   * arguments are stored as given, with no further checks.
   */
  private ActivityVideoSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView bannerIv, @NonNull View bgView, @NonNull TextView countTv,
      @NonNull TextView pathTv, @NonNull TextView percentTv,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull Group progressGroup,
      @NonNull TextView progressTitle, @NonNull TextView selectTitle, @NonNull TextView selectTv,
      @NonNull TextView successTv, @NonNull TextView titleTv, @NonNull TextView viewTv,
      @NonNull SwitchCompat volumeSw, @NonNull SwitchCompat zbEnableSw) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bannerIv = bannerIv;
    this.bgView = bgView;
    this.countTv = countTv;
    this.pathTv = pathTv;
    this.percentTv = percentTv;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressTitle = progressTitle;
    this.selectTitle = selectTitle;
    this.selectTv = selectTv;
    this.successTv = successTv;
    this.titleTv = titleTv;
    this.viewTv = viewTv;
    this.volumeSw = volumeSw;
    this.zbEnableSw = zbEnableSw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets LayoutInflater build the root's layout
    // params from parent without attaching it. LayoutInflater returns the parent rather than the
    // inflated root when it attaches, so this order ensures bind always receives this layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the failing id. Reaching the return means all sixteen lookups succeeded.
    missingId: {
      // id is set before each lookup so that a break reports it. The lookup order decides which id
      // is named when several are missing: for example, if both path_tv and title_tv are absent,
      // path_tv is checked first and is the one reported.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.banner_iv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.path_tv;
      TextView pathTv = ViewBindings.findChildViewById(rootView, id);
      if (pathTv == null) {
        break missingId;
      }

      id = R.id.percent_tv;
      TextView percentTv = ViewBindings.findChildViewById(rootView, id);
      if (percentTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class with this id fails with a ClassCastException, not with the
      // missing-view error.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_group;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.success_tv;
      TextView successTv = ViewBindings.findChildViewById(rootView, id);
      if (successTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_tv;
      TextView viewTv = ViewBindings.findChildViewById(rootView, id);
      if (viewTv == null) {
        break missingId;
      }

      id = R.id.volume_sw;
      SwitchCompat volumeSw = ViewBindings.findChildViewById(rootView, id);
      if (volumeSw == null) {
        break missingId;
      }

      id = R.id.zb_enable_sw;
      SwitchCompat zbEnableSw = ViewBindings.findChildViewById(rootView, id);
      if (zbEnableSw == null) {
        break missingId;
      }

      return new ActivityVideoSelectBinding((ConstraintLayout) rootView, backIv, bannerIv, bgView,
          countTv, pathTv, percentTv, progressBar, progressGroup, progressTitle, selectTitle,
          selectTv, successTv, titleTv, viewTv, volumeSw, zbEnableSw);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so the
    // message names the view. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
