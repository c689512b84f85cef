/*
 * Wraps layout v2, whose root must be a LinearLayout holding two required children. The inflate
 * overloads build the tree and pass it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. The finished object only holds final
 * references and changes no state.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.widget.RoundAngleImageView;

public final class ItemVipMultImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView singleImage;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * both views exist.
   */
  private ItemVipMultImageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView rivSingle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.singleImage = rivSingle;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMultImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMultImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent can size it, and the inflated root is
    // returned rather than the parent. It is then attached by hand. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMultImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, gc then Dp, so if both are absent the error names gc.
      id = R.id.gc;
      RoundAngleImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemVipMultImageBinding((LinearLayout) rootView, singleImage, titleText);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
