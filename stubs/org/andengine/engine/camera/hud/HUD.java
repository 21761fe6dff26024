// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
