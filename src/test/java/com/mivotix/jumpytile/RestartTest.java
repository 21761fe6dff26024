/*
 * Checks what restart does after a run dies. It must return to state NEW with the menu shown and
 * restart hidden. It must replace the rows with three new ones, the first at 1.1 times the camera
 * height. It must raise the stored restart count from 0 to 1, and a tap afterwards must start
 * play.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivotix.jumpytile.object.Obstacle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: restart brings back the start menu with fresh rows and counts the restart. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {
    @Test
    public void restartShowsTheMenuWithFreshRows() {
        Game game = new Game();
        game.scoreAndDie(1);
        game.tap("skipButton");
        // A row from the dead run is kept, so the test can check that it does not reappear after
        // the restart.
        Obstacle old = game.rows().getFirst();
        game.tap("restart_button");
        assertEquals("NEW", game.state());
        assertFalse(game.visible("restart_button"));
        assertTrue(game.visible("giftButton") && game.visible("tapLeftText"));
        assertEquals(3, game.rows().size());
        assertFalse(game.rows().contains(old));
        // 800 × 1.1 = 880, checked within 1 pixel.
        assertEquals(GameActivity.CAMERA_HEIGHT * 1.1f, game.rows().getFirst().getY(), 1);
        assertEquals(1, Game.prefs().getInt(Constants.RESTART_COUNT, 0));

        // A tap at the 240 centre, on neither side of it, still starts play.
        game.tap(240, 100);
        assertEquals("PLAY", game.state());
    }
}
