/*
 * Binds the layout R.layout.H0, a ConstraintLayout root holding ten required children: a nested
 * ConstraintLayout, an EditText, a plain View, an ImageView, a BaseRatingBar from the ratingbar
 * library, a ShadowContainer, a ShadowContainerGradient and three text views. The two inflate
 * methods inflate the layout and pass the root to bind, and bind can also take a view inflated
 * elsewhere. bind looks the children up one at a time in field order and stops at the first absent
 * id, so no binding is built unless all ten exist.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.ShadowContainer;
import com.dx.wmx.view.ShadowContainerGradient;
import com.willy.ratingbar.BaseRatingBar;

public final class DialogPraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText editEvaluation;

  /**
   * Declared as View rather than a subclass, so the lookup for F5 accepts any view class the
   * layout places there.
   */
  @NonNull
  public final View glHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final ShadowContainer scCancel;

  @NonNull
  public final ShadowContainerGradient scConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private DialogPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull EditText editEvaluation,
      @NonNull View glHeader, @NonNull ImageView ivHeader, @NonNull BaseRatingBar ratingBar,
      @NonNull ShadowContainer scCancel, @NonNull ShadowContainerGradient scConfirm,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.editEvaluation = editEvaluation;
    this.glHeader = glHeader;
    this.ivHeader = ivHeader;
    this.ratingBar = ratingBar;
    this.scCancel = scCancel;
    this.scConfirm = scConfirm;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPraiseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the id not found, and the code after the block
    // reports that id.
    missingId: {
      id = R.id.N2;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.m4;
      EditText editEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (editEvaluation == null) {
        break missingId;
      }

      id = R.id.F5;
      View glHeader = ViewBindings.findChildViewById(rootView, id);
      if (glHeader == null) {
        break missingId;
      }

      id = R.id.f8;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.Rb;
      // The generic result is cast to BaseRatingBar on assignment, so a view of another class
      // under Rb throws ClassCastException rather than returning null.
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sc;
      ShadowContainer scCancel = ViewBindings.findChildViewById(rootView, id);
      if (scCancel == null) {
        break missingId;
      }

      id = R.id.tc;
      ShadowContainerGradient scConfirm = ViewBindings.findChildViewById(rootView, id);
      if (scConfirm == null) {
        break missingId;
      }

      // Jo and Ko are also the ids DialogShortcutBinding reads for its tvCancel and tvConfirm text
      // views.
      id = R.id.Jo;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.Ko;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Lo;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogPraiseBinding((ConstraintLayout) rootView, clContainer, editEvaluation,
          glHeader, ivHeader, ratingBar, scCancel, scConfirm, tvCancel, tvConfirm, tvContent);
    }
    // Reached only through a break, so id is the first of the ten ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
