/*
 * Gives typed access to the four views of the bottom_sheet_dialog layout: a clean image, a
 * RecyclerView, a line view, and a title. inflate creates the layout and hands the root to bind.
 * bind checks the ids in order and constructs the instance only when every one resolves; otherwise
 * it throws an exception naming the failing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.eiplayer.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cleanIv;

  /**
   * Only the reference is bound; no adapter or listener is attached here.
   */
  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleTv;

  private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cleanIv,
      @NonNull RecyclerView goodsRv, @NonNull View lineView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cleanIv = cleanIv;
    this.goodsRv = goodsRv;
    this.lineView = lineView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.clean_iv;
      ImageView cleanIv = ViewBindings.findChildViewById(rootView, id);
      if (cleanIv == null) {
        break missingId;
      }

      id = R.id.goods_rv;
      RecyclerView goodsRv = ViewBindings.findChildViewById(rootView, id);
      if (goodsRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with a different top element fails here with
      // a ClassCastException.
      return new BottomSheetDialogBinding((ConstraintLayout) rootView, cleanIv, goodsRv, lineView,
          titleTv);
    }
    // getResourceName gives the full package:id/entry form of the id that failed, which becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
