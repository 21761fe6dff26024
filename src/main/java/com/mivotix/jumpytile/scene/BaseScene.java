/*
 * Abstract base for game scenes. It copies shared references from the ResourcesManager singleton
 * into protected fields, then calls createScene(). Lifecycle, disposal and back-key handling are
 * left to subclasses.
 */
package com.mivotix.jumpytile.scene;

import com.mivotix.jumpytile.GameActivity;
import com.mivotix.jumpytile.camera.FollowCamera;
import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    protected ResourcesManager resources;
    protected GameActivity activity;
    protected FollowCamera camera;
    protected VertexBufferObjectManager vertexBufferManager;
    protected Engine engine;

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    public BaseScene()
    {
        this.resources = ResourcesManager.getInstance();
        this.activity = resources.activity;
        this.camera = resources.camera;
        this.vertexBufferManager = resources.vbom;
        this.engine = resources.engine;

        // createScene() runs inside this constructor, before any subclass field initializers. A
        // subclass field with an initializer would therefore overwrite whatever createScene()
        // assigned to it. The resource manager must already hold the activity, camera, engine and
        // buffer manager.
        createScene();
    }
    /**
     * Empty defaults, so only scenes that need these actions override them.
     */
    public void rewardGift(){}
    public void ContinueGame(){}
    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();

    public abstract void resume();
    public abstract void pause();
}
