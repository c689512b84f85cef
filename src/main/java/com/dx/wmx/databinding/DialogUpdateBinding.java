/*
 * Binds the layout R.layout.L0, a ConstraintLayout root holding two buttons, an image view and two
 * text views. The inflate methods inflate the layout and pass the root to bind. bind looks each
 * child up in field order and throws naming the first id with no view, so a returned binding has
 * all five fields set.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

/**
 * 更新弹窗
 */

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button updateButton;

  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancleButton,
      @NonNull ImageView ivBg, @NonNull TextView textContent, @NonNull TextView tvTitle,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    // The view passed in as cancleButton, found under R.id.b2, is what callers reach through
    // cancelButton.
    this.cancelButton = cancleButton;
    this.ivBg = ivBg;
    this.textContent = textContent;
    this.tvTitle = tvTitle;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b2;
      // findChildViewById returns null for an absent id. Its generic result is cast to Button
      // here, so a view of another class throws ClassCastException.
      Button cancleButton = ViewBindings.findChildViewById(rootView, id);
      if (cancleButton == null) {
        break missingId;
      }

      id = R.id.R7;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ne;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Wp;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, cancleButton, ivBg, textContent,
          tvTitle, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
