/*
 * Binds the layout R.layout.G0, whose LinearLayout root holds two buttons and a text view. inflate
 * produces the root and passes it to bind, which fetches the children by id and throws if any is
 * absent. The ids it reads, P1, Q1 and o3, are the same three DialogNecessaryPermissionBinding
 * reads, so both bindings expect layouts that use these ids for their buttons and text.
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
 * 弹窗
 * 隐私政策
 */

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnUnagree;

  @NonNull
  public final TextView content;

  private DialogPolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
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
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not parent; attaching, if asked
    // for, is done below.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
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

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout, or this
      // throws ClassCastException.
      return new DialogPolicyBinding((LinearLayout) rootView, btnAgree, btnUnagree, content);
    }
    // getResourceName turns the id left by the failed lookup into its full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
