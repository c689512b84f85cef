/*
 * Holds typed references to the ten required views of the R.layout.P view tree, so callers don't
 * repeat id lookups. inflate() builds the tree and passes it to bind(). bind() finds each view by
 * id beneath the root and casts the root to CoordinatorLayout. It then hands everything to the
 * private constructor. If any view is absent, bind() throws a NullPointerException naming the
 * first missing id, so a partially filled binding is never returned.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field holds a nested binding rather than a View. bind() passes the found child to
   * ItemVipPayBinding.bind, and callers reach that included layout's views through this object.
   */
  @NonNull
  public final ItemVipPayBinding bottomView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final RecyclerView vipRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final VideoView video;

  /**
   * Only bind() calls this private constructor, and only after every lookup succeeded. Each public
   * field is therefore non-null and fixed for the life of the binding.
   */
  private ActivityVipBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ItemVipPayBinding bottomView, @NonNull CollapsingToolbarLayout ctlVip,
      @NonNull ImageView ivBack, @NonNull View ivHeaderBg, @NonNull ConstraintLayout llTopBar,
      @NonNull RecyclerView rvVip, @NonNull TextView tvTitle, @NonNull View vStatus,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.appBar = appbar;
    this.bottomView = bottomView;
    this.collapsingToolbar = ctlVip;
    this.backIcon = ivBack;
    this.headerBackground = ivHeaderBg;
    this.topBarLayout = llTopBar;
    this.vipRecycler = rvVip;
    this.titleText = tvTitle;
    this.statusBar = vStatus;
    this.video = video;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent still supplies layout
    // parameters, and the explicit addView below does the attaching. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if both the app bar and the video are absent, the error reports R.id.O0 because it is
    // checked first.
    missingId: {
      id = R.id.O0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.f1;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      ItemVipPayBinding binding_bottomView = ItemVipPayBinding.bind(bottomView);

      id = R.id.z3;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.P7;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.g8;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.s9;
      ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.lc;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      id = R.id.Dp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lq;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.pq;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind() is given a tree whose root is not a
      // CoordinatorLayout.
      return new ActivityVipBinding((CoordinatorLayout) rootView, appBar, binding_bottomView,
          collapsingToolbar, backIcon, headerBackground, topBarLayout, vipRecycler, titleText,
          statusBar, video);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
