// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs its frames on the main thread: each frame runs the queued update-thread tasks, the engine's
 * update handlers, the scene's update and then the camera's, and posts the next one about 16 ms on.
 */
public class Engine {
    private static final long FRAME_MILLISECONDS = 16;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private Scene mScene;
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastTick;
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
            Engine.this.mLastTick = now;
            Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
        this.mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        this.stop();
        this.mLastTick = SystemClock.uptimeMillis();
        this.mHandler.postDelayed(this.mFrame, FRAME_MILLISECONDS);
    }

    public void stop() {
        this.mHandler.removeCallbacks(this.mFrame);
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public SoundManager getSoundManager() {
        if (!this.mEngineOptions.getAudioOptions().needsSound()) {
            throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
        }
        return this.mSoundManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        // A plain list with no lock, unlike AndEngine's synchronized queue, so callers here must
        // be on the main thread, where frames run.
        this.mUpdateThreadRunnables.add(pRunnable);
    }

    protected void onUpdate(final float pSecondsElapsed) {
        final List<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
        this.mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
        this.mCamera.onUpdate(pSecondsElapsed);
    }

    /** Turns a view touch into scene coordinates: x scaled, y flipped and scaled, plus the camera's bottom. */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        if (this.mScene != null) {
            // Here x is not offset by the camera's left edge, unlike AndEngine, which adds the
            // camera's minimum x just as y gets its minimum here.
            final float x = pMotionEvent.getX() * this.mCamera.getCameraSceneWidth() / pView.getWidth();
            final float y = (1 - pMotionEvent.getY() / pView.getHeight()) * this.mCamera.getCameraSceneHeight() + this.mCamera.getYMin();
            this.mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
        }
        return true;
    }
}
