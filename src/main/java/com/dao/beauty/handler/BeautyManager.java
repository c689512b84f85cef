/*
 * Connects a GL camera preview to the face-beauty processor. The constructor builds a
 * CameraRenderer around the given GLSurfaceView, installs it as the view's renderer in
 * render-when-dirty mode, and creates a BeautyProcessor and a background HandlerThread. The
 * renderer then calls back into this class as its FrameRenderer: surface events go on to the
 * processor, and each frame in onProcessFrame is beautified and handed to the render listener, the
 * frame listener and the frame callback. Accelerometer readings, registered in onResume and
 * dropped in onPause, choose a tracking orientation. One shared instance is managed through
 * createInstance, getInstance and release.
 */
package com.dao.beauty.handler;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.faceunity.wrapper.faceunity;

import java.lang.ref.WeakReference;

import core.FrameCallback;
import core.FrameListener;
import com.faceunity.renderer.CameraRenderer.FrameRenderer;
import core.RenderListener;

public class BeautyManager implements FrameRenderer, SensorEventListener {

    public static final String TAG = BeautyManager.class.getName();
    private BeautyProcessor beautyProcessor;
    protected GLSurfaceView glView;
    private com.faceunity.renderer.CameraRenderer faceRenderer;
    private com.faceunity.gles.ProgramTexture2d glRenderer;
    private FrameCallback frameCallback;
    /**
     * Held weakly so that registering a listener does not keep it alive; a collected listener is
     * skipped silently.
     */
    private WeakReference<FrameListener> frameListenerRef;

    /**
     * Set only by createInstance and cleared by release, so after release the next createInstance
     * builds a new manager.
     */
    private static BeautyManager instance = null;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Context appContext;
    /**
     * One-element arrays filled by initBuffers on the first onSurfaceCreated, used by processFrame
     * as the offscreen target, and freed in release.
     */
    private int[] fboIds;
    private int[] textureIds;

    /**
     * Never reassigned, so the processor is always built with needsInit false and waits for
     * onSurfaceCreated to set up its GL state.
     */
    private boolean enabled = false;
    private HandlerThread handlerThread;
    /**
     * Set to null in release so that postToRenderThread and notifyFrame stop queuing work.
     */
    private Handler handler;
    private WeakReference<RenderListener> renderListenerRef;
    
    public BeautyManager(Activity activity, GLSurfaceView surfaceView){
        // Passes image format 2 and isReadBackOnly true on to the full constructor.
        this(activity,surfaceView,2,true);
    }

    public BeautyManager(Activity activity, GLSurfaceView surfaceView,int imageFormat,boolean isReadBackOnly){
       // Frame size -1 by -1 fails the positive check in the full constructor, so the renderer's
       // own resolution is kept.
       this(activity,surfaceView,-1,-1,imageFormat,isReadBackOnly);
    }

    public BeautyManager(Activity activity, GLSurfaceView surfaceView,int frameWidth,int frameHeight,int imageFormat,boolean isReadBackOnly){
        appContext = activity.getApplicationContext();
        glView = surfaceView;

        faceRenderer = new com.faceunity.renderer.CameraRenderer(activity,surfaceView,this);
        // The resolution is changed only when both sizes are positive.
        if (frameWidth >0 && frameHeight > 0){
            faceRenderer.changeResolution(frameWidth,frameHeight);
        }

        int version = com.faceunity.gles.core.GlUtil.getSupportGlVersion(activity);
        // GLSurfaceView requires the EGL client version to be set before setRenderer, and the
        // render mode only after it.
        surfaceView.setEGLContextClientVersion(version);
        surfaceView.setRenderer(faceRenderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        beautyProcessor = new BeautyProcessor(appContext,enabled, imageFormat);
        handlerThread = new HandlerThread(TAG);
        // The thread is started first because getLooper yields no looper for a thread that has not
        // started.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void postToRenderThread(Runnable runnable) {
        // The field is read once into a local so that a release nulling it between the check and
        // the send cannot cause a NullPointerException.
        final Handler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.sendMessage(Message.obtain(currentHandler, runnable));
        }
    }

