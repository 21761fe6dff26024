/*
 * Seeds one life and binds billing before the Game is built. The first run lets the save-me
 * countdown run out to game over. The second run spends the life on the life button. The third
 * run, with no lives left, must start a life_50 purchase instead and keep the save-me screen up.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The save-me countdown and its timeout, and the life button with and without a life. */
@RunWith(RobolectricTestRunner.class)
public class SaveMeRulesTest {
    @Test
    public void countdownTimesOutAndTheLifeButtonSpendsOrBuys() {
        Game.prefs().edit().putInt(Constants.LIFE, 1).commit();
        Game.Billing billing = Game.Billing.bind();
        Game game = new Game();
        game.scoreAndDie(0);
        assertEquals("5", game.text("saveMeTimerText"));
        // The timer starts at 5 and reads 3 after 1100 ms, and the screen is still up. After 2100
        // ms more, 3200 ms in all, the state must be GAMEOVER.
        game.realTime(1100);
        assertEquals("3", game.text("saveMeTimerText"));
        assertEquals("SAVEMESCREEN", game.state());
        game.realTime(2100);
        assertEquals("GAMEOVER", game.state());

        game.tap("restart_button");
        game.scoreAndDie(0);
        game.tap("saveMeWithLifeButton");
        assertEquals("SAVEME", game.state());
        assertEquals(0, game.activity.getLives());

        // Play is resumed, then frames and real time are run so the run ends at game over and
        // restart can be tapped.
        game.tap(240, 100);
        game.frames(2000);
        game.realTime(1100);
        game.tap("restart_button");
        game.scoreAndDie(0);
        game.tap("saveMeWithLifeButton");
        // With zero lives the same button starts a life_50 purchase, and the state stays
        // SAVEMESCREEN.
        assertEquals(Arrays.asList("life_50"), billing.started);
        assertTrue(game.state().equals("SAVEMESCREEN"));
    }
}
