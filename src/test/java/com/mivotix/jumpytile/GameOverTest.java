/*
 * Plays one run to game over and checks the scores shown, the best score written to preferences,
 * and the lines the run logs under the Games, Analytics and AppsFlyer tags. A second, lower run
 * then checks that the stored best is kept rather than replaced. Preferences are written before
 * the Game is built, so they are already in place when it starts.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** J5: the game-over screen, the stored best, Play Games, analytics and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    @Test
    public void gameOverShowsTheScoreAndReportsTheRun() {
        // The restart count is seeded before launch, and the last check of the first run expects a
        // dialog to be showing.
        Game.prefs().edit().putInt(Constants.RESTART_COUNT, 51).commit();
        Game game = new Game();
        // The first tap on the multiplayer button is expected only to sign in, so the run below is
        // played while signed in.
        game.tap("startMultiplayerGameButton");
        assertTrue(game.activity.mHelper.isSignedIn());
        game.scoreAndDie(3);
        game.tap("skipButton");
        assertEquals("GAME OVER", game.text("gameOverText"));
        assertEquals("3", game.text("yourScoreText"));
        // With no best stored yet, a score of 3 shows as "New Best" and is written to KEY_HISCORE.
        assertEquals("New Best: 3", game.text("highScoreText"));
        assertEquals(3, Game.prefs().getInt(Constants.KEY_HISCORE, 0));
        assertTrue(game.visible("restart_button") && game.visible("leaderboard_button") && game.visible("share_button"));
        // Each tag's log list is joined by toString, so one contains check covers every expected
        // line, and the message shows the whole log if one is missing.
        String games = ShadowLog.getLogsForTag("Games").toString();
        assertTrue(games, games.contains("unlock achievement_1") && games.contains("submitScore YOUR_LEADERBOARD_ID 3")
                && games.contains("increment event_points_scored by 3") && games.contains("increment event_gameplays by 1"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("category=GamePlay, action=Scored, label=Score, value=3"));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").toString().contains("af_score {af_score=3}"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The second run scores 1, below the stored 3, so the label must read "Best: 3" and not
        // announce a new best.
        game.tap("restart_button");
        game.scoreAndDie(1);
        game.tap("skipButton");
        assertEquals("Best: 3", game.text("highScoreText"));
    }
}
