/*
 * Binds the fifteen required views of the R.layout.Q tree to typed public fields: a RecyclerView,
 * a RoundAngleImageView, ten TextViews and several plain Views. inflate() builds the tree and
 * delegates to bind(). bind() looks up each id beneath the root in a fixed order and stops at the
 * first one that is missing. The root must be a ConstraintLayout, because bind() casts it before
 * calling the private constructor, the only place the fields are assigned.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.widget.RoundAngleImageView;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RoundAngleImageView topBanner;

  @NonNull
  public final RecyclerView walletRecycler;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView bindAlipayText;

  @NonNull
  public final TextView rebateText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView withdrawAlipayText;

  @NonNull
  public final TextView yearWithdrawText;

  @NonNull
  public final TextView yearWithdrawTitle;

  @NonNull
  public final View bannerMidView;

  /**
   * Reached only from bind() once all fifteen lookups have returned views. Parameters map one to
   * one onto the public fields, in the same order as the lookups.
   */
  private ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundAngleImageView ivTopBanner, @NonNull RecyclerView rvWallet,
      @NonNull View topBar, @NonNull TextView tvAction, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvBindAlipay,
      @NonNull TextView tvRebateCopywriting, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvWithdrawAlipay, @NonNull TextView tvYearWithdraw,
      @NonNull TextView tvYearWithdrawTitle, @NonNull View vBannerMid) {
    this.rootView = rootView;
    this.backIcon = ivBack;
    this.topBanner = ivTopBanner;
    this.walletRecycler = rvWallet;
    this.topBar = topBar;
    this.actionText = tvAction;
    this.balanceText = tvBalance;
    this.balanceTitle = tvBalanceTitle;
    this.bindAlipayText = tvBindAlipay;
    this.rebateText = tvRebateCopywriting;
    this.tipText = tvTip;
    this.titleText = tvTitle;
    this.withdrawAlipayText = tvWithdrawAlipay;
    this.yearWithdrawText = tvYearWithdraw;
    this.yearWithdrawTitle = tvYearWithdrawTitle;
    this.bannerMidView = vBannerMid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, with parent used only for layout parameters. It is then
    // added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, then breaks out on null. The code after the block therefore
    // reports whichever id failed. For example, if only R.id.Zp is missing, the fourteen earlier
    // lookups succeed and the error names R.id.Zp.
    missingId: {
      id = R.id.P7;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.v8;
      // RoundAngleImageView is a custom view class. If the view found under R.id.v8 is of another
      // type, the assignment fails with a ClassCastException rather than the missing-view
      // exception.
      RoundAngleImageView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.mc;
      RecyclerView walletRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletRecycler == null) {
        break missingId;
      }

      id = R.id.Ie;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.so;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.Do;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.Eo;
      TextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.Ho;
      TextView bindAlipayText = ViewBindings.findChildViewById(rootView, id);
      if (bindAlipayText == null) {
        break missingId;
      }

      id = R.id.tp;
      TextView rebateText = ViewBindings.findChildViewById(rootView, id);
      if (rebateText == null) {
        break missingId;
      }

      id = R.id.Cp;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // R.id.Dp is the same id that ActivityVipBinding uses for its title text. The lookup only
      // searches this root's tree, so the two bindings do not interfere.
      id = R.id.Dp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Mp;
      TextView withdrawAlipayText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAlipayText == null) {
        break missingId;
      }

      id = R.id.Qp;
      TextView yearWithdrawText = ViewBindings.findChildViewById(rootView, id);
      if (yearWithdrawText == null) {
        break missingId;
      }

      id = R.id.Rp;
      TextView yearWithdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearWithdrawTitle == null) {
        break missingId;
      }

      id = R.id.Zp;
      View bannerMidView = ViewBindings.findChildViewById(rootView, id);
      if (bannerMidView == null) {
        break missingId;
      }

      // Casting rootView here means a root of any other type fails with ClassCastException, even
      // when all child views were found.
      return new ActivityWalletBinding((ConstraintLayout) rootView, backIcon, topBanner,
          walletRecycler, topBar, actionText, balanceText, balanceTitle, bindAlipayText,
          rebateText, tipText, titleText, withdrawAlipayText, yearWithdrawText, yearWithdrawTitle,
          bannerMidView);
    }
    // The message combines the fixed prefix with the resource name of the failed id. It is thrown
    // as a NullPointerException, which callers see as an unchecked failure at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
