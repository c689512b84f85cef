/*
 * Wraps an inflated dialog layout made of a title, a description, a tip and two tappable
 * cancel/confirm areas, and gives callers typed references to those views. The usual path is
 * inflate(), which inflates R.layout.u0 and hands the view to bind(). bind() resolves seven child
 * views in a fixed order and builds the instance only when all of them are found. If any one is
 * missing, bind() throws instead of returning a partial binding. The fields are final and set
 * once, so a binding always stays tied to the views it was built from.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

/**
 * 通用对话框Binding类
 * 用于封装对话框界面的UI组件，支持标题、描述、提示、取消/确定按钮等元素
 */
public final class DialogCommonBinding implements ViewBinding {
    //--------------------- 1. 成员变量定义 ---------------------
    // 根布局（对话框最外层布局）
    @NonNull
    private final ConstraintLayout rootView;

    // 公开的UI组件（外部可直接访问，调用setText()/setVisibility()等方法设置内容/显示状态）
    @NonNull
    public final ConstraintLayout cancelLayout;  // 取消按钮布局
    @NonNull
    public final ConstraintLayout confirmLayout; // 确定按钮布局
    @NonNull
    public final TextView cancelText;        // 取消按钮文字
    @NonNull
    public final TextView confirmText;       // 确定按钮文字
    @NonNull
    public final TextView descText;          // 内容描述文字
    @NonNull
    public final TextView tipText;           // 提示文字
    @NonNull
    public final TextView titleText;         // 对话框标题

    //--------------------- 2. 构造函数（私有，仅内部使用） ---------------------
    private DialogCommonBinding(
            @NonNull ConstraintLayout rootView,      // 根布局
            @NonNull ConstraintLayout clCancel,      // 取消按钮布局
            @NonNull ConstraintLayout clConfirm,     // 确定按钮布局
            @NonNull TextView tvCancel,              // 取消按钮文字
            @NonNull TextView tvConfirm,             // 确定按钮文字
            @NonNull TextView tvDesc,                // 内容描述文字
            @NonNull TextView tvTip,                 // 提示文字
            @NonNull TextView tvTitle                // 对话框标题
    ) {
        // 初始化成员变量
        this.rootView = rootView;
        this.cancelLayout = clCancel;
        this.confirmLayout = clConfirm;
        this.cancelText = tvCancel;
        this.confirmText = tvConfirm;
        this.descText = tvDesc;
        this.tipText = tvTip;
        this.titleText = tvTitle;
    }

    //--------------------- 3. 核心方法（必须实现） ---------------------
    /**
     * 实现ViewBinding的getRoot()方法，返回根布局
     * 外部可通过binding.getRoot()获取对话框根视图（如加载到Dialog中）
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind(), already cast to ConstraintLayout, so no
        // lookup happens here.
        return rootView;
    }

    //--------------------- 4. 静态工厂方法（创建Binding实例） ---------------------
    /**
     * 从布局文件inflate（加载）Binding实例（无父容器，用于独立加载布局）
     * @param inflater LayoutInflater（如LayoutInflater.from(context)）
     * @return DialogCommonBinding 实例
     */
    @NonNull
    public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // 调用重载方法，无父容器（parent=null），不绑定（attachToRoot=false）
        return inflate(inflater, null, false);
    }

    /**
     * 从布局文件inflate（加载）Binding实例（支持绑定父容器）
     * @param inflater   LayoutInflater
     * @param parent     父布局（如Dialog的根布局，无需则传null）
     * @param attachToParent 是否自动将布局 attach 到 parent（true/false）
     * @return DialogCommonBinding 实例
     */
    @NonNull
    public static DialogCommonBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,  // @Nullable：parent可以为null
            boolean attachToParent
    ) {
        // 1. 加载布局文件（先不挂到父容器，需要时再手动添加）
        View view = inflater.inflate(R.layout.u0, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. Passing parent to inflate() with attachToRoot false still lets the inflater
        // build layout params from it before the view is added here.
        if (attachToParent) {
            parent.addView(view);
        }

        // 2. 通过bind方法将View绑定到Binding类
        return bind(view);
    }

    /**
     * 将已加载的View绑定到DialogCommonBinding（内部核心绑定逻辑）
     * @param rootView 已通过inflate加载的布局View
     * @return DialogCommonBinding 实例
     */
    @NonNull
    public static DialogCommonBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it is still in scope after a break and holds the
        // id of the view that failed the lookup.
        int id; // 用于跟踪当前校验的控件ID（便于抛出缺失控件的错误信息）

        // 1. 声明局部变量
        ConstraintLayout cancelLayout;
        ConstraintLayout confirmLayout;
        TextView cancelText;
        TextView confirmText;
        TextView descText;
        TextView tipText;
        TextView titleText;

        // A break out of this block skips the return and falls through to the throw below. Only
        // the first missing view is reported, because later lookups never run. For example, if
        // R.id.L2 is found but R.id.M2 is not, id is R.id.M2 when the break happens, so the
        // exception names that resource.
        missingId: {
            // 2. 逐个查找子控件，任一缺失则跳出并抛出异常
            id = R.id.L2;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself. The result is cast to the declared type through the assignment, so a view of
            // another class under this id throws ClassCastException rather than returning null.
            cancelLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelLayout == null) {
                break missingId;
            }

            id = R.id.M2;
            confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            // R.id.Jo, Ko, Cp, Dp and No are also used by other bindings in this package, so a
            // change to one of these ids reaches those layouts too.
            id = R.id.Jo;
            cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.Ko;
            confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.No;
            descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.Cp;
            tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.Dp;
            titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // 3. 所有控件均找到，创建Binding实例并返回
            return new DialogCommonBinding(
                    (ConstraintLayout) rootView,  // 根布局（强制转型，确保类型匹配）
                    cancelLayout,
                    confirmLayout,
                    cancelText,
                    confirmText,
                    descText,
                    tipText,
                    titleText
            );
        }

        // 找不到某个控件时，抛出带控件ID的异常（便于调试）
        String resourceName = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a resource name instead of a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
