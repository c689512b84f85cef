/*
 * Binds the permission manager layout, whose root is a LinearLayout, to typed fields for a back
 * image, a title, a tutorial container and seven PermissionSetView rows. inflate builds the tree
 * from R.layout.I, optionally adds it to a parent, and passes the root to bind. bind checks each
 * required ID in turn and either calls the private constructor with all the views or throws naming
 * the first missing ID. Callers must obtain the binding through inflate or bind.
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
import com.dx.wmx.widget.PermissionSetView;

/**
 * 权限管理界面 ViewBinding 类。
 *
 * <p>由 ViewBinding 根据 {@code activity_permission_manager_layout.xml} 自动生成。
 * 它用于通过 {@code binding.控件ID} 直接拿到权限页面里的文本、按钮和卡片容器。</p>
 */
public final class ActivityPermissionManagerLayoutBinding implements ViewBinding {
    /**
     * This is the rootView given to bind, cast to LinearLayout. getRoot returns it unchanged.
     */
    @NonNull
    /** ViewBinding 内部持有的最外层布局。 */
    private final LinearLayout rootLayout;

    /** 返回 */

    @NonNull
    public final ImageView backImage;

    /** 电池 */
    @NonNull
    public final PermissionSetView batteryView;

    /** 相机 */
    @NonNull
    public final PermissionSetView cameraView;

    /** 悬浮窗 */

    @NonNull
    public final PermissionSetView floatView;

    /** 电话 */

    @NonNull
    public final PermissionSetView phoneView;

    /** 自启动 */

    @NonNull
    public final PermissionSetView selfStartView;

    /** 存储 */

    @NonNull
    public final PermissionSetView storageView;

    /** 系统消息 */

    @NonNull
    public final PermissionSetView sysMsgView;

    /** 权限教程 */

    @NonNull
    public final ShadowContainer permissionTutorials;

    /**
     * Typed as plain View. It uses the same ID, R.id.Ie, as topBar in the main screen binding,
     * resolved inside this tree only.
     */
    @NonNull
    public final View topBar;

    /** 标题 */

    @NonNull
    public final TextView titleText;

    /**
     * Reached only from bind, after all arguments have been checked as non-null. The seven
     * PermissionSetView parameters come in a row, so their order must match the argument order in
     * bind exactly, or the rows would be wired to the wrong fields without a compile error.
     */
    private ActivityPermissionManagerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backImage,
            @NonNull PermissionSetView batteryView,
            @NonNull PermissionSetView cameraView,
            @NonNull PermissionSetView floatView,
            @NonNull PermissionSetView phoneView,
            @NonNull PermissionSetView selfStartView,
            @NonNull PermissionSetView storageView,
            @NonNull PermissionSetView sysMsgView,
            @NonNull ShadowContainer permissionTutorials,
            @NonNull View topBar,
            @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.backImage = backImage;
        this.batteryView = batteryView;
        this.cameraView = cameraView;
        this.floatView = floatView;
        this.phoneView = phoneView;
        this.selfStartView = selfStartView;
        this.storageView = storageView;
        this.sysMsgView = sysMsgView;
        this.permissionTutorials = permissionTutorials;
        this.topBar = topBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPermissionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is given so the inflater can create the root's layout params, while attaching
        // is left to the branch below. That branch uses parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.I, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionManagerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order, and id is set before each one. After a break, id still
            // names the first view that was absent.
            id = R.id.w7;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.Hb;
            // Assigning the generic result to PermissionSetView inserts a cast. A differently
            // typed view under R.id.Hb throws ClassCastException rather than breaking out.
            PermissionSetView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.Ib;
            PermissionSetView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.Jb;
            PermissionSetView floatView = ViewBindings.findChildViewById(rootView, id);
            if (floatView == null) {
                break missingId;
            }

            id = R.id.Kb;
            PermissionSetView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            id = R.id.Lb;
            PermissionSetView selfStartView = ViewBindings.findChildViewById(rootView, id);
            if (selfStartView == null) {
                break missingId;
            }

            id = R.id.Mb;
            PermissionSetView storageView = ViewBindings.findChildViewById(rootView, id);
            if (storageView == null) {
                break missingId;
            }

            id = R.id.Nb;
            PermissionSetView sysMsgView = ViewBindings.findChildViewById(rootView, id);
            if (sysMsgView == null) {
                break missingId;
            }

            id = R.id.vc;
            ShadowContainer permissionTutorials = ViewBindings.findChildViewById(rootView, id);
            if (permissionTutorials == null) {
                break missingId;
            }

            id = R.id.Ie;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.Dp;
            // This is the last check. Falling past it means all required views exist.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout is deferred until every child lookup has
            // succeeded.
            return new ActivityPermissionManagerLayoutBinding((LinearLayout) rootView, backImage,
                    batteryView, cameraView, floatView, phoneView, selfStartView, storageView,
                    sysMsgView, permissionTutorials, topBar, titleText);
        }
        // Only reached after a break. getResourceName gives the readable name of the failing ID
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
