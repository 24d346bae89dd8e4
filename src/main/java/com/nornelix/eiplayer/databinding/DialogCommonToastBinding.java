/*
 * Gives typed access to the seven required views of the dialog_common_toast layout under a
 * ConstraintLayout root. Its fields and lookups match DialogAppUpgradeBinding except that there is
 * no pk_invite_line. Either inflate overload builds the tree and passes it to bind, which also
 * accepts a root inflated elsewhere. bind resolves the IDs in field order and returns a fully
 * filled instance, or throws a NullPointerException that names the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class DialogCommonToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonLayout;

  /**
   * Typed as FrameLayout, so a view of another class under other_common_ad fails the assignment
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout otherCommonAd;

  /**
   * Declared as a plain View, so only absence, not class, can fail this lookup.
   */
  @NonNull
  public final View pkChooseView;

  @NonNull
  public final TextView pkInviteAgree;

  @NonNull
  public final TextView pkInviteClose;

  @NonNull
  public final TextView pkInviteTip;

  @NonNull
  public final TextView pkInviteToast;

  /**
   * Private; bind passes in only references it has already checked for null.
   */
  private DialogCommonToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonLayout, @NonNull FrameLayout otherCommonAd,
      @NonNull View pkChooseView, @NonNull TextView pkInviteAgree, @NonNull TextView pkInviteClose,
      @NonNull TextView pkInviteTip, @NonNull TextView pkInviteToast) {
    this.rootView = rootView;
    this.commonLayout = commonLayout;
    this.otherCommonAd = otherCommonAd;
    this.pkChooseView = pkChooseView;
    this.pkInviteAgree = pkInviteAgree;
    this.pkInviteClose = pkInviteClose;
    this.pkInviteTip = pkInviteTip;
    this.pkInviteToast = pkInviteToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without adding it; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonToastBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first; if pk_invite_close is absent, the four earlier
    // lookups succeed, the block is left, and the message names pk_invite_close.
    missingId: {
      id = R.id.common_layout;
      ConstraintLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.other_common_ad;
      FrameLayout otherCommonAd = ViewBindings.findChildViewById(rootView, id);
      if (otherCommonAd == null) {
        break missingId;
      }

      id = R.id.pk_choose_view;
      View pkChooseView = ViewBindings.findChildViewById(rootView, id);
      if (pkChooseView == null) {
        break missingId;
      }

      id = R.id.pk_invite_agree;
      TextView pkInviteAgree = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteAgree == null) {
        break missingId;
      }

      id = R.id.pk_invite_close;
      TextView pkInviteClose = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteClose == null) {
        break missingId;
      }

      id = R.id.pk_invite_tip;
      TextView pkInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteTip == null) {
        break missingId;
      }

      id = R.id.pk_invite_toast;
      TextView pkInviteToast = ViewBindings.findChildViewById(rootView, id);
      if (pkInviteToast == null) {
        break missingId;
      }

      // Casts the root that bind received; a root that is not a ConstraintLayout fails here even
      // after all seven children were found.
      return new DialogCommonToastBinding((ConstraintLayout) rootView, commonLayout, otherCommonAd,
          pkChooseView, pkInviteAgree, pkInviteClose, pkInviteTip, pkInviteToast);
    }
    // Reached only through a break; getResourceName turns the failed ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
