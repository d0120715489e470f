// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.entity.sprite;

import com.brimero.engine.opengl.texture.region.TextureRegion;

/** A sprite sized from its texture region. */
public class Sprite extends BaseSprite {

    private final TextureRegion mTextureRegion;

    public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
        mTextureRegion = pTextureRegion;
    }
}
