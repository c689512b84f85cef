/* Stand-in for FaceUnity's camera utilities, CameraUtils. */
package com.faceunity.utils;

import android.hardware.Camera;

public class CameraUtils {
    /** Sensor orientation of the camera facing this way (1 front, 0 back); the usual mounting when no camera reports it. */
    @SuppressWarnings("deprecation")
    public static int getCameraOrientation(int facing) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) return info.orientation;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
