/*
 * Binds the layout R.layout.I0: a LinearLayout root holding two buttons and a text view, read
 * under ids P1, Q1 and o3. inflate inflates the layout and passes its root to bind. bind checks
 * each child in that order and throws naming the first missing id; otherwise it returns a binding
 * with all three set.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

/**
 * 弹窗权限拒绝描述
 */

public final class DialogRefusePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnUnagree;

  @NonNull
  public final TextView content;

  private DialogRefusePermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnUnagree, @NonNull TextView content) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnUnagree = btnUnagree;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefusePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned detached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefusePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result stays the layout root, which bind needs, even when a parent is
    // given.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefusePermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.P1;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.Q1;
      Button btnUnagree = ViewBindings.findChildViewById(rootView, id);
      if (btnUnagree == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new DialogRefusePermissionBinding((LinearLayout) rootView, btnAgree, btnUnagree,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
