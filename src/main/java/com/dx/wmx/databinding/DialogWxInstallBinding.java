/*
 * Binds a card dialog with a progress container, a progress bar and five text views, held as
 * public final fields. inflate hands the inflated root to bind, which checks the seven ids in a
 * fixed order and stops at the first one that is absent. The exception therefore names the
 * earliest missing view in that order.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

public final class DialogWxInstallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout llProgressWxInstall;

  @NonNull
  public final ProgressBar progressWxInstall;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogWxInstallBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout llProgressWxInstall, @NonNull ProgressBar progressWxInstall,
      @NonNull TextView tvContent, @NonNull TextView tvFailed, @NonNull TextView tvProgress,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llProgressWxInstall = llProgressWxInstall;
    this.progressWxInstall = progressWxInstall;
    this.tvContent = tvContent;
    this.tvFailed = tvFailed;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one, and nothing is attached; bind still
    // runs on the detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens just after, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxInstallBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one labeled block, and each sets id before searching. Example: if
    // R.id.Qo is absent, the checks pass q9, Fb and Lo, then break at Qo, and the thrown message
    // carries that resource name.
    missingId: {
      id = R.id.q9;
      ConstraintLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.Fb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Lo;
      // R.id.Lo is also the content id in DialogWxSetupBinding, so both dialogs find their content
      // text under the same id.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.Qo;
      TextView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.qp;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.Cp;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.Dp;
      // R.id.Dp is also the title id in ItemDialogGuideWxBinding.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor order: container, bar, content, failed, progress,
      // tip, title. The five text views share one type, so a swap would still compile.
      return new DialogWxInstallBinding((CardView) rootView, llProgress, progressBar, content,
          failed, progress, tip, title);
    }
    // getResources().getResourceName throws Resources.NotFoundException if the id has no entry in
    // the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
