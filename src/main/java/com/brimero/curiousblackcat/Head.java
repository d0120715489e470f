/*
 * Animates the cat's head through one invisible parent entity: the three theme head sprites hang
 * under spriteDummy, and LiveWallpaper also attaches the eyes and ears to it, so moving or
 * rotating it carries them all. LoadTextures and AddToSceneDummy must both run before AddToScene,
 * since the sprites need the regions and the parent. Each frame Manage picks a motion from
 * Status.mStatus, updates the shared X, Y and rotAngle fields, and only then writes them to
 * spriteDummy. onHead hit-tests the current touch against whichever head sprite Settings.mCurTheme
 * selects.
 */
package com.brimero.curiousblackcat;

import android.content.Context;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;

import java.util.Random;

public class Head {

    /**
     * One region per theme, indexed the same way as spriteHead and by Settings.mCurTheme, which
     * LiveWallpaper.checkValues keeps within 0..2.
     */
    private TextureRegion[] texRegHead = new TextureRegion[3];
    public Sprite[] spriteHead = new Sprite[3];
    public Entity spriteDummy;
    /**
     * X, Y and rotAngle are the head's transform, copied to spriteDummy only in Manage;
     * moveSpeedFactor is scratch space for the easing steps in Cover.
     */
    public float X, Y, rotAngle, moveSpeedFactor;
    public float width, height;
    /**
     * Switches Cover from its outward phase to its return phase once the peak pose is reached.
     */
    public boolean stopCover;
    /**
     * Direction of the SimpleMove bob: true decreases Y, false increases it.
     */
    private boolean moveUp;
    private Random mRandom = new Random();
    //config
    private final float HEAD_MOVE_SPEED = 3;
    /**
     * Half-height of the SimpleMove bob: Y turns around after passing -5 or 5.
     */
    private final float HEAD_MOVE_RANGE = 5;

    public Head()
    {

    }

