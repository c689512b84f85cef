/*
 * Binds a LinearLayout-rooted layout that holds a RecyclerView and a TabLayout, both found by id
 * beneath the root. inflate creates the view tree detached, optionally adds it to the parent, and
 * then bind resolves both children. A binding is built only when every lookup succeeds.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutStickRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stickRecycler;

  @NonNull
  public final TabLayout tabs;

  private LayoutStickRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stickRecycler, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.stickRecycler = stickRecycler;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K2, parent, false);
    // The view is added here rather than by the inflater, so bind gets the inflated root and not
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to one shared error path. When the jump
    // happens, id still holds the id that was being looked up.
    missingId: {
      id = R.id.kc;
      RecyclerView stickRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stickRecycler == null) {
        break missingId;
      }

      id = R.id.Kd;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new LayoutStickRecyclerBinding((LinearLayout) rootView, stickRecycler, tabs);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view the layout lacks. No binding is returned in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
