/*
 * Animates the cat's eyes. The lids come in three themed variants, while the pupils and a glow are
 * shared by all themes. LoadTextures must run before AddToScene, and AddToScene before Manage.
 * AddToScene attaches the fill sprites, then the pupils, the glow and the lids, all under one
 * parent entity. On each update, Manage moves the pupils toward the bubbles' Y position when it is
 * positive. It then sets the lid angle rotAngle from Status.mStatus and applies it to the current
 * theme's lid.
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

public class Eyes
{
    private TextureRegion texRegion_Pupils, texRegion_EyeGlow;
    private TextureRegion[] texRegion_EyeFill = new TextureRegion[3];
	private TextureRegion[] texRegion_EyeLid = new TextureRegion[3];

    public Sprite sprite_Pupils, sprite_EyeGlow;
    public Sprite[] sprite_EyeFill = new Sprite[3];
	public Sprite[] sprite_EyeLid = new Sprite[3];

	private float mPupilsX, mPupilsY;

	private Random mRandom = new Random();

	/**
	 * A value of 0 selects DoubleBlinkEyes and 1 selects BlinkEyes; the mode is drawn again at
	 * random when each blink ends.
	 */
	private int eyesBlinkMode = 0;
	private float blinkTimer1, blinkTimer2, t1, t2;
	/**
	 * The lid angle in degrees: 40 is the resting value and 18 - 40 = -22 is the blink value.
	 */
	public float rotAngle = 40.0f;
	private boolean blinking1, blinking2;

	public void LoadTextures(Texture mMainTexture, Context context)
	{
		texRegion_Pupils = TextureRegionFactory.createFromAsset(mMainTexture, context, "pupil.png", 680, 67);
		texRegion_EyeGlow = TextureRegionFactory.createFromAsset(mMainTexture, context, "eye_reflection.png", 559, 96);

		texRegion_EyeFill[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "eye_fill.png", 458, 109);
		texRegion_EyeLid[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "eye_lid.png", 630, 98);

		texRegion_EyeFill[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat1/eye_fill.png", 835, 4);
		texRegion_EyeLid[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat1/eye_lid.png", 627, 202);

		texRegion_EyeFill[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat2/eye_fill.png", 927, 0);
		texRegion_EyeLid[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat2/eye_lid.png", 627, 246);
	}

	public void AddToScene(Scene mScene, Entity pDummySprite)
	{
		sprite_EyeFill[0] = new Sprite(312, 334, texRegion_EyeFill[0]);
		pDummySprite.attachChild(sprite_EyeFill[0]);

		sprite_EyeFill[1] = new Sprite(312, 334, texRegion_EyeFill[1]);
		pDummySprite.attachChild(sprite_EyeFill[1]);

		sprite_EyeFill[2] = new Sprite(312, 334, texRegion_EyeFill[2]);
		pDummySprite.attachChild(sprite_EyeFill[2]);

		sprite_Pupils = new Sprite(341, 368, texRegion_Pupils);
		pDummySprite.attachChild(sprite_Pupils);

		sprite_EyeGlow = new Sprite(334, 362, texRegion_EyeGlow);
		pDummySprite.attachChild(sprite_EyeGlow);

		sprite_EyeLid[0] = new Sprite(299, 305, texRegion_EyeLid[0]);
		this.ResizeSpriteSize(sprite_EyeLid[0], 2.0f);
		// The pivot is placed at the right edge, halfway up the doubled lid, and the lid starts at
		// 50 degrees until the first Manage call.
		sprite_EyeLid[0].setRotationCenter(sprite_EyeLid[0].getWidth(), sprite_EyeLid[0].getHeight() * 0.5f);
		sprite_EyeLid[0].setRotation(50.0f);
		pDummySprite.attachChild(sprite_EyeLid[0]);

		sprite_EyeLid[1] = new Sprite(299, 305, texRegion_EyeLid[1]);
		this.ResizeSpriteSize(sprite_EyeLid[1], 2.0f);
		sprite_EyeLid[1].setRotationCenter(sprite_EyeLid[1].getWidth(), sprite_EyeLid[1].getHeight() * 0.5f);
		sprite_EyeLid[1].setRotation(50.0f);
		pDummySprite.attachChild(sprite_EyeLid[1]);

		sprite_EyeLid[2] = new Sprite(299, 305, texRegion_EyeLid[2]);
		this.ResizeSpriteSize(sprite_EyeLid[2], 2.0f);
		sprite_EyeLid[2].setRotationCenter(sprite_EyeLid[2].getWidth(), sprite_EyeLid[2].getHeight() * 0.5f);
		sprite_EyeLid[2].setRotation(50.0f);
		pDummySprite.attachChild(sprite_EyeLid[2]);
	}

    /**
     * Puts the pupil eyeRadius units from the eye point, in the direction of the target, then
     * shifts X by the pupil width. For example, with the eye at (341, 368), the target at (20,
     * 368) and a radius of 5: x = -321, R = 321, so X = 336 + width and Y = 368.
     */
    public void FollowEyes(float eyeX, float eyeY, float targetX, float targetY, int eyeRadius)
    {
        float x = (targetX - eyeX);
        float y = (targetY - eyeY);

        float R = (float) Math.sqrt(x * x + y * y);

        mPupilsX = eyeRadius * x / R + eyeX + this.sprite_Pupils.getWidth();
        mPupilsY = eyeRadius * y / R + eyeY;
    }

    private void DoubleBlinkEyes()
    {
		// The bound nextInt(5) + 4 is drawn again on every call. The wait therefore ends once the
		// timer reaches a drawn value between 4 and 8.
		if (blinkTimer1 < mRandom.nextInt(5) + 4)
		{
			blinkTimer1 += LiveWallpaper.mFPSFactor;
			rotAngle = 40.0f;
		}
		else
			blinking1 = true;

		// This branch runs after the wait branch, so it overrides any 40 set there. The lid is at
		// -22 while t1 < 0.2, 40 up to 0.4, -22 up to 0.6, and then resets. When t1 is exactly 0.2
		// or 0.4, the angle is left unchanged for that call.
		if (blinking1)
		{
			t1 += LiveWallpaper.mFPSFactor;

			if (t1 < 0.2f)
				rotAngle = 18.0f - 40.0f;
			if (t1 > 0.2f && t1 < 0.4f)
				rotAngle = 40.0f;
			if (t1 > 0.4f && t1 < 0.6f)
				rotAngle = 18.0f - 40.0f;
			if (t1 > 0.6f)
			{
				rotAngle = 40.0f;
				blinking1 = false;
				blinkTimer1 = 0.0f;
				t1 = 0.0f;
				eyesBlinkMode = mRandom.nextInt(2);
			}
		}
    }

	private void BlinkEyes()
	{
		if (blinkTimer2 < mRandom.nextInt(5) + 4)
		{
			blinkTimer2 += LiveWallpaper.mFPSFactor;
			rotAngle = 40.0f;
		}
		else
			blinking2 = true;

		if (blinking2)
		{
			t2 += LiveWallpaper.mFPSFactor;

			// The single-blink version holds -22 only until t2 passes 0.2, then reopens and picks
			// the next mode.
			if (t2 < 0.2f)
				rotAngle = 18.0f - 40.0f;
			if (t2 > 0.2f)
			{
				rotAngle = 40.0f;
				blinking2 = false;
				blinkTimer2 = 0.0f;
				t2 = 0.0f;
				eyesBlinkMode = mRandom.nextInt(2);
			}
		}
	}

	private void CloseEyesHalfway()
	{
		// Any angle below -23 starts again from 40. Each call then lowers it by 7 times the frame
		// factor while it is above -22. With a factor of 0.5 (steps of 3.5), it stops after 18
		// calls at -23.
		if (rotAngle < -23.0f)
			rotAngle = 40.0f;

		if (rotAngle > 18.0f - 40.0f)
			rotAngle -= LiveWallpaper.mFPSFactor * 7;
	}

    public void Manage()
    {
        // The pupils only move when the bubbles' Y is positive; otherwise they keep the position
        // last computed.
        if (LiveWallpaper.mBigBubbles.Y > 0)
            this.FollowEyes(341 + LiveWallpaper.mHead.X, 368 - LiveWallpaper.mHead.Y, 20, LiveWallpaper.mBigBubbles.Y, 5);

		if (Status.mStatus == 0)
		{
			if (eyesBlinkMode == 0)
				DoubleBlinkEyes();
			else
				BlinkEyes();
		}

		if (Status.mStatus == 1)
			this.CloseEyesHalfway();

		if (Status.mStatus == 6)
			rotAngle = 40.0f;

		// Settings.mCurTheme must be 0, 1 or 2 to index the lid array.
		sprite_EyeLid[Settings.mCurTheme].setRotation(rotAngle);
		sprite_Pupils.setPosition(mPupilsX, mPupilsY);
    }

	private void ResizeSpriteSize(Sprite pSprite, float Size)
	{
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}

}
