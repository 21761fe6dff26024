/*
 * Dies with a score of 2, skips to game over, taps share, and checks that an ACTION_SEND intent
 * carries the score in its fixed message.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: share at game over sends the score. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void shareSendsTheScore() {
        Game game = new Game();
        game.scoreAndDie(2);
        game.tap("skipButton");
        game.tap("share_button");
        // getNextStartedActivity returns the next started intent the shadow has recorded, here the
        // one fired by share.
        Intent shared = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Beat my score: 2 in #JumpyTile \n\n http://links.example/sharewidget", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
