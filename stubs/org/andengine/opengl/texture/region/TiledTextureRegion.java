// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.opengl.texture.region;

/** Its size is that of one tile. */
public class TiledTextureRegion extends TextureRegion {
    public TiledTextureRegion(final float pTileWidth, final float pTileHeight) {
        super(pTileWidth, pTileHeight);
    }
}
