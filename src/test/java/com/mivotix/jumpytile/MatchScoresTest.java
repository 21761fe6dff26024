/*
 * Sets up a match in which the opponent "p_2" has already played and scored 7, then plays this
 * player's turn with a score of 2. It checks that the activity keeps the two scores apart, shows a
 * loss, completes the match, and stores the 2 as score2.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Whose score is whose when the opponent played first and my turn finishes the match. */
@RunWith(RobolectricTestRunner.class)
public class MatchScoresTest {
    @Test
    public void secondTurnFinishesTheMatchWithTheScoresTheRightWayRound() {
        Game game = new Game();
        GameActivity activity = game.activity;
        game.tap("checkMultiplayerGameButton");
        GoogleApiClient client = activity.mHelper.getApiClient();
        TurnBasedMatch match = game.newMatch();
        String id = match.getMatchId();
        // The first takeTurn, with null data, passes the turn to p_2. The second carries p_2's
        // data (score1 7, turnCounter 1) and hands the turn to p_1, so the match arrives as this
        // player's turn.
        Games.TurnBasedMultiplayer.takeTurn(client, id, null, "p_2");
        JumpyTileTurn first = new JumpyTileTurn();
        first.player1ID = "p_2";
        first.score1 = 7;
        first.turnCounter = 1;
        Games.TurnBasedMultiplayer.takeTurn(client, id, first.persist(), "p_1");
        // Running frames lets the game pick up the waiting match, after which the pending counter
        // reads 1.
        game.frames(50);
        assertEquals("1", game.text("pendingMatchText"));

        game.chooseFromInbox(match);
        // Although the stored data records the opponent as player1 with score1 7, the activity
        // must put that 7 in opponentScore and start myScore at 0.
        assertEquals(0, activity.myScore);
        assertEquals(7, activity.opponentScore);

        game.scoreAndDie(2);
        game.tap("skipButton");
        assertEquals(2, activity.myScore);
        assertEquals(7, activity.opponentScore);
        assertEquals("You lost the match", game.text("turnbasedMatchResultText"));
        assertEquals("7", game.text("opponentScore"));
        // This is the second turn, so it finishes the match: the status is complete and this
        // player's 2 is written to score2.
        assertEquals(TurnBasedMatch.MATCH_STATUS_COMPLETE, match.getStatus());
        assertEquals(2, JumpyTileTurn.unpersist(match.getData()).score2);
    }
}
