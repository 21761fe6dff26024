/*
 * Calls the current scene's private unlockAchievement through reflection with scores 2, 3, 10, 50,
 * 100 and 500. It reads the unlocks from log lines tagged Games, each message being "unlock "
 * followed by an id, joined by spaces in the order they were logged.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Of tiers 2 to 5 only the highest reached unlocks; tier 1 unlocks above 2. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTiersTest {
    @Test
    public void eachScoreUnlocksItsTier() throws Exception {
        Game game = new Game();
        Method unlock = game.scene().getClass().getDeclaredMethod("unlockAchievement", int.class);
        unlock.setAccessible(true);
        int[] scores = {2, 3, 10, 50, 100, 500};
        String[] unlocked = {"", "achievement_1", "achievement_2 achievement_1", "achievement_3 achievement_1",
                "achievement_4 achievement_1", "achievement_5 achievement_1"};
        for (int i = 0; i < scores.length; i++) {
            // Logs are cleared before each score so each check sees only that call's unlocks.
            ShadowLog.clear();
            unlock.invoke(game.scene(), scores[i]);
            assertEquals("score " + scores[i], unlocked[i], ShadowLog.getLogsForTag("Games").stream()
                    .map(log -> log.msg.substring("unlock ".length())).collect(Collectors.joining(" ")));
        }
    }
}
