/*
 * Binds the views of the layout R.layout.U to final typed fields, using the same ten ids in the
 * same lookup order as DialogEffectBinding; only the inflated layout differs. inflate builds the
 * tree, optionally attaches it, then calls bind. bind walks the ids inside a labelled block, and
 * on the first missing view it leaves the block and throws a NullPointerException with that id's
 * resource name, so no half-filled binding is returned.
 */
package com.dao.beauty.databinding;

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

import com.dao.beauty.R;
import com.dao.beauty.ui.EffectItemFaceView;
import com.dao.beauty.ui.EffectItemFilterView;
import com.dao.beauty.ui.EffectItemPreStyleView;
import com.dao.beauty.ui.EffectItemReshapeView;
import com.dao.beauty.ui.widget.DiscreteSeekBar;

public final class DialogEffectTakePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allBack;

  @NonNull
  public final EffectItemFaceView benuFace;

  @NonNull
  public final EffectItemFilterView benuFilter;

  @NonNull
  public final EffectItemPreStyleView benuPreStyle;

  @NonNull
  public final EffectItemReshapeView benuShape;

  @NonNull
  public final DiscreteSeekBar btnDegree;

  @NonNull
  public final TextView btnFace;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnPreStyle;

  @NonNull
  public final TextView btnShape;

  private DialogEffectTakePicBinding(@NonNull LinearLayout rootView, @NonNull ImageView allBack,
      @NonNull EffectItemFaceView benuFace, @NonNull EffectItemFilterView benuFilter,
      @NonNull EffectItemPreStyleView benuPreStyle, @NonNull EffectItemReshapeView benuShape,
      @NonNull DiscreteSeekBar btnDegree, @NonNull TextView btnFace, @NonNull TextView btnFilter,
      @NonNull TextView btnPreStyle, @NonNull TextView btnShape) {
    this.rootView = rootView;
    this.allBack = allBack;
    this.benuFace = benuFace;
    this.benuFilter = benuFilter;
    this.benuPreStyle = benuPreStyle;
    this.benuShape = benuShape;
    this.btnDegree = btnDegree;
    this.btnFace = btnFace;
    this.btnFilter = btnFilter;
    this.btnPreStyle = btnPreStyle;
    this.btnShape = btnShape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the view passed to bind, cast to LinearLayout; the ten public fields are
    // children found under it by id.
    return rootView;
  }

  @NonNull
  public static DialogEffectTakePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectTakePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent,
    // while attaching stays under attachToParent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectTakePicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run V1, W1, X1, Y1, Z1, I7, q8, r8, s8, t8. If the I7 seek bar is missing, the five
    // views before it are found and discarded, and the message names R.id.I7.
    missingId: {
      id = R.id.V1;
      ImageView allBack = ViewBindings.findChildViewById(rootView, id);
      if (allBack == null) {
        break missingId;
      }

      id = R.id.W1;
      EffectItemFaceView benuFace = ViewBindings.findChildViewById(rootView, id);
      if (benuFace == null) {
        break missingId;
      }

      id = R.id.X1;
      EffectItemFilterView benuFilter = ViewBindings.findChildViewById(rootView, id);
      if (benuFilter == null) {
        break missingId;
      }

      id = R.id.Y1;
      EffectItemPreStyleView benuPreStyle = ViewBindings.findChildViewById(rootView, id);
      if (benuPreStyle == null) {
        break missingId;
      }

      id = R.id.Z1;
      EffectItemReshapeView benuShape = ViewBindings.findChildViewById(rootView, id);
      if (benuShape == null) {
        break missingId;
      }

      id = R.id.I7;
      DiscreteSeekBar btnDegree = ViewBindings.findChildViewById(rootView, id);
      if (btnDegree == null) {
        break missingId;
      }

      id = R.id.q8;
      TextView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.r8;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView btnPreStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnPreStyle == null) {
        break missingId;
      }

      id = R.id.t8;
      TextView btnShape = ViewBindings.findChildViewById(rootView, id);
      if (btnShape == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new DialogEffectTakePicBinding((LinearLayout) rootView, allBack, benuFace, benuFilter,
          benuPreStyle, benuShape, btnDegree, btnFace, btnFilter, btnPreStyle, btnShape);
    }
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching it must expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
