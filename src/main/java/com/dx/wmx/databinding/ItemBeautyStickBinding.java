/*
 * Abstract data-binding base for a list item with two image views; a subclass fills the fields
 * through the protected constructor. Every inflate and bind overload resolves to R.layout.m2, and
 * to DataBindingUtil's default component when the caller passes none. One layout id thus ties all
 * entry points together.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public abstract class ItemBeautyStickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPic;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
   * fields. The shown subclass passes 0.
   */
  protected ItemBeautyStickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDownload, ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.ivPic = ivPic;
  }

  @NonNull
  public static ItemBeautyStickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBeautyStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeautyStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.m2 and returns the binding that the data binding library
    // creates for it. It attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemBeautyStickBinding>inflateInternal(inflater, R.layout.m2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBeautyStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the item comes back detached and without parent
    // layout params.
    return ViewDataBinding.<ItemBeautyStickBinding>inflateInternal(inflater, R.layout.m2, null, false, component);
  }

  public static ItemBeautyStickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeautyStickBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the general binding type for R.layout.m2, hence the
    // cast.
    return (ItemBeautyStickBinding)bind(component, view, R.layout.m2);
  }
}
