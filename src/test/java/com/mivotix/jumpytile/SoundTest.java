/*
 * Stores mute before the Game is built, then checks that the volume is 0 and the off button is
 * showing. Each tap must flip three things together: the master volume between 0 and 1, the stored
 * MUTE flag, and which of the two buttons is visible.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.sound.SoundManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: the stored setting mutes at launch; the button restores the volume and mutes again. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    @Test
    public void soundButtonTogglesTheStoredSetting() {
        Game.prefs().edit().putBoolean(Constants.MUTE, true).commit();
        Game game = new Game();
        SoundManager sound = game.activity.getSoundManager();
        assertEquals(0, sound.getMasterVolume(), 0);
        assertTrue(game.visible("sound_off_button"));
        assertFalse(game.visible("sound_on_button"));

        game.tap("sound_off_button");
        assertEquals(1, sound.getMasterVolume(), 0);
        // The default is true, so this passes only if false was actually written.
        assertFalse(Game.prefs().getBoolean(Constants.MUTE, true));
        assertTrue(game.visible("sound_on_button"));

        game.tap("sound_on_button");
        assertEquals(0, sound.getMasterVolume(), 0);
        // The default is false here, so this passes only if true was actually written.
        assertTrue(Game.prefs().getBoolean(Constants.MUTE, false));
        assertTrue(game.visible("sound_off_button"));
    }
}
