/*
 * Binds the login dialog layout, exposing twenty child views to the code that drives it, including
 * text items, frames, layouts, icons and ShadowContainers. inflate() loads R.layout.C0 and passes
 * the view to bind(). bind() resolves every view in a fixed order and builds the binding only when
 * all twenty exist. If one is missing, it throws with that view's resource name. The root must be
 * a ConstraintLayout.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.ShadowContainer;
import com.dx.wmx.widget.CommonItemView;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CommonItemView and ShadowContainer fields use app-defined view classes, so bind() also
   * depends on those classes being the types declared in the layout under these ids.
   */
  @NonNull
  public final CommonItemView phoneItem;

  @NonNull
  public final CommonItemView verifyCodeItem;

  @NonNull
  public final ConstraintLayout loginWayLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final FrameLayout commonFrame;

  @NonNull
  public final FrameLayout guideLoginFrame;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout quickLoginLayout;

  @NonNull
  public final ShadowContainer verifyShadow;

  @NonNull
  public final ShadowContainer wxShadow;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView loginVerifyText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView otherWayText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView verifyCodeText;

  @NonNull
  public final TextView wxText;

  /**
   * The parameter order is grouped by view type and must match the long argument list in bind()
   * exactly. Several adjacent parameters share a type, so a swapped pair would still compile but
   * bind the wrong view.
   */
  private DialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonItemView civPhone, @NonNull CommonItemView civVerifyCode,
      @NonNull ConstraintLayout clLoginWay, @NonNull ConstraintLayout clPhone,
      @NonNull FrameLayout flCommon, @NonNull FrameLayout flGuideLogin,
      @NonNull ImageView ivCheckBox, @NonNull ImageView ivClose,
      @NonNull LinearLayout llQuick, @NonNull ShadowContainer scVerify,
      @NonNull ShadowContainer scWx, @NonNull TextView tvDesc, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginVerify, @NonNull TextView tvMsq,
      @NonNull TextView tvOtherWay, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull TextView tvVerifyCode, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.phoneItem = civPhone;
    this.verifyCodeItem = civVerifyCode;
    this.loginWayLayout = clLoginWay;
    this.phoneLayout = clPhone;
    this.commonFrame = flCommon;
    this.guideLoginFrame = flGuideLogin;
    this.checkBox = ivCheckBox;
    this.closeIcon = ivClose;
    this.quickLoginLayout = llQuick;
    this.verifyShadow = scVerify;
    this.wxShadow = scWx;
    this.descText = tvDesc;
    this.loginText = tvLogin;
    this.loginVerifyText = tvLoginVerify;
    this.msgText = tvMsq;
    this.otherWayText = tvOtherWay;
    this.phoneText = tvPhone;
    this.titleText = tvTitle;
    this.verifyCodeText = tvVerifyCode;
    this.wxText = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty lookups sets id before searching, so a break leaves id on the first view
    // that was not found. For example, if the first eleven views exist but R.id.No does not, the
    // exception names R.id.No, and the remaining eight lookups never run.
    missingId: {
      id = R.id.C2;
      // The generic lookup infers CommonItemView from the assignment, so a different view type
      // under R.id.C2 throws ClassCastException instead of leading to a break.
      CommonItemView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.E2;
      CommonItemView verifyCodeItem = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeItem == null) {
        break missingId;
      }

      id = R.id.Q2;
      ConstraintLayout loginWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginWayLayout == null) {
        break missingId;
      }

      id = R.id.T2;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.p5;
      FrameLayout commonFrame = ViewBindings.findChildViewById(rootView, id);
      if (commonFrame == null) {
        break missingId;
      }

      id = R.id.r5;
      FrameLayout guideLoginFrame = ViewBindings.findChildViewById(rootView, id);
      if (guideLoginFrame == null) {
        break missingId;
      }

      // The check box is bound as an ImageView, so any checked state is not tracked by this
      // binding; it has to be held by the caller.
      id = R.id.U7;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.Y7;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.r9;
      LinearLayout quickLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginLayout == null) {
        break missingId;
      }

      id = R.id.wc;
      ShadowContainer verifyShadow = ViewBindings.findChildViewById(rootView, id);
      if (verifyShadow == null) {
        break missingId;
      }

      id = R.id.xc;
      ShadowContainer wxShadow = ViewBindings.findChildViewById(rootView, id);
      if (wxShadow == null) {
        break missingId;
      }

      // R.id.No, Dp and others here are shared with other bindings in this package, so renaming
      // them in one layout affects those bindings too.
      id = R.id.No;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.Xo;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.Zo;
      TextView loginVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyText == null) {
        break missingId;
      }

      id = R.id.dp;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.kp;
      TextView otherWayText = ViewBindings.findChildViewById(rootView, id);
      if (otherWayText == null) {
        break missingId;
      }

      id = R.id.op;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Jp;
      TextView verifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeText == null) {
        break missingId;
      }

      id = R.id.Pp;
      TextView wxText = ViewBindings.findChildViewById(rootView, id);
      if (wxText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; when adding a view, extend the fields,
      // the constructor and this call together.
      return new DialogLoginBinding((ConstraintLayout) rootView, phoneItem, verifyCodeItem,
          loginWayLayout, phoneLayout, commonFrame, guideLoginFrame, checkBox, closeIcon,
          quickLoginLayout, verifyShadow, wxShadow, descText, loginText, loginVerifyText, msgText,
          otherWayText, phoneText, titleText, verifyCodeText, wxText);
    }
    // Reached only after a break, and id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
