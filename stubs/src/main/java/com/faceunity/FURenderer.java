/*
 * Stand-in for the FaceUnity beauty kit, FURenderer (setters under the names the code calls):
 * renders a texture or an NV21 frame with the skin and filter parameters set, in Java.
 */
package com.faceunity;

import android.content.Context;
import android.graphics.Bitmap;

import com.faceunity.gles.core.GlUtil;
import com.faceunity.wrapper.faceunity;

import java.util.HashMap;
import java.util.Map;

public class FURenderer {
    private static Context appContext;

    private final Map<String, Float> params = new HashMap<>();
    private String filterName;
    private float filterLevel;
    private boolean beautyEnabled = true;
    private boolean mirror;
    private boolean tracking;
    private int trackOrientation;
    private int viewWidth;
    private int viewHeight;
    private final int inputFormat;
    private final int inputOrientation;
    /**
     * Stored but never called in this stub; the real renderer reports face-tracking status changes
     * through it.
     */
    private final OnTrackingStatusChangedListener listener;
    private int outputTexture;
    private int paramsVersion = 1;
    private String cacheKey;

    /** Tracking status listener. */
    public interface OnTrackingStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    /** Builder. */
    public static class Builder {
        private final Context context;
        private int inputFormat;
        private int inputOrientation;
        private int cameraFacing;
        private int maxFaces;
        private int deviceOrientation;
        private boolean createContext;
        private boolean frontCamera;
        private boolean photoMode;
        private OnTrackingStatusChangedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder inputImageFormat(int inputFormat) { this.inputFormat = inputFormat; return this; }
        public Builder inputImageOrientation(int inputOrientation) { this.inputOrientation = inputOrientation; return this; }
        public Builder n(boolean frontCamera) { this.frontCamera = frontCamera; return this; }
        public Builder maxFaces(int maxFaces) { this.maxFaces = maxFaces; return this; }
        public Builder createEGLContext(boolean createContext) { this.createContext = createContext; return this; }
        public Builder setCameraFacing(int cameraFacing) { this.cameraFacing = cameraFacing; return this; }
        public Builder p(boolean photoMode) { this.photoMode = photoMode; return this; }
        public Builder i(int deviceOrientation) { this.deviceOrientation = deviceOrientation; return this; }
        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) { this.listener = listener; return this; }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }

    /**
     * Only input format, orientation and listener are kept; maxFaces, camera facing, EGL-context
     * creation and the other builder settings are dropped, unlike the real renderer, which
     * configures its engine with them.
     */
    private FURenderer(Builder builder) {
        inputFormat = builder.inputFormat;
        inputOrientation = builder.inputOrientation;
        listener = builder.listener;
    }

    /** Sets the engine up once per process; until then frames pass through untouched. */
    public static void initFURenderer(Context context) {
        // Only the application context is kept here; the real call sets up the native engine.
        appContext = context.getApplicationContext();
    }

    /** The GL surface is up: the output texture is made. */
    public void onSurfaceCreated() {
        if (outputTexture == 0) {
            outputTexture = GlUtil.newTexture(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        cacheKey = null;
    }

    /** The GL surface is gone: the output texture is freed. */
    public void onSurfaceDestroyed() {
        if (outputTexture != 0) {
            GlUtil.delete(outputTexture);
            outputTexture = 0;
        }
        cacheKey = null;
    }

    public void L(boolean tracking) {
        this.tracking = tracking;
    }

    public void setTrackOrientation(int orientation) {
        trackOrientation = orientation;
    }

    public void onSurfaceChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Face landmarks of face index into out; with no face tracker here, no face is found and out is cleared. */
    public void getLandmarksData(int faceIndex, float[] out) {
        if (out != null) java.util.Arrays.fill(out, 0f);
    }

    /** Renders a texture; returns the output texture. */
    public int onDrawFrame(int texture, int width, int height) {
        return render(texture, width, height);
    }

    /** Renders an NV21 frame in place; returns the output texture. */
    public int onDrawFrame(byte[] nv21, int width, int height) {
        int input = GlUtil.newTexture(fromNv21(nv21, width, height));
        int out = render(input, width, height);
        GlUtil.delete(input);
        if (out != input) faceunity.fuReadPixelsRGBA2NV21(out, width, height, 0, nv21);
        return out;
    }

    /** Renders a camera texture; the NV21 copy would feed face tracking. */
    public int onDrawFrame(byte[] nv21, int texture, int width, int height) {
        return render(texture, width, height);
    }

    public void setBeautyEnabled(boolean enabled) { beautyEnabled = enabled; changed(); }
    public void setMirror(boolean mirror) { this.mirror = mirror; changed(); }
    public void setFilterName(String name) { filterName = name; changed(); }
    public void setFilterLevel(float level) { filterLevel = level; changed(); }
    public void setGrind(float v) { set("grind", v); }
    public void setWhiten(float v) { set("whiten", v); }
    public void setRuddy(float v) { set("ruddy", v); }
    public void setSharpen(float v) { set("sharpen", v); }
    public void setBrightEye(float v) { set("brightEye", v); }
    public void setTooth(float v) { set("tooth", v); }
    public void setMicroPouch(float v) { set("microPouch", v); }
    public void setMicroNasolabialFolds(float v) { set("microNasolabialFolds", v); }
    public void setThinFace(float v) { set("thinFace", v); }
    public void setVFave(float v) { set("vFave", v); }
    public void setNarrowFave(float v) { set("narrowFave", v); }
    public void setSmallFace(float v) { set("smallFace", v); }
    public void setBigEye(float v) { set("bigEye", v); }
    public void setCircleEye(float v) { set("circleEye", v); }
    public void setOpenEyes(float v) { set("openEyes", v); }
    public void setDistanceEye(float v) { set("distanceEye", v); }
    public void setAngleEye(float v) { set("angleEye", v); }
    public void setThinNose(float v) { set("thinNose", v); }
    public void setLongNose(float v) { set("longNose", v); }
    public void setSmileMouth(float v) { set("smileMouth", v); }
    public void setShapeMouth(float v) { set("shapeMouth", v); }
    public void setCoreShrinking(float v) { set("coreShrinking", v); }
    public void setChin(float v) { set("chin", v); }
    public void setForehead(float v) { set("forehead", v); }
    public void setCheekBones(float v) { set("cheekBones", v); }
    public void setLowerJaw(float v) { set("lowerJaw", v); }

    /**
     * Face-shape keys such as thinFace or bigEye are stored and bump the version, but render never
     * reads them, so setting one only forces a re-render with the same output.
     */
    private void set(String key, float value) {
        params.put(key, value);
        changed();
    }

    private void changed() {
        paramsVersion++;
    }

    private float param(String key) {
        Float v = params.get(key);
        return v == null ? 0f : v;
    }

    /**
     * Colour work of the skin and filter parameters (the face-shape ones need a face tracker, which
     * this stand-in lacks): whiten lifts toward white, ruddy warms the reds, sharpen spreads the
     * contrast, grind softens it, and a filter other than "origin" blends toward its own tint by
     * its level. Mirror flips the picture. The same input and parameters give the cached output.
     */
    private int render(int texture, int width, int height) {
        // Only ids from GlUtil's bitmap table render; any other GL texture id is returned
        // unchanged, unlike the real renderer, which draws any GL texture.
        Bitmap src = GlUtil.texture(texture);
        if (appContext == null || src == null) return texture;
        if (outputTexture == 0) onSurfaceCreated();
        String key = texture + "/" + GlUtil.version(texture) + "/" + paramsVersion;
        if (key.equals(cacheKey)) return outputTexture;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        if (beautyEnabled) {
            // Simple per-pixel maths stands in for the real engine's effects: whiten 1 moves each
            // channel 40% toward 255, so 100 becomes 100 + 155 * 0.4 = 162.
            float whiten = param("whiten") * 0.4f, ruddy = param("ruddy") * 0.25f;
            float contrast = 1f + param("sharpen") * 0.3f - param("grind") * 0.2f;
            boolean filtered = filterName != null && !filterName.isEmpty() && !"origin".equals(filterName);
            float level = filtered ? Math.max(0f, Math.min(1f, filterLevel)) * 0.35f : 0f;
            int tint = filtered ? filterName.hashCode() : 0;
            int tr = (tint >> 16) & 0xff, tg = (tint >> 8) & 0xff, tb = tint & 0xff;
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                float r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                r = 128 + (r - 128) * contrast; g = 128 + (g - 128) * contrast; b = 128 + (b - 128) * contrast;
                r += (255 - r) * whiten; g += (255 - g) * whiten; b += (255 - b) * whiten;
                r += (255 - r) * ruddy;
                r += (tr - r) * level; g += (tg - g) * level; b += (tb - b) * level;
                px[i] = (p & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
        if (mirror) {
            for (int y = 0; y < h; y++) {
                for (int x = 0, row = y * w; x < w / 2; x++) {
                    int t = px[row + x];
                    px[row + x] = px[row + w - 1 - x];
                    px[row + w - 1 - x] = t;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        GlUtil.setTexture(outputTexture, out);
        cacheKey = texture + "/" + GlUtil.version(texture) + "/" + paramsVersion;
        return outputTexture;
    }

    private static int clamp(float v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) v;
    }

    private static Bitmap fromNv21(byte[] nv21, int width, int height) {
        int[] px = new int[width * height];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int yy = (nv21[y * width + x] & 0xff) - 16;
                int uvIndex = frame + (y >> 1) * width + (x & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128, u = (nv21[uvIndex + 1] & 0xff) - 128;
                float c1 = 1.164f * Math.max(yy, 0);
                px[y * width + x] = 0xff000000 | (clamp(c1 + 1.596f * v) << 16)
                        | (clamp(c1 - 0.813f * v - 0.391f * u) << 8) | clamp(c1 + 2.018f * u);
            }
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.setPixels(px, 0, width, 0, 0, width, height);
        return bmp;
    }
}
