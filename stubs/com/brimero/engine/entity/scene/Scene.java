// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.entity.scene;

import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.entity.Entity;

import java.util.ArrayList;

/** A scene whose children are its layers, created empty; it stays at 0,0 with scale 1. */
public class Scene extends Entity {

    private final int mLayerCount;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Scene(final int pLayerCount) {
        super(0, 0);
        mLayerCount = pLayerCount;
        for (int i = 0; i < pLayerCount; i++)
            attachChild(new Entity(0, 0));
    }

    public int getLayerCount() {
        return mLayerCount;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void onUpdate(final float pSecondsElapsed) {
        for (IUpdateHandler handler : mUpdateHandlers)
            handler.onUpdate(pSecondsElapsed);
    }
}
