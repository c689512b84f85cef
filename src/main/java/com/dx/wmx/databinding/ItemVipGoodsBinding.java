/*
 * Holds the nine views of layout u2 as public final fields, each set exactly once by the
 * constructor that a subclass such as ItemVipGoodsBindingImpl calls. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.u2, using either the default binding component
 * or one the caller supplies. The bind overloads attach a binding to a view that was already
 * inflated from that layout, and the result is cast to this type. No state is kept beyond the view
 * references the base class manages.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;
import com.dx.wmx.view.ShadowContainer;
import com.dx.wmx.widget.BubbleTextView;

public abstract class ItemVipGoodsBinding extends ViewDataBinding {
  @NonNull
  public final BubbleTextView bubbleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShadowContainer shadowContainer;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final Space spaceView;

  /**
   * Parameters map one-to-one, in order, onto the fields, with their short names stored under
   * longer ones: btvView becomes bubbleText, clRoot becomes rootLayout, and vBg becomes bgLayout.
   * A subclass passing views in a different order would place the wrong view in a field, or fail
   * the cast where the types differ.
   */
  protected ItemVipGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleTextView btvView, ConstraintLayout clRoot, ShadowContainer shadowContainer,
      TextView tvMoney, TextView tvOriginalPrice, TextView tvTag, TextView tvType,
      ConstraintLayout vBg, Space vSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleText = btvView;
    this.rootLayout = clRoot;
    this.shadowContainer = shadowContainer;
    this.moneyText = tvMoney;
    this.originalPriceText = tvOriginalPrice;
    this.tagText = tvTag;
    this.typeText = tvType;
    this.bgLayout = vBg;
    this.spaceView = vSpace;
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking overloads pass the fixed id R.layout.u2, so this class can only ever
    // inflate that one layout.
    return ViewDataBinding.<ItemVipGoodsBinding>inflateInternal(inflater, R.layout.u2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false returns the inflated layout root unattached to any
    // parent.
    return ViewDataBinding.<ItemVipGoodsBinding>inflateInternal(inflater, R.layout.u2, null, false, component);
  }

  public static ItemVipGoodsBinding bind(@NonNull View view) {
    // Expects a view inflated from layout u2, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for layout u2, and the cast narrows it to
    // this type.
    return (ItemVipGoodsBinding)bind(component, view, R.layout.u2);
  }
}
