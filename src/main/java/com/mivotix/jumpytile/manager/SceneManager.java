/*
 * Singleton that switches the engine between the splash and game scenes and remembers which one is
 * shown. The splash scene is handed to the engine through the creation callback. createGameScene
 * then loads the game assets, shows the game scene and frees the splash assets.
 */
package com.mivotix.jumpytile.manager;

import com.mivotix.jumpytile.scene.BaseScene;
import com.mivotix.jumpytile.scene.GameScene;
import com.mivotix.jumpytile.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_GAME,
    }

    //---------------------------------------------
    // CLASS VARIABLES
    //---------------------------------------------

    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene currentScene;

    /**
     * Read once when the singleton is built, so ResourcesManager.prepareManager must have run
     * before this class is first used.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    //---------------------------------------------
    // SCENES
    //---------------------------------------------
    
    public BaseScene splashScene;
    public BaseScene gameScene;
  

  
    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public void setScene(BaseScene scene) {
        engine.setScene(scene);
        currentScene = scene;
    }

    
    //---------------------------------------------
    // SPLASH
    //---------------------------------------------

    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
    	 ResourcesManager.getInstance().loadSplashResources();   
         splashScene = new SplashScene();
         // The engine receives this scene through the callback rather than setScene, so
         // currentScene is set here by hand.
         currentScene = splashScene;
         pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    public void disposeSplashScene() {
        // Unloads the splash atlas even when splashScene is already null.
        ResourcesManager.getInstance().unloadSplashScreen();
        
        if(splashScene!=null)
        splashScene.disposeScene();
        splashScene = null;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
    
    
	//---------------------------------------------
	// GAME
	//---------------------------------------------
    public void createGameScene() {	
    	ResourcesManager.getInstance().loadGameResources();
    	gameScene = new GameScene();
    	getInstance().setScene(gameScene);
    
    		// Runs after the switch to the game scene, freeing the splash texture and scene.
    		disposeSplashScene();
	}

}
