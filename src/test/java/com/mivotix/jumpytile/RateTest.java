/*
 * The first tap runs with Robolectric's default of not checking activities, so the store intent is
 * recorded and the app is marked rated. A browser is then registered only for the web address, and
 * activity checking is turned on. On the second tap the store intent cannot resolve, so the web
 * page must be opened instead.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: rate opens the store page, or the web page when no store app answers, and marks the app rated. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    @Test
    public void rateOpensTheStoreOrTheWebPage() {
        Game game = new Game();
        game.tap("rate_button");
        // With checking off, Robolectric records any started intent, so the store address is the
        // first one tried.
        assertEquals("market://details?id=com.mivotix.jumpytile", shadowOf(game.activity).getNextStartedActivity().getDataString());
        assertTrue(game.activity.getAppRater());

        String web = "http://play.google.com/store/apps/details?id=com.mivotix.jumpytile";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, and the registered web intent is the only one that does.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.tap("rate_button");
        assertEquals(web, shadowOf(game.activity).getNextStartedActivity().getDataString());
    }
}
