/*
 * Binds the four required children of the R.layout.b0 tree, rooted in a ConstraintLayout: an
 * EditText, two ImageViews and a plain View. inflate() builds the tree and passes it to bind(),
 * which finds each child beneath the root by id. bind() then casts the root and calls the private
 * constructor. The first missing id in lookup order is reported in a NullPointerException instead
 * of a partial binding being returned.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class CommonEditNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View dividerView;

  /**
   * Only reached from bind() after all four lookups return views. Each parameter is stored
   * unchanged in the matching public field.
   */
  private CommonEditNewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editCevn,
      @NonNull ImageView ivClearCevn, @NonNull ImageView ivLeftCevn,
      @NonNull View vDividingLineCevn) {
    this.rootView = rootView;
    this.editText = editCevn;
    this.clearIcon = ivClearCevn;
    this.leftIcon = ivLeftCevn;
    this.dividerView = vDividingLineCevn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEditNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent lends only layout parameters. Attachment happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEditNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id tracks the lookup being attempted, so after a break it identifies the missing child. For
    // example, if the divider R.id.eq is the only view absent, the three earlier lookups pass and
    // the error names R.id.eq.
    missingId: {
      id = R.id.l4;
      EditText editCevn = ViewBindings.findChildViewById(rootView, id);
      if (editCevn == null) {
        break missingId;
      }

      id = R.id.X7;
      ImageView ivClearCevn = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCevn == null) {
        break missingId;
      }

      id = R.id.j8;
      ImageView ivLeftCevn = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCevn == null) {
        break missingId;
      }

      id = R.id.eq;
      View vDividingLineCevn = ViewBindings.findChildViewById(rootView, id);
      if (vDividingLineCevn == null) {
        break missingId;
      }

      // Fails with ClassCastException instead of the missing-view error if the root is not a
      // ConstraintLayout.
      return new CommonEditNewBinding((ConstraintLayout) rootView, editCevn, ivClearCevn,
          ivLeftCevn, vDividingLineCevn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
