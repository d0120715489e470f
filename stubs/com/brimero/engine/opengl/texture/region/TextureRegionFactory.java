// Stand-in for the maker's 2D engine (not part of this project), written from the app's calls:
// it keeps the state the app sets and reads, and draws nothing.
package com.brimero.engine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.brimero.engine.opengl.texture.Texture;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegionFactory {

    /** A region at the given offset in the texture, as large as the asset image. */
    public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
            final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0)
            throw new IllegalArgumentException("Not an image: " + pAssetPath);
        return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
    }
}
