/*
 * Holds the three views of layout z2, an icon, a description and a title, as public final fields
 * that a subclass sets through the protected constructor. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.z2, using either the default component or a
 * supplied one. The bind overloads wrap a view already inflated from that layout and cast the
 * result to this type.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public abstract class ItemVipPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Views must be passed in the order ivIcon, tvDesc, tvTitle. They are stored as iconView,
   * descText and titleText, and _localFieldCount goes straight to the base class.
   */
  protected ItemVipPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = ivIcon;
    this.descText = tvDesc;
    this.titleText = tvTitle;
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and routes through the component-taking overload, with no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to z2, so this class cannot inflate any other layout.
    return ViewDataBinding.<ItemVipPrivilegeBinding>inflateInternal(inflater, R.layout.z2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment gives back a detached tree whose root is the binding's root.
    return ViewDataBinding.<ItemVipPrivilegeBinding>inflateInternal(inflater, R.layout.z2, null, false, component);
  }

  public static ItemVipPrivilegeBinding bind(@NonNull View view) {
    // Needs a view inflated from layout z2, and binds it with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned for layout z2 is cast down to this type.
    return (ItemVipPrivilegeBinding)bind(component, view, R.layout.z2);
  }
}
