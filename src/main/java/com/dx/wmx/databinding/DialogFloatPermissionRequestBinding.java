/*
 * Binds an inflated permission-request dialog layout with a cancel button and a confirm button.
 * inflate() loads R.layout.x0 and passes the view to bind(). bind() looks up both buttons by id
 * and builds the binding only when both exist. The root must be a LinearLayout, or the cast in
 * bind() throws ClassCastException.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;

/**
 * 浮窗权限请求对话框Binding类
 * 用于封装权限请求界面的UI组件（取消/确定按钮）
 */
public final class DialogFloatPermissionRequestBinding implements ViewBinding {
    //--------------------- 1. 成员变量定义 ---------------------
    // 根布局（对话框最外层布局）
    @NonNull
    private final LinearLayout rootView;

    // 公开的UI组件（外部可直接访问，无需findViewById）
    @NonNull
    public final Button cancelButton;  // 取消按钮
    /**
     * Set once in the constructor; callers attach their click listeners to these button instances.
     */
    @NonNull
    public final Button confirmButton; // 确定按钮

    //--------------------- 2. 构造函数（私有，仅内部初始化用） ---------------------
    private DialogFloatPermissionRequestBinding(
            @NonNull LinearLayout rootView, // 非空注解：编译期提醒
            @NonNull Button cancle,
            @NonNull Button confirm
    ) {
        // The constructor takes already-validated views, and it is private so that bind() is the
        // only way to build an instance.
        this.rootView = rootView;    // 绑定根布局
        this.cancelButton = cancle;    // 绑定取消按钮
        this.confirmButton = confirm;   // 绑定确定按钮
    }

    //--------------------- 3. 核心方法（实现ViewBinding接口必需） ---------------------
    /**
     * 实现ViewBinding的getRoot()方法，返回根布局
     * 外部可通过binding.getRoot()获取对话框根视图（如加载到Dialog中）
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    //--------------------- 4. 静态工厂方法（创建Binding实例） ---------------------
    /**
     * 从布局文件inflate（加载）Binding实例（无父容器）
     * @param inflater LayoutInflater（如LayoutInflater.from(context)）
     * @return DialogFloatPermissionRequestBinding实例
     */
    @NonNull
    public static DialogFloatPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // 调用重载方法，无父容器（parent=null），不绑定到父容器（attachToParent=false）
        return inflate(inflater, null, false);
    }

    /**
     * 从布局文件inflate（加载）Binding实例（支持绑定父容器）
     * @param inflater   LayoutInflater
     * @param parent     父布局（如Dialog的根布局，无需则传null）
     * @param attachToParent 是否自动将布局 attach 到 parent（true/false）
     * @return DialogFloatPermissionRequestBinding实例
     */
    @NonNull
    public static DialogFloatPermissionRequestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, // 可空注解：parent可以为null
            boolean attachToParent
    ) {
        // 1. 加载布局文件（先不挂到父容器，需要时再手动添加）
        View view = inflater.inflate(R.layout.x0, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here
        // without a check.
        if (attachToParent) {
            parent.addView(view);
        }

        // 2. 将加载好的View绑定到Binding类
        return bind(view);
    }

    /**
     * 将已加载的View绑定到Binding类（核心绑定逻辑）
     * @param rootView 已通过inflate加载的布局View
     * @return DialogFloatPermissionRequestBinding实例
     */
    @NonNull
    public static DialogFloatPermissionRequestBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so after a break it names the button
        // that was not found.
        int id; // 用于标记当前查找的控件ID（便于异常提示）

        // If the cancel lookup breaks out, the confirm lookup is skipped, and the exception names
        // R.id.a2.
        missingId: {
            // 1. 查找UI组件，任一缺失则跳出并抛出异常
            Button cancleButton;
            id = R.id.a2;
            // The explicit cast is redundant with the generic return type, but it still throws
            // ClassCastException if the view under R.id.a2 is not a Button.
            cancleButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancleButton == null) {
                break missingId;
            }

            Button confirmButton;
            id = R.id.k3;
            confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // 2. 所有控件均找到，创建Binding实例并返回
            return new DialogFloatPermissionRequestBinding(
                    (LinearLayout) rootView,
                    cancleButton,
                    confirmButton
            );
        }

        // 控件未找到时抛出异常（便于调试时定位问题）
        String resourceName = rootView.getResources().getResourceName(id);
        // This is reached only through a break from the block above, because the block otherwise
        // ends in a return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
