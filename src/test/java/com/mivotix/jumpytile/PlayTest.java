/*
 * Starts a run with a tap on the right half and checks that the player jumps up and to the right,
 * then that a left tap reverses x. All starting rows are then passed, which must score 3, remove
 * passed rows from the scene and add new ones. The camera must follow the player up but not down.
 * Last, the player is placed past the right edge and must end within the camera width.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.object.Obstacle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: taps jump to their side, rows passed score, the camera only rises. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Test
    public void tapsJumpAndRowsPassedScore() {
        Game game = new Game();
        Body body = game.get("playerBody");
        Entity player = game.get("player");
        // The camera is 480 wide, so x 360 is right of the 240 centre and x 120 is left of it.
        game.tap(360, 100);
        assertEquals("PLAY", game.state());
        assertEquals(3, game.rows().size());
        assertTrue(body.getLinearVelocity().x > 0 && body.getLinearVelocity().y > 0);
        game.frames(100);
        // Larger y is higher here, so after 100 frames the player is right of centre and above the
        // 400 mid-height.
        assertTrue(player.getX() > 240 && player.getY() > 400);
        game.tap(120, 100);
        assertTrue(body.getLinearVelocity().x < 0 && body.getLinearVelocity().y > 0);

        // The list is copied first, because passing rows changes the game's own list while it is
        // walked.
        List<Obstacle> rows = new ArrayList<>(game.rows());
        for (Obstacle row : rows) {
            game.pass(row);
        }
        assertEquals("3", game.text("scoreText"));
        assertFalse(rows.get(0).hasParent());
        assertEquals(5, game.rows().size());

        Camera camera = ResourcesManager.getInstance().camera;
        float top = camera.getCenterY();
        // After the third row is passed, the camera centre sits at that row's y + 40, within 5
        // pixels.
        assertEquals(rows.get(2).getY() + 40, top, 5);
        game.frames(100);
        // The player falls below the top it reached, but the camera centre stays exactly where it
        // was.
        assertTrue(player.getY() < top);
        assertEquals(top, camera.getCenterY(), 0);

        // x 600 is beyond the 480-wide camera, so the following frames must bring the player back
        // within CAMERA_WIDTH.
        game.place(600, top);
        game.frames(50);
        assertTrue(player.getX() <= GameActivity.CAMERA_WIDTH);
    }
}
