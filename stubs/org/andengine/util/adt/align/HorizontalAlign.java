// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT, CENTER
}
