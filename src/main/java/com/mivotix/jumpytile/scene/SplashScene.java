/*
 * Shows one splash image centered on a black background and sized to half the camera width. The
 * scene has no back-key, pause or resume behaviour, and it releases its sprite before disposing
 * itself.
 */
package com.mivotix.jumpytile.scene;

import com.mivotix.jumpytile.GameActivity;
import com.mivotix.jumpytile.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class SplashScene extends BaseScene {
    Sprite splashSprite;

    @Override
    public void createScene() {
        //set background black
        getBackground().setColor(Color.BLACK);
        // Overrides preDraw to turn on dithering after the parent's work.
        splashSprite = new Sprite(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT / 2f, resources.splash_region, vertexBufferManager) {
            @Override
            protected void preDraw(final GLState pGLState, final Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };
        splashSprite.setPosition(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT / 2f);
        // The sprite keeps its aspect ratio. For example, a 400 by 200 region with a 480-wide
        // camera becomes 240 by 120.
        final float ratio = splashSprite.getHeight() / splashSprite.getWidth();
        splashSprite.setWidth(camera.getCameraSceneWidth() / 2);
        splashSprite.setHeight(ratio * (camera.getCameraSceneWidth() / 2));
        attachChild(splashSprite);
    }

    /**
     * Back presses are ignored while the splash is shown.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        // Releases the splash sprite, then detaches the scene from its parent before disposing it.
        splashSprite.detachSelf();
        splashSprite.dispose();
        detachSelf();
        this.dispose();
    }

    /**
     * Nothing in this scene needs work on pause or resume.
     */
    @Override
    public void resume() {}

    @Override
    public void pause() {}


}
