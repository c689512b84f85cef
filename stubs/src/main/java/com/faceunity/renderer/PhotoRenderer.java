/*
 * Stand-in for FaceUnity's photo renderer, PhotoRenderer: no GL here, so while resumed it loads
 * the photo into a texture and hands it to the listener every 33 ms on the main thread, as the GL
 * thread would.
 */
package com.faceunity.renderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.gles.core.GlUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PhotoRenderer implements GLSurfaceView.Renderer {
    private static final long FRAME_INTERVAL_MS = 33;
    /** Texture and projection matrices of the photo quad. */
    public static final float[] IMG_DATA_MATRIX = GlUtil.IDENTITY_MATRIX.clone();
    public static final float[] ROTATE_90 = GlUtil.IDENTITY_MATRIX.clone();

    /** What the renderer reports to. */
    public interface OnRendererStatusListener {
        void onSurfaceCreated();

        void onSurfaceDestroy();

        void onSurfaceChanged(int viewWidth, int viewHeight);

        /** Processes the photo texture; returns the texture to show. */
        int onDrawFrame(int photoTexture, int photoWidth, int photoHeight);

        /** The photo could not be loaded. */
        void onLoadPhotoError(String message);
    }

    private final String photoPath;
    private final GLSurfaceView surfaceView;
    private final OnRendererStatusListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final com.faceunity.gles.ProgramTexture2d program = new com.faceunity.gles.ProgramTexture2d();
    private boolean surfaceUp;
    private boolean running;
    private int photoTexture;
    private int photoWidth;
    private int photoHeight;
    private float[] landmarks;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            program.drawFrame(listener.onDrawFrame(photoTexture, photoWidth, photoHeight), IMG_DATA_MATRIX);
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public PhotoRenderer(String photoPath, GLSurfaceView surfaceView, OnRendererStatusListener listener) {
        this.photoPath = photoPath;
        this.surfaceView = surfaceView;
        this.listener = listener;
    }

    /** Resumes: the surface comes up, the photo is loaded and drawn. */
    public void onCreate() {
        if (!surfaceUp) {
            Bitmap photo = BitmapFactory.decodeFile(photoPath);
            if (photo == null) {
                listener.onLoadPhotoError("Failed to load the photo");
                return;
            }
            surfaceUp = true;
            photoWidth = photo.getWidth();
            photoHeight = photo.getHeight();
            photoTexture = GlUtil.newTexture(photo);
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(Math.max(surfaceView.getWidth(), 1), Math.max(surfaceView.getHeight(), 1));
        }
        if (!running) {
            running = true;
            handler.postDelayed(frame, FRAME_INTERVAL_MS);
        }
    }

    /** Pauses: drawing stops and the surface goes. */
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(frame);
        if (surfaceUp) {
            surfaceUp = false;
            GlUtil.delete(photoTexture);
            photoTexture = 0;
            listener.onSurfaceDestroy();
        }
    }

    /** Face landmarks to draw over the photo when landmarks are on. */
    public void setLandmarksData(float[] landmarks) {
        this.landmarks = landmarks;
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
