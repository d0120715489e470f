// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.entity;

import java.util.ArrayList;

public class Entity {

    private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
    private float mX, mY;
    private float mRotation, mRotationCenterX, mRotationCenterY;
    protected float mScaleX = 1, mScaleY = 1;
    private boolean mVisible = true;

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public void attachChild(final Entity pEntity) {
        mChildren.add(pEntity);
    }

    public Entity getChild(final int pIndex) {
        return mChildren.get(pIndex);
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }
}
