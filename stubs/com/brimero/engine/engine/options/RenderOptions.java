// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.engine.options;

public class RenderOptions {

    private boolean mDisableExtensionVertexBufferObjects;

    public void disableExtensionVertexBufferObjects() {
        mDisableExtensionVertexBufferObjects = true;
    }
}
