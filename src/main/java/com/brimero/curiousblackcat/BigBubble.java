/*
 * Animates one large bubble that bobs around its start height, squashes and stretches, and pops
 * when tapped. Manage is the per-frame entry: it moves the bubble, reshapes it, handles touch and
 * the pop animation, then places the sprite. After a pop the bubble jumps above the screen and
 * falls back. LoadTextures and AddToScene must run before Manage.
 */
package com.brimero.curiousblackcat;

import android.content.Context;
import android.opengl.GLES11;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;

public class BigBubble {
	public float X, Y, Size;
	public Sprite sprite_BigBubble;
	public Sprite sprite_Pop;
	private TextureRegion texRegBigBubble;
	private TextureRegion texRegPopBubble;
	private boolean swingUp;
	public float startY;
	private final int BUBLE_MOVE_RANGE = 15; //Pixels
	private final int BUBLE_DELAY_TIME = 3; //Seconds   
	public float delayTimer;
	private int deltaShapeW = 1;	//for the ShapeBubble() function
	public float deltaW, deltaH;
	public float popScale, popAlpha;
	private boolean touched;
	public float speedIndex;
	public boolean pop;
		
		
	public void LoadTextures(Texture mMainTexture, Context context) {
		texRegBigBubble = TextureRegionFactory.createFromAsset(mMainTexture, context, "big_bubble.png", 337, 201);
		texRegPopBubble = TextureRegionFactory.createFromAsset(mMainTexture, context, "bubble_pop.png", 700, 0);
    }
    public void AddToScene(Scene mScene) {

    	sprite_BigBubble = new Sprite(23, 284, texRegBigBubble); 
    	X = sprite_BigBubble.getX();
    	Y = sprite_BigBubble.getY();
    	startY = sprite_BigBubble.getY();
    	Size = sprite_BigBubble.getWidth();
    	mScene.getChild(3).attachChild(sprite_BigBubble);
    	
    	sprite_Pop = new Sprite(0, 0, texRegPopBubble); 
    	sprite_Pop.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE);
    	mScene.getChild(3).attachChild(sprite_Pop);
    	sprite_Pop.setVisible(false);
    	
    }
    private void MoveBubble() {
  	  //Update Timer
  	  if (delayTimer<BUBLE_DELAY_TIME)
  	  delayTimer+=LiveWallpaper.mFPSFactor;
  	  
  	//Speed up the fall by the distance below the start height
  	if (Y < startY-BUBLE_MOVE_RANGE && delayTimer > BUBLE_DELAY_TIME){
  		speedIndex = Head.GetABSDiference(startY, Y)*0.1f;
  	}else
  		speedIndex=0;
  	
  	// These two limits turn the motion around, so Y swings between about startY-15 and startY+15
  	// at 8 pixels per mFPSFactor unit.
  	if (Y > startY+BUBLE_MOVE_RANGE)	 
  		swingUp = true;
  	
  	if (Y < startY-BUBLE_MOVE_RANGE)
  		swingUp = false;
  	
  	if (swingUp)
  		 Y -= LiveWallpaper.mFPSFactor*8;
  	else
  		 Y += LiveWallpaper.mFPSFactor*8+speedIndex;
    }
    
    private void ShapeBubble(Sprite s) {

    	//Get back to size
    	if (s.getWidth()>Size*1.06f)
    		deltaShapeW =  -1;
    		
    	if (s.getWidth()<Size*0.94f)
			deltaShapeW =  1;
    	
    	// Width and height change by opposite amounts. With Size 100 and deltaW 6 the bubble is
    	// 106 by 94, and deltaShapeW reverses once the width leaves the 94 to 106 band.
    	deltaW += LiveWallpaper.mFPSFactor*deltaShapeW*15;	
    	deltaH = -deltaW;
   
    	s.setWidth(Size+deltaW);
    	s.setHeight(Size+deltaH);
    }
    private void TouchBubble(float touchX, float touchY) {
    	if (Settings.mTouch){
    		if (LiveWallpaper.mTouchStatus == "down") 	  	   
    			if (touchX > X && touchX < X + Size && touchY > Y && touchY < Y + Size)
    				touched = true;
    		// Called on every frame, not only on a hit, so a running pop animation keeps
    		// advancing. touched is cleared right after, so one hit pops only once.
    		BlowBubble();
    		touched = false;
    	}
    }
    private void BlowBubble() {

    	if (touched) {
    		LiveWallpaper.mMySound.PlayBubbleSound();
    		
    		sprite_Pop.setPosition(X + 70, Y + 50);
    		sprite_Pop.setVisible(true);
    		
    		// Minus the bubble's size places it above the top edge, from where MoveBubble brings
    		// it back down.
    		Y = - Size;
    		
    		popAlpha = 1;
    		popScale = 3.5f;
    		pop = true;
    		delayTimer=0;
    		
    		LiveWallpaper.mHead.stopCover = false;
    	}

    	// Scale grows from 3.5 and alpha falls from 1 by mFPSFactor each frame, so the pop ends
    	// once the factor has summed past 1. The additive blend set in AddToScene brightens
    	// whatever lies beneath it.
    	if (pop) {
    		//Animate
    		popScale += LiveWallpaper.mFPSFactor;
        	popAlpha -= LiveWallpaper.mFPSFactor;
    		sprite_Pop.setScale(popScale);
    		
    		if (popAlpha<0) {
    			popAlpha =0;
    			sprite_Pop.setVisible(false);
    			pop = false;
    		}
    		sprite_Pop.setAlpha(popAlpha);
    	}
    }
    public void Manage() {
    
	    MoveBubble();
	    ShapeBubble(sprite_BigBubble);
	    TouchBubble(LiveWallpaper.mTouchX*LiveWallpaper.mTouchXFactor, LiveWallpaper.mTouchY*LiveWallpaper.mTouchYFactor);
	    // Half of each size change is taken off the position to keep the bubble centred; deltaW 6
	    // moves X from 23 to 20.
	    sprite_BigBubble.setPosition(23 - deltaW*0.5f, Y- deltaH*0.5f);
    	
    }

}
