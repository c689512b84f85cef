/*
 * View-binding holder for layout E2: a LinearLayout root with a nested LinearLayout and an
 * ImageView. inflate inflates the layout unattached, adds it to parent if asked, and passes it to
 * bind. bind finds both children by id and either builds the holder or throws NullPointerException
 * naming the first id not found.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class LayoutBeautyFlaotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOpera;

  @NonNull
  public final ImageView touchView;

  private LayoutBeautyFlaotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOpera, @NonNull ImageView touchView) {
    this.rootView = rootView;
    this.layoutOpera = layoutOpera;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyFlaotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyFlaotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E2, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyFlaotBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found
    int id;
    // id is updated before each lookup, so a break leaves it holding the id that was missing,
    // checked as R.id.R8 first and then R.id.Ke.
    missingId: {
      id = R.id.R8;
      LinearLayout layoutOpera = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpera == null) {
        break missingId;
      }

      id = R.id.Ke;
      ImageView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws ClassCastException.
      return new LayoutBeautyFlaotBinding((LinearLayout) rootView, layoutOpera, touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