    public void LoadTextures(Texture mMainTexture, Context context) {
        // All three heads share the one atlas, and the two numbers place each image within
        // mMainTexture.
        texRegHead[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "head.png", 0, 0);
        texRegHead[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat1/head.png", 686, 99);
        texRegHead[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat2/head.png", 337, 419);
    }

    public void AddToSceneDummy(Scene mScene)
    {
        // The parent starts at the origin, so X and Y start at 0; rotAngle starts at the -5 rest
        // angle that Cover returns to.
        spriteDummy = new Entity(0, 0);
        // Layer 2 of the four-layer scene built in LiveWallpaper.onLoadScene.
        mScene.getChild(2).attachChild(spriteDummy);
        X = spriteDummy.getX();
        Y  = spriteDummy.getY();
        rotAngle = -5;
    }

    public void AddToScene(Scene mScene)
    {
        spriteHead[0] = new Sprite(241, 188, texRegHead[0]);
        spriteHead[1] = new Sprite(240, 99, texRegHead[1]);
        spriteHead[2] = new Sprite(247, 185, texRegHead[2]);
        // width and height are overwritten on each pass, so they end up holding the size of the
        // third sprite; all three sprites start hidden.
        for (int i = 0; i < 3; i++)
        {
            width = spriteHead[i].getWidth();
            height = spriteHead[i].getHeight();
            spriteHead[i].setVisible(false);
            spriteDummy.attachChild(spriteHead[i]);
        }
    }

    public boolean onHead()
    {
        float pTouchX = LiveWallpaper.mTouchX;
        float pTouchY = LiveWallpaper.mTouchY;
		// Position of the active head: the parent's offset plus the sprite's local offset, without
		// the parent's rotation.
		float bodyDummyX = spriteDummy.getX() + spriteHead[Settings.mCurTheme].getX();
		float bodyDummyY = spriteDummy.getY() + spriteHead[Settings.mCurTheme].getY();
        // Both sides are compared in scene units: the raw touch is scaled to the 480x800 camera by
        // the touch factors, and the head bounds are multiplied by the scene scale. Example: with
        // no parent offset, theme 0 and scale 1, the head spans x from 241 to 241 plus its width.
        return  (LiveWallpaper.mTouchXFactor * pTouchX > (LiveWallpaper.mScene.getScaleX() * (bodyDummyX))) &&
                (LiveWallpaper.mTouchXFactor * pTouchX < ((spriteHead[Settings.mCurTheme].getWidth() + bodyDummyX)) * LiveWallpaper.mScene.getScaleX()) &&
                (LiveWallpaper.mTouchYFactor * pTouchY > (LiveWallpaper.mScene.getScaleY() * (bodyDummyY))) &&
                (LiveWallpaper.mTouchYFactor * pTouchY < ((spriteHead[Settings.mCurTheme].getHeight() + bodyDummyY)) * LiveWallpaper.mScene.getScaleY());
    }

    private void Cover()
    {
        // Outward phase: each value moves toward its peak (X and Y 100, angle 15) by a step
        // proportional to the remaining distance, so it slows as it nears. Example at mFPSFactor
        // 0.04: X from 0 gains 0.04*100*3 = 12, then 0.04*88*3 = 10.56.
        if (stopCover == false)
            if (X < 100)
            {
                moveSpeedFactor = GetABSDiference(X, 100);
                X += LiveWallpaper.mFPSFactor * moveSpeedFactor * HEAD_MOVE_SPEED;
            }
        if (stopCover == false)
            if (Y < 100)
            {
                moveSpeedFactor = GetABSDiference(Y, 100);
                Y += LiveWallpaper.mFPSFactor * moveSpeedFactor * HEAD_MOVE_SPEED;
            }
        if (stopCover == false)
            if (rotAngle < 15)
            {
                moveSpeedFactor = GetABSDiference(rotAngle, 15);
                rotAngle += LiveWallpaper.mFPSFactor * moveSpeedFactor * HEAD_MOVE_SPEED;
            }
        // The peak counts as reached within one unit of each target, because proportional easing
        // only approaches it.
        if ((X > 99) && (Y > 99) && (rotAngle > 14))
            stopCover = true;
        // Return phase: the same proportional easing back to X 0, Y 0 and angle -5.
        if (stopCover)
            if (X > 0)
            {
                moveSpeedFactor = GetABSDiference(0, X);
                X -= LiveWallpaper.mFPSFactor * moveSpeedFactor * HEAD_MOVE_SPEED;
            }
        if (stopCover)
            if (Y > 0)
            {
                moveSpeedFactor = GetABSDiference(0, Y);
                Y -= LiveWallpaper.mFPSFactor * moveSpeedFactor * HEAD_MOVE_SPEED;
            }
        if (stopCover)
            if (rotAngle > -5)
            {
                moveSpeedFactor = GetABSDiference(-5, rotAngle);
                rotAngle -= LiveWallpaper.mFPSFactor * moveSpeedFactor * HEAD_MOVE_SPEED;
            }
    }

    private void SimpleMove()
    {
        // The turn-around checks run first, so a value past the range reverses on this frame.
        if (Y < -HEAD_MOVE_RANGE) moveUp = false;
        if (Y > HEAD_MOVE_RANGE) moveUp = true;
        // Pulls back an angle left below -7, such as the -10 reached by moveDownOnPurring.
        if (rotAngle < -7) rotAngle += LiveWallpaper.mFPSFactor;
        // X is pinned to 0, removing any horizontal offset left by Cover.
        X = 0;
        spriteDummy.setRotationCenter(480, 400);
        // Moving up changes Y by 3 and the angle by 1 per second of frame time; moving down goes
        // twice as fast for both, so each bob is lopsided.
        if (moveUp) {
            Y -= LiveWallpaper.mFPSFactor * HEAD_MOVE_SPEED;
            rotAngle += LiveWallpaper.mFPSFactor;
        }
        if (moveUp == false) {
            Y += LiveWallpaper.mFPSFactor * HEAD_MOVE_SPEED * 2;
            rotAngle -= LiveWallpaper.mFPSFactor * 2;
        }
    }

    private void moveDownOnPurring()
    {
        // Tilts the head down by one degree per second of frame time until it passes -10.
        if (rotAngle > -10)
            rotAngle -= LiveWallpaper.mFPSFactor;
    }

    public void Manage()
    {
        // Status values 0, 6 and 1 select idle bobbing, the cover move and purring; any other
        // value leaves X, Y and rotAngle as they are but still reapplies them.
        if (Status.mStatus == 0) SimpleMove();
        if (Status.mStatus == 6) Cover();
        if (Status.mStatus == 1) moveDownOnPurring();
        spriteDummy.setPosition(X, Y);
        spriteDummy.setRotation(rotAngle);
    }

    /**
     * Unsigned distance between two values; Cover uses it as its easing speed.
     */
    public static float GetABSDiference(float a, float b)
    {
        return Math.abs(a - b);
    }
}
