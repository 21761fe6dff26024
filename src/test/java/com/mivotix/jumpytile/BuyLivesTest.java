/*
 * Binds a recording billing service before launch, then taps the buy-life button three times. A
 * completed, a cancelled and a completed life_50 result come back through onActivityResult with
 * request code 1001.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: buy-life starts the life_50 purchase; each completed one adds 50 lives. */
@RunWith(RobolectricTestRunner.class)
public class BuyLivesTest {
    @Test
    public void eachCompletedPurchaseAddsFiftyLives() {
        Game.Billing billing = Game.Billing.bind();
        Game game = new Game();
        game.tap("buyLifeButton");
        game.activity.onActivityResult(1001, Activity.RESULT_OK, Game.purchase("life_50"));
        game.tap("buyLifeButton");
        game.activity.onActivityResult(1001, Activity.RESULT_CANCELED, Game.purchase("life_50"));
        game.tap("buyLifeButton");
        game.activity.onActivityResult(1001, Activity.RESULT_OK, Game.purchase("life_50"));
        // Every tap starts a purchase, but only the two RESULT_OK results add lives and get
        // consumed: 0 + 50 + 50 = 100.
        assertEquals(Arrays.asList("life_50", "life_50", "life_50"), billing.started);
        assertEquals(100, game.activity.getLives());
        assertEquals(Arrays.asList("token-life_50", "token-life_50"), billing.consumed);
    }
}
