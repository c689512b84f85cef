/*
 * Abstract data-binding base for layout C2, exposing an ImageView, four TextViews and a plain View
 * as public final fields that the subclass constructor fills. Inflation and binding go through the
 * static overloads. These pass R.layout.C2 into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, adding DataBindingUtil's default component when none is given.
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

public abstract class ItemWalletRvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvWithdrawDayMoney;

  @NonNull
  public final TextView tvWithdrawDayProgress;

  @NonNull
  public final View vItemWithdraw;

  /**
   * Stores views the subclass has already located and cast; the base class performs no lookups
   * itself.
   */
  protected ItemWalletRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChoose, TextView tvMoneyUnit, TextView tvTag, TextView tvWithdrawDayMoney,
      TextView tvWithdrawDayProgress, View vItemWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoose = ivChoose;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvTag = tvTag;
    this.tvWithdrawDayMoney = tvWithdrawDayMoney;
    this.tvWithdrawDayProgress = tvWithdrawDayProgress;
    this.vItemWithdraw = vItemWithdraw;
  }

  @NonNull
  public static ItemWalletRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWalletRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWalletRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletRvBinding>inflateInternal(inflater, R.layout.C2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWalletRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<ItemWalletRvBinding>inflateInternal(inflater, R.layout.C2, null, false, component);
  }

  public static ItemWalletRvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletRvBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.C2 tells the library which binding to build for the given view.
    return ViewDataBinding.<ItemWalletRvBinding>bind(component, view, R.layout.C2);
  }
}
