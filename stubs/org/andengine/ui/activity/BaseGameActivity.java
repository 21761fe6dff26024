// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Makes the engine from onCreateEngineOptions and shows a plain view that hands its touches to it.
 * The first resume runs onCreateResources, onCreateScene and onPopulateScene; each resume starts
 * the engine and each pause stops it.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    private boolean mGameCreated;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        this.mEngine = new Engine(this.onCreateEngineOptions());
        this.setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(final MotionEvent pMotionEvent) {
                return BaseGameActivity.this.mEngine.onTouch(this, pMotionEvent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game is built on the first resume here; AndEngine builds it once its GL surface has
        // been created.
        if (!this.mGameCreated) {
            this.mGameCreated = true;
            this.onCreateResources(new OnCreateResourcesCallback() {
                @Override
                public void onCreateResourcesFinished() {
                    BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
                        @Override
                        public void onCreateSceneFinished(final Scene pScene) {
                            BaseGameActivity.this.mEngine.setScene(pScene);
                            // The finished callback does nothing here; in AndEngine it leads on to
                            // onGameCreated.
                            BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
                                @Override
                                public void onPopulateSceneFinished() {
                                }
                            });
                        }
                    });
                }
            });
        }
        this.mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mEngine.stop();
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public TextureManager getTextureManager() {
        return this.mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.mEngine.getFontManager();
    }

    public SoundManager getSoundManager() {
        return this.mEngine.getSoundManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mEngine.runOnUpdateThread(pRunnable);
    }
}
