// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

    private final float mRatio;

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }
}
