/* Stand-in for FaceUnity's path constants, Constant. */
package com.faceunity.utils;

import android.os.Environment;

import java.io.File;

public class Constant {
    /** The gallery folder photos are saved into. */
    public static String PHOTO_FILE_PATH = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath();
}
