/*
 * Hosts the live wallpaper: sets up a 480x800 portrait engine, packs every component's images into
 * one shared texture, builds the four-layer scene, then drives everything from a single per-frame
 * update handler. The components are static singletons that share state through static fields here
 * and on Status and Settings, chiefly mFPSFactor, the touch coordinates and mScene. Each frame the
 * handler computes the elapsed-time factor, runs the components' Manage methods in a fixed order
 * and clears the touch. Saved preferences are read and range-checked only after the scene exists,
 * then applied.
 */
package com.brimero.curiousblackcat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.util.FPSCounter;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.TextureOptions;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

public class LiveWallpaper extends BaseLiveWallpaperService  {

    public static String mAppVersion = null;
    static FPSCounter fpsCounter;
    public static Scene mScene;
    private Texture mMainTexture;
    private long time = System.currentTimeMillis();
    /**
     * Seconds elapsed since the previous frame; components multiply their per-second speeds by it.
     */
    static double  mFPSFactor = 0.1f;
    static int mRealScreenWidth, mRealScreenHeight;
    /**
     * Convert device pixels to camera units; set in onLoadEngine.
     */
    static float mTouchXFactor, mTouchYFactor;


    //classes
    static Background mBackground = new Background();
    static Head mHead = new Head();
    static Eyes mEyes = new Eyes();
    static Ears mEars = new Ears();
    static BigBubble mBigBubbles = new BigBubble();
    static FireFlies mFireFlies = new FireFlies();
    static MySound mMySound = new MySound();
    static Status mStatus = new Status();
    static Heart mHeart = new Heart();
    static Bokehs mBokehs = new Bokehs();
    static Theme mTheme = new Theme();
    static SceneButtons mSceneButtons = new SceneButtons();


