package com.dx.wmx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;
import com.dx.wmx.R;
import com.dx.wmx.data.AppStateStore;
import com.dx.wmx.data.bean.UserInfo;
import com.dx.wmx.databinding.ActivityMainLayoutBinding;
import com.dx.wmx.http.ConfigApi;
import com.dx.wmx.tool.common.CommonUtils;
import com.dx.wmx.relate.InstallManager;
import com.dx.wmx.tool.login.LoginManager;
import com.dx.wmx.tool.luncher.LunchWXManager;
import com.dx.wmx.tool.shortcut.ShortcutHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.AccountUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * The home screen: the user's VIP state, the beauty entries, quick launch of WeChat with beauty,
 * the desktop shortcut, the novice guide and the ways to the other screens.
 */
public class MainActivity extends BasePermissionActivity {
    /** Prefix of the WeChat shortcut ids ShortcutHelper pins (package, marker, virtual user). */
    private static final String WECHAT_SHORTCUT_PREFIX = "com.tencent.mm@SPLTMY";
    private static final String GUIDE_TAG = "novice_guide";
    /** ShortCutActivity reports why it could not launch WeChat as "Short" + reason. */
    private static final String SHORTCUT_MESSAGE_PREFIX = "Short";
    private static final int REQUEST_PICK_IMAGE = 0x101;

