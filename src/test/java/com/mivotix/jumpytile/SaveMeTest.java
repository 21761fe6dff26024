/*
 * Dies with a score of 1 and takes the free save-me. This must give state SAVEME, with the player
 * half transparent at the camera centre. A tap resumes play, and passing a row must bring the
 * score to 2 and the alpha to 2/3. The next death must reach GAMEOVER within 1100 ms of real time,
 * so save-me is not offered again.
 */
package com.mivotix.jumpytile;

import static org.junit.Assert.assertEquals;

import com.mivotix.jumpytile.manager.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the free save-me continues the run after a video, once a run. */
@RunWith(RobolectricTestRunner.class)
public class SaveMeTest {
    @Test
    public void videoContinuesTheRunOnce() {
        Game game = new Game();
        game.scoreAndDie(1);
        assertEquals("SAVEMESCREEN", game.state());
        // Tile 0 is the button's frame before the free save-me has been used.
        assertEquals(0, game.<TiledSprite>get("saveMeButton").getCurrentTileIndex());
        game.tap("saveMeButton");
        game.frames(50);
        assertEquals("SAVEME", game.state());
        assertEquals(null, game.text("continueGameText"));
        Entity player = game.get("player");
        assertEquals(0.5f, player.getAlpha(), 0);
        assertEquals(ResourcesManager.getInstance().camera.getCenterY(), player.getY(), 1);

        game.tap(240, 100);
        assertEquals("PLAY", game.state());
        game.pass(game.rows().get(1));
        assertEquals("2", game.text("scoreText"));
        // One row passed raises alpha from 0.5 to 2/3.
        assertEquals(2 / 3f, player.getAlpha(), 0.001);

        game.frames(2000);
        // SaveMeRulesTest shows the screen still up 1100 ms after a first death, so GAMEOVER here
        // means this second death skipped it.
        game.realTime(1100);
        assertEquals("GAMEOVER", game.state());
    }
}
