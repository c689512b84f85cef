/*
 * Binds seven required child views of an inflated layout whose root is a FrameLayout. inflate
 * creates the tree and delegates to bind, which finds each child by id in a fixed order; only when
 * every lookup succeeds does it build the binding, otherwise it throws with the resource name of
 * the first absent view. Fields are final and set once, so a binding always reflects the tree it
 * was built from.
 */
package com.dx.wmx.databinding;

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

import com.dx.wmx.R;

public final class ActivitySplashLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPolicy;

  @NonNull
  public final FrameLayout flLogo;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvNotAgree;

  @NonNull
  public final TextView tvPolicyContent;

  /**
   * Private so every instance passes through bind's null checks; each argument is stored unchanged
   * in its matching field.
   */
  private ActivitySplashLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPolicy, @NonNull FrameLayout flLogo,
      @NonNull ImageView ivLoading, @NonNull FrameLayout splashAdContainer,
      @NonNull TextView tvAgree, @NonNull TextView tvNotAgree,
      @NonNull TextView tvPolicyContent) {
    this.rootView = rootView;
    this.clPolicy = clPolicy;
    this.flLogo = flLogo;
    this.ivLoading = ivLoading;
    this.splashAdContainer = splashAdContainer;
    this.tvAgree = tvAgree;
    this.tvNotAgree = tvNotAgree;
    this.tvPolicyContent = tvPolicyContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params; the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and passed to bind;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.M, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for error reporting: the first null lookup ends the block, so later
      // views are not searched.
      id = R.id.U2;
      ConstraintLayout clPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPolicy == null) {
        break missingId;
      }

      id = R.id.v5;
      FrameLayout flLogo = ViewBindings.findChildViewById(rootView, id);
      if (flLogo == null) {
        break missingId;
      }

      id = R.id.k8;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The same id constant is used by ActivityShortCutLayoutBinding; lookups are confined to
      // each binding's own root, so they do not interfere.
      id = R.id.md;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      id = R.id.uo;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.gp;
      TextView tvNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.pp;
      TextView tvPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a FrameLayout, after all seven
      // children have been found.
      return new ActivitySplashLayoutBinding((FrameLayout) rootView, clPolicy, flLogo, ivLoading,
          splashAdContainer, tvAgree, tvNotAgree, tvPolicyContent);
    }
    // Reached only through a break, where id still holds the id that was not found; its resource
    // name identifies that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
