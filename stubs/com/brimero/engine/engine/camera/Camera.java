// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.engine.camera;

public class Camera {

    private final float mX, mY, mWidth, mHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }
}