    private void notifyFrame(final int texture, final byte[] buffer, final int width, final int height) {
        if (renderListenerRef != null && handler != null) {
            // The pixels are read synchronously on the calling thread, which holds the GL context;
            // only delivery moves to the handler thread.
            final byte[] pixels = BeautyUtil.readPixelsNV21(texture,width,height);
            postToRenderThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time because the listener may have been replaced or
                    // collected after the task was queued.
                    if (renderListenerRef != null && renderListenerRef.get() != null) {
                        renderListenerRef.get().onFrameRendered(pixels, width, height);
                    }
                }
            });
        }
    }

    public static void releaseInstance(){
        // Does nothing when no instance has been created.
        if (instance != null){
            instance.release();
        }
    }

    public static void initAssets( Context context) {
        // Work runs off the caller's thread. Each copyAssetsAsync starts its own thread, so the
        // three copies run concurrently and finish after this thread ends, with no completion
        // signal. The directories are made before the copies start.
        new Thread() {
            @Override
            public void run() {
                super.run();

                BeautyUtil.deleteFile("/sdcard/beauty/");
                BeautyUtil.makeDirs("/sdcard/beauty/graphics/");
                BeautyUtil.makeDirs("/sdcard/beauty/makeup/");
                BeautyUtil.makeDirs("/sdcard/beauty/model/");

                BeautyUtil.copyAssetsAsync(context,"graphics","/beauty/graphics");
                BeautyUtil.copyAssetsAsync(context,"makeup","/beauty/makeup");
                BeautyUtil.copyAssetsAsync(context,"model","/beauty/model");
            }
        }.start();
    }

    /**
     * Saves the current framebuffer binding and viewport, renders the beautified frame into this
     * manager's FBO, then restores both so the caller's draw target is unchanged. It returns the
     * FBO's colour texture, not the processor's texture, and it needs initBuffers to have run.
     */
    private int processFrame(byte[] img, int tex, int w, int h, float[] mat, float[] thumb) {
        faceunity.fuSetInputCameraMatrix(0, 0, 0);
        final int[] origin_fbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, origin_fbo, 0);

        final int[] origin_viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, origin_viewport, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[0]);
        GLES20.glViewport(0, 0, h, w);
        int texId = beautyProcessor.onProcessFrame(img, tex, w, h, mat, thumb, getCameraType());
        glRenderer.drawFrame(texId, thumb);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, origin_fbo[0]);
        GLES20.glViewport(origin_viewport[0], origin_viewport[1], origin_viewport[2], origin_viewport[3]);
        return textureIds[0];
    }

    public static BeautyManager getInstance() {
        return instance;
    }

    public static void initFaceUnity( Context context){
        
        BeautyProcessor.initFaceUnity(context);
    }

    private void initBuffers(){
        // Creates the buffers only once, at a fixed 480 by 640 size; later onSurfaceCreated calls
        // reuse the existing ids.
        if (fboIds == null || fboIds.length <= 0 || textureIds == null || textureIds.length <= 0) {
            final int[] fbo_ids = new int[1];
            final int[] texutre_ids = new int[1];
            com.faceunity.gles.core.GlUtil.createFrameBuffers(texutre_ids, fbo_ids, 480, 640);
            fboIds = fbo_ids;
            textureIds = texutre_ids;
        }
    }

    public static BeautyManager createInstance(Activity activity, GLSurfaceView surfaceView) {
        // An existing instance is returned as is, and the new activity and view are ignored.
        if (instance == null){
            instance = new BeautyManager(activity,surfaceView);
        }
        return instance;
    }

    public void setCameraOrientation(Activity activity, int cameraFaceId) {
        if (faceRenderer != null){
            // After the facing is set, the blur is reset to 0.5.
            faceRenderer.setCameraFacing(cameraFaceId);
            faceRenderer.I();
            setSkinBlur(0.5f);
        }
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListenerRef = new WeakReference<>(renderListener);
    }

    public void setSkinBlur(float blurSize) {
        faceRenderer.setSkinBlur(blurSize);
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListenerRef = new WeakReference<>(frameListener);
    }

    public void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }

    public void resetCamera(Activity activity) {
        faceRenderer.switchCamera();
    }

    public boolean onCameraIdChanged(Activity activity, int cameraFaceId) {
        // Switches only when the requested facing differs from the current one, and reports
        // whether a switch happened.
        if (cameraFaceId != faceRenderer.getCameraFacing()) {
            resetCamera(activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        if (beautyProcessor != null) {
            beautyProcessor.setOrientation(orientation);
        }
    }

    @Override
    public void onFrameSizeChanged(int w, int h) {

    }

    @Override
    public void onSurfaceChanged(int width, int height){
        if (beautyProcessor != null) {
            beautyProcessor.onSurfaceChanged(width,height);
        }
    }

    @Override
    public void onSurfaceCreated() {
        // Called by the renderer with the new GL context current, which the FBO and the draw
        // program need to be created.
        initBuffers();
        glRenderer = new com.faceunity.gles.ProgramTexture2d();
        if (beautyProcessor != null) beautyProcessor.onSurfaceCreated();
    }

    /**
     * The processor is kept: its kit frees its surface texture here and makes it again, with the
     * saved settings, in the next onSurfaceCreated.
     */
    @Override
    public void onSurfaceDestroyed() {
        if (beautyProcessor != null) {
            beautyProcessor.onSurfaceDestroyed();
        }
    }

    @Override
    public int onProcessFrame(byte[] buf, int tex, int width, int height, float[] mat, float[] thumb, long timeStamp) {
        // The processor's result texture is what the renderer receives back. The listeners are
        // notified in order: the render listener gets a readback, the frame listener gets a bare
        // signal, and the frame callback gets the original texture, the result and the matrices
        // together.
        int texId = beautyProcessor.onProcessFrame(buf, tex, width, height, mat, thumb, getCameraType());

        notifyFrame(texId, buf, height, width);
        if (this.frameListenerRef != null && this.frameListenerRef.get() != null) {
            this.frameListenerRef.get().onFrameAvailable();
        }
        if (frameCallback != null) {
            frameCallback.onFrame(texId, buf, tex, width, height, mat, thumb, timeStamp);

        }
        return texId;
    }

    public void pauseRender() {
        if (faceRenderer != null){
            faceRenderer.stopPreview();
        }
    }

    public int getCameraType() {
        return faceRenderer.getCameraFacing();
    }

    public int getFrameWidth() {
        return faceRenderer.getCameraWidth();
    }

    public int[] getFrameSize(){
        // Returns {0, 0} once release has cleared the renderer; otherwise it returns height first,
        // then width.
        if (faceRenderer == null){
            return new int[]{0,0};
        }else {
            return new int[]{faceRenderer.getCameraHeight(),faceRenderer.getCameraWidth()};
        }
    }

    public int getFrameHeight() {
        return faceRenderer.getCameraHeight();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Only a tilt with more than 3 on x or y changes the orientation, and the larger axis
            // wins. For example, x = -7 and y = 2 gives |x| > |y| with x negative, so the
            // orientation becomes 180; x = 1 and y = 2 leaves it unchanged.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    setOrientation(x > 0 ? 0 : 180);
                } else {
                    setOrientation(y > 0 ? 90 : 270);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public float getZoom() {
        return faceRenderer.getZoom();
    }

    public BeautyProcessor getBeautyProcessor() {
        return beautyProcessor;
    }

    public void applyBeautyParams() {
        if (beautyProcessor != null) {
            beautyProcessor.applyBeautyParams();
        }
    }

    public void release(){
        // The handler is cleared first so that queued frame deliveries are dropped. quitSafely
        // then lets the thread finish messages that are already due before it exits.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (handlerThread != null){
            handlerThread.quitSafely();
            handlerThread = null;
        }

        com.faceunity.gles.core.GlUtil.deleteFrameBuffers(fboIds);
        if (fboIds != null && fboIds.length >0 && fboIds[0] > 0){
            fboIds[0] = -1;
        }

        com.faceunity.gles.core.GlUtil.deleteTextures(textureIds);
        if (fboIds != null && fboIds.length >0 && textureIds[0] > 0){
            textureIds[0] = -1;
        }

        if (faceRenderer != null){
            faceRenderer.onPause();
            faceRenderer = null;
        }

        // The arrays are nulled so that initBuffers would create fresh buffers if the surface were
        // set up again.
        fboIds = null;
        textureIds = null;
        
        instance = null;
    }
    
    public void onPause() {
        // The sensor is unregistered before the preview pauses, so no orientation updates arrive
        // while paused.
        sensorManager.unregisterListener(this);
        faceRenderer.onPause();
    }

    public void onResume() {
        faceRenderer.onResume();
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // Each resume restores the blur to 0.5.
        setSkinBlur(0.5f);
    }

    public void switchCamera(Activity activity) {
        setCameraOrientation(activity, 1);
    }

}
