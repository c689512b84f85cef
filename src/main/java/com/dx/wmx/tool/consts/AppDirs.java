package com.dx.wmx.tool.consts;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * The app's folders.
 */
public class AppDirs {

    /** Where downloads (the built-in WeChat's APK, app updates) are kept; the repair empties it. */
    public static final String downloadDir = PathUtils.getInternalAppFilesPath() + File.separator + "download";
}
