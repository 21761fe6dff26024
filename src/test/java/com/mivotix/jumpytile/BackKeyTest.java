/*
 * Walks one game through the menu, an open referral overlay, a match chosen from the inbox, the
 * save-me screen and game over, pressing back in each and checking the state, visible parts and
 * texts that follow.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16: what the back key does in each state. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
    @Test
    public void backInEachState() {
        Game game = new Game();
        game.back();
        assertEquals("Press exit once more to exit the game", ShadowToast.getTextOfLatestToast());
        assertEquals("NEW", game.state());

        game.tap("refferalButton");
        game.back();
        assertEquals("NEW", game.state());
        assertFalse(game.visible("refferalOverlay"));

        game.tap("checkMultiplayerGameButton");
        TurnBasedMatch match = game.newMatch();
        Games.TurnBasedMultiplayer.takeTurn(game.activity.mHelper.getApiClient(), match.getMatchId(), null, "p_2");
        game.chooseFromInbox(match);
        assertEquals("TURNBASED", game.state());
        game.back();
        assertEquals("NEW", game.state());
        assertTrue(game.visible("rate_button"));

        // Scoring nothing and dying leads to the save-me screen; back there goes to game over
        // rather than straight to the menu.
        game.scoreAndDie(0);
        assertEquals("SAVEMESCREEN", game.state());
        game.back();
        assertEquals("GAMEOVER", game.state());
        assertFalse(game.visible("continueGameText"));
        assertEquals("GAME OVER", game.text("gameOverText"));
        game.back();
        assertEquals("NEW", game.state());
        // The restart counter is stored once game over is left with back.
        assertEquals(1, Game.prefs().getInt(Constants.RESTART_COUNT, 0));
    }
}
