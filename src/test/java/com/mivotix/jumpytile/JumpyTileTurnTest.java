/*
 * Checks that a turn written by persist reads back field for field through unpersist. It also
 * checks that unpersist falls back to defaults, an empty player ID and zero numbers, for null
 * input, for keys absent from the JSON, and for a value of the wrong type.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the turn data round trip, and what null, missing keys and malformed JSON give. */
@RunWith(RobolectricTestRunner.class)
public class JumpyTileTurnTest {
    /**
     * Encodes the string as UTF-8, so each test can write its JSON as a plain literal.
     */
    private static JumpyTileTurn read(String json) {
        return JumpyTileTurn.unpersist(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void persistAndUnpersistRoundTrip() {
        JumpyTileTurn turn = new JumpyTileTurn();
        turn.player1ID = "p_1";
        turn.turnCounter = 2;
        turn.score1 = 7;
        turn.score2 = 12;
        JumpyTileTurn back = JumpyTileTurn.unpersist(turn.persist());
        assertEquals("p_1", back.player1ID);
        assertEquals(2, back.turnCounter);
        assertEquals(7, back.score1);
        assertEquals(12, back.score2);
    }

    @Test
    public void nullMissingAndMalformedInputKeepDefaults() {
        JumpyTileTurn fresh = JumpyTileTurn.unpersist(null);
        assertEquals("", fresh.player1ID);
        assertEquals(0, fresh.turnCounter);

        JumpyTileTurn partial = read("{\"score2\":4}");
        assertEquals(4, partial.score2);
        assertEquals(0, partial.score1);
        assertEquals("", partial.player1ID);

        // Here "p_2" is read, "many" is not a number, and the valid score1 of 3 that follows is
        // still expected as 0. Reading therefore stops at the first bad value instead of skipping
        // past it.
        JumpyTileTurn malformed = read("{\"player1ID\":\"p_2\",\"turnCounter\":\"many\",\"score1\":3}");
        assertEquals("p_2", malformed.player1ID);
        assertEquals(0, malformed.turnCounter);
        assertEquals(0, malformed.score1);
    }
}
