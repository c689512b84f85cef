/* Stand-in for FaceUnity's texture program (obfuscated name): draws a texture to the current GL surface. */
package com.faceunity.gles;

public class c {
    private int lastDrawn;

    /** Draws the texture with the given matrix; with no GL surface here, it only records which texture is shown. */
    public void a(int textureId, float[] matrix) {
        lastDrawn = textureId;
    }
}
