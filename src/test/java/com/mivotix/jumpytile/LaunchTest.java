/*
 * Launches the activity and checks that the splash scene is current and on the engine, with a 240
 * by 120 sprite and a 480 by 800 camera scene. It then builds a Game around the same activity. The
 * game scene must have replaced the splash, the splash must be disposed and its region cleared,
 * and the menu must be in state NEW. The menu's labels, zero counters and visible buttons are
 * checked last.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;
import com.mivotix.jumpytile.scene.GameScene;
import com.mivotix.jumpytile.scene.SplashScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the splash, then the start menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashGivesWayToTheStartMenu() {
        // setup() runs the activity through its create, start and resume steps, so the splash is
        // up before any check.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Entity splash = SceneManager.getInstance().getCurrentScene();
        assertTrue(splash instanceof SplashScene);
        assertTrue(activity.getEngine().getScene() == splash);
        // Reads the sprite by field name, because the scene exposes no getter for it.
        Entity splashSprite = (Entity) Game.field(splash, "splashSprite");
        assertEquals(240, splashSprite.getWidth(), 0);
        assertEquals(120, splashSprite.getHeight(), 0);
        Camera camera = ResourcesManager.getInstance().camera;
        assertEquals(480, camera.getCameraSceneWidth(), 0);
        assertEquals(800, camera.getCameraSceneHeight(), 0);

        // Reusing this activity, rather than building a fresh one, lets the test watch this same
        // splash give way to the game scene.
        Game game = new Game(activity);
        assertTrue(game.scene() instanceof GameScene);
        assertTrue(activity.getEngine().getScene() == game.scene());
        // After the switch the splash must be disposed and its texture region set to null, so
        // nothing from it is kept.
        assertTrue(splash.isDisposed());
        assertNull(ResourcesManager.getInstance().splash_region);

        assertEquals("NEW", game.state());
        assertEquals("Tap Left", game.text("tapLeftText"));
        assertEquals("Tap Right", game.text("tapRightText"));
        assertEquals("0", game.text("lifeText"));
        assertEquals("0", game.text("pendingMatchText"));
        // Each name is passed as the assertion message, so a failure names the element that is
        // hidden.
        for (String shown : new String[] {"leftThumb", "rightThumb", "lifeSprite", "rate_button", "buyLifeButton", "giftButton",
                "refferalButton", "no_ads_button", "sound_on_button", "startMultiplayerGameButton", "checkMultiplayerGameButton"}) {
            assertTrue(shown, game.visible(shown));
        }
        // Sound starts on, so only the on button shows, and restart appears only after a game
        // over.
        assertFalse(game.visible("sound_off_button"));
        assertFalse(game.visible("restart_button"));
    }
}
