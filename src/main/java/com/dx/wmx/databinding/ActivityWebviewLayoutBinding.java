/*
 * Gives typed access to the five required views of the R.layout.R tree, whose root is a
 * LinearLayout. The two inflate() overloads build that tree and delegate to bind(). bind() finds
 * each child by id and casts the root before calling the private constructor. A missing child
 * makes bind() throw a NullPointerException that names the first absent id in lookup order.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class ActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout webviewLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout webTopBar;

  /**
   * Called only from bind() after all five lookups succeed, so none of the stored references is
   * null.
   */
  private ActivityWebviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBack,
      @NonNull LinearLayout layoutWebview, @NonNull TextView title, @NonNull View vStatus,
      @NonNull RelativeLayout webTopBar) {
    this.rootView = rootView;
    this.backIcon = iconBack;
    this.webviewLayout = layoutWebview;
    this.titleText = title;
    this.statusBar = vStatus;
    this.webTopBar = webTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself. When attachToParent is true, the caller
    // must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it pointing at the
    // missing view. For example, if the title and top bar are both absent, the error reports
    // R.id.ze because it is searched first.
    missingId: {
      id = R.id.p7;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.Y8;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      id = R.id.ze;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lq;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.Aq;
      RelativeLayout webTopBar = ViewBindings.findChildViewById(rootView, id);
      if (webTopBar == null) {
        break missingId;
      }

      // Cast to LinearLayout throws ClassCastException if the inflated root is of another type.
      return new ActivityWebviewLayoutBinding((LinearLayout) rootView, backIcon, webviewLayout,
          titleText, statusBar, webTopBar);
    }
    // The resource name of the failed id is included so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
