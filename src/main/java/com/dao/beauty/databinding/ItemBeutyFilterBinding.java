/*
 * Binds an item layout with a FrameLayout root and three required children: two ImageViews and a
 * plain View. inflate creates the tree from R.layout.t1, optionally adds it to parent, then calls
 * bind. bind looks the children up in the order U1, b2, hj and stops at the first absent one.
 */
package com.dao.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.R;

public final class ItemBeutyFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final ImageView flSelect;

  @NonNull
  public final View gapFilter;

  private ItemBeutyFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView effectIcon,
      @NonNull ImageView flSelect, @NonNull View gapFilter) {
    this.rootView = rootView;
    this.effectIcon = effectIcon;
    this.flSelect = flSelect;
    this.gapFilter = gapFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeutyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeutyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached first; parent, if given, only supplies layout params until the
    // addView below.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeutyFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.U1;
      ImageView effectIcon = ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      id = R.id.b2;
      ImageView flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.hj;
      // gapFilter is typed as View, so a view of any class under id hj passes; the pre-style item
      // binding binds the same id as selectedMask.
      View gapFilter = ViewBindings.findChildViewById(rootView, id);
      if (gapFilter == null) {
        break missingId;
      }

      return new ItemBeutyFilterBinding((FrameLayout) rootView, effectIcon, flSelect, gapFilter);
    }
    // id still holds the failed lookup, for example R.id.b2 when effectIcon was found but flSelect
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
