/*
 * Abstract data-binding base for an item holding one RoundAngleImageView, which a subclass passes
 * in through the constructor. Every factory method leads to R.layout.s2, using DataBindingUtil's
 * default component unless one is supplied.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;
import com.dx.wmx.widget.RoundAngleImageView;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundAngleImageView rivImg;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundAngleImageView rivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivImg = rivImg;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item is added to root; root may be null only when
    // that flag is false.
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.s2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageBinding>inflateInternal(inflater, R.layout.s2, null, false, component);
  }

  public static ItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for R.layout.s2.
    return (ItemImageBinding)bind(component, view, R.layout.s2);
  }
}
