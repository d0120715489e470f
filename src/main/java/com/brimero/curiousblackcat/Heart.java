/*
 * Runs a pool of five faint, additively blended heart sprites that rise from a spawn point while
 * Status.mStatus is 1. AddToScene creates the pool. Manage, called each frame, respawns a heart
 * that has risen out of range when there is room, then moves, grows and fades every heart still in
 * range. The pool is a static array, so it is shared by all Heart instances.
 */
package com.brimero.curiousblackcat;

import android.content.Context;
import android.opengl.GLES11;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;

import java.util.Random;

public class Heart {

    private final int HEART_SPAWN_X = 250, HEART_SPAWN_Y = 220;
    static int HEART_COUNT  = 5;
    private TextureRegion texRegion;
    public static HeatClass mHeatClass[] = new HeatClass[HEART_COUNT];
    Random mRandom = new Random();
    private boolean mPurringOnStart = true;

    public Heart()
    {

    }

    public void LoadTextures(Texture mMainTexture, Context context) {
        texRegion = TextureRegionFactory.createFromAsset(mMainTexture, context, "heart.png", 690, 66);
    }

    public void AddToScene(Scene scene)
    {
        for (int i = 0; i < HEART_COUNT; i++)
        {
            mHeatClass[i] = new HeatClass();
            mHeatClass[i].sprite = new Sprite(0,0,texRegion);
            scene.getChild(0).attachChild(mHeatClass[i].sprite);
            // additive blending
            mHeatClass[i].sprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE);
            mHeatClass[i].sprite.setAlpha(0.3f);
            // Each heart gets a fixed x from 250 to 279, and only y changes; starting y at -1
            // keeps it inside the active range until it passes -20, where the first respawn can
            // take it.
            mHeatClass[i].heartX = HEART_SPAWN_X + mRandom.nextInt(30);
            mHeatClass[i].heartY = -1;
        }
    }

    /**
     * Spaces hearts apart: h respawns only if no heart is still below y 160, that is within 60
     * units of the spawn height 220; otherwise it waits for a later frame.
     */
    private void reset(HeatClass h)
    {
        boolean freePlace = true;
        for (int i = 0; i < HEART_COUNT; i++)
        {
            if (mHeatClass[i].heartY > 160)
                freePlace = false;
        }

        if (freePlace)
        {
            h.heartY = HEART_SPAWN_Y;
            h.scale = 1f;
            h.alpha = 0.35f;
        }
    }

    public void Manage()
    {
        for (int i = 0; i < HEART_COUNT; i++) {
            // Respawn is tried once a heart is above y -20, and the heart keeps moving until it
            // passes -40 whether or not the respawn succeeds.
            if ((mHeatClass[i].heartY < -20) && (Status.mStatus == 1))
                reset(mHeatClass[i]);
            if (mHeatClass[i].heartY > -40) {
                // Per second of frame time a heart rises 40 units, gains 0.15 scale and loses 0.02
                // alpha. Example at mFPSFactor 0.04 from a fresh spawn: y 220 to 218.4, scale
                // 1.006, alpha 0.3492.
                mHeatClass[i].heartY -= 40 * LiveWallpaper.mFPSFactor;
                mHeatClass[i].scale += 0.15 * LiveWallpaper.mFPSFactor;
                mHeatClass[i].alpha -= 0.02 * LiveWallpaper.mFPSFactor;
                // Alpha is clamped to 0.01 rather than to 0.
                if (mHeatClass[i].alpha<0)
                    mHeatClass[i].alpha = 0.01f;
                mHeatClass[i].sprite.setScale(mHeatClass[i].scale);
                mHeatClass[i].sprite.setAlpha(mHeatClass[i].alpha);
                mHeatClass[i].sprite.setPosition(mHeatClass[i].heartX, mHeatClass[i].heartY);
            }
        }

    }

    public class HeatClass
    {
        private Sprite sprite;
        private float heartY, heartX, scale, alpha;
    }
}
