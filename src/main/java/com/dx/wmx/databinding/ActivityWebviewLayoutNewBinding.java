/*
 * Binds four required child views plus the root of the R.layout.S tree, whose root is a
 * CoordinatorLayout. inflate() builds the tree and calls bind(), which finds each child by id and
 * stops at the first one missing. The mainLayout field is not looked up by id but is the root
 * itself.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class ActivityWebviewLayoutNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topBar;

  @NonNull
  public final RelativeLayout webTopBar;

  /**
   * Invoked only by bind() once every lookup has succeeded. Here rootView and main are the same
   * object.
   */
  private ActivityWebviewLayoutNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView iconBack, @NonNull CoordinatorLayout main, @NonNull TextView title,
      @NonNull View topBar, @NonNull RelativeLayout webTopBar) {
    this.rootView = rootView;
    this.backIcon = iconBack;
    this.mainLayout = main;
    this.titleText = title;
    this.topBar = topBar;
    this.webTopBar = webTopBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent provides only layout parameters. The explicit addView,
    // which needs a non-null parent, runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id set to the lookup that returned null, and the code after the block reports
    // it. For example, if only R.id.Aq is absent, the error names R.id.Aq.
    missingId: {
      id = R.id.p7;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // No lookup happens for this field. The root is cast directly, so mainLayout and getRoot()
      // return the same view, and this line throws ClassCastException if the root isn't a
      // CoordinatorLayout.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.ze;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Ie;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.Aq;
      RelativeLayout webTopBar = ViewBindings.findChildViewById(rootView, id);
      if (webTopBar == null) {
        break missingId;
      }

      return new ActivityWebviewLayoutNewBinding((CoordinatorLayout) rootView, backIcon,
          mainLayout, titleText, topBar, webTopBar);
    }
    // Reached only by a break from the block above, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
