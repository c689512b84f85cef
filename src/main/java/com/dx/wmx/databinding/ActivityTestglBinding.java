/*
 * Wraps a layout whose root is itself the only bound view: bind performs no child lookups and
 * stores the root twice, as the private root and as the public contentGl field. Both inflate
 * overloads end in bind, so they yield the same structure.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx.wmx.R;

import java.util.Objects;

public final class ActivityTestglBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentGl;

  private ActivityTestglBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentGl) {
    this.rootView = rootView;
    this.contentGl = contentGl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestglBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestglBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what bind receives; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestglBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView" before the cast
    // below is reached.
    Objects.requireNonNull(rootView, "rootView");

    // The root view itself is the content container.
    LinearLayout contentGl = (LinearLayout) rootView;

    // Both arguments are the same object, so getRoot() and contentGl refer to one view; a root
    // that is not a LinearLayout has already thrown ClassCastException on the cast.
    return new ActivityTestglBinding(contentGl, contentGl);
  }
}
