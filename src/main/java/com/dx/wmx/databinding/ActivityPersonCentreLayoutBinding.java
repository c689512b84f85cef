/*
 * Binds the views of one inflated layout to typed, final fields so callers reach each child
 * without their own lookups. A caller either uses inflate, which builds the view tree and hands
 * its root to bind, or calls bind directly on a tree it already has. bind looks up twenty-three
 * child views by id in a fixed order and calls the private constructor only when all of them are
 * found; otherwise it throws. The resulting object holds no other state, and getRoot returns the
 * same root that was passed to bind.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.ShadowContainer;
import com.dx.wmx.widget.CommonItemView;
import com.dx.wmx.widget.PermissionSetView;

public final class ActivityPersonCentreLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked
   * for null, which is why every one is marked non-null.
   */
  @NonNull
  public final CommonItemView civOneClickRepair;

  @NonNull
  public final CommonItemView civWallet;

  @NonNull
  public final ImageView commonHead;

  @NonNull
  public final ImageView iamgeBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final CommonItemView layoutAboutUs;

  @NonNull
  public final CommonItemView layoutConcat;

  @NonNull
  public final CommonItemView layoutExitLogin;

  @NonNull
  public final CommonItemView layoutPermissionSet;

  @NonNull
  public final CommonItemView layoutPrivacyAgreement;

  @NonNull
  public final CommonItemView layoutQuestion;

  @NonNull
  public final CommonItemView layoutShare;

  @NonNull
  public final CommonItemView layoutTermsOfService;

  @NonNull
  public final ImageView openVip;

  @NonNull
  public final PermissionSetView psvAddWxShort;

  @NonNull
  public final PermissionSetView psvSysMsg;

  @NonNull
  public final ShadowContainer scHead;

  @NonNull
  public final CommonItemView scPermissionTutorials;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup; callers
   * need a cast to use subtype methods.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDate;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null;
   * arguments are stored as given, one per field.
   */
  private ActivityPersonCentreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemView civOneClickRepair, @NonNull CommonItemView civWallet,
      @NonNull ImageView commonHead, @NonNull ImageView iamgeBack, @NonNull ImageView ivCopy,
      @NonNull CommonItemView layoutAboutUs, @NonNull CommonItemView layoutConcat,
      @NonNull CommonItemView layoutExitLogin, @NonNull CommonItemView layoutPermissionSet,
      @NonNull CommonItemView layoutPrivacyAgreement, @NonNull CommonItemView layoutQuestion,
      @NonNull CommonItemView layoutShare, @NonNull CommonItemView layoutTermsOfService,
      @NonNull ImageView openVip, @NonNull PermissionSetView psvAddWxShort,
      @NonNull PermissionSetView psvSysMsg, @NonNull ShadowContainer scHead,
      @NonNull CommonItemView scPermissionTutorials, @NonNull View topBar,
      @NonNull TextView tvBindPhone, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvVipDate) {
    this.rootView = rootView;
    this.civOneClickRepair = civOneClickRepair;
    this.civWallet = civWallet;
    this.commonHead = commonHead;
    this.iamgeBack = iamgeBack;
    this.ivCopy = ivCopy;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutConcat = layoutConcat;
    this.layoutExitLogin = layoutExitLogin;
    this.layoutPermissionSet = layoutPermissionSet;
    this.layoutPrivacyAgreement = layoutPrivacyAgreement;
    this.layoutQuestion = layoutQuestion;
    this.layoutShare = layoutShare;
    this.layoutTermsOfService = layoutTermsOfService;
    this.openVip = openVip;
    this.psvAddWxShort = psvAddWxShort;
    this.psvSysMsg = psvSysMsg;
    this.scHead = scHead;
    this.scPermissionTutorials = scPermissionTutorials;
    this.topBar = topBar;
    this.tvBindPhone = tvBindPhone;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvVipDate = tvVipDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no container-derived layout params and is not attached; the
   * caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityPersonCentreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonCentreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies matching
    // layout params, and attaching is done separately below so that bind receives the inflated
    // root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.J, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view instead of collecting them all, so a layout lacking
   * several ids reports only the earliest in the order below.
   */
  @NonNull
  public static ActivityPersonCentreLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labelled block is a jump target: each break leaves it with id still holding the id whose
    // lookup returned null, and control falls to the exception after the block.
    missingId: {
      id = R.id.B2;
      // findChildViewById searches the descendants of rootView, not rootView itself; its generic
      // result is cast to the declared type at this assignment, so a view of another class under
      // this id throws ClassCastException here instead of reaching the null check.
      CommonItemView civOneClickRepair = ViewBindings.findChildViewById(rootView, id);
      if (civOneClickRepair == null) {
        break missingId;
      }

      id = R.id.F2;
      CommonItemView civWallet = ViewBindings.findChildViewById(rootView, id);
      if (civWallet == null) {
        break missingId;
      }

      id = R.id.j3;
      ImageView commonHead = ViewBindings.findChildViewById(rootView, id);
      if (commonHead == null) {
        break missingId;
      }

      id = R.id.n7;
      ImageView iamgeBack = ViewBindings.findChildViewById(rootView, id);
      if (iamgeBack == null) {
        break missingId;
      }

      id = R.id.Z7;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.J8;
      CommonItemView layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.K8;
      CommonItemView layoutConcat = ViewBindings.findChildViewById(rootView, id);
      if (layoutConcat == null) {
        break missingId;
      }

      id = R.id.N8;
      CommonItemView layoutExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutExitLogin == null) {
        break missingId;
      }

      id = R.id.S8;
      CommonItemView layoutPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionSet == null) {
        break missingId;
      }

      id = R.id.T8;
      CommonItemView layoutPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.U8;
      CommonItemView layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.V8;
      CommonItemView layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.X8;
      CommonItemView layoutTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsOfService == null) {
        break missingId;
      }

      id = R.id.db;
      ImageView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.Gb;
      PermissionSetView psvAddWxShort = ViewBindings.findChildViewById(rootView, id);
      if (psvAddWxShort == null) {
        break missingId;
      }

      id = R.id.Nb;
      PermissionSetView psvSysMsg = ViewBindings.findChildViewById(rootView, id);
      if (psvSysMsg == null) {
        break missingId;
      }

      id = R.id.uc;
      ShadowContainer scHead = ViewBindings.findChildViewById(rootView, id);
      if (scHead == null) {
        break missingId;
      }

      id = R.id.vc;
      CommonItemView scPermissionTutorials = ViewBindings.findChildViewById(rootView, id);
      if (scPermissionTutorials == null) {
        break missingId;
      }

      id = R.id.Ie;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.Io;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.ep;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same id constant is also looked up by ActivityUserSettingBinding; each lookup is
      // scoped to its own root, so the two layouts never pick up each other's view.
      id = R.id.Dp;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Kp;
      TextView tvVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDate == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a LinearLayout; otherwise
      // ClassCastException is thrown, after all child lookups have already passed.
      return new ActivityPersonCentreLayoutBinding((LinearLayout) rootView, civOneClickRepair,
          civWallet, commonHead, iamgeBack, ivCopy, layoutAboutUs, layoutConcat, layoutExitLogin,
          layoutPermissionSet, layoutPrivacyAgreement, layoutQuestion, layoutShare,
          layoutTermsOfService, openVip, psvAddWxShort, psvSysMsg, scHead, scPermissionTutorials,
          topBar, tvBindPhone, tvName, tvTitle, tvVipDate);
    }
    // Reached only through a break; turns the numeric id into its full resource name of the form
    // package:type/entry so the message points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller of bind or inflate never has to
    // null-check the result or any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
