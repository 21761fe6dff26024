/*
 * Checks the leaderboard button's two steps at game over. The first tap only signs in and starts
 * no activity. The second tap starts the leaderboard view for a result, with request code 1.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J10: the leaderboard starts sign-in, then opens the board. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    @Test
    public void leaderboardSignsInThenOpensTheBoard() {
        Game game = new Game();
        game.scoreAndDie(0);
        game.tap("skipButton");
        game.tap("leaderboard_button");
        assertTrue(game.activity.mHelper.isSignedIn());
        // A null result means the sign-in tap started no activity that the shadow recorded.
        assertNull(shadowOf(game.activity).getNextStartedActivity());

        game.tap("leaderboard_button");
        // getNextStartedActivityForResult returns both the intent and its request code, so the
        // action and the code are checked together.
        ShadowActivity.IntentForResult board = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(Leaderboards.ACTION_VIEW_LEADERBOARD, board.intent.getAction());
        assertEquals(1, board.requestCode);
    }
}
