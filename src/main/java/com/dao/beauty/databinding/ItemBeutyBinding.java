/*
 * Binds an item layout whose LinearLayout root holds an icon and a title. bind requires both
 * children, looked up in icon-then-title order, and throws a NullPointerException naming the first
 * one missing. The root is exposed twice, as getRoot and as llItem. inflate builds the tree from
 * R.layout.s1 and passes it straight to bind.
 */
package com.dao.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.R;

public final class ItemBeutyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final TextView effectTitle;

  @NonNull
  public final LinearLayout llItem;

  private ItemBeutyBinding(@NonNull LinearLayout rootView, @NonNull ImageView effectIcon,
      @NonNull TextView effectTitle, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.effectIcon = effectIcon;
    this.effectTitle = effectTitle;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeutyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeutyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id.U1 is also the icon id checked by the filter and pre-style item bindings.
      id = R.id.U1;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView effectTitle = ViewBindings.findChildViewById(rootView, id);
      if (effectTitle == null) {
        break missingId;
      }

      // llItem is not looked up but is rootView itself, so llItem and getRoot() are the same
      // object, and a root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout llItem = (LinearLayout) rootView;

      return new ItemBeutyBinding((LinearLayout) rootView, effectIcon, effectTitle, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
