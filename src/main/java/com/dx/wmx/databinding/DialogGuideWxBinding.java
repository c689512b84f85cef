/*
 * Binds a guide dialog layout made of a "next" TextView and a ViewPager2, with a LinearLayout as
 * its root. inflate() loads R.layout.z0 and then calls bind(). bind() requires both views and
 * throws, naming the missing id, if either is absent.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dx.wmx.R;

public final class DialogGuideWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogGuideWxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext,
      @NonNull ViewPager2 vp2GuideWx) {
    this.rootView = rootView;
    this.nextText = tvNext;
    this.viewPager = vp2GuideWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is then called on it.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideWxBinding bind(@NonNull View rootView) {
    int id;
    // The text is looked up before the pager, so when both are missing only R.id.fp is reported.
    missingId: {
      id = R.id.fp;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.wq;
      // The ViewPager2 is returned without an adapter, so the caller must set one before any pages
      // show.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogGuideWxBinding((LinearLayout) rootView, nextText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
