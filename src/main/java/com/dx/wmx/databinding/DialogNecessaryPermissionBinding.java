/*
 * Wraps the layout R.layout.E0 in an object holding its LinearLayout root plus two buttons and a
 * text view found inside it. Both inflate methods inflate the layout and hand the root to bind,
 * while bind can also take a view that was inflated elsewhere. bind fetches the children in a
 * fixed order and throws on the first one it cannot find, so a binding that is returned has every
 * field set.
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
 * 弹窗权限必要描述
 * 必要权限
 */

public final class DialogNecessaryPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnUnagree;

  @NonNull
  public final TextView content;

  private DialogNecessaryPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgree, @NonNull Button btnUnagree, @NonNull TextView content) {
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
  public static DialogNecessaryPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNecessaryPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNecessaryPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was not found.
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

      return new DialogNecessaryPermissionBinding((LinearLayout) rootView, btnAgree, btnUnagree,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
