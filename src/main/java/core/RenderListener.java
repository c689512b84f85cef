package core;

/**
 * Gets each processed camera frame read back as NV21.
 */
public interface RenderListener {
    void onFrameRendered(byte[] nv21, int width, int height);
}
