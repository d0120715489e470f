// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.opengl.texture;

import java.util.HashSet;

public class TextureManager {

    private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

    public void loadTexture(final Texture pTexture) {
        mTexturesLoaded.add(pTexture);
    }
}
