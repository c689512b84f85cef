/*
 * Binds nine required child views of an inflated layout with a ConstraintLayout root to typed
 * final fields. inflate builds the tree and passes its root to bind; bind searches each id in turn
 * and stops at the first one not found, throwing with that id's resource name. Only a fully
 * matched tree produces an instance, whose getRoot returns the root given to bind.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.InviteTaskView;
import com.dx.wmx.widget.CommonItemView;

public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like civBindWxClick, so a view of any class under these ids passes the
   * lookup; no subtype methods are available without a cast.
   */
  @NonNull
  public final View civBindPhoneClick;

  @NonNull
  public final CommonItemView civBindWx;

  @NonNull
  public final View civBindWxClick;

  @NonNull
  public final CommonItemView civPhone;

  @NonNull
  public final CommonItemView civShouUid;

  @NonNull
  public final InviteTaskView itvHaha;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances are made only by bind after every lookup has returned non-null; arguments
   * are stored as passed.
   */
  private ActivityUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View civBindPhoneClick, @NonNull CommonItemView civBindWx,
      @NonNull View civBindWxClick, @NonNull CommonItemView civPhone,
      @NonNull CommonItemView civShouUid, @NonNull InviteTaskView itvHaha,
      @NonNull ImageView ivBack, @NonNull TextView tvLoginOut, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civBindPhoneClick = civBindPhoneClick;
    this.civBindWx = civBindWx;
    this.civBindWxClick = civBindWxClick;
    this.civPhone = civPhone;
    this.civShouUid = civShouUid;
    this.itvHaha = itvHaha;
    this.ivBack = ivBack;
    this.tvLoginOut = tvLoginOut;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent-derived layout params, so the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.O, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each break leaves this labelled block with id set to the lookup that returned null, skipping
    // the constructor and going straight to the exception.
    missingId: {
      id = R.id.x2;
      View civBindPhoneClick = ViewBindings.findChildViewById(rootView, id);
      if (civBindPhoneClick == null) {
        break missingId;
      }

      id = R.id.y2;
      CommonItemView civBindWx = ViewBindings.findChildViewById(rootView, id);
      if (civBindWx == null) {
        break missingId;
      }

      id = R.id.z2;
      View civBindWxClick = ViewBindings.findChildViewById(rootView, id);
      if (civBindWxClick == null) {
        break missingId;
      }

      id = R.id.C2;
      CommonItemView civPhone = ViewBindings.findChildViewById(rootView, id);
      if (civPhone == null) {
        break missingId;
      }

      id = R.id.D2;
      CommonItemView civShouUid = ViewBindings.findChildViewById(rootView, id);
      if (civShouUid == null) {
        break missingId;
      }

      id = R.id.G7;
      // The generic result is cast to InviteTaskView on assignment, so a view of another class
      // under this id throws ClassCastException here rather than at the null check.
      InviteTaskView itvHaha = ViewBindings.findChildViewById(rootView, id);
      if (itvHaha == null) {
        break missingId;
      }

      id = R.id.P7;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Yo;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      // This id constant is also bound in ActivityPersonCentreLayoutBinding; each lookup searches
      // only its own root's descendants, so the two never share a view.
      id = R.id.Dp;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout, even after all
      // nine children were found.
      return new ActivityUserSettingBinding((ConstraintLayout) rootView, civBindPhoneClick,
          civBindWx, civBindWxClick, civPhone, civShouUid, itvHaha, ivBack, tvLoginOut, tvTitle);
    }
    // Reached only via a break; the package:type/entry resource name of the failed id makes the
    // message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
