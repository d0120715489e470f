// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.engine.options;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

    public enum ScreenOrientation { PORTRAIT }

    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final RatioResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final RenderOptions mRenderOptions = new RenderOptions();
    private boolean mNeedsSound, mNeedsMusic;

    public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
            final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public EngineOptions setNeedsSound(final boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
        return this;
    }

    public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
        mNeedsMusic = pNeedsMusic;
        return this;
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }
}
