/*
 * Updates the cat's behaviour once per call to Manage, working from the wallpaper's touch string
 * and frame factor. Each call first turns the touch string into move, down and up flags, but only
 * when Settings.mTouch is on. It then detects double taps and checks whether the head is touched.
 * Finally it moves the shared mStatus: status 1 plays the purr sound and status 6 is entered when
 * bubbles pop. The flags and mStatus are static, so other classes read the outcome of the latest
 * call.
 */
package com.brimero.curiousblackcat;

import java.util.Random;

public class Status {	
	
	
	static int mStatus                			= 0;										// Behavioral status
	static boolean mDoubleTap         					= false;
	static boolean mOnHead            					= false;
	static boolean mOnFingerMove      					= false;
	static boolean mOnTouchDown       					= false;
	static boolean mOnTouchUp       					= false;
	static boolean mOnFishButton       					= false;
	static boolean mOnSettingButton       				= false;
	
	static float  mSadStartTimer  						= 0;										// Timer for being sad
	static float  msadIntervalTimer  					= 0;										// Timer for being sad
	static float  mGoingToSleepTimer     				= 0;										// Timer for going to sleep
    

   
	private int        		mTapCounter           		;

	private float           mCoverTimer              	;        									// Time spent with the head covered
	public  float           mPetTimer                	;        									// Purr after some time
	
	private String 			mTouchStatus				= new String();
    private Random          mRandom                   	= new Random();
	public  long            mFirstTapTime        		= 0;       										// Measuring time of the first tap of the double tap
	private long            mSecondTapTime       		= 0;       										// Measuring time of the second tap of the double tap
		
	
	
	
	
	/**
	 * Call once per frame. The timers advance by LiveWallpaper.mFPSFactor, and a double tap flag
	 * lasts only until the next call.
	 */
	public void Manage() { 

		
		
		
		mTouchStatus = LiveWallpaper.mTouchStatus;
	
		// Move
		mOnFingerMove = false;
		if (Settings.mTouch == true)
		{
		if (LiveWallpaper.mTouchStatus.equals("move")){
			mOnFingerMove = true;
		}
		}	
		
		// Down
		mOnTouchDown = false;
		if (Settings.mTouch == true)
		{
		if (LiveWallpaper.mTouchStatus.equals("down")){
			mOnTouchDown = true;
		}
		}

		// Up
		mOnTouchUp = false;
		if (Settings.mTouch == true)
		{
		if (LiveWallpaper.mTouchStatus.equals("up")){
			mOnTouchUp = true;
		}
		}
		
		
		
		
		// DoubleTap
		if (mDoubleTap == true) {
			// A double tap detected on the previous call is cleared here, so readers see it for
			// one frame only.
			mDoubleTap = false;
			mFirstTapTime = 0;
			mSecondTapTime = 0;
		}
		if (mOnTouchUp == true) {
			mTapCounter++;
			if (mTapCounter == 1) {
				mFirstTapTime = System.currentTimeMillis();
			}
			if (mTapCounter == 2) {
				mSecondTapTime = System.currentTimeMillis();
				mTapCounter = 0;
			}
			// For example, a first release at 1000 ms and a second at 1300 ms give 300 ms, which
			// lies between 10 and 500, so mDoubleTap is set. While only one tap is counted,
			// mSecondTapTime is 0 and the difference is negative.
			if (mSecondTapTime - mFirstTapTime > 10
					&& mSecondTapTime - mFirstTapTime < 500)
			{
				mDoubleTap = true;
			}
		}
		// More than 500 ms after the first tap, the pending tap is dropped. With no tap,
		// mFirstTapTime is 0, so this reset runs on every call.
		if (System.currentTimeMillis() - mFirstTapTime > 500) {
			mTapCounter = 0;
			mFirstTapTime = 0;
			mSecondTapTime = 0;
		}		
		
		

		

		
		
		
		
		
		
		// onHead
		mOnHead = false;
		if (Settings.mTouch)
			mOnHead = LiveWallpaper.mHead.onHead();
		
		
	
		
		// Stop purring
        
        if (mStatus == 1 && mPetTimer < 0)
        {  
        	mStatus = 0;
        	LiveWallpaper.mMySound.PauseAndResetPurringSound();		
        }

                
        
        // On head move
        if ((mStatus==0 || mStatus==1 || mStatus==2) && mOnHead==true && mOnFingerMove==true && mPetTimer < 1.5f)
        {   mPetTimer = mPetTimer + (float) LiveWallpaper.mFPSFactor;
	    }
        
         // Decay purr timer
        if (mOnFingerMove==false && mStatus==1)  
        {   mPetTimer = mPetTimer - (float) LiveWallpaper.mFPSFactor * 0.5f;
        }
        
        

       
        
        // Purr
        if (mPetTimer > 1.5f)
        {  mStatus = 1;
	       // This runs on every frame while the timer stays above 1.5, not just once.
	       LiveWallpaper.mMySound.PlayPurrSound();
        }

      
      
    
       
        

        
        // Finish head covering
      if(mStatus == 6 && LiveWallpaper.mHead.Y <1 && LiveWallpaper.mHead.X <1 && LiveWallpaper.mHead.rotAngle < -4)
       {   
    	                   mStatus = 0;
           				mCoverTimer = 0;
       }
      
      
      
      
      
      
      
      // Handle bubbles pop
      
      if((mStatus == 0 || mStatus == 1) && LiveWallpaper.mBigBubbles.pop == true)
      {
         	// A bubble pop while idle or purring starts the covered state, clears the pet progress
         	// and stops the purr.
         	mStatus = 6;
         	mPetTimer = 0;
         	LiveWallpaper.mMySound.PauseAndResetPurringSound();
      }
         
      
     // Count time while the head is covered
        if(mStatus == 6)
        {   mCoverTimer += LiveWallpaper.mFPSFactor;
           }
	}
}
