// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.opengl.texture.region;

import com.brimero.engine.opengl.texture.Texture;

public class TextureRegion {

    private final Texture mTexture;
    private final int mX, mY, mWidth, mHeight;

    public TextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
        mTexture = pTexture;
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
