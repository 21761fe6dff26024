/*
 * Taps the gift button twice in a row, then once more, checking the toasts, the stored lives and
 * the life text after each rewarded video.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J13: the gift button's video gives a life; with no video loaded it says so. */
@RunWith(RobolectricTestRunner.class)
public class FreeLifeTest {
    @Test
    public void giftVideoRewardsALife() {
        Game game = new Game();
        game.tap("giftButton");
        game.tap("giftButton");
        // The second tap finds no video loaded and gets the no-video toast.
        assertEquals("No Video available currently", ShadowToast.getTextOfLatestToast());
        game.frames(50);
        assertEquals("You have been rewarded free life", ShadowToast.getTextOfLatestToast());
        assertEquals(1, game.activity.getLives());
        assertEquals("1", game.text("lifeText"));

        game.tap("giftButton");
        game.frames(50);
        // Each reward adds one to both the stored count and the shown text.
        assertEquals(2, game.activity.getLives());
        assertEquals("2", game.text("lifeText"));
    }
}
