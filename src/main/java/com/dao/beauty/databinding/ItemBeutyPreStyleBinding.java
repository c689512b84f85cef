/*
 * Binds an item layout with a ConstraintLayout root and four required children, three ImageViews
 * and one plain View. bind looks them up in the order U1, b2, K4, hj. The first null exits the
 * labelled block, and bind throws a NullPointerException with that id's name, so a partly built
 * binding is never returned. inflate reads R.layout.u1 and passes the tree to the same bind.
 */
package com.dao.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dao.beauty.R;

public final class ItemBeutyPreStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView effectIcon;

  @NonNull
  public final ImageView flSelect;

  @NonNull
  public final ImageView isMember;

  @NonNull
  public final View selectedMask;

  private ItemBeutyPreStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView effectIcon, @NonNull ImageView flSelect, @NonNull ImageView isMember,
      @NonNull View selectedMask) {
    this.rootView = rootView;
    this.effectIcon = effectIcon;
    this.flSelect = flSelect;
    this.isMember = isMember;
    this.selectedMask = selectedMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeutyPreStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeutyPreStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView controls attaching; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeutyPreStyleBinding bind(@NonNull View rootView) {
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

      // K4 is checked before hj, so if both are absent the error names K4.
      id = R.id.K4;
      ImageView isMember = ViewBindings.findChildViewById(rootView, id);
      if (isMember == null) {
        break missingId;
      }

      id = R.id.hj;
      View selectedMask = ViewBindings.findChildViewById(rootView, id);
      if (selectedMask == null) {
        break missingId;
      }

      // All four children are non-null here; the cast throws ClassCastException unless the root is
      // a ConstraintLayout.
      return new ItemBeutyPreStyleBinding((ConstraintLayout) rootView, effectIcon, flSelect,
          isMember, selectedMask);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
