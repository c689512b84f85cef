/*
 * Wraps layout x2, whose LinearLayout root holds four required children, including a RecyclerView.
 * Both inflate overloads inflate unattached and go through bind, which resolves the children in a
 * fixed order. bind stops at the first id it cannot find and throws a NullPointerException
 * carrying that id's resource name. After construction the object is a fixed set of final view
 * references.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.widget.BubbleTextView;

public final class ItemVipMultRv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleTextView bubbleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView titleText;

  /**
   * Constructor parameters map onto the fields in order: btvView goes to bubbleText, rvItemVip to
   * recyclerView, tvIntroduction to introText, and tvTitle to titleText.
   */
  private ItemVipMultRv2Binding(@NonNull LinearLayout rootView,
      @NonNull BubbleTextView btvView, @NonNull RecyclerView rvItemVip, @NonNull TextView tvIntroduction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bubbleText = btvView;
    this.recyclerView = rvItemVip;
    this.introText = tvIntroduction;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMultRv2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned on its own, detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMultRv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the return value is always the inflated root itself,
    // never the parent.
    View root = inflater.inflate(R.layout.x2, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if a caller asks to attach but passes a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMultRv2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The check order is R1, jc, Uo, Dp. For example, if both jc and Dp are missing, only jc is
      // reported, because the block is left at the first failure.
      id = R.id.R1;
      BubbleTextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.jc;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Uo;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new ItemVipMultRv2Binding((LinearLayout) rootView, bubbleText, recyclerView, introText,
          titleText);
    }
    // The resource name of the last id assigned before the break becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
