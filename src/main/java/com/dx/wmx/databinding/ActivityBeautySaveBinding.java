/*
 * Wraps the views of one inflated screen layout. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up each required child by ID and casts it to its
 * expected type. The first lookup that returns null stops the search and throws a
 * NullPointerException naming that ID, so a binding exists only with every field set.
 */
package com.dx.wmx.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.ui.camera.BeautySaveControllerView;
import com.dx.wmx.R;

/**
 * Binding for R.layout.activity_beauty_save (BeautySaveActivity) with a ConstraintLayout root. All four
 * child views are required.
 */
public final class ActivityBeautySaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final BeautySaveControllerView controlPanel;

  @NonNull
  public final GLSurfaceView glSurfaceView;

  @NonNull
  public final FrameLayout stickerContainer;

  private ActivityBeautySaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull BeautySaveControllerView controlPanel, @NonNull GLSurfaceView glSurfaceView, @NonNull FrameLayout stickerContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.controlPanel = controlPanel;
    this.glSurfaceView = glSurfaceView;
    this.stickerContainer = stickerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityBeautySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the root's layout parameters. Attaching is left to the
    // addView below, so the inflated root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_beauty_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautySaveBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried, so a break leaves it at the first missing view for the
    // error message.
    missingId: {
      id = R.id.back_button;
      TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.control_panel;
      BeautySaveControllerView controlPanel = (BeautySaveControllerView) ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.gl_surface_view;
      GLSurfaceView glSurfaceView = (GLSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (glSurfaceView == null) {
        break missingId;
      }

      id = R.id.sticker_container;
      FrameLayout stickerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBeautySaveBinding((ConstraintLayout) rootView, backButton, controlPanel, glSurfaceView, stickerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
