/*
 * Taps no-ads with a bound billing helper, which must start one ad_free purchase with request code
 * 1001 and leave no-ads at 0. A completed purchase is then delivered on that code, which must set
 * no-ads to 1. A second tap must start no new purchase but still log a checkout event, giving two
 * af_initiated_checkout lines.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J11: no-ads starts the ad_free purchase; a completed one stores no-ads. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    @Test
    public void noAdsPurchaseStoresNoAds() {
        // Billing is bound before the Game is built, and its started list records each SKU that a
        // purchase is started for.
        Game.Billing billing = Game.Billing.bind();
        Game game = new Game();
        game.tap("no_ads_button");
        assertEquals(Arrays.asList("ad_free"), billing.started);
        assertEquals(1001, shadowOf(game.activity).getLastIntentSenderRequest().requestCode);
        assertEquals(0, game.activity.getNoAds());

        // onActivityResult is called directly with the same 1001 code and a purchase result for
        // ad_free, as the purchase flow would return it.
        game.activity.onActivityResult(1001, Activity.RESULT_OK, Game.purchase("ad_free"));
        assertEquals(1, game.activity.getNoAds());
        game.tap("no_ads_button");
        // Once no-ads is stored, the button starts no second purchase, so the list still holds one
        // SKU.
        assertEquals(1, billing.started.size());
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").stream().filter(l -> l.msg.startsWith("af_initiated_checkout")).count() == 2);
    }
}
