/*
 * Checks that the interstitial shows only on its scheduled restarts. Three quick runs are made,
 * and the ad must report not loaded only after the third. No-ads is then stored, and the scene's
 * private restart counter is set to 7. After the next restart the ad must still be loaded and the
 * no-ads button hidden.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interstitial shows on the 3rd, 8th, 13th.. restart, unless ads are off. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialScheduleTest {
    @Test
    public void interstitialOnTheThirdRestartUnlessAdsAreOff() throws Exception {
        Game game = new Game();
        InterstitialAd ad = (InterstitialAd) Game.field(game.activity, "interstitialAd");
        // Each pass dies with score 0, and two back presses restart. isLoaded is expected to be
        // false exactly when restart is 3.
        for (int restart = 1; restart <= 3; restart++) {
            game.scoreAndDie(0);
            game.back();
            game.back();
            assertEquals("restart " + restart, restart != 3, ad.isLoaded());
            game.frames(50);
        }

        Game.prefs().edit().putInt(Constants.NO_ADS, 1).commit();
        // getDeclaredField sees only fields declared on the scene's own class, and setAccessible
        // lets the test write the field even if it is not public.
        Field restarts = game.scene().getClass().getDeclaredField("restartVolly");
        restarts.setAccessible(true);
        restarts.setInt(game.scene(), 7);
        game.scoreAndDie(0);
        game.back();
        game.back();
        assertEquals(true, ad.isLoaded());
        assertEquals(false, game.visible("no_ads_button"));
    }
}
