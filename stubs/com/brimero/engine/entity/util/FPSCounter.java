// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.entity.util;

import com.brimero.engine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {

    private float mSecondsElapsed;
    private int mFrames;

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mSecondsElapsed += pSecondsElapsed;
        mFrames++;
    }
}
