// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
    private final Color mColor = new Color(0, 0, 0);

    public Background(final Color pColor) {
        this.setColor(pColor);
    }

    public void setColor(final Color pColor) {
        this.mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
    }
}
