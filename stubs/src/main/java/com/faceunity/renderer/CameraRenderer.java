/*
 * Stand-in for FaceUnity's camera renderer, CameraRenderer: no camera or GL here, so while
 * resumed it hands the listener a test-card camera frame (texture and NV21) every 33 ms on the
 * main thread, as the GL thread would with camera frames.
 */
package com.faceunity.renderer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.faceunity.gles.core.GlUtil;
import com.faceunity.wrapper.faceunity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraRenderer implements GLSurfaceView.Renderer {
    private static final long FRAME_INTERVAL_MS = 33;

    /** What the renderer reports to: surface events and each camera frame to process. */
    public interface FrameRenderer {
        void setOrientation(int orientation);

        void onFrameSizeChanged(int width, int height);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated();

        void onSurfaceDestroyed();

        /** Returns the texture to show for this frame. */
        int onProcessFrame(byte[] nv21, int texture, int width, int height, float[] mvpMatrix, float[] texMatrix, long timeStamp);
    }

    private final GLSurfaceView surfaceView;
    private final FrameRenderer listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final com.faceunity.gles.ProgramTexture2d program = new com.faceunity.gles.ProgramTexture2d();
    private final float[] texMatrix = GlUtil.IDENTITY_MATRIX.clone();
    private int cameraFacing = 1;
    private int frameWidth = 1280;
    private int frameHeight = 720;
    private float skinBlur;
    private float zoom = 1f;
    private boolean surfaceUp;
    private boolean previewing;
    private int cameraTexture;
    private byte[] cameraNv21;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!previewing) return;
            drawFrame();
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public CameraRenderer(Activity activity, GLSurfaceView surfaceView, FrameRenderer listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
    }

    /** Camera frame size (the camera's width and height, landscape). */
    public void changeResolution(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        closeCamera();
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    /** Opens the camera facing as set, and the preview runs. */
    public void I() {
        openCamera();
    }

    /** Switches to the other camera. */
    public void switchCamera() {
        cameraFacing = cameraFacing == 1 ? 0 : 1;
        closeCamera();
        openCamera();
    }

    public void setSkinBlur(float blur) {
        skinBlur = blur;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    public int getCameraWidth() {
        return frameWidth;
    }

    public int getCameraHeight() {
        return frameHeight;
    }

    public float getZoom() {
        return zoom;
    }

    /** Stops the preview; the surface stays. */
    public void stopPreview() {
        previewing = false;
        handler.removeCallbacks(frame);
    }

    /** Resumes: the surface comes up and the camera opens. */
    public void onResume() {
        if (!surfaceUp) {
            surfaceUp = true;
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(Math.max(surfaceView.getWidth(), 1), Math.max(surfaceView.getHeight(), 1));
        }
        openCamera();
    }

    /** Pauses: the camera closes and the surface goes. */
    public void onPause() {
        closeCamera();
        if (surfaceUp) {
            surfaceUp = false;
            listener.onSurfaceDestroyed();
        }
    }

    private void openCamera() {
        if (!surfaceUp) return;
        if (cameraTexture == 0) {
            cameraTexture = GlUtil.newTexture(testCard(frameWidth, frameHeight, cameraFacing));
            cameraNv21 = new byte[frameWidth * frameHeight * 3 / 2];
            faceunity.fuReadPixelsRGBA2NV21(cameraTexture, frameWidth, frameHeight, 0, cameraNv21);
            listener.onFrameSizeChanged(frameWidth, frameHeight);
        }
        if (!previewing) {
            previewing = true;
            handler.postDelayed(frame, FRAME_INTERVAL_MS);
        }
    }

    private void closeCamera() {
        stopPreview();
        if (cameraTexture != 0) {
            GlUtil.delete(cameraTexture);
            cameraTexture = 0;
            cameraNv21 = null;
        }
    }

    private void drawFrame() {
        int shown = listener.onProcessFrame(cameraNv21, cameraTexture, frameWidth, frameHeight, GlUtil.IDENTITY_MATRIX, texMatrix,
                SystemClock.elapsedRealtimeNanos());
        program.drawFrame(shown, texMatrix);
    }

    /** The stand-in camera's picture: a colour ramp, darker for the front camera. */
    private static Bitmap testCard(int width, int height, int facing) {
        int[] px = new int[width * height];
        int base = facing == 1 ? 64 : 128;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                px[y * width + x] = 0xff000000 | (x * 255 / width) << 16 | (y * 255 / height) << 8 | base;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(px, 0, width, 0, 0, width, height);
        return bmp;
    }

    // The GL thread's calls: no GL context comes up here, frames come from the handler above.

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
