// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions {

    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, true);

    private final int mFilter;
    private final boolean mPreMultiplyAlpha;

    private TextureOptions(final int pFilter, final boolean pPreMultiplyAlpha) {
        mFilter = pFilter;
        mPreMultiplyAlpha = pPreMultiplyAlpha;
    }
}
