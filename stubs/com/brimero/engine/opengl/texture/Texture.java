// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.opengl.texture;

/** An atlas: regions are placed in it at fixed offsets. */
public class Texture {

    private final int mWidth, mHeight;
    private final TextureOptions mTextureOptions;

    public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
        mWidth = pWidth;
        mHeight = pHeight;
        mTextureOptions = pTextureOptions;
    }
}
