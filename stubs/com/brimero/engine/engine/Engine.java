// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.engine;

import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.TextureManager;

import java.util.ArrayList;

public class Engine {

    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private Scene mScene;

    public Engine(final EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    /** One frame: the engine's update handlers, then the scene's. */
    public void onUpdate(final float pSecondsElapsed) {
        for (IUpdateHandler handler : mUpdateHandlers)
            handler.onUpdate(pSecondsElapsed);
        if (mScene != null)
            mScene.onUpdate(pSecondsElapsed);
    }
}
