// Stand-in for the maker's live-wallpaper extension of its 2D engine (not part of this project):
// no GL surface and no drawing; it loads the engine and scene, runs frames on the main looper
// while the wallpaper is visible and hands touches on to the app.
package com.brimero.lwextensiongls1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {

    private static final long FRAME_MILLIS = 33;

    /** The last touch, in screen pixels: "none", "down", "move" or "up". */
    public static String mTouchStatus = "none";
    public static float mTouchX, mTouchY;

    protected com.brimero.engine.engine.Engine mEngine;

    public abstract com.brimero.engine.engine.Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    /** Called when the wallpaper becomes hidden. */
    protected void onPause() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEngine = onLoadEngine();
        onLoadResources();
        mEngine.setScene(onLoadScene());
        onLoadComplete();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    private class WallpaperEngine extends Engine {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private long mLastFrame;

        private final Runnable mFrame = new Runnable() {
            @Override
            public void run() {
                final long now = SystemClock.uptimeMillis();
                mEngine.onUpdate((now - mLastFrame) / 1000f);
                mLastFrame = now;
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        };

        @Override
        public void onCreate(final SurfaceHolder pSurfaceHolder) {
            super.onCreate(pSurfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onVisibilityChanged(final boolean pVisible) {
            mHandler.removeCallbacks(mFrame);
            if (pVisible) {
                mLastFrame = SystemClock.uptimeMillis();
                mHandler.postDelayed(mFrame, FRAME_MILLIS);
            } else {
                onPause();
            }
        }

        @Override
        public void onTouchEvent(final MotionEvent pEvent) {
            switch (pEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: mTouchStatus = "down"; break;
                case MotionEvent.ACTION_MOVE: mTouchStatus = "move"; break;
                case MotionEvent.ACTION_UP: mTouchStatus = "up"; break;
                default: return;
            }
            mTouchX = pEvent.getX();
            mTouchY = pEvent.getY();
        }

        @Override
        public void onDestroy() {
            mHandler.removeCallbacks(mFrame);
            super.onDestroy();
        }
    }
}
