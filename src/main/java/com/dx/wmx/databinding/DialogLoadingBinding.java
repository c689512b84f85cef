/*
 * Wraps a loading dialog layout that exposes no child views, only its ConstraintLayout root.
 * inflate() loads R.layout.B0, and bind() checks only that the root is non-null before casting and
 * wrapping it.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dx.wmx.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child ids are checked here, so any non-null view that is a ConstraintLayout is accepted.
   */
  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView", rather than the missing-id message the other bindings in
    // this package use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a ConstraintLayout makes the cast throw ClassCastException.
    return new DialogLoadingBinding((ConstraintLayout) rootView);
  }
}
