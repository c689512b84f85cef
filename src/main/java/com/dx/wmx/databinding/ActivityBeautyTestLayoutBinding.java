/*
 * Builds a typed view holder for one screen layout. inflate creates the tree and passes it to
 * bind, which fetches seven children by ID in a fixed order and fails on the first that is absent.
 * Five children are held as plain View, so only their presence is checked; beautySwitch and
 * effectPanel are also cast to ImageView and EffectView. Callers read the public final fields
 * directly and use getRoot to place the tree on screen.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.ui.EffectView;
import com.dx.wmx.R;

/**
 * Binding for R.layout.activity_beauty_test_layout (BeautyTestActivity, whose layout F is an alias of it)
 * with a ConstraintLayout root. All seven child views are required.
 */
public final class ActivityBeautyTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View beautyHint;

  @NonNull
  public final View beautyHintBubble;

  @NonNull
  public final ImageView beautySwitch;

  @NonNull
  public final View closeHint;

  @NonNull
  public final EffectView effectPanel;

  @NonNull
  public final View switchHint;

  @NonNull
  public final View switchHintBubble;

  private ActivityBeautyTestLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View beautyHint, @NonNull View beautyHintBubble, @NonNull ImageView beautySwitch, @NonNull View closeHint, @NonNull EffectView effectPanel, @NonNull View switchHint, @NonNull View switchHintBubble) {
    this.rootView = rootView;
    this.beautyHint = beautyHint;
    this.beautyHintBubble = beautyHintBubble;
    this.beautySwitch = beautySwitch;
    this.closeHint = closeHint;
    this.effectPanel = effectPanel;
    this.switchHint = switchHint;
    this.switchHintBubble = switchHintBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root without layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. The tree is built detached and then added by hand,
    // so bind always searches from the inflated view itself.
    View root = inflater.inflate(R.layout.activity_beauty_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyTestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. Each failed lookup breaks out with id still set
    // to that view's ID: if close_hint is absent, the message names close_hint even though the
    // three earlier lookups succeeded.
    missingId: {
      id = R.id.beauty_hint;
      View beautyHint = ViewBindings.findChildViewById(rootView, id);
      if (beautyHint == null) {
        break missingId;
      }

      id = R.id.beauty_hint_bubble;
      View beautyHintBubble = ViewBindings.findChildViewById(rootView, id);
      if (beautyHintBubble == null) {
        break missingId;
      }

      id = R.id.beauty_switch;
      // A view with this ID but of another type makes this cast throw ClassCastException instead
      // of the missing-view error.
      ImageView beautySwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beautySwitch == null) {
        break missingId;
      }

      id = R.id.close_hint;
      View closeHint = ViewBindings.findChildViewById(rootView, id);
      if (closeHint == null) {
        break missingId;
      }

      id = R.id.effect_panel;
      EffectView effectPanel = (EffectView) ViewBindings.findChildViewById(rootView, id);
      if (effectPanel == null) {
        break missingId;
      }

      id = R.id.switch_hint;
      View switchHint = ViewBindings.findChildViewById(rootView, id);
      if (switchHint == null) {
        break missingId;
      }

      id = R.id.switch_hint_bubble;
      View switchHintBubble = ViewBindings.findChildViewById(rootView, id);
      if (switchHintBubble == null) {
        break missingId;
      }

      return new ActivityBeautyTestLayoutBinding((ConstraintLayout) rootView, beautyHint, beautyHintBubble, beautySwitch, closeHint, effectPanel, switchHint, switchHintBubble);
    }
    // Resolves the numeric ID to its package:type/name resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
