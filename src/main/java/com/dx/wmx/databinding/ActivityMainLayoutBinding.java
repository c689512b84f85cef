/*
 * Binds the views of the main screen layout to typed, final fields so callers reach them without
 * repeated lookups. Callers get an instance from one of the static inflate methods, or from bind
 * if the view tree already exists. inflate builds the tree from the layout resource R.layout.G,
 * optionally adds it to a parent, and hands the root to bind. bind looks up every required child
 * ID in a fixed order and passes the results to the private constructor. If any view is missing,
 * no instance is created and an exception names the first missing ID.
 */
package com.dx.wmx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dx.wmx.R;
import com.dx.wmx.view.ShadowContainer;

/**
 * 主界面布局 ViewBinding 类。
 *
 * <p>这个类由 ViewBinding 根据 {@code activity_main_layout.xml} 自动生成。
 * 它的主要作用是替代传统写法里的 {@code findViewById(...)}：我们可以直接通过
 * {@code binding.变量名} 访问布局里的控件，减少繁琐代码，也降低写错 ID 的概率。</p>
 */
public final class ActivityMainLayoutBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind as rootView, cast to ConstraintLayout. All
     * fields are final and set only in the constructor, so a binding always refers to one fixed
     * view tree.
     */
    @NonNull
    /** ViewBinding 内部持有的最外层布局。 */
    private final ConstraintLayout rootLayout;

    /** 美颜拍照 按钮 */

    @NonNull
    public final ShadowContainer beautyCamera;

    /**
     * Looked up under R.id.K2 with the same ShadowContainer type as beautyCamera. Like every
     * public field here, it is never null once bind has returned.
     */
    @NonNull
    public final ShadowContainer beautyPhoto;

    /** 意见反馈 */
    @NonNull
    public final TextView feedback;

    /** 会员入口 */
    @NonNull
    public final ImageView getVip;

    /** 权限设置 */

    @NonNull
    public final TextView permissionSet;

    /** 个人中心 */
    @NonNull
    public final ConstraintLayout personCenter;

    /** 预设容器 */
    @NonNull
    public final ShadowContainer prefabset;

    /** 快速启动容器 */
    @NonNull
    public final ConstraintLayout quickLaunch;

    /** 主界面滚动内容容器 */
    @NonNull
    public final ConstraintLayout scrollLayout;

    /** 停留区域 */
    @NonNull
    public final ConstraintLayout stay;

    /** 添加快捷方式 */
    @NonNull
    public final ImageView addShortcutIcon;

    /** 用户头像 */
    @NonNull
    public final ImageView avatarIcon;

    /** 底部背景图 */
    @NonNull
    public final ImageView bottomBgIcon;

    /** 头部背景图 */
    @NonNull
    public final ImageView headBgIcon;

    /** 微信设置图标 */
    @NonNull
    public final ImageView setupWxIcon;

    /** 会员图标 */
    @NonNull
    public final ImageView vipIcon;

    /** 会员皇冠图标 */
    @NonNull
    public final ImageView vipCrownIcon;

    /** 头像下方占位 */
    @NonNull
    public final Space avatarBottomSpace;

    /** 头像占位 */
    @NonNull
    public final Space avatarSpace;

    /**
     * Held as a plain View, so code that needs widget-specific methods must cast it. The ID
     * R.id.Ie is also looked up for topBar in the permission manager binding, and each binding
     * resolves it inside its own tree.
     */
    @NonNull
    public final View topBar;

    /** 添加快捷方式文案 */

    @NonNull
    public final TextView addShortcutText;

    /** app名称显示 */

    @NonNull
    public final TextView appNameText;

    /** 美颜特效 */

    @NonNull
    public final TextView beautyEffectText;

    /** 绑定手机号 */

    @NonNull
    public final TextView bindPhoneText;

    /** 启动微信美颜 */

    @NonNull
    public final TextView launchWxBeautyText;

    /** 用户名称 */
    @NonNull
    public final TextView nameText;

    /** 新手教程文案 */

    @NonNull
    public final TextView noviceCourseText;

    /** 停留内容文案 */

    @NonNull
    public final TextView stayContentText;

    /** 停留时间文案 */

    @NonNull
    public final TextView stayTimeText;

    /** 试用时间 */

    @NonNull
    public final TextView trialTimeText;

    /** 美颜效果标题 */

    @NonNull
    public final TextView beautyEffectTitleText;

    /** 会员有效期文案 */

    @NonNull
    public final TextView vipDateText;

    /** 用户点击区域 */
    @NonNull
    public final View userClickView;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null. Many parameters share a type, so a swapped pair would still
     * compile but wire a field to the wrong view. The parameter order must stay in step with the
     * argument list at the end of bind.
     */
    private ActivityMainLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowContainer beautyCamera,
            @NonNull ShadowContainer beautyPhoto,
            @NonNull TextView feedback,
            @NonNull ImageView getVip,
            @NonNull TextView permissionSet,
            @NonNull ConstraintLayout personCenter,
            @NonNull ShadowContainer prefabset,
            @NonNull ConstraintLayout quickLaunch,
            @NonNull ConstraintLayout scrollLayout,
            @NonNull ConstraintLayout stay,
            @NonNull ImageView addShortcutIcon,
            @NonNull ImageView avatarIcon,
            @NonNull ImageView bottomBgIcon,
            @NonNull ImageView headBgIcon,
            @NonNull ImageView setupWxIcon,
            @NonNull ImageView vipIcon,
            @NonNull ImageView vipCrownIcon,
            @NonNull Space avatarBottomSpace,
            @NonNull Space avatarSpace,
            @NonNull View topBar,
            @NonNull TextView addShortcutText,
            @NonNull TextView appNameText,
            @NonNull TextView beautyEffectText,
            @NonNull TextView bindPhoneText,
            @NonNull TextView launchWxBeautyText,
            @NonNull TextView nameText,
            @NonNull TextView noviceCourseText,
            @NonNull TextView stayContentText,
            @NonNull TextView stayTimeText,
            @NonNull TextView trialTimeText,
            @NonNull TextView beautyEffectTitleText,
            @NonNull TextView vipDateText,
            @NonNull View userClickView) {
        // Only references are stored. The binding owns no views, and the fields stay valid as long
        // as the caller keeps the same tree.
        this.rootLayout = rootView;
        this.beautyCamera = beautyCamera;
        this.beautyPhoto = beautyPhoto;
        this.feedback = feedback;
        this.getVip = getVip;
        this.permissionSet = permissionSet;
        this.personCenter = personCenter;
        this.prefabset = prefabset;
        this.quickLaunch = quickLaunch;
        this.scrollLayout = scrollLayout;
        this.stay = stay;
        this.addShortcutIcon = addShortcutIcon;
        this.avatarIcon = avatarIcon;
        this.bottomBgIcon = bottomBgIcon;
        this.headBgIcon = headBgIcon;
        this.setupWxIcon = setupWxIcon;
        this.vipIcon = vipIcon;
        this.vipCrownIcon = vipCrownIcon;
        this.avatarBottomSpace = avatarBottomSpace;
        this.avatarSpace = avatarSpace;
        this.topBar = topBar;
        this.addShortcutText = addShortcutText;
        this.appNameText = appNameText;
        this.beautyEffectText = beautyEffectText;
        this.bindPhoneText = bindPhoneText;
        this.launchWxBeautyText = launchWxBeautyText;
        this.nameText = nameText;
        this.noviceCourseText = noviceCourseText;
        this.stayContentText = stayContentText;
        this.stayTimeText = stayTimeText;
        this.trialTimeText = trialTimeText;
        this.beautyEffectTitleText = beautyEffectTitleText;
        this.vipDateText = vipDateText;
        this.userClickView = userClickView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root without a further check. The ViewBinding method is narrowed to
        // ConstraintLayout through a covariant return type.
        return rootLayout;
    }

    @NonNull
    public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. Nothing is attached, and the inflater has no parent from
        // which to build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attachToParent is forced to false. The inflater can
        // then build the root's layout params from the parent without adding the root to it.
        View root = inflater.inflate(R.layout.G, parent, false);
        // Attaching is done here by hand rather than by the inflater. parent is used only on this
        // branch, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The tree is handed to bind whether or not it was attached, so a missing view fails the
        // same way on both paths.
        return bind(root);
    }

    @NonNull
    public static ActivityMainLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value is still readable after a
        // break.
        int id;
        // A break out of this labeled block skips the return at its end and falls through to the
        // exception below. The block acts as a single exit for every failed lookup.
        missingId: {
            // id is set before each lookup, so after a break it holds the ID that failed. For
            // example, if R.id.J2 is found but R.id.K2 is not, id equals R.id.K2 when control
            // leaves the block, and only that name goes into the message.
            id = R.id.J2;
            // The generic result is cast to the declared type on assignment. A view with the right
            // ID but an unrelated class fails with ClassCastException here rather than taking the
            // missing-view path.
            ShadowContainer beautyCamera = ViewBindings.findChildViewById(rootView, id);
            if (beautyCamera == null) {
                break missingId;
            }

            id = R.id.K2;
            ShadowContainer beautyPhoto = ViewBindings.findChildViewById(rootView, id);
            if (beautyPhoto == null) {
                break missingId;
            }

            id = R.id.O2;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.P2;
            ImageView getVip = ViewBindings.findChildViewById(rootView, id);
            if (getVip == null) {
                break missingId;
            }

            id = R.id.R2;
            TextView permissionSet = ViewBindings.findChildViewById(rootView, id);
            if (permissionSet == null) {
                break missingId;
            }

            id = R.id.S2;
            ConstraintLayout personCenter = ViewBindings.findChildViewById(rootView, id);
            if (personCenter == null) {
                break missingId;
            }

            id = R.id.W2;
            ShadowContainer prefabset = ViewBindings.findChildViewById(rootView, id);
            if (prefabset == null) {
                break missingId;
            }

            id = R.id.X2;
            ConstraintLayout quickLaunch = ViewBindings.findChildViewById(rootView, id);
            if (quickLaunch == null) {
                break missingId;
            }

            id = R.id.Z2;
            ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.a3;
            ConstraintLayout stay = ViewBindings.findChildViewById(rootView, id);
            if (stay == null) {
                break missingId;
            }

            id = R.id.L7;
            ImageView addShortcutIcon = ViewBindings.findChildViewById(rootView, id);
            if (addShortcutIcon == null) {
                break missingId;
            }

            id = R.id.O7;
            ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }

            id = R.id.S7;
            ImageView bottomBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (bottomBgIcon == null) {
                break missingId;
            }

            id = R.id.e8;
            ImageView headBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (headBgIcon == null) {
                break missingId;
            }

            id = R.id.s8;
            ImageView setupWxIcon = ViewBindings.findChildViewById(rootView, id);
            if (setupWxIcon == null) {
                break missingId;
            }

            id = R.id.x8;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.y8;
            ImageView vipCrownIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipCrownIcon == null) {
                break missingId;
            }

            id = R.id.hd;
            Space avatarBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (avatarBottomSpace == null) {
                break missingId;
            }

            id = R.id.jd;
            Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
            if (avatarSpace == null) {
                break missingId;
            }

            id = R.id.Ie;
            // Typed as View, so any view class with this ID is accepted.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.to;
            TextView addShortcutText = ViewBindings.findChildViewById(rootView, id);
            if (addShortcutText == null) {
                break missingId;
            }

            id = R.id.yo;
            TextView appNameText = ViewBindings.findChildViewById(rootView, id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.Go;
            TextView beautyEffectText = ViewBindings.findChildViewById(rootView, id);
            if (beautyEffectText == null) {
                break missingId;
            }

            id = R.id.Io;
            TextView bindPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneText == null) {
                break missingId;
            }

            id = R.id.Wo;
            TextView launchWxBeautyText = ViewBindings.findChildViewById(rootView, id);
            if (launchWxBeautyText == null) {
                break missingId;
            }

            id = R.id.ep;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.hp;
            TextView noviceCourseText = ViewBindings.findChildViewById(rootView, id);
            if (noviceCourseText == null) {
                break missingId;
            }

            id = R.id.xp;
            TextView stayContentText = ViewBindings.findChildViewById(rootView, id);
            if (stayContentText == null) {
                break missingId;
            }

            id = R.id.yp;
            TextView stayTimeText = ViewBindings.findChildViewById(rootView, id);
            if (stayTimeText == null) {
                break missingId;
            }

            id = R.id.Ep;
            TextView trialTimeText = ViewBindings.findChildViewById(rootView, id);
            if (trialTimeText == null) {
                break missingId;
            }

            id = R.id.Fp;
            TextView beautyEffectTitleText = ViewBindings.findChildViewById(rootView, id);
            if (beautyEffectTitleText == null) {
                break missingId;
            }

            id = R.id.Kp;
            TextView vipDateText = ViewBindings.findChildViewById(rootView, id);
            if (vipDateText == null) {
                break missingId;
            }

            id = R.id.mq;
            // This is the final lookup. Reaching the return below means every required view was
            // found.
            View userClickView = ViewBindings.findChildViewById(rootView, id);
            if (userClickView == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after every child was found. A root
            // of another class throws ClassCastException instead of the missing-view error.
            return new ActivityMainLayoutBinding((ConstraintLayout) rootView, beautyCamera,
                    beautyPhoto, feedback, getVip, permissionSet, personCenter, prefabset,
                    quickLaunch, scrollLayout, stay, addShortcutIcon, avatarIcon, bottomBgIcon,
                    headBgIcon, setupWxIcon, vipIcon, vipCrownIcon, avatarBottomSpace, avatarSpace,
                    topBar, addShortcutText, appNameText, beautyEffectText, bindPhoneText,
                    launchWxBeautyText, nameText, noviceCourseText, stayContentText, stayTimeText,
                    trialTimeText, beautyEffectTitleText, vipDateText, userClickView);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly rather than returning null means callers never receive a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
