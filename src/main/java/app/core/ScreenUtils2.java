package app.core;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * Screen size in pixels, for views sized in code.
 */
public class ScreenUtils2 {

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
