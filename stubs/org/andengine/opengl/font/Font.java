// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    private final Typeface mTypeface;

    Font(final Typeface pTypeface) {
        this.mTypeface = pTypeface;
    }

    public void load() {
    }
}
