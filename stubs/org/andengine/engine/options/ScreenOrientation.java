// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
