/*
 * Animates two ear sprites for whichever of three themes is active. LoadTextures takes the ear
 * images for each theme from the shared texture. AddToSceneBackEar and AddToSceneRearEar then
 * build hidden sprites from them under a parent entity, in that order, before Manage is called. On
 * each update, Manage chooses a behaviour from Status.mStatus, and that behaviour changes two
 * persistent angles. Manage then applies those angles to the sprites of the theme in
 * Settings.mCurTheme.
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

public class Ears
{
	/**
	 * Each array holds one region per theme, indexed 0 to 2 by Settings.mCurTheme.
	 */
	private TextureRegion[] texReg_earBack = new TextureRegion[3];
	private TextureRegion[] texReg_earRear = new TextureRegion[3];

	public Sprite[] sprite_earBack = new Sprite[3];
	public Sprite[] sprite_earRear = new Sprite[3];

	private Random mRandom = new Random();

	/**
	 * The left angle rotates the back-ear sprite and the right angle rotates the rear-ear sprite;
	 * both are in degrees and keep their value between Manage calls.
	 */
	private float rotAngleRight, rotAngleLeft;
	private float twichTimer, earDownTimer;
	private int twichingEar;
	/**
	 * twichingEar is 0 to move the left (back) angle and 1 to move the right (rear) angle;
	 * twiching and earUp mark a twitch in progress and its raised phase.
	 */
	private boolean twiching, earUp;
	/**
	 * Manage clears this on every mode-0 call, so the first mode-1 call afterwards starts lowering
	 * from zero again.
	 */
	private boolean startPurring;

	public void LoadTextures(Texture mMainTexture, Context context)
	{
		texReg_earBack[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "back_ear.png", 550, 117);
		texReg_earRear[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "rear_ear.png", 558, 0);

		texReg_earBack[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat1/back_ear.png", 768, 4);
		texReg_earRear[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat1/rear_ear.png", 459, 0);

		texReg_earBack[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat2/back_ear.png", 539, 306);
		texReg_earRear[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cat2/rear_ear.png", 539, 201);
	}

	public void AddToSceneBackEar(Scene mScene, Entity pDummySprite)
    {
		sprite_earBack[0] = new Sprite(360, 118, texReg_earBack[0]);
		this.ResizeSpriteSize(sprite_earBack[0], 2.0f);
		// The pivot is set after ResizeSpriteSize, so it sits at the bottom-centre of the doubled
		// sprite, not of the original size.
		sprite_earBack[0].setRotationCenter(sprite_earBack[0].getWidth() * 0.5f, sprite_earBack[0].getHeight());
		sprite_earBack[0].setVisible(false);
		pDummySprite.attachChild(sprite_earBack[0]);

		sprite_earBack[1] = new Sprite(360, 118, texReg_earBack[1]);
		this.ResizeSpriteSize(sprite_earBack[1], 2.0f);
		sprite_earBack[1].setRotationCenter(sprite_earBack[1].getWidth() * 0.5f, sprite_earBack[1].getHeight());
		sprite_earBack[1].setVisible(false);
		pDummySprite.attachChild(sprite_earBack[1]);

		sprite_earBack[2] = new Sprite(360, 118, texReg_earBack[2]);
		this.ResizeSpriteSize(sprite_earBack[2], 2.0f);
		sprite_earBack[2].setRotationCenter(sprite_earBack[2].getWidth() * 0.5f, sprite_earBack[2].getHeight());
		sprite_earBack[2].setVisible(false);
		pDummySprite.attachChild(sprite_earBack[2]);
    }

	public void AddToSceneRearEar(Scene mScene, Entity pDummySprite)
	{
		sprite_earRear[0] = new Sprite(378, 92, texReg_earRear[0]);
		this.ResizeSpriteSize(sprite_earRear[0], 2.0f);
		sprite_earRear[0].setRotationCenter(sprite_earRear[0].getWidth() * 0.5f, sprite_earRear[0].getHeight());
		sprite_earRear[0].setVisible(false);
		pDummySprite.attachChild(sprite_earRear[0]);

		sprite_earRear[1] = new Sprite(378, 92, texReg_earRear[1]);
		this.ResizeSpriteSize(sprite_earRear[1], 2.0f);
		sprite_earRear[1].setRotationCenter(sprite_earRear[1].getWidth() * 0.5f, sprite_earRear[1].getHeight());
		sprite_earRear[1].setVisible(false);
		pDummySprite.attachChild(sprite_earRear[1]);

		sprite_earRear[2] = new Sprite(378, 92, texReg_earRear[2]);
		this.ResizeSpriteSize(sprite_earRear[2], 2.0f);
		sprite_earRear[2].setRotationCenter(sprite_earRear[2].getWidth() * 0.5f, sprite_earRear[2].getHeight());
		sprite_earRear[2].setVisible(false);
		pDummySprite.attachChild(sprite_earRear[2]);
	}

	private void TwichEars(int interval)
	{
		// A positive rear angle, left over from mode 1, mode 6 or a rear twitch, resets both
		// angles. During a rear twitch the earUp branch below sets 7 again in the same call.
		if (rotAngleRight > 0)
		{
			rotAngleLeft = 0.0f;
			rotAngleRight = 0.0f;
		}
		// The idle timer grows by the frame factor on each call. When it reaches interval (5 from
		// Manage), a twitch starts on ear 0 or 1, picked at random.
		if (twichTimer < interval)
			twichTimer += LiveWallpaper.mFPSFactor;
		else
		{
			twichTimer = 0.0f;
			twiching = true;
			earUp = true;

			twichingEar = mRandom.nextInt(2);
		}
		if (twiching)
		{
			// This check runs before the earUp branch, so the ear drops back to zero one call
			// after earUp turns false.
			if (!earUp)
			{
				if (twichingEar == 0)
					rotAngleLeft = 0.0f;
				if (twichingEar == 1)
					rotAngleRight = 0.0f;

				twiching = false;
			}
			if (earUp)
			{
				if (twichingEar == 0)
					rotAngleLeft = 7.0f;
				if (twichingEar == 1)
					rotAngleRight = 7.0f;

				// The ear holds at 7 degrees until earDownTimer passes 0.2 in frame-factor units.
				if (earDownTimer < 0.2f)
					earDownTimer += LiveWallpaper.mFPSFactor;
				else
				{
					earDownTimer = 0.0f;
					earUp = false;
				}
			}
		}
	}

	private void SlowlyLowerEars()
	{
		if (!startPurring)
		{
			rotAngleLeft = 0.0f;
			rotAngleRight = 0.0f;
			startPurring = true;
		}
		// Each call moves the angles by 2 and 3 times the frame factor, and they may overshoot.
		// With a factor of 0.5, the left angle goes -1, -2, ... and reaches -7 after 7 calls; the
		// right angle goes 1.5, 3, 4.5, 6, 7.5 and stops at 7.5.
		if (rotAngleLeft > -7.0f)
			rotAngleLeft -= LiveWallpaper.mFPSFactor * 2.0f;
		if (rotAngleRight < 7.0f)
			rotAngleRight += LiveWallpaper.mFPSFactor * 3.0f;
	}

	private void LowerEarsOnCover()
	{
		rotAngleLeft = 7.0f;
		rotAngleRight = 7.0f;
	}

	public void Manage()
	{
		// Any other status leaves the angles as they are, but they are still applied below.
		if (Status.mStatus == 0)
		{
			TwichEars(5);
			startPurring = false;
		}
		if (Status.mStatus == 1)
		{
			SlowlyLowerEars();
		}
		if (Status.mStatus == 6)
		{
			LowerEarsOnCover();
		}

		// Settings.mCurTheme must be 0, 1 or 2, because it indexes the three-element sprite
		// arrays.
		sprite_earBack[Settings.mCurTheme].setRotation(rotAngleLeft);
		sprite_earRear[Settings.mCurTheme].setRotation(rotAngleRight);
	}

	private void ResizeSpriteSize(Sprite pSprite, float Size)
    {
        pSprite.setWidth(pSprite.getWidth() * Size);
        pSprite.setHeight(pSprite.getHeight() * Size);
    }

}
