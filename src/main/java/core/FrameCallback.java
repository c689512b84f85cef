package core;

/**
 * Gets each processed camera frame: the processed texture first, then the frame as it came in.
 */
public interface FrameCallback {
    void onFrame(int texId, byte[] nv21, int cameraTexId, int width, int height, float[] mvpMatrix, float[] texMatrix, long timeStamp);
}
