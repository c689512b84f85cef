/*
 * Binds a layout whose root is itself a NoGestureHScrollView holding one LinearLayout. inflate
 * builds the tree from R.layout.H and passes its root to bind, which checks the one required child
 * before building the instance.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.NoGestureHScrollView;

public final class ActivityNoviceCourseBinding implements ViewBinding {
  @NonNull
  private final NoGestureHScrollView rootScroll;

  @NonNull
  public final NoGestureHScrollView horizontalScroll;

  @NonNull
  public final LinearLayout container;

  private ActivityNoviceCourseBinding(@NonNull NoGestureHScrollView rootView,
      @NonNull NoGestureHScrollView horizontalScroll, @NonNull LinearLayout container) {
    this.rootScroll = rootView;
    this.horizontalScroll = horizontalScroll;
    this.container = container;
  }

  @Override
  @NonNull
  public NoGestureHScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static ActivityNoviceCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoviceCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoviceCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as the scroll view, so it needs no lookup. If the root is of
      // another class, this cast throws before any ID check.
      NoGestureHScrollView horizontalScroll = (NoGestureHScrollView) rootView;

      id = R.id.l9;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootScroll and horizontalScroll end up as the same object, because both come from
      // rootView.
      return new ActivityNoviceCourseBinding((NoGestureHScrollView) rootView, horizontalScroll,
          container);
    }
    // id is assigned only once before a break is possible, so this message always names R.id.l9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
