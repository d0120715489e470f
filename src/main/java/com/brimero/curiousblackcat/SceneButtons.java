/*
 * Shows the pulsing settings gear and turns a press on it into Status.mOnSettingButton, which
 * LiveWallpaper's frame handler reads to open Settings. SetButtons applies the visibility and
 * placement preferences, and Manage runs first in each frame.
 */
package com.brimero.curiousblackcat;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.region.TextureRegionFactory;

public class SceneButtons {

    private ButtonSprite mSpriteSettingsButton;
    private TextureRegion mTextureRegionButton;
    private float mSSButtonSCale = 1;
    private int mPulseUp = 1;


    public SceneButtons()
    {

    }

    public void LoadTexture(Texture mMainTexture, Context context) {
        mTextureRegionButton = TextureRegionFactory.createFromAsset(mMainTexture, context, "gear.png", 625, 290);
    }

    public void AddToScene(Scene pScene)
    {
        mSpriteSettingsButton = new ButtonSprite(10, 50, mTextureRegionButton, pScene);
    }

    public void SetButtons()
    {
        mSpriteSettingsButton.setVisible(Settings.mSettingsShortcut);
        // Subtracting the scene's offset keeps the button at x 5 and y mButtonPlacement even when
        // the scene is shifted.
        mSpriteSettingsButton.setButtonPosition(5 - LiveWallpaper.mScene.getX(), Settings.mButtonPlacement - LiveWallpaper.mScene.getY());
    }

    private void ssButtonPulsing()
    {
        // The scale bounces between about 0.9 and 1.1, changing by one unit per second of frame
        // time; at mFPSFactor 0.04 that is 0.04 per frame.
        if (mSSButtonSCale > 1.1f)
            mPulseUp = -1;
        if (mSSButtonSCale < 0.9f)
            mPulseUp = 1;
        mSSButtonSCale += LiveWallpaper.mFPSFactor * mPulseUp;
        mSpriteSettingsButton.setScale(mSSButtonSCale);
    }

    public void Manage()
    {
        // Both flags are cleared every frame, so mOnSettingButton is true only on the frame the
        // button reports its release.
        Status.mOnSettingButton = false;
        Status.mOnFishButton = false;
        if (Settings.mCurAppVersion != 119)
            ssButtonPulsing();
        if (mSpriteSettingsButton.OnButtonUp())
            Status.mOnSettingButton = true;
    }

}
