/*
 * View-binding holder for layout G2: a ConstraintLayout root holding three TextViews. Both inflate
 * overloads inflate the layout without attaching it, add it to parent on request and hand it to
 * bind. bind fetches the three views in order and throws NullPointerException with the resource
 * name of the first one missing.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class LayoutGuideWxContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentSpace;

  @NonNull
  public final TextView tvNum;

  private LayoutGuideWxContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvContentSpace, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentSpace = tvContentSpace;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideWxContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideWxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.G2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideWxContentBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found
    int id;
    // Lookups stop at the first miss: if R.id.Lo and R.id.Mo are found but R.id.ip is not, id is
    // R.id.ip when the block is left and the message names that resource.
    missingId: {
      id = R.id.Lo;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.Mo;
      TextView tvContentSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSpace == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new LayoutGuideWxContentBinding((ConstraintLayout) rootView, tvContent,
          tvContentSpace, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
