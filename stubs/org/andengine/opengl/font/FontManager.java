// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.opengl.font;

public class FontManager {
}
