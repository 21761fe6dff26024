// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        final BitmapFactory.Options options = decodeBounds(pContext, pAssetPath);
        // The atlas and the offset are ignored; AndEngine also places the image in the atlas at
        // that offset.
        return new TextureRegion(options.outWidth, options.outHeight);
    }

    public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
        return createFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 0, 0);
    }

    public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        final BitmapFactory.Options options = decodeBounds(pContext, pAssetPath);
        // Only the size of one tile is kept; AndEngine's tiled region also holds where each tile
        // lies in the atlas.
        return new TiledTextureRegion(options.outWidth / (float) pTileColumns, options.outHeight / (float) pTileRows);
    }

    /** Reads the image's size from the asset under the base path; a missing file fails. */
    private static BitmapFactory.Options decodeBounds(final Context pContext, final String pAssetPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading Bitmap: " + sAssetBasePath + pAssetPath, e);
        }
        return options;
    }
}
