/*
 * Builds the wallpaper's backdrop: four full-screen background sprites, of which one is shown at a
 * time, plus a popup and a "new" badge on a higher scene layer. LoadTextures must run before
 * AddToScene, which creates the sprites that Set and Manage use afterwards. Set picks the
 * background from Settings and pins the popup and badge to screen positions. Manage hides them on
 * touch or for a given app version.
 */
package com.brimero.curiousblackcat;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.BaseSprite;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;
import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

public class Background  {

	/**
	 * Indexed by Settings.mCurBackGround in Set, so that value must stay in 0..3.
	 */
	private TextureRegion[] BGtexRegion = new TextureRegion[4];
	private TextureRegion mTextureRegionPopup;
	private TextureRegion mTextureRegionNew;
	public Sprite[] BGsprite = new Sprite[4];
	private Sprite mSpritePopup;
	private Sprite mSpriteNew;
		
	
    public void LoadTextures(Texture mMainTexture, Context context) {
	    	
	    	BGtexRegion[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "bg0.jpg", 337, 0);
	    	BGtexRegion[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "bg1.jpg", 668, 719);
	    	BGtexRegion[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "bg_2.png", 789, 719);
	    	BGtexRegion[3] = TextureRegionFactory.createFromAsset(mMainTexture, context, "bg_3.png", 0, 528);
	    	
	    	mTextureRegionPopup = TextureRegionFactory.createFromAsset(mMainTexture, context, "popup.png", 668, 921);
	    	mTextureRegionNew = TextureRegionFactory.createFromAsset(mMainTexture, context, "zv_new.png", 668, 986);
	    }
    public void AddToScene(Scene scene) {
    	for (int i=0; i<4; i++) {
    		BGsprite[i] = new Sprite(0, 0, BGtexRegion[i]) {
    		    
				@Override
				protected void onInitDraw(GL10 pGL) {
					super.onInitDraw(pGL);
    				GLHelper.enableTextures(pGL);
    				GLHelper.enableTexCoordArray(pGL);
    				GLHelper.enableDither(pGL);
				}

				 // Setting the colour channels to the alpha value as well fades the background
				 // towards black instead of only making it transparent.
				 public void setAlpha(float pAlpha) {
					super.setAlpha(pAlpha);
					super.setColor(pAlpha, pAlpha, pAlpha);
				}
    		};
    		BGsprite[i].setWidth(480);
    		BGsprite[i].setHeight(800);
    		// Only the first background starts visible; Set later shows the one chosen in
    		// Settings.
    		if (i!=0)
    			BGsprite[i].setVisible(false);
    		
    		scene.getChild(0).attachChild(BGsprite[i]);
    	}
    	
    	mSpritePopup = new Sprite(80, 60, mTextureRegionPopup);
    	mSpritePopup.setVisible(true);
    	ResizeSpriteSize(mSpritePopup, 1.26f);
    	scene.getChild(3).attachChild(mSpritePopup);
    	
    	mSpriteNew = new Sprite(10, 110, mTextureRegionNew);
    	mSpriteNew.setVisible(true);
    	scene.getChild(3).attachChild(mSpriteNew);
    	
    }
    public void Set() {
    	 
    	for (int i=0; i<4; i++) {
    		BGsprite[i].setVisible(false);
    		
    	}

    	BGsprite[Settings.mCurBackGround].setVisible(true);
    
    	// Subtracting the scene offset keeps the popup at a fixed screen spot while the scene
    	// scrolls. For example, a scene X of -100 puts it at 180, so it still shows at 80.
    	// mButtonPlacement moves the popup and the badge down together.
    	mSpritePopup.setPosition(80 - LiveWallpaper.mScene.getX(),  (30 + Settings.mButtonPlacement) - LiveWallpaper.mScene.getY());
    	
    	mSpriteNew.setPosition(5  - LiveWallpaper.mScene.getX(),  (60 + Settings.mButtonPlacement) - LiveWallpaper.mScene.getY());

    	}
    public void Manage() {
    	 	
    	
    	//Hides the "New!" popup for new updates
    	if (Settings.mCurAppVersion == 119) 
    		mSpriteNew.setVisible(false); 
    	if (LiveWallpaper.mTouchStatus.equals("down") || LiveWallpaper.mTouchStatus.equals("move")) 
    		mSpritePopup.setVisible(false);
    }
    
    /**
     * Scales the sprite's current size, so repeated calls compound; 1.26 turns a 100-pixel width
     * into 126.
     */
    private void ResizeSpriteSize(BaseSprite pSprite, float Size) {
    		pSprite.setWidth(pSprite.getWidth() * Size);
    		pSprite.setHeight(pSprite.getHeight() * Size);
    }
}
