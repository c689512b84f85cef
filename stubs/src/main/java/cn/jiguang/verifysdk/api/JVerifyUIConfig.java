/* Stand-in for JVerification (cn.jiguang.verifysdk, a carrier sign-in service not served here): auth page look; no page is ever shown. */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

/**
 * In this stub every Builder setter drops its argument and build() returns an empty config, while
 * the SDK's builder keeps each setting for its auth page.
 */
public class JVerifyUIConfig {
    private JVerifyUIConfig() {
    }

    /** Takes every setting the app passes; with the one-key path unavailable nothing draws them. */
    public static class Builder {
        public JVerifyUIConfig build() { return new JVerifyUIConfig(); }
        public Builder addCustomView(View view, boolean finishFlag, Object listener) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setLogoOffsetY(int offsetY) { return this; }
        public Builder setNavReturnImgPath(String path) { return this; }
        public Builder setNavTransparent(boolean transparent) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(Number size) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return this; }
        public Builder setPrivacyCheckboxInCenter(boolean inCenter) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder setPrivacyOffsetY(int offsetY) { return this; }
        public Builder setPrivacyState(boolean state) { return this; }
        public Builder setPrivacyText(String before, String end) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setSloganOffsetY(int offsetY) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
    }
}
