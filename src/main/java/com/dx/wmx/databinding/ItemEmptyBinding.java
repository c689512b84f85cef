/*
 * Binds an item whose LinearLayout root holds one required view under R.id.kq. With only one view
 * to find, bind checks it directly instead of through a labeled block, and throws with the
 * resource name when it is absent.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vSpace;

  private ItemEmptyBinding(@NonNull LinearLayout rootView, @NonNull View vSpace) {
    this.rootView = rootView;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.kq;
    // Typed as a plain View, so any widget class under this id is accepted.
    View space = ViewBindings.findChildViewById(rootView, id);
    if (space == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException follows if the root is not a LinearLayout.
    return new ItemEmptyBinding((LinearLayout) rootView, space);
  }
}
