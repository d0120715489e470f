// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {

    public static void enableTextures(final GL10 pGL) {
        pGL.glEnable(GL10.GL_TEXTURE_2D);
    }

    public static void enableTexCoordArray(final GL10 pGL) {
        pGL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    public static void enableDither(final GL10 pGL) {
        pGL.glEnable(GL10.GL_DITHER);
    }
}
