package core;

/**
 * Told each time a processed camera frame is ready.
 */
public interface FrameListener {
    void onFrameAvailable();
}
