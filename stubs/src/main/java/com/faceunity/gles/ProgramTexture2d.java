/* Stand-in for FaceUnity's texture program, ProgramTexture2d: draws a texture to the current GL surface. */
package com.faceunity.gles;

public class ProgramTexture2d {
    private int lastDrawn;

    /** Draws the texture with the given matrix; with no GL surface here, it only records which texture is shown. */
    public void drawFrame(int textureId, float[] matrix) {
        lastDrawn = textureId;
    }
}