    @Override
    public com.brimero.engine.engine.Engine onLoadEngine() {
        getAppVersion();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mRealScreenWidth = display.getWidth();
        mRealScreenHeight = display.getHeight();
        // Example: a 1080x1920 display gives 480/1080 = 0.444 and 800/1920 = 0.417, so a touch at
        // pixel x 540 maps to camera x 240.
        mTouchXFactor = 480 / (float)mRealScreenWidth;
        mTouchYFactor = 800 / (float)mRealScreenHeight;
        final Camera camera = new Camera(0, 0, 480, 800);
        final EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(480, 800), camera).setNeedsSound(true).setNeedsMusic(true);
        eo.getRenderOptions().disableExtensionVertexBufferObjects();
        return new com.brimero.engine.engine.Engine(eo);
    }

    @Override
    public void onLoadResources() {
        // Every component places its images at fixed positions in this single atlas; the texture
        // goes to the texture manager only after all regions are created.
        mMainTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBackground.LoadTextures(mMainTexture, this);
        mHead.LoadTextures(mMainTexture, this);
        mEyes.LoadTextures(mMainTexture, this);
        mEars.LoadTextures(mMainTexture, this);
        mBigBubbles.LoadTextures(mMainTexture, this);
        mFireFlies.LoadTexture(mMainTexture, this);
        mHeart.LoadTextures(mMainTexture, this);
        mBokehs.LoadTexture(mMainTexture, this);
        mSceneButtons.LoadTexture(mMainTexture, this);
        mMySound.Load(this);
        mEngine.getTextureManager().loadTexture(mMainTexture);
    }


    @Override
    public Scene onLoadScene() {
        fpsCounter = new FPSCounter();
        mEngine.registerUpdateHandler(fpsCounter);
        // Four child layers; Heart draws on layer 0 and the head's parent entity sits on layer 2.
        mScene = new Scene(4);
        mBackground.AddToScene(mScene);
        // The head's parent must exist before the ears and eyes attach to it; attaching the back
        // ear, eyes, head sprites and then the second ear sets their stacking.
        mHead.AddToSceneDummy(mScene);
        mEars.AddToSceneBackEar(mScene, mHead.spriteDummy);
        mEyes.AddToScene(mScene, mHead.spriteDummy);
        mHead.AddToScene(mScene);
        mEars.AddToSceneRearEar(mScene, mHead.spriteDummy);
        mBigBubbles.AddToScene(mScene);
        mFireFlies.AddToScene(mScene);
        mHeart.AddToScene(mScene);
        mBokehs.AddToScene(mScene);
        mSceneButtons.AddToScene(mScene);
        createUpdateHandler(mScene);


        //settings
        SharedPreferences pref = getSharedPreferences("curcatpreffile", MODE_PRIVATE);
        Settings.mBokeh = pref.getBoolean("sBokeh", true);
        Settings.mBokehCount = pref.getInt("sBokehCount", 15);
        Settings.mBokehSpeed = pref.getInt("sBokehSpeed", 30);
        Settings.mFireFlies = pref.getBoolean("sFireFlies", true);
        Settings.mFireFliesCount = pref.getInt("sFireFliesCount", 60);
        Settings.mFireFliesSpeed = pref.getInt("sFireFliesSpeed", 30);
        Settings.mTouch = pref.getBoolean("sTouch", true);
        Settings.mSound = pref.getBoolean("sSound", true);
        Settings.mCurTheme = pref.getInt("sCurTheme", 0);
        Settings.mSettingsShortcut = pref.getBoolean("sSettingsShortcut", true);
        Settings.mCurBackGround = pref.getInt("sCurBackGround", 0);
        Settings.mCurAppVersion = pref.getInt("sCurAppVersion", 0);
        Settings.mButtonPlacement = pref.getInt("sButtonPlacement", 50);
        checkValues();
        mBackground.Set();
        mBokehs.RemoveUnVisible();
        mFireFlies.RemoveUnVisible();
        mTheme.SetTheme();
        mSceneButtons.SetButtons();

        return mScene;
    }

    private void createUpdateHandler(Scene sceneIn)
    {
        sceneIn.registerUpdateHandler(new IUpdateHandler()
        {
            @Override
            public void onUpdate(final float pSecondsElapsed)
            {

                // time holds the previous frame's end stamp, so after this line it holds elapsed
                // milliseconds; a zero delta keeps the last factor. Example: 40 ms gives 0.04 s.
                time = System.currentTimeMillis() - time;
                if (time > 0)
                    mFPSFactor = time * 0.001;
                // A gap over 0.7 s is replaced with 0.04, so one long stall does not become one
                // huge animation step.
                if (mFPSFactor > 0.7)
                    mFPSFactor = 0.04;

                // SceneButtons runs first because it clears and sets the Status button flags that
                // the check below reads.
                mSceneButtons.Manage();
                mStatus.Manage();
                if (Status.mOnSettingButton)
                    startActivity(Settings.class);
                mFireFlies.Manage();
                mBigBubbles.Manage();
                mEyes.Manage();
                mEars.Manage();
                mHead.Manage();
                mHeart.Manage();
                mBokehs.Manage();
                mBackground.Manage();

                // Touch input is used for one frame only: every Manage call above has seen it, and
                // the next frame starts with none.
                mTouchStatus ="none";
                mTouchX = 0;
                mTouchY = 0;
                // Stamped after all updates, so the next delta runs from the end of this update to
                // the start of the next.
                time = System.currentTimeMillis();

            }
        });
    }

    @Override
    public void onLoadComplete() { }


    @Override
    protected void onPause() {
        // Pausing also rewinds the purr, so it restarts from the beginning.
        mMySound.PauseAndResetPurringSound();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mMySound.Release();
    }

    /**
     * The Intent targets Settings; NEW_TASK is required because a service has no activity task to
     * start into.
     */
    public void startActivity(final Class _activity)
    {
        Intent i = new Intent(getBaseContext() , Settings.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    private void getAppVersion()
    {
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the lookup fails, mAppVersion stays null and the error is only logged.
            mAppVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.v(">>>>>>>>>>>>", e.getMessage());
        }
    }

    private void checkValues()
    {

        Log.i(">>>>>>>>>>>>>>>>>>", "Settings.mBokehCount " + Settings.mBokehCount);
        // Each out-of-range value is reset to a default: bokeh count 7..BOKEH_MAX_COUNT (else 15),
        // speeds 15..60 (else 30), firefly count 15..FIREFLY_MAX_COUNT (else 30).
        if (Settings.mBokehCount < 7 || Settings.mBokehCount > Bokehs.BOKEH_MAX_COUNT)
            Settings.mBokehCount = 15;

        if (Settings.mBokehSpeed < 15 || Settings.mBokehSpeed > 60)
            Settings.mBokehSpeed = 30;

        Log.i(">>>>>>>>>>>>>>>>>>", "Settings.mFireFliesCount " + Settings.mFireFliesCount);
        if (Settings.mFireFliesCount  < 15 || Settings.mFireFliesCount > FireFlies.FIREFLY_MAX_COUNT)
            Settings.mFireFliesCount = 30;

        if (Settings.mFireFliesSpeed  < 15 || Settings.mFireFliesSpeed > 60)
            Settings.mFireFliesSpeed = 30;

        // The theme must stay within 0..2 because Head indexes its three-element arrays with it;
        // the background must stay within 0..3.
        if (Settings.mCurTheme < 0 || Settings.mCurTheme > 2)
            Settings.mCurTheme = 0;

        if (Settings.mCurBackGround < 0 || Settings.mCurBackGround > 3)
            Settings.mCurBackGround = 0;

    }

}
