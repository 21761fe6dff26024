/*
 * Chases a 10x10 rectangle with a 480x800 FollowCamera and checks the center after each update.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import com.mivotix.jumpytile.camera.FollowCamera;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;

/** The camera follows its entity up, never down, and never sideways. */
public class FollowCameraTest {
    @Test
    public void followsUpButNeverDown() {
        FollowCamera camera = new FollowCamera(0, 0, 480, 800);
        Rectangle player = new Rectangle(240, 300, 10, 10, null);
        camera.setChaseEntity(player);
        camera.onUpdate(0.016f);
        // The player at y 300 is below the starting center of 400, so the camera stays where it
        // is.
        assertEquals(400, camera.getCenterY(), 0);

        player.setPosition(100, 900);
        camera.onUpdate(0.016f);
        // Moving to 900 lifts the center to 900, so the bottom edge is 900 - 400 = 500, while x
        // stays at 240 although the player is at 100.
        assertEquals(900, camera.getCenterY(), 0);
        assertEquals(240, camera.getCenterX(), 0);
        assertEquals(500, camera.getYMin(), 0);

        player.setY(600);
        camera.onUpdate(0.016f);
        // Dropping back to 600 leaves the center at 900.
        assertEquals(900, camera.getCenterY(), 0);
    }
}
