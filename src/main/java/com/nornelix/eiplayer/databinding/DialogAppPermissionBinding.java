/*
 * Gives typed access to six views of the dialog_app_permission layout: agree and close texts, a
 * separate close image, content and tip texts, and a plain view. The inflate overloads create the
 * layout and pass its root to bind. bind resolves the ids in a fixed order and either returns a
 * complete instance or throws an exception naming the first missing id.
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

import com.nornelix.eiplayer.R;

public final class DialogAppPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appPermissionAgree;

  @NonNull
  public final TextView appPermissionClose;

  /**
   * A separate view from appPermissionClose: it has its own id and is an ImageView rather than a
   * TextView, so both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView appPermissionClosew;

  @NonNull
  public final TextView appPermissionCont;

  @NonNull
  public final TextView appPermissionTip;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View pkPermissionView;

  /**
   * Private, so instances come only from bind once all six lookups have succeeded; the references
   * are stored unchanged.
   */
  private DialogAppPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appPermissionAgree, @NonNull TextView appPermissionClose,
      @NonNull ImageView appPermissionClosew, @NonNull TextView appPermissionCont,
      @NonNull TextView appPermissionTip, @NonNull View pkPermissionView) {
    this.rootView = rootView;
    this.appPermissionAgree = appPermissionAgree;
    this.appPermissionClose = appPermissionClose;
    this.appPermissionClosew = appPermissionClosew;
    this.appPermissionCont = appPermissionCont;
    this.appPermissionTip = appPermissionTip;
    this.pkPermissionView = pkPermissionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root even when a parent is given. The
    // explicit addView then attaches it and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_app_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order is app_permission_agree, app_permission_close, app_permission_closew,
      // app_permission_cont, app_permission_tip, pk_permission_view. If both app_permission_closew
      // and app_permission_tip are missing, the error names app_permission_closew.
      id = R.id.app_permission_agree;
      TextView appPermissionAgree = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionAgree == null) {
        break missingId;
      }

      id = R.id.app_permission_close;
      TextView appPermissionClose = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionClose == null) {
        break missingId;
      }

      id = R.id.app_permission_closew;
      // Cast to ImageView on assignment; a view of another type under this id fails with a
      // ClassCastException instead of the missing-view error.
      ImageView appPermissionClosew = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionClosew == null) {
        break missingId;
      }

      id = R.id.app_permission_cont;
      TextView appPermissionCont = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionCont == null) {
        break missingId;
      }

      id = R.id.app_permission_tip;
      TextView appPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (appPermissionTip == null) {
        break missingId;
      }

      id = R.id.pk_permission_view;
      View pkPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (pkPermissionView == null) {
        break missingId;
      }

      // Each argument is non-null here, because every failed lookup leaves the block through break
      // before this point.
      return new DialogAppPermissionBinding((ConstraintLayout) rootView, appPermissionAgree,
          appPermissionClose, appPermissionClosew, appPermissionCont, appPermissionTip,
          pkPermissionView);
    }
    // Converts the failing id into its full package:id/entry name. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException, so a missing view stops binding immediately
    // rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
