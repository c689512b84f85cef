/* Stand-in for FaceUnity's path constants (obfuscated name). */
package com.faceunity.utils;

import android.os.Environment;

import java.io.File;

public class c {
    /** The gallery folder photos are saved into. */
    public static String e = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath();
}
