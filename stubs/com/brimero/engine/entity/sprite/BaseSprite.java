// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.entity.sprite;

import com.brimero.engine.entity.Entity;

import javax.microedition.khronos.opengles.GL10;

public class BaseSprite extends Entity {

    private float mWidth, mHeight;
    private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    private int mSourceBlendFunction = GL10.GL_ONE, mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;

    public BaseSprite(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(final float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        mHeight = pHeight;
    }

    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
        mSourceBlendFunction = pSourceBlendFunction;
        mDestinationBlendFunction = pDestinationBlendFunction;
    }

    /** GL state before drawing; there is no renderer here, so nothing calls it. */
    protected void onInitDraw(final GL10 pGL) {
        pGL.glBlendFunc(mSourceBlendFunction, mDestinationBlendFunction);
        pGL.glColor4f(mRed, mGreen, mBlue, mAlpha);
    }
}
