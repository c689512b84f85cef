/*
 * Holds one FURenderer kit, built with the given image format, the front camera's orientation and
 * a limit of one face, and passes frames and surface events to it. onProcessFrame picks one of the
 * kit's draw calls depending on whether bytes, a texture or both are present. onSurfaceCreated
 * sets up the kit and then applies the saved skin, style and filter settings from EffectConfig.
 * When needsInit is true the constructor runs that setup itself; otherwise the owner must call
 * onSurfaceCreated on the GL thread before drawing.
 */
package com.dao.beauty.handler;

import android.content.Context;
import android.hardware.Camera;

import com.dao.beauty.entity.FilterInfo;
import com.dao.beauty.entity.FilterItemInfo;
import com.dao.beauty.entity.SkinInfo;
import com.dao.beauty.entity.StyleInfo;

import java.util.Arrays;
import java.util.List;

import app.core.EffectConfig;
import app.core.FilterOption;
import com.faceunity.renderer.CameraRenderer.FrameRenderer;

public class BeautyProcessor implements FrameRenderer {

    protected com.faceunity.FURenderer beautyKit;
    private Context context;
    /**
     * Each instance gets its own copy in transformMatrix, so changing one instance's matrix never
     * alters this constant.
     */
    private static final float[] DEFAULT_MATRIX = new float[]{0.0f, -1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f};
    private com.faceunity.gles.ProgramTexture2d glRenderer;
    /**
     * Also passed to the kit's createEGLContext option.
     */
    private boolean needsInit;
    /**
     * Reused across frames and reallocated only when the frame's byte length changes.
     */
    protected byte[] nv21Buffer;
    protected float[] transformMatrix = Arrays.copyOf(DEFAULT_MATRIX, DEFAULT_MATRIX.length);

    public BeautyProcessor(Context context, boolean needsInit) {
        this(context, needsInit, 2);
    }

