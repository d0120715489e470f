/*
 * A sprite that acts as a push button driven by LiveWallpaper's touch fields, and attaches itself
 * to the scene's second-to-last layer on creation. OnButtonUp is the per-frame call: it runs
 * OnButtonDown, which on a touch-down inside the button marks it pressed and shifts it 2 pixels.
 * On a later touch-up it restores the idle position and returns true.
 */
package com.brimero.curiousblackcat;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class ButtonSprite extends Sprite {

	private float mIdleX;
	private float mIdleY;
	private Scene mScene;
	
	private boolean mButtonPressed;
	private boolean mOnButton;
	private boolean mOnButtonUp;
	private boolean mOnButtonDown;
	
	
	public ButtonSprite(final float pX, final float pY, TextureRegion pTextureRegion, final Scene pScene) {
		super(pX, pY, pTextureRegion);
		pScene.getChild(pScene.getLayerCount()-2).attachChild(this);
		
		mIdleX = pX;
		mIdleY = pY;
		mScene = pScene;
		
	}
	
	/**
	 * Stores the new spot as the idle position, so the press offset and the restore follow it.
	 */
	public void setButtonPosition(final float pX, final float pY) {
			setPosition(pX, pY);
			mIdleX = pX;
			mIdleY = pY;
		
		}
		
	private boolean OnButton() {
			mOnButton = false;
			if (isVisible()){
				float pTouchX = LiveWallpaper.mTouchX;
				float pTouchY = LiveWallpaper.mTouchY;
			// The touch is scaled to scene units and the scene offset removed, then compared with
			// the sprite bounds times the scene scale.
			if (pTouchX*LiveWallpaper.mTouchXFactor - mScene.getX() > getX() * mScene.getScaleX() && 
				pTouchX*LiveWallpaper.mTouchXFactor - mScene.getX() < (getX() + getWidth()) * mScene.getScaleX() && 
				pTouchY*LiveWallpaper.mTouchYFactor - mScene.getY() > getY() * mScene.getScaleY() && 
				pTouchY*LiveWallpaper.mTouchYFactor - mScene.getY() < (getY() + getHeight()) * mScene.getScaleY()) 
			{ 	
				mOnButton = true;
			}
				
			}
	    return mOnButton;
	}
	
	public boolean OnButtonDown() {
			
		mOnButtonDown = false;
			if (LiveWallpaper.mTouchStatus.equals("down") && OnButton()) {
				mButtonPressed = true;
				setPosition(mIdleX + 2, mIdleY + 2);
				mOnButtonDown = true;
				}
	    return mOnButtonDown;
    }
		
	public boolean OnButtonUp() {	 
		OnButtonDown();
		mOnButtonUp = false;		
			// The release counts wherever the finger lifts, as long as a press was recorded
			// earlier.
			if (LiveWallpaper.mTouchStatus.equals("up") && mButtonPressed) { 
				mButtonPressed = false;
				setPosition(mIdleX, mIdleY);
				mOnButtonUp = true;
				}
	 	
		return mOnButtonUp;
	}
	
	

}
