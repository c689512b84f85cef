/* Stand-in for FaceUnity's GL helper, GlUtil: textures and framebuffers kept as bitmaps in memory, as no GL runs here. */
package com.faceunity.gles.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GlUtil {
    /** The identity matrix, passed where a draw needs no transform. */
    public static final float[] IDENTITY_MATRIX = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    private static final Map<Integer, Bitmap> textures = new HashMap<>();
    private static final Map<Integer, Integer> versions = new HashMap<>();
    private static final Set<Integer> framebuffers = new HashSet<>();
    private static int nextId = 1;

    /** The GL ES major version the device offers: 3 when it reports 3.0 or later, else 2. */
    public static int getSupportGlVersion(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x30000 ? 3 : 2;
    }

    /** Creates one width x height texture and one framebuffer drawing into it. */
    public static synchronized void createFrameBuffers(int[] textureIds, int[] fboIds, int width, int height) {
        textureIds[0] = newTexture(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        fboIds[0] = nextId++;
        framebuffers.add(fboIds[0]);
    }

    public static synchronized void deleteFrameBuffers(int[] fboIds) {
        if (fboIds == null) return;
        for (int id : fboIds) framebuffers.remove(id);
    }

    public static synchronized void deleteTextures(int[] textureIds) {
        if (textureIds == null) return;
        for (int id : textureIds) delete(id);
    }

    // The stand-in's own texture table, shared by its renderers; ids start at 1, as GL's do.

    public static synchronized int newTexture(Bitmap bitmap) {
        int id = nextId++;
        setTexture(id, bitmap);
        return id;
    }

    /** Replaces a texture's content; its version counts the replacements. */
    public static synchronized void setTexture(int id, Bitmap bitmap) {
        textures.put(id, bitmap);
        Integer v = versions.get(id);
        versions.put(id, v == null ? 1 : v + 1);
    }

    public static synchronized Bitmap texture(int id) {
        return textures.get(id);
    }

    public static synchronized int version(int id) {
        Integer v = versions.get(id);
        return v == null ? 0 : v;
    }

    public static synchronized void delete(int id) {
        textures.remove(id);
        versions.remove(id);
    }
}
