/* Stand-in for FaceUnity's renderer settings (obfuscated name). */
package com.faceunity.renderer;

public class a {
    /** Whether the face landmarks are drawn over the picture; off. */
    public static boolean O = false;
}
