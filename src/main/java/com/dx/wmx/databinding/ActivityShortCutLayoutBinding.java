/*
 * Binds the four required child views of one inflated layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate builds the tree and passes its root to bind; bind looks up each
 * child by id in order and either constructs the binding or throws, naming the first id it could
 * not find.
 */
package com.dx.wmx.databinding;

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

import com.dx.wmx.R;
import com.dx.wmx.widget.RoundAngleImageView;

public final class ActivityShortCutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footView;

  @NonNull
  public final RoundAngleImageView ivLogo;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final TextView title;

  private ActivityShortCutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footView, @NonNull RoundAngleImageView ivLogo,
      @NonNull FrameLayout splashAdContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.footView = footView;
    this.ivLogo = ivLogo;
    this.splashAdContainer = splashAdContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortCutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortCutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so bind gets the inflated root, not the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortCutLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order; if footView is absent, the error names its id even when later
      // views are missing too.
      id = R.id.z5;
      ConstraintLayout footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.l8;
      // The result is cast to RoundAngleImageView at this assignment, so a different view class
      // under this id throws ClassCastException rather than failing the null check.
      RoundAngleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This id constant is also bound by ActivitySplashLayoutBinding; each search is limited to
      // its own root, so the two layouts resolve separate views.
      id = R.id.md;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      id = R.id.ze;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException, even though
      // all four children were found.
      return new ActivityShortCutLayoutBinding((ConstraintLayout) rootView, footView, ivLogo,
          splashAdContainer, title);
    }
    // Only reached by a break, with id holding the failed lookup; getResourceName yields the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
