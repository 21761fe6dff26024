/*
 * Plays a turn against an auto-matched opponent and checks the result text, score and share
 * message. The opponent's turn is then made by finishing the match through the API with a score of
 * 5, which must show as one pending match. Back brings up a challenge dialog, whose positive
 * button opens the inbox. Choosing the match must show a 1 to 5 loss, and a rematch must return to
 * NEW with a fresh turn.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J15: a match played against an auto-matched opponent, its result and a rematch. */
@RunWith(RobolectricTestRunner.class)
public class TurnBasedMatchTest {
    @Test
    public void turnResultAndRematch() {
        // The restart count is seeded before the Game is built.
        Game.prefs().edit().putInt(Constants.RESTART_COUNT, 31).commit();
        Game game = new Game();
        GameActivity activity = game.activity;
        // The first tap signs in and the second starts a match. After the frames, the thumbs must
        // be shown and rate hidden.
        game.tap("startMultiplayerGameButton");
        assertTrue(activity.mHelper.isSignedIn());
        game.tap("startMultiplayerGameButton");
        game.frames(50);
        assertFalse(game.visible("rate_button"));
        assertTrue(game.visible("leftThumb"));

        game.scoreAndDie(1);
        game.tap("skipButton");
        // After this player's turn, the text hands the turn on and shows this player's score of 1.
        assertEquals("It's Player's turn now", game.text("turnbasedMatchResultText"));
        assertEquals("1", game.text("playerScore"));
        // During a match the share text names the opponent instead of asking to beat the score.
        game.tap("share_button");
        assertEquals("I scored: 1 against Player 2 in #JumpyTile \n\n http://links.example/sharewidget",
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // Plays the opponent's side: it reads the stored turn, sets score2 to 5 and turnCounter to
        // 2, and finishes the match.
        JumpyTileTurn turn = JumpyTileTurn.unpersist(activity.mMatch.getData());
        turn.score2 = 5;
        turn.turnCounter = 2;
        Games.TurnBasedMultiplayer.finishMatch(activity.mHelper.getApiClient(), activity.mMatch.getMatchId(), turn.persist());
        game.frames(50);
        // After the frames the finished match counts as one pending.
        assertEquals("1", game.<Text>get("pendingMatchText").getText());

        // Back raises an alert naming the waiting opponent, and its positive button must start the
        // inbox intent for a result.
        game.back();
        AlertDialog challenge = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Player 2 is waiting for your turn in Jumpy Tile", shadowOf(challenge).getMessage());
        challenge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        game.frames(50);
        Intent inbox = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TurnBasedMultiplayer.ACTION_SHOW_INBOX, inbox.getAction());
        // Choosing the match must show TURNBASED with a 1 to 5 loss.
        game.chooseFromInbox(activity.mMatch);
        assertEquals("TURNBASED", game.state());
        assertEquals("You lost the match", game.text("turnbasedMatchResultText"));
        assertEquals("1", game.text("playerScore"));
        assertEquals("5", game.text("opponentScore"));

        // A rematch must return to NEW as this player's turn, reset turnCounter to 0, show the
        // thumbs and hide the result text.
        game.tap("rematchButton");
        game.frames(50);
        assertEquals("NEW", game.state());
        assertTrue(activity.isDoingTurn);
        assertEquals(0, activity.turnBasedMatchData.turnCounter);
        assertTrue(game.visible("leftThumb"));
        assertFalse(game.visible("turnbasedMatchResultText"));
    }
}
