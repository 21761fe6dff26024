// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Holds only whether it is loaded. */
public class BitmapTextureAtlas implements ITexture {
    private boolean mLoaded;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
    }

    public boolean isLoadedToHardware() {
        return this.mLoaded;
    }

    @Override
    public void load() {
        this.mLoaded = true;
    }

    public void unload() {
        this.mLoaded = false;
    }
}
