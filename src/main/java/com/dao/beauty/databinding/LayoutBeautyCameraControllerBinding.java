/*
 * Binds a ConstraintLayout-rooted layout with twelve required children: three ConstraintLayouts, a
 * FrameLayout, two ImageViews, a Space, four TextViews and a plain View. inflate creates the tree
 * from R.layout.v1 and hands it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find. The lookup order in bind differs from
 * the constructor's parameter order, so the two must be kept matched by position when a view is
 * added or removed.
 */
package com.dao.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.R;

public final class LayoutBeautyCameraControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final FrameLayout cameraView;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ConstraintLayout modeBar;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final TextView tabVideo1;

  @NonNull
  public final TextView tabVideo2;

  @NonNull
  public final TextView tabVideo3;

  @NonNull
  public final TextView tabVideo4;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View view2;

  private LayoutBeautyCameraControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull FrameLayout cameraView,
      @NonNull ImageView captureButton, @NonNull ConstraintLayout modeBar, @NonNull Space space,
      @NonNull ImageView switchCameraButton, @NonNull TextView tabVideo1,
      @NonNull TextView tabVideo2, @NonNull TextView tabVideo3, @NonNull TextView tabVideo4,
      @NonNull ConstraintLayout topBar, @NonNull View view2) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cameraView = cameraView;
    this.captureButton = captureButton;
    this.modeBar = modeBar;
    this.space = space;
    this.switchCameraButton = switchCameraButton;
    this.tabVideo1 = tabVideo1;
    this.tabVideo2 = tabVideo2;
    this.tabVideo3 = tabVideo3;
    this.tabVideo4 = tabVideo4;
    this.topBar = topBar;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, which is distinct from topBar, bottomBar and modeBar;
    // those three are children found in bind.
    return rootView;
  }

  @NonNull
  public static LayoutBeautyCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the addView below attaches the tree and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception leaves root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyCameraControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start with the three bars. If topBar and view2 are both absent, the block exits at
      // topBar and the message names R.id.X0.
      id = R.id.X0;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.Y0;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.Z0;
      ConstraintLayout modeBar = ViewBindings.findChildViewById(rootView, id);
      if (modeBar == null) {
        break missingId;
      }

      id = R.id.O2;
      FrameLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.I4;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.N4;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type at assignment, so a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      id = R.id.T7;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.Ui;
      TextView tabVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo1 == null) {
        break missingId;
      }

      id = R.id.Wi;
      TextView tabVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo2 == null) {
        break missingId;
      }

      id = R.id.Zi;
      TextView tabVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo3 == null) {
        break missingId;
      }

      id = R.id.aj;
      TextView tabVideo4 = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo4 == null) {
        break missingId;
      }

      id = R.id.gj;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor, which lists bottomBar before cameraView
      // and topBar after tabVideo4. Swapping two ConstraintLayout or two TextView arguments would
      // still compile but bind the wrong views.
      return new LayoutBeautyCameraControllerBinding((ConstraintLayout) rootView, bottomBar,
          cameraView, captureButton, modeBar, space, switchCameraButton, tabVideo1, tabVideo2,
          tabVideo3, tabVideo4, topBar, view2);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
