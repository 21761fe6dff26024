/*
 * Gives every scene the shared engine, activity, buffer manager and camera taken from the
 * resources singleton, and makes each subclass build itself when constructed.
 */
package com.mivotix.jumpytile.base;

import android.app.Activity;

import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// Runs inside the superclass constructor, so subclass field initializers have not yet run
		// when createScene executes.
		createScene();
	}

	public abstract void createScene();

	public abstract void disposeScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

}
