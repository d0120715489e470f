/*
 * Drifts up to 30 small bubble sprites upward across a 480 by 800 area, with a sideways sine or
 * cosine sway. AddToScene gives each bubble a random position, sway width and phase and attaches
 * it to layer 1. RemoveUnVisible shows only the first Settings.mBokehCount bubbles, and only when
 * Settings.mBokeh is on. Manage moves and respawns that same prefix each frame, so
 * Settings.mBokehCount must not exceed the array length.
 */
package com.brimero.curiousblackcat;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;

import java.util.Random;

public class Bokehs {
	
	static int BOKEH_MAX_COUNT = 30; 
	
	private TextureRegion mTexRegBubble;
	
	private Random mRandom = new Random();
	
	/**
	 * Static, so every Bokehs instance shares these bubbles.
	 */
	public static BubbleClass[] mBubbles = new BubbleClass[BOKEH_MAX_COUNT];
	public Bokehs (){
		
	}

    public void LoadTexture(Texture mMainTexture, Context context) {
    	mTexRegBubble = TextureRegionFactory.createFromAsset(mMainTexture, context, "small_bubble.png", 630, 145);
    }

	
	public class BubbleClass  {

			  float X;
		      float Y;
		      float Size;
		      float Speed;
		      int Layer;
			  Sprite sprite;
			  
			  int startQuadrant;
			  float mSideAmplitude; //Size of the arch
			  float mSinCounter;
			  int mSideDir; // 0 sways with sine, 1 sways with cosine
		}
	
	public void AddToScene(Scene mScene) {

	    for (int i=0; i< BOKEH_MAX_COUNT; i++){
	    	
	    	mBubbles[i] = new BubbleClass();
	    	mBubbles[i].X =  mRandom.nextInt(480);
	    	mBubbles[i].Y = mRandom.nextInt(800);
	    	mBubbles[i].startQuadrant = mRandom.nextInt(2);
	    	// Sway amplitude ranges from 0 to 9.5 in steps of 0.5.
	    	mBubbles[i].mSideAmplitude = (float) (mRandom.nextInt(20)*0.5);
	    	// The sine of a random angle only seeds the phase, giving a start value between -1 and
	    	// 1.
	    	mBubbles[i].mSinCounter = (float) Math.sin(Math.toRadians(mRandom.nextInt(360)));
	    	mBubbles[i].mSideDir = mRandom.nextInt(2);
	        mBubbles[i].Layer = 1;
			mBubbles[i].sprite= new Sprite(mBubbles[i].X , mBubbles[i].Y, mTexRegBubble);
	    	mBubbles[i].Size = mBubbles[i].sprite.getWidth();
	    	mScene.getChild(mBubbles[i].Layer).attachChild(mBubbles[i].sprite);
	    }
			  
	}
	public void RemoveUnVisible() {
		
		  //Remove All First
	    for (int i=0; i< BOKEH_MAX_COUNT; i++){
	    	mBubbles[i].sprite.setVisible(false);
	    }
		  //Add According to Settings
	    if (Settings.mBokeh) {
	    for (int i=0; i< Settings.mBokehCount; i++){
	    	mBubbles[i].sprite.setVisible(true);
	    	}
	    }
	}
	private void CheckBoundary(BubbleClass bubble){
		// A bubble respawns only once it is entirely outside the 480 by 800 area.
		if (bubble.X > 480 || bubble.X  + bubble.Size < 0 || bubble.Y > 800|| bubble.Y + bubble.Size < 0)
		{
			// Respawn at a random X along the bottom edge
			bubble.X = mRandom.nextInt(480);  
			bubble.Y = 800;
		}
	}
	private void Move(BubbleClass bubble){

		bubble.Y -= (float) (LiveWallpaper.mFPSFactor*(bubble.Speed+Settings.mBokehSpeed));
		
		// The phase advances in proportion to the distance risen, so the sway follows height
		// rather than time. For example, a 10-pixel rise adds 0.1 to the phase and shifts X by up
		// to 10 pixels at amplitude 4.
		bubble.mSinCounter += (float) (LiveWallpaper.mFPSFactor*(bubble.Speed+Settings.mBokehSpeed)*0.01);
		
		if (bubble.mSideDir==0) 
			bubble.X += Math.sin(bubble.mSinCounter)*bubble.mSideAmplitude*LiveWallpaper.mFPSFactor*(bubble.Speed+Settings.mBokehSpeed)*0.25;
			
		if (bubble.mSideDir==1) 
			bubble.X += Math.cos(bubble.mSinCounter)*bubble.mSideAmplitude*LiveWallpaper.mFPSFactor*(bubble.Speed+Settings.mBokehSpeed)*0.25;

	} 
	public void Manage() {
			
	    for (int i=0; i< Settings.mBokehCount; i++){
	    	Move(mBubbles[i]);
	    	CheckBoundary(mBubbles[i]);
	    	mBubbles[i].sprite.setPosition(mBubbles[i].X, mBubbles[i].Y);
	    }			  
	}	
}
