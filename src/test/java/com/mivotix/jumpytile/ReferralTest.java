/*
 * Seeds a referral link and opens the referral overlay, which must move the state to REFFERAL. The
 * invite must send an ACTION_SEND intent whose text ends with the stored link. Closing must return
 * to NEW and hide both the overlay and the invite button.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: the referral overlay invites with the referral link and closes. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    @Test
    public void referralOverlayInvitesAndCloses() {
        // The link is stored before the Game is built, and the invite text is expected to end with
        // exactly this value.
        Game.prefs().edit().putString(Constants.REFERRAL_URL, "https://links.example/ref").commit();
        Game game = new Game();
        game.tap("refferalButton");
        assertEquals("REFFERAL", game.state());
        assertTrue(game.visible("refferalOverlay"));
        game.tap("inviteButton");
        Intent invite = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("I love this game. Give it a try. \n\n https://links.example/ref", invite.getStringExtra(Intent.EXTRA_TEXT));
        // Closing must undo both the state change and what the overlay showed.
        game.tap("closeButton");
        assertEquals("NEW", game.state());
        assertFalse(game.visible("refferalOverlay") || game.visible("inviteButton"));
    }
}
