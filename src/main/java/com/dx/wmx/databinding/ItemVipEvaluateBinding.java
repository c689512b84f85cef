/*
 * Abstract data-binding base for an evaluation item with a user icon, a user name, question title,
 * ask and answer texts, and a divider view. A subclass supplies the six views through the
 * constructor. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.t2, using the default component when the caller gives none.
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

public abstract class ItemVipEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * vLine is kept as a plain View, so no text or image methods are available on it.
   */
  @NonNull
  public final View vLine;

  /**
   * Views must arrive in the order icon, answer, ask, question title, user name, line. The four
   * TextView slots can be swapped without a compile error.
   */
  protected ItemVipEvaluateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserIcon, TextView tvAnswer, TextView tvAsk, TextView tvQuestionTitle,
      TextView tvUserName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.tvAnswer = tvAnswer;
    this.tvAsk = tvAsk;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvUserName = tvUserName;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemVipEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVipEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers of this overload need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVipEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVipEvaluateBinding>inflateInternal(inflater, R.layout.t2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVipEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must attach
    // it.
    return ViewDataBinding.<ItemVipEvaluateBinding>inflateInternal(inflater, R.layout.t2, null, false, component);
  }

  public static ItemVipEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVipEvaluateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for R.layout.t2.
    return (ItemVipEvaluateBinding)bind(component, view, R.layout.t2);
  }
}
