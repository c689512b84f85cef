/*
 * Wraps layout y2, a LinearLayout root holding twelve required children: a ShadowContainer, a
 * Guideline, five ImageViews, a TextView, a Space and three plain Views. The inflate overloads
 * inflate unattached, optionally add the root to a parent, and call bind. bind resolves the twelve
 * children in declaration order and throws a NullPointerException naming the first id it cannot
 * find. Only once all twelve are found does it build the object, through the private constructor.
 * Nothing changes after that: every field is a final view reference.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.ShadowContainer;

public final class ItemVipPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowContainer cardView;

  /**
   * A Guideline is a View, so findChildViewById can resolve it like any other child.
   */
  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ImageView checkAliIcon;

  @NonNull
  public final ImageView checkWxIcon;

  /**
   * Filled from the constructor parameter scWx.
   */
  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final TextView moneyText;

  /**
   * Declared as an ImageView even though it comes from the parameter tvPayNow, so a TextView with
   * id lp would fail the assignment in bind.
   */
  @NonNull
  public final ImageView payNowIcon;

  /**
   * aliClickView, paddingView and wxClickView are plain Views, so their lookups accept any widget
   * type.
   */
  @NonNull
  public final View aliClickView;

  @NonNull
  public final View paddingView;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final View wxClickView;

  /**
   * The parameters map onto the fields in order, with renames: cardRoot to cardView, glHalf to
   * halfGuideline, scWx to wxIcon, and tvPayNow to payNowIcon. The order matches the argument list
   * that bind builds.
   */
  private ItemVipPayBinding(@NonNull LinearLayout rootView, @NonNull ShadowContainer cardRoot,
      @NonNull Guideline glHalf, @NonNull ImageView ivAlipay, @NonNull ImageView ivCheckAli,
      @NonNull ImageView ivCheckWx, @NonNull ImageView scWx, @NonNull TextView tvMoney,
      @NonNull ImageView tvPayNow, @NonNull View vAliClick, @NonNull View vPadding,
      @NonNull Space vSpace, @NonNull View vWxClick) {
    this.rootView = rootView;
    this.cardView = cardRoot;
    this.halfGuideline = glHalf;
    this.alipayIcon = ivAlipay;
    this.checkAliIcon = ivCheckAli;
    this.checkWxIcon = ivCheckWx;
    this.wxIcon = scWx;
    this.moneyText = tvMoney;
    this.payNowIcon = tvPayNow;
    this.aliClickView = vAliClick;
    this.paddingView = vPadding;
    this.spaceView = vSpace;
    this.wxClickView = vWxClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The root is added to the parent afterwards,
    // and that fails with a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.y2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The checks run in declaration order, from c2 through nq. For example, with both E5 and nq
      // missing, the message names E5.
      id = R.id.c2;
      ShadowContainer cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.E5;
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfGuideline == null) {
        break missingId;
      }

      id = R.id.M7;
      ImageView alipayIcon = ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.T7;
      ImageView checkAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkAliIcon == null) {
        break missingId;
      }

      id = R.id.V7;
      ImageView checkWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkWxIcon == null) {
        break missingId;
      }

      id = R.id.xc;
      ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxIcon == null) {
        break missingId;
      }

      // The same id, bp, maps to moneyText in the goods binding. Each lookup searches only this
      // rootView, so reusing an id across layouts causes no clash.
      id = R.id.bp;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.lp;
      ImageView payNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (payNowIcon == null) {
        break missingId;
      }

      id = R.id.Yp;
      View aliClickView = ViewBindings.findChildViewById(rootView, id);
      if (aliClickView == null) {
        break missingId;
      }

      id = R.id.jq;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      // Id kq likewise backs spaceView in the goods binding, resolved here within layout y2 alone.
      id = R.id.kq;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.nq;
      View wxClickView = ViewBindings.findChildViewById(rootView, id);
      if (wxClickView == null) {
        break missingId;
      }

      // All twelve references are known to be non-null at this point. Only the LinearLayout cast
      // of the root can still fail.
      return new ItemVipPayBinding((LinearLayout) rootView, cardView, halfGuideline, alipayIcon,
          checkAliIcon, checkWxIcon, wxIcon, moneyText, payNowIcon, aliClickView, paddingView,
          spaceView, wxClickView);
    }
    // The id left from the last assignment becomes a readable resource name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
