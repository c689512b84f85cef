/*
 * Binds a guide item on a FrameLayout: an image, index and title text views, and two copies of one
 * content sub-layout, each wrapped in its own LayoutGuideWxContentBinding. bind walks five ids in
 * order. Each included root is turned into a nested binding as soon as it is found, and the method
 * throws naming the first id that is absent.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class ItemDialogGuideWxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWxVerify;

  /**
   * layout1 and layout2 share one binding type, so the same field names reach both copies. Which
   * copy is which depends only on R.id.H8 versus R.id.I8.
   */
  @NonNull
  public final LayoutGuideWxContentBinding layout1;

  @NonNull
  public final LayoutGuideWxContentBinding layout2;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  private ItemDialogGuideWxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWxVerify,
      @NonNull LayoutGuideWxContentBinding layout1,
      @NonNull LayoutGuideWxContentBinding layout2, @NonNull TextView tvIndex,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWxVerify = ivWxVerify;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogGuideWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogGuideWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if given, is added to only below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogGuideWxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.z8;
      ImageView wxVerify = ViewBindings.findChildViewById(rootView, id);
      if (wxVerify == null) {
        break missingId;
      }

      id = R.id.H8;
      // Found as a plain View because only the include's root is needed here; the nested binding
      // takes over its children.
      View firstContent = ViewBindings.findChildViewById(rootView, id);
      if (firstContent == null) {
        break missingId;
      }
      // The nested bind runs before R.id.I8, R.id.To and R.id.Dp are checked.
      LayoutGuideWxContentBinding binding_firstContent = LayoutGuideWxContentBinding.bind(firstContent);

      id = R.id.I8;
      View secondContent = ViewBindings.findChildViewById(rootView, id);
      if (secondContent == null) {
        break missingId;
      }
      LayoutGuideWxContentBinding binding_secondContent = LayoutGuideWxContentBinding.bind(secondContent);

      id = R.id.To;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Arguments follow the constructor order: image, first
      // content, second content, index, title.
      return new ItemDialogGuideWxBinding((FrameLayout) rootView, wxVerify, binding_firstContent,
          binding_secondContent, index, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
