/*
 * Wraps layout w2, whose ConstraintLayout root holds a RecyclerView, a title TextView and a
 * delimiter view. The inflate overloads inflate unattached, optionally add the result to a parent,
 * and pass it to bind. bind resolves the three children in order and fails on the first missing
 * one. The result keeps only final references.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class ItemVipMultRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so any widget carrying id dq passes the lookup.
   */
  @NonNull
  public final View delimiterView;

  /**
   * The constructor is reachable only from bind, which guarantees that no argument is null.
   */
  private ItemVipMultRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvItemVip, @NonNull TextView tvTitle, @NonNull View vDelimiter) {
    this.rootView = rootView;
    this.recyclerView = rvItemVip;
    this.titleText = tvTitle;
    this.delimiterView = vDelimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMultRvBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form means no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMultRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. It is attached by hand, so a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMultRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks jc, then Dp, then dq. The id held in id when the block is left is the one reported.
      id = R.id.jc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dq;
      // No cast is needed for a plain View, so this lookup can only fail if no view has id dq.
      View delimiterView = ViewBindings.findChildViewById(rootView, id);
      if (delimiterView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if layout w2's root is
      // any other type.
      return new ItemVipMultRvBinding((ConstraintLayout) rootView, recyclerView, titleText,
          delimiterView);
    }
    // The resource name makes the thrown message show which child id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
