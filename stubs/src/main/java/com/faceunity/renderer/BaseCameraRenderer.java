/* Stand-in for FaceUnity's renderer settings (BaseCameraRenderer's landmarks switch). */
package com.faceunity.renderer;

public class BaseCameraRenderer {
    /** Whether the face landmarks are drawn over the picture; off. */
    public static boolean ENABLE_DRAW_LANDMARKS = false;
}
