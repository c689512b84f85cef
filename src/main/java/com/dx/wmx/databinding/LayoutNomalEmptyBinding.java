/*
 * View-binding holder for layout H2, whose root LinearLayout doubles as the llEmpty field and
 * contains one required TextView. inflate inflates the layout unattached, adds it to parent when
 * asked and calls bind, which casts the root and looks up the TextView by id.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class LayoutNomalEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  private LayoutNomalEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNomalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNomalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H2, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNomalEmptyBinding bind(@NonNull View rootView) {
    // The root view itself is the empty-state container
    LinearLayout llEmpty = (LinearLayout) rootView;

    // Only this one view is looked up, so the failure path needs no label: a missing R.id.Po
    // throws NullPointerException carrying its resource name.
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.Po);
    if (tvEmpty == null) {
      String missingId = rootView.getResources().getResourceName(R.id.Po);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // llEmpty and rootView refer to the same object, so changes through either field affect the
    // same view.
    return new LayoutNomalEmptyBinding((LinearLayout) rootView, llEmpty, tvEmpty);
  }
}
