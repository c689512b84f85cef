/*
 * Holds typed references to the beauty camera screen's views, found once so the screen needs no
 * lookups of its own. inflate builds the layout and hands its root to bind. bind looks up each
 * child by id in turn and builds the binding only when every lookup succeeds. The first absent
 * view stops the search and raises a NullPointerException naming that id's resource, so a layout
 * edit that drops or renames one of these ids fails when the screen is inflated rather than later
 * on first use.
 */
package com.dx.wmx.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.ui.camera.BeautyCameraControllerView;
import com.dao.beauty.ui.camera.CameraGridView;
import com.dx.wmx.R;

/**
 * Binding for R.layout.activity_beauty_camere (BeautyCameraActivity) with a ConstraintLayout root. All
 * twelve child views are required.
 */
public final class ActivityBeautyCamereBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final GLSurfaceView cameraSurface;

  @NonNull
  public final ImageView captureImage;

  @NonNull
  public final BeautyCameraControllerView controlPanel;

  @NonNull
  public final CameraGridView gridView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final TextView retakeButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final FrameLayout stickerContainer;

  @NonNull
  public final TextView switchButton;

  /**
   * Private, so only bind creates an instance, and only after every view was found; this is what
   * lets every field be non-null.
   */
  private ActivityBeautyCamereBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull GLSurfaceView cameraSurface, @NonNull ImageView captureImage, @NonNull BeautyCameraControllerView controlPanel, @NonNull CameraGridView gridView, @NonNull TextView nextButton, @NonNull ImageView previewImage, @NonNull ConstraintLayout previewLayout, @NonNull TextView retakeButton, @NonNull TextView saveButton, @NonNull FrameLayout stickerContainer, @NonNull TextView switchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraSurface = cameraSurface;
    this.captureImage = captureImage;
    this.controlPanel = controlPanel;
    this.gridView = gridView;
    this.nextButton = nextButton;
    this.previewImage = previewImage;
    this.previewLayout = previewLayout;
    this.retakeButton = retakeButton;
    this.saveButton = saveButton;
    this.stickerContainer = stickerContainer;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyCamereBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyCamereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root comes back; attaching, when asked for,
    // happens next.
    View root = inflater.inflate(R.layout.activity_beauty_camere, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyCamereBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently, so after a break it names the view that was missing for
    // the message below.
    int id;
    // Each failed lookup breaks out of this labeled block; the return inside it is reached only
    // when all twelve views were found.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches beneath rootView, not rootView itself. A view with this id but
      // of another type fails the cast with a ClassCastException instead of taking the
      // missing-view path.
      TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_surface;
      GLSurfaceView cameraSurface = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.capture_image;
      ImageView captureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.control_panel;
      BeautyCameraControllerView controlPanel = (BeautyCameraControllerView) ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.grid_view;
      CameraGridView gridView = (CameraGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      ConstraintLayout previewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.retake_button;
      TextView retakeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sticker_container;
      FrameLayout stickerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails.
      return new ActivityBeautyCamereBinding((ConstraintLayout) rootView, backButton, cameraSurface, captureImage, controlPanel, gridView, nextButton, previewImage, previewLayout, retakeButton, saveButton, stickerContainer, switchButton);
    }
    // The resource name has the form package:id/entry, which points straight at the absent view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
