/*
 * Starts a run with a tap, puts the player on the first row's left wall and checks that DEAD holds
 * at 0.6 s of real time and becomes the save-me offer by 1.2 s. After skipping and restarting, a
 * run left untouched for 1.5 s ends in DEAD too.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import com.mivotix.jumpytile.object.Obstacle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: a wall or a drop below the view ends the run; the offer follows a second later. */
@RunWith(RobolectricTestRunner.class)
public class DeathTest {
    @Test
    public void wallOrDropEndsTheRun() {
        Game game = new Game();
        game.tap(240, 100);
        Obstacle row = game.rows().getFirst();
        game.place(row.getObjectLeft().getX(), row.getY());
        game.frames(50);
        assertEquals("DEAD", game.state());
        game.realTime(600);
        assertEquals("DEAD", game.state());
        game.realTime(600);
        assertEquals("SAVEMESCREEN", game.state());
        assertEquals("Continue from here?", game.text("continueGameText"));

        game.tap("skipButton");
        game.tap("restart_button");
        game.tap(240, 100);
        game.frames(1500);
        assertEquals("DEAD", game.state());
    }
}
