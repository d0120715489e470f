/*
 * Runs a fixed pool of 60 fireflies that all share one texture region. LoadTexture creates every
 * firefly with random position, scale, alpha and sway, and AddToScene (which must come after it)
 * builds the sprites. RemoveUnVisible shows only the first Settings.mFireFliesCount fireflies, and
 * only when fireflies are enabled. Manage moves, wraps and pulses those same entries each update.
 * The pool is static, so every FireFlies instance shares it.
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

public class FireFlies {
	public class FireFly {
		private TextureRegion textureRegion;
		private Sprite sprite;

		float X, Y, Size, Speed, Scale;
		float Alpha;
		int Layer;

		int startQuadrant;
		boolean alphaUp;

		float mSideAmplitude;
		double mSinCounter;
		int mSideDir;
	}

	static int FIREFLY_MAX_COUNT = 60;

	/**
	 * Settings.mFireFliesCount must not exceed this length, because RemoveUnVisible and Manage
	 * index the pool up to it.
	 */
	public static FireFly mFF[] = new FireFly[FIREFLY_MAX_COUNT];

	Random mRandom = new Random();

	public void LoadTexture(Texture mMainTexture, Context context) {
		TextureRegion textureRegion = TextureRegionFactory.createFromAsset(mMainTexture, context, "fireflies.png", 647, 66);

		for (int i = 0; i < FIREFLY_MAX_COUNT; i++) {
			mFF[i] = new FireFly();
			mFF[i].textureRegion = textureRegion;
			mFF[i].X = mRandom.nextInt(480);
			mFF[i].Y = mRandom.nextInt(800);
			// The scale falls between 0.1 and 1.1. Speed is 3 times the scale, so larger fireflies
			// move faster.
			mFF[i].Scale = mRandom.nextFloat() + 0.1f;
			mFF[i].Size = mFF[i].textureRegion.getWidth() * mFF[i].Scale;
			mFF[i].Speed = 3.0f * mFF[i].Scale;

			// The two draws are independent and the field starts false, so alphaUp ends true only
			// when both draws give 0, which happens about one time in four.
			if (mRandom.nextInt(2) == 0)
				mFF[i].alphaUp = true;
			if (mRandom.nextInt(2) == 1)
				mFF[i].alphaUp = false;

			mFF[i].Alpha = mRandom.nextFloat();
			mFF[i].startQuadrant = mRandom.nextInt(2);

			// The sway amplitude runs from 0 to 9.5 in steps of 0.5, and the phase starts between
			// 1.56 and 2.55.
			mFF[i].mSideAmplitude = mRandom.nextInt(20) * 0.5f;
			mFF[i].mSinCounter = 1.56 + (mRandom.nextInt(100) * 0.01);
			mFF[i].mSideDir = mRandom.nextInt(2);
		}
	}

	public void AddToScene(Scene mScene) {
		for (int i = 0; i < FIREFLY_MAX_COUNT; i++) {
			mFF[i].sprite = new Sprite(mFF[i].X, mFF[i].Y, mFF[i].textureRegion);
			// GL_ONE as the destination factor adds the sprite's colour onto what is already
			// drawn.
			mFF[i].sprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE);
			mFF[i].sprite.setScale(mFF[i].Scale);
			// Fireflies scaled below 0.5 go on scene child 0 and the rest on child 3, so the scene
			// needs at least four children.
			if (mFF[i].Scale < 0.5)
				mFF[i].Layer = 0;
			else
				mFF[i].Layer = 3;

			mScene.getChild(mFF[i].Layer).attachChild(mFF[i].sprite);
		}
	}

	/**
	 * Hides every sprite and then shows the first mFireFliesCount, so lowering the count also
	 * hides the extras.
	 */
	public void RemoveUnVisible() {
		int i;
		for (i = 0; i < FIREFLY_MAX_COUNT; i++)
			mFF[i].sprite.setVisible(false);

		if (Settings.mFireFlies) {
			for (i = 0; i < Settings.mFireFliesCount; i++)
				mFF[i].sprite.setVisible(true);
		}
	}

	/**
	 * Alpha ramps by the frame factor, is clamped to between 0 and 1, and reverses direction at
	 * each end.
	 */
	private void DynamicAlpha(FireFly ff) {
		if (ff.alphaUp)
			ff.Alpha += LiveWallpaper.mFPSFactor;
		if (!ff.alphaUp)
			ff.Alpha -= LiveWallpaper.mFPSFactor;

		if (ff.Alpha > 1.0) {
			ff.alphaUp = false;
			ff.Alpha = 1.0f;
		}
		if (ff.Alpha < 0) {
			ff.alphaUp = true;
			ff.Alpha = 0;
		}

		ff.sprite.setAlpha(ff.Alpha);
	}

	/**
	 * The vertical step is the frame factor times (Speed + mFireFliesSpeed): downward for quadrant
	 * 0 and upward for quadrant 1. The sway phase advances by 1% of that step, and X moves by sin
	 * or cos of the phase times the amplitude, scaled by a quarter of the step.
	 */
	private void Move(FireFly p) {
		if (p.startQuadrant == 0)
			p.Y += LiveWallpaper.mFPSFactor * (p.Speed + Settings.mFireFliesSpeed);
		if (p.startQuadrant == 1)
			p.Y -= LiveWallpaper.mFPSFactor * (p.Speed + Settings.mFireFliesSpeed);

		p.mSinCounter += LiveWallpaper.mFPSFactor * (p.Speed + Settings.mFireFliesSpeed) * 0.01;

		if (p.mSideDir == 0)
			p.X += Math.sin(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (p.Speed + Settings.mFireFliesSpeed) * 0.25f;
		if (p.mSideDir == 1)
			p.X += Math.cos(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (p.Speed + Settings.mFireFliesSpeed) * 0.25f;
	}

	/**
	 * A firefly that leaves the 480 by 800 area respawns at a random X. Quadrant 0 restarts just
	 * above the top at -Size and quadrant 1 at the bottom edge, both with a fresh alpha.
	 */
	private void CheckBoundary(FireFly p, float width, float height) {
		if (p.startQuadrant == 0 && (p.X > 480 || p.X + width < 0 || p.Y > 800)) {
			p.X = mRandom.nextInt(480);
			p.Y = -p.Size;
			p.Alpha = mRandom.nextFloat();
		}
		if (p.startQuadrant == 1 && (p.X > 480 || p.X + width < 0 || p.Y + height < 0)) {
			p.X = mRandom.nextInt(480);
			p.Y = 800;
			p.Alpha = mRandom.nextFloat();
		}
	}

	public void Manage() {
		if (Settings.mFireFlies)
			for (int i = 0; i < Settings.mFireFliesCount; i++) {
				// CheckBoundary runs before setPosition, so a respawned firefly is drawn at its
				// new spot in the same call.
				Move(mFF[i]);
				CheckBoundary(mFF[i], mFF[i].Size, mFF[i].Size);
				DynamicAlpha(mFF[i]);
				mFF[i].sprite.setPosition(mFF[i].X, mFF[i].Y);
			}
	}

}
