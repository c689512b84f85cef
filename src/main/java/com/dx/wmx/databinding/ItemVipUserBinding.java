/*
 * Abstract data-binding base for layout B2, exposing nine views (three ImageViews, a
 * ConstraintLayout, two Spaces and three TextViews) as public final fields filled by the subclass
 * constructor. The inflate overloads all end in ViewDataBinding.inflateInternal with R.layout.B2,
 * and the bind overloads end in ViewDataBinding.bind. When no component is given, they use
 * DataBindingUtil's default component, and the library returns the concrete binding it has for
 * that layout. Callers obtain instances through these static methods rather than by construction.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dx.wmx.R;

public abstract class ItemVipUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final ConstraintLayout llVipDate;

  @NonNull
  public final Space spAvatarBottom;

  @NonNull
  public final Space spIvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipDateTitle;

  protected ItemVipUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivVip, ImageView ivVipCrown, ConstraintLayout llVipDate,
      Space spAvatarBottom, Space spIvAvatar, TextView tvName, TextView tvVipDate,
      TextView tvVipDateTitle) {
    // _localFieldCount sizes the library's table of observed fields; the subclass shown passes 0
    // because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.ivVipCrown = ivVipCrown;
    this.llVipDate = llVipDate;
    this.spAvatarBottom = spAvatarBottom;
    this.spIvAvatar = spIvAvatar;
    this.tvName = tvName;
    this.tvVipDate = tvVipDate;
    this.tvVipDateTitle = tvVipDateTitle;
  }

  @NonNull
  public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment by going through the component-only overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipUserBinding>inflateInternal(inflater, R.layout.B2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVipUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVipUserBinding>inflateInternal(inflater, R.layout.B2, null, false, component);
  }

  public static ItemVipUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; R.layout.B2 tells the library which binding to build,
    // so the view should come from that layout.
    return ViewDataBinding.<ItemVipUserBinding>bind(component, view, R.layout.B2);
  }
}
