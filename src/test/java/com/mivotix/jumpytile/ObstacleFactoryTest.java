/*
 * Builds forty rows from the factory in a physics world that is never stepped, so every body stays
 * where the factory placed it. The layout rules for each row are checked against the next one. The
 * first row is then recycled: its bodies must be put to rest, and it must come back as the next
 * row, one step above the fortieth. Body positions are multiplied by 32 to compare them with
 * sprite coordinates in pixels.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivotix.jumpytile.object.Obstacle;
import com.mivotix.jumpytile.object.ObstacleFactory;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rows one section apart, walls and bricks within their ranges, bodies with their sprites, and recycling. */
@RunWith(RobolectricTestRunner.class)
public class ObstacleFactoryTest {
    /**
     * Converts a body position to pixels at 32 per physics unit and compares it within 0.01. It
     * also requires the body to be active, so a parked body fails here.
     */
    private static void assertBodyAt(Body body, float x, float y) {
        assertEquals(x, body.getPosition().x * 32, 0.01);
        assertEquals(y, body.getPosition().y * 32, 0.01);
        assertTrue(body.isActive());
    }

    /**
     * Checks a half-open range, lower bound included and upper excluded, and puts the value and
     * range in the failure message.
     */
    private static void assertWithin(float value, float from, float to) {
        assertTrue(value + " in [" + from + ", " + to + ")", value >= from && value < to);
    }

    @Test
    public void rowsAreSpacedAndPlacedWithinTheirRanges() {
        ObstacleFactory factory = ObstacleFactory.getInstance();
        factory.create(new PhysicsWorld(new Vector2(0, 0), false));
        List<Obstacle> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add(factory.next());
        }
        for (int i = 0; i < rows.size() - 1; i++) {
            Obstacle row = rows.get(i);
            float left = row.getObjectLeft().getX();
            float nextLeft = rows.get(i + 1).getObjectLeft().getX();
            // Row i sits at 880 + 400·i, so the first row is at 880 and the second at 1280. 880 is
            // 1.1 times the 800-pixel camera height.
            assertEquals(880 + 400 * i, row.getY(), 0);
            if (i == 0) {
                // The first row's left wall is fixed at -120. Later rows vary so that left + 120
                // lies in [24, 264), which puts left between -96 and 144.
                assertEquals(-120, left, 0);
            } else {
                assertWithin(left + 120, 24, 264);
            }
            // The right wall keeps a fixed gap of 480 × 0.66 + 160 = 476.8 from the left, so a
            // left of -120 puts the right wall at 356.8.
            assertEquals(left + 480 * 0.66f + 160, row.getObjectRight().getX(), 0.01);
            assertBodyAt(row.getObjectLeftBody(), left, row.getY());
            assertBodyAt(row.getObjectRightBody(), row.getObjectRight().getX(), row.getY());
            assertBodyAt(row.getScoreSensor(), 0, row.getY());
            Entity brick1 = row.getBrick1();
            Entity brick2 = row.getBrick2();
            // Brick1's x range starts at this row's left + 158.4, cut to an int, and spans 160;
            // brick2 uses the next row's left instead. For example, a left of -120 gives 38.4, cut
            // to 38, so brick1 lies in [38, 198).
            assertWithin(brick1.getX(), (int) (left + 158.4f), (int) (left + 158.4f) + 160);
            assertWithin(brick2.getX(), (int) (nextLeft + 158.4f), (int) (nextLeft + 158.4f) + 160);
            // Brick y values are offsets within the row, so their bodies are expected at the row's
            // y plus that offset.
            assertWithin(brick1.getY(), 80, 160);
            assertWithin(brick2.getY(), 240, 320);
            assertBodyAt(row.getBrick1Body(), brick1.getX(), row.getY() + brick1.getY());
            assertBodyAt(row.getBrick2Body(), brick2.getX(), row.getY() + brick2.getY());
        }

        Obstacle recycled = rows.get(0);
        // Recycling deactivates the left wall and the score sensor. It also parks brick2's body at
        // y -1000 in raw physics units, so no ×32 applies.
        factory.recycle(recycled);
        assertFalse(recycled.getObjectLeftBody().isActive() || recycled.getScoreSensor().isActive());
        assertEquals(-1000, recycled.getBrick2Body().getPosition().y, 0);
        // next must return the same recycled instance, moved to 880 + 400 × 40 = 16880, with
        // brick2's body placed and active again.
        Obstacle reused = factory.next();
        assertSame(recycled, reused);
        assertEquals(880 + 400 * 40, reused.getY(), 0);
        assertBodyAt(reused.getBrick2Body(), reused.getBrick2().getX(), reused.getY() + reused.getBrick2().getY());
    }
}
