/*
 * Binds a layout whose root is a LinearLayout, and exposes that same root as errorLayout. Both
 * inflate overloads end in bind, which looks up no child views.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx.wmx.R;

public final class LayoutNomalErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  private LayoutNomalErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNomalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNomalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.I2, parent, false);
    // The inflater is told not to attach, so bind always receives the inflated root rather than
    // the parent. If attachToParent is true and the parent is null, this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNomalErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorLayout is the same object as the root. A root of any other type throws
    // ClassCastException here.
    LinearLayout errorLayout = (LinearLayout) rootView;

    return new LayoutNomalErrorBinding((LinearLayout) rootView, errorLayout);
  }
}
