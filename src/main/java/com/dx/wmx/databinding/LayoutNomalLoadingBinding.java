/*
 * Wraps a layout whose root is a LinearLayout and binds no child views. Both inflate overloads
 * inflate it detached and pass the result to bind.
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

public final class LayoutNomalLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNomalLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNomalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNomalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J2, parent, false);
    // Attaching by hand after inflating keeps the returned root equal to the inflated view. If
    // this flag is true and the parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNomalLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a null check happens before the cast, so a root that is not a LinearLayout fails with
    // ClassCastException.
    return new LayoutNomalLoadingBinding((LinearLayout) rootView);
  }
}