    private ActivityMainLayoutBinding binding;
    private LunchWXManager wxManager;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.G;
    }

    @Override
    protected void initContentView() {
        binding = ActivityMainLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // The server's newest version, which the about screen offers as an update.
        ConfigApi.getConfig(null);
        wxManager = new LunchWXManager(this);
        refreshUserInfo();
        refreshWeChatShortcutState();
        NoviceCourseActivity guide = new NoviceCourseActivity();
        if (!guide.isGuideCompleted()) {
            showGuide(guide);
        }
    }

    @Override
    protected void initListener() {
        binding.noviceCourseText.setOnClickListener(v -> showGuide(new NoviceCourseActivity()));
        binding.feedback.setOnClickListener(v -> CommonUtils.showToast(StringUtils.getString(R.string.N0)));
        // The other entries each open their screen:
        binding.personCenter.setOnClickListener(v -> PersonCentreActivity.start(this));
        binding.userClickView.setOnClickListener(v -> PersonCentreActivity.start(this));
        binding.bindPhoneText.setOnClickListener(v -> LoginManager.getInstance().showLogin());
        binding.getVip.setOnClickListener(v -> openVipPage());
        binding.stay.setOnClickListener(v -> openVipPage());
        binding.permissionSet.setOnClickListener(v -> PermissionSetActivity.start(this));
        binding.quickLaunch.setOnClickListener(v -> wxManager.onLaunchClicked());
        binding.launchWxBeautyText.setOnClickListener(v -> wxManager.onLaunchClicked());
        binding.setupWxIcon.setOnClickListener(v -> wxManager.onLaunchClicked());
        binding.addShortcutIcon.setOnClickListener(v -> ShortcutHelper.addWechatShortcut(this));
        binding.addShortcutText.setOnClickListener(v -> ShortcutHelper.addWechatShortcut(this));
        binding.beautyCamera.setOnClickListener(v -> startActivity(new Intent(this, BeautyCameraActivity.class)));
        binding.beautyPhoto.setOnClickListener(v -> requestPermission(CommonUtils.getStoragePermission(), granted -> {
            if (granted) {
                openGallery();
            }
        }));
        binding.prefabset.setOnClickListener(v -> startActivity(new Intent(this, BeautyTestActivity.class)));
    }

    /**
     * As the beauty camera's gallery button: the picture picked goes to BeautySaveActivity.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, BeautySaveActivity.class).setData(data.getData()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        refreshWeChatShortcutState();
        // As on the beauty preview page: with storage granted, the built-in WeChat is checked and
        // installed in the background, so the quick launch finds it ready.
        if (XXPermissions.isGranted(this, CommonUtils.getStoragePermission())) {
            InstallManager.getInstance().install(this);
        }
    }

    private void openVipPage() {
        startActivity(new Intent(this, VipActivity.class).putExtra(EXTRA_FROM, FROM_HOME));
    }

    /**
     * The guide pages cover the home screen until their last page is tapped.
     */
    private void showGuide(NoviceCourseActivity guide) {
        if (getSupportFragmentManager().findFragmentByTag(GUIDE_TAG) != null) {
            return;
        }
        guide.setCallback(done -> hideGuide());
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, guide, GUIDE_TAG)
                .commitAllowingStateLoss();
    }

    private void hideGuide() {
        Fragment guide = getSupportFragmentManager().findFragmentByTag(GUIDE_TAG);
        if (guide != null) {
            getSupportFragmentManager().beginTransaction().remove(guide).commitAllowingStateLoss();
        }
    }

    /**
     * The user's name, avatar and VIP state; logged out, the name reads as the login prompt.
     */
    private void refreshUserInfo() {
        UserInfo info = AppStateStore.getInstance().getUserInfo();
        boolean vip = AppStateStore.getInstance().isVip();
        if (isLoggedIn()) {
            binding.nameText.setText(info.getShowName());
            binding.avatarIcon.setImageResource(vip ? R.mipmap.d0 : R.mipmap.s);
            binding.bindPhoneText.setVisibility(info.isBindPhone ? View.GONE : View.VISIBLE);
        } else {
            binding.nameText.setText(R.string.L0);
            binding.avatarIcon.setImageResource(R.mipmap.c0);
            binding.bindPhoneText.setVisibility(View.GONE);
        }
        binding.vipIcon.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.vipCrownIcon.setVisibility(vip ? View.VISIBLE : View.GONE);
        if (vip) {
            binding.vipDateText.setText("会员有效期\n" + TimeUtils.millis2String(info.vipExpireTime, "yyyy-MM-dd"));
        } else {
            binding.vipDateText.setText(R.string.b9);
        }
        binding.trialTimeText.setVisibility(!vip && info.remainTrialSecond > 0 ? View.VISIBLE : View.GONE);
        binding.trialTimeText.setText(CommonUtils.formatTime(info.remainTrialSecond));
        // The retention offer shows while the server gives one for the home screen.
        boolean stay = !vip && info.detentionInfo != null && !TextUtils.isEmpty(info.detentionInfo.home);
        binding.stay.setVisibility(stay ? View.VISIBLE : View.GONE);
        if (stay) {
            binding.stayContentText.setText(info.detentionInfo.home);
            long seconds = info.extUserInfoVo == null ? 0 : info.extUserInfoVo.detentionRemainSecond;
            binding.stayTimeText.setText(CommonUtils.formatTime(seconds));
        }
    }

    /**
     * The add-shortcut entry shows until a WeChat shortcut is pinned to the desktop.
     */
    public void refreshWeChatShortcutState() {
        boolean pinned = false;
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(this, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (info.getId().startsWith(WECHAT_SHORTCUT_PREFIX)) {
                pinned = true;
                break;
            }
        }
        binding.addShortcutIcon.setVisibility(pinned ? View.GONE : View.VISIBLE);
        binding.addShortcutText.setVisibility(pinned ? View.GONE : View.VISIBLE);
    }

    /**
     * Messages of the app's other parts: a failed shortcut launch ("Short" + reason, posted sticky
     * before this screen opens) is shown to the user; account and pay changes refresh the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(String message) {
        if (message.startsWith(SHORTCUT_MESSAGE_PREFIX)) {
            EventBus.getDefault().removeStickyEvent(message);
            CommonUtils.showToast(message.substring(SHORTCUT_MESSAGE_PREFIX.length()));
        } else {
            refreshUserInfo();
        }
    }
}
