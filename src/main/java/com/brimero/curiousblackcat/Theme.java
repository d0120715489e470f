/*
 * Hides all three variants of the head, ear and eye sprites, then shows only the variant at index
 * Settings.mCurTheme.
 */
package com.brimero.curiousblackcat;

public class Theme { 
    

	
    public void SetTheme() {
		
		// HIDE
		for (int i = 0; i < 3; i++)
		{
			LiveWallpaper.mHead.spriteHead[i].setVisible(false);   
			LiveWallpaper.mEars.sprite_earBack[i].setVisible(false);  
			LiveWallpaper.mEars.sprite_earRear[i].setVisible(false);  
			LiveWallpaper.mEyes.sprite_EyeFill[i].setVisible(false);   
			LiveWallpaper.mEyes.sprite_EyeLid[i].setVisible(false);  			
		}
		
		// SHOW ACTIVE THEME
		 int i = Settings.mCurTheme;
		 
		 LiveWallpaper.mHead.spriteHead[i].setVisible(true);   
		 LiveWallpaper.mEars.sprite_earBack[i].setVisible(true);  
		 LiveWallpaper.mEars.sprite_earRear[i].setVisible(true);  
		 LiveWallpaper.mEyes.sprite_EyeFill[i].setVisible(true);   
		 LiveWallpaper.mEyes.sprite_EyeLid[i].setVisible(true);
	}
}
