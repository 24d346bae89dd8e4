/*
 * Wraps the root of the activiey_trans layout, which it keeps without any child view references.
 * Both inflate overloads end in bind, and bind can also take a view that is already inflated.
 */
package com.nornelix.eiplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornelix.eiplayer.R;

public final class ActivieyTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivieyTransBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivieyTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivieyTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that container, while
    // false keeps the root detached so that addView is the only attach. attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activiey_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivieyTransBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivieyTransBinding((ConstraintLayout) rootView);
  }
}