    public BeautyProcessor(Context context, boolean needsInit, int imageFormat) {
        this.needsInit = needsInit;
        this.context = context;
        beautyKit = new com.faceunity.FURenderer.Builder(context)
                .inputImageFormat(imageFormat)
                .inputImageOrientation(com.faceunity.utils.CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT))
                .n(false)
                .maxFaces(1)
                .createEGLContext(needsInit)
                .build();
        // With needsInit true the surface setup, including applying the saved parameters, happens
        // immediately in the constructor.
        if (needsInit) {
            onSurfaceCreated();
        }
    }

    public static void initFaceUnity(Context context) {
        com.faceunity.FURenderer.initFURenderer(context);
    }

    @Override
    public void setOrientation(int orientation) {
        beautyKit.setTrackOrientation(orientation);
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {

    }

    @Override
    public void onSurfaceChanged(int width, int height){
        beautyKit.onSurfaceChanged(width,height);
    }

    @Override
    public void onSurfaceCreated(){
        beautyKit.onSurfaceCreated();
        beautyKit.L(true);
        glRenderer = new com.faceunity.gles.ProgramTexture2d();
        // The saved settings are applied on every surface creation, so they survive a surface
        // being destroyed and made again.
        applyBeautyParams();
    }

    @Override
    public void onSurfaceDestroyed() {
        beautyKit.onSurfaceDestroyed();
    }

    @Override
    public int onProcessFrame(byte[] nv21, int tex, int w, int h, float[] mat, float[] thumb, long timeStamp) {
        int texID = 0;
        // With both bytes and a texture, both go to the kit. With bytes only, the bytes are first
        // copied into nv21Buffer. With a texture only, the texture goes on its own. With neither,
        // the result is 0.
        if (nv21 != null && nv21.length > 0 && tex > 0) {
            texID = beautyKit.onDrawFrame(nv21, tex, w, h);
        } else if (tex <= 0 && nv21 != null && nv21.length > 0) {
            if (nv21Buffer == null || nv21Buffer.length != nv21.length) {
                nv21Buffer = new byte[nv21.length];
            }
            // The kit receives this processor's own array, so the caller's frame bytes are passed
            // by copy.
            System.arraycopy(nv21, 0, nv21Buffer, 0, nv21.length);
            texID = beautyKit.onDrawFrame(nv21Buffer, w, h);
        } else if (tex > 0 && (nv21 == null || nv21.length == 0)) {
            texID = beautyKit.onDrawFrame(tex, w, h);
        }
        return texID;
    }

    public void renderTexture(int tex, int w, int h) {
        int newTex = beautyKit.onDrawFrame(tex, w, h);
        // Draws the result into the currently bound framebuffer; the draw is skipped until
        // onSurfaceCreated has made the program.
        if (glRenderer != null) glRenderer.drawFrame(newTex, transformMatrix);
    }

    public byte[] processNv21(byte[] nv21, int w, int h) {
        beautyKit.onDrawFrame(nv21, w, h);
        // Returns the same array it was given, holding whatever the kit left in it.
        return nv21;
    }

    public int processTexture(int tex, int w, int h) {
        return beautyKit.onDrawFrame(tex, w, h);
    }

    public com.faceunity.FURenderer getBeautyKit() {
        return beautyKit;
    }

    /** The kit's output settings (mirroring). */
    public com.faceunity.FURenderer getRenderConfig() {
        // All three getters return the same kit object.
        return beautyKit;
    }

    /** The kit's beauty switch. */
    public com.faceunity.FURenderer getBeautyRenderer() {
        return beautyKit;
    }

    protected void applyBeautyParams() {
        SkinInfo skin = EffectConfig.loadSkinConfig();
        applySkin(skin);

        StyleInfo style = EffectConfig.loadStyleConfig();
        applyStyle(style);

        List<FilterOption> filterList = EffectConfig.getFilterList();
        FilterInfo info = EffectConfig.loadFilterInfo(filterList);
        // The filter is picked by info.index from info.infos; an index out of range makes List.get
        // throw.
        FilterItemInfo filterItemInfo = info.infos.get(info.index);
        applyFilter(filterItemInfo);
    }

    public void applyFilter(FilterItemInfo item) {
        com.faceunity.FURenderer beautyKit = getBeautyKit();
        beautyKit.setFilterName(item.name);
        beautyKit.setFilterLevel(item.level);
    }

    public void applySkin(SkinInfo skin) {
        com.faceunity.FURenderer beautyKit = getBeautyKit();
        // Only the upper end is clamped, and only for grind, ruddy and whiten. The clamped value
        // is written back into the caller's SkinInfo: a whiten of 1.4 becomes 1.0 both there and
        // in the kit. Negative values and the other fields pass through unchanged.
        if (skin.grind > 1.0f) {
            skin.grind = 1.0f;
        }
        if (skin.ruddy > 1.0f) {
            skin.ruddy = 1.0f;
        }
        if (skin.whiten > 1.0f) {
            skin.whiten = 1.0f;
        }
        beautyKit.setGrind(skin.grind);
        beautyKit.setWhiten(skin.whiten);
        beautyKit.setRuddy(skin.ruddy);
        beautyKit.setSharpen(skin.sharpen);
        beautyKit.setBrightEye(skin.brightEye);
        beautyKit.setTooth(skin.tooth);
        beautyKit.setMicroPouch(skin.microPouch);
        beautyKit.setMicroNasolabialFolds(skin.microNasolabialFolds);
    }

    public void applyStyle(StyleInfo skin) {
        com.faceunity.FURenderer beautyKit = getBeautyKit();

        // Every shape field is passed to the kit unchanged, with no clamping.
        beautyKit.setThinFace(skin.thinFace);
        beautyKit.setVFave(skin.vFave);
        beautyKit.setNarrowFave(skin.narrowFave);
        beautyKit.setSmallFace(skin.smallFace);
        beautyKit.setBigEye(skin.bigEye);
        beautyKit.setCircleEye(skin.circleEye);
        beautyKit.setOpenEyes(skin.openEyes);
        beautyKit.setDistanceEye(skin.distanceEye);
        beautyKit.setAngleEye(skin.angleEye);
        beautyKit.setThinNose(skin.thinNose);
        beautyKit.setLongNose(skin.longNose);
        beautyKit.setSmileMouth(skin.smileMouth);
        beautyKit.setShapeMouth(skin.shapeMouth);
        beautyKit.setCoreShrinking(skin.coreShrinking);
        beautyKit.setChin(skin.chin);
        beautyKit.setForehead(skin.forehead);
        beautyKit.setCheekBones(skin.cheekBones);
        beautyKit.setLowerJaw(skin.lowerJaw);
    }





}
