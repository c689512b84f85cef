/*
 * Wraps a layout whose root view is itself the RecyclerView, so bind does no child lookup and
 * getRoot and recyclerView return the same object.
 */
package com.dao.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dao.beauty.R;

public final class IncludeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludeRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the view is added to parent before
    // binding.
    View root = inflater.inflate(R.layout.r1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecyclerViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps the non-null fields from
    // holding null; the exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new IncludeRecyclerViewBinding((RecyclerView) rootView, recyclerView);
  }
}
