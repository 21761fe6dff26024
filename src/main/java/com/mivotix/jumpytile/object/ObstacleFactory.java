/*
 * Hands out obstacles from a pool and places each one half a camera height further along y than
 * the last, with random positions for its bars and bricks and a random colour. create() must run
 * first to build the pool and reset the cursor. next() then positions both the shapes and their
 * bodies, activates the bodies and advances nextY. recycle() detaches an obstacle, deactivates and
 * parks its bodies, and returns it to the pool.
 */
package com.mivotix.jumpytile.object;

import android.util.Log;

import com.mivotix.jumpytile.GameActivity;
import com.mivotix.jumpytile.manager.ResourcesManager;

import java.util.Random;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.adt.color.Color;
import org.andengine.util.adt.pool.GenericPool;

public class ObstacleFactory {
    private static final ObstacleFactory INSTANCE = new ObstacleFactory();
    GenericPool<Obstacle>  obstaclePool;
    int lastX;
    int nextY;
    int sectionHeight = 400;
    final int maxShift = 300;
    final int minShift = 100;
    int spawnX;
    private Random randomVal;

    private ObstacleFactory(){}
    public static final ObstacleFactory getInstance() {return INSTANCE;}

    public void create(final PhysicsWorld world){
        reset();
        // The pool starts with four preallocated obstacles, and each one creates its bodies in the
        // given world.
        obstaclePool = new GenericPool<Obstacle>(4) {
            @Override
            protected Obstacle onAllocatePoolItem() {
                return createObstacle();

            }

            protected Obstacle createObstacle() {
                return new Obstacle(0,0, ResourcesManager.getInstance().vbom, world);
            }
        };

    }

    public Obstacle next() {
        Log.d("window positions", "Obstacle next");
        Log.d("window positions", "next x is "+lastX+" next y is "+nextY);
        randomVal = new Random();
        // Picks an offset in [0.05, 0.55) of the camera width. For a width of 480, nextInt(264 -
        // 24) + 24 gives 24 to 263.
        spawnX = randomVal.nextInt((int)(GameActivity.CAMERA_WIDTH *0.55f)-(int)(GameActivity.CAMERA_WIDTH *0.05f)) + (int)(GameActivity.CAMERA_WIDTH *0.05f);
        sectionHeight = (int)(GameActivity.CAMERA_HEIGHT *0.5);
        int nextX = spawnX;
        Obstacle obstacle = obstaclePool.obtainPoolItem();
        obstacle.setPosition(0, nextY);
        // Brick 1 and the bars use the previous offset, lastX. Brick 2 uses the new offset, which
        // becomes the next obstacle's lastX. For a width of 480 and lastX 0, the base is (int)(0 -
        // 120 + 158.4) = 38 and nextInt(160) adds 0 to 159.
        int brickStartX1 = randomVal.nextInt((int) obstacle.getObjectShift()) + (int)(lastX + Obstacle.objectLeftX + GameActivity.CAMERA_WIDTH * 0.33f);
        int brickStartX2 = randomVal.nextInt((int) obstacle.getObjectShift()) + (int)(nextX + Obstacle.objectLeftX + GameActivity.CAMERA_WIDTH * 0.33f);
        // Brick 1 falls in [s/5, 2s/5) of the section and brick 2 in [3s/5, 4s/5). For s = 400
        // these ranges are 80 to 159 and 240 to 319. The nextInt bounds must stay positive, so the
        // section needs to be several pixels tall.
        int brickStartY1 = sectionHeight/5 + randomVal.nextInt(sectionHeight*2/5 - sectionHeight/5);
        int brickStartY2 = sectionHeight*3/5 + randomVal.nextInt(sectionHeight*4/5 - sectionHeight*3/5);
        obstacle.getScoreSensor().setTransform(0, nextY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        // Shapes are children placed relative to the obstacle at (0, nextY), but bodies live in
        // world meters. Each body transform therefore adds nextY and divides pixels by the
        // pixel-to-meter ratio.
        obstacle.getObjectLeft().setX(lastX + Obstacle.objectLeftX);
        obstacle.getObjectLeftBody().setTransform((lastX + Obstacle.objectLeftX) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, nextY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        Log.d("window positions", "sprite position is "+obstacle.getObjectLeft().getX());
        obstacle.getObjectRight().setX(lastX + Obstacle.objectLeftX + GameActivity.CAMERA_WIDTH * 0.66f + obstacle.getObjectShift());
        obstacle.getObjectRightBody().setTransform((lastX + Obstacle.objectLeftX + GameActivity.CAMERA_WIDTH * 0.66f + obstacle.getObjectShift()) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, nextY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        obstacle.getBrick1().setPosition(brickStartX1, brickStartY1);
        obstacle.getBrick2().setPosition(brickStartX2, brickStartY2);
        obstacle.getBrick1Body().setTransform(brickStartX1 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (brickStartY1 + nextY) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        obstacle.getBrick2Body().setTransform(brickStartX2 / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (nextY + brickStartY2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);

        // Bodies are activated only after they are moved, so they join the simulation at their new
        // positions.
        obstacle.getScoreSensor().setActive(true);
        obstacle.getObjectLeftBody().setActive(true);
        obstacle.getObjectRightBody().setActive(true);
        obstacle.getBrick1Body().setActive(true);
        obstacle.getBrick2Body().setActive(true);

        obstacle.setZIndex(-20);
        SetColors(obstacle);

        // The cursor advances after placement, so the next obstacle lands one section further
        // along y.
        nextY += sectionHeight;
        lastX = nextX;
        return obstacle;
    }

    public void recycle(Obstacle obstacle){
        obstacle.detachSelf();
        obstacle.getScoreSensor().setActive(false);
        obstacle.getObjectLeftBody().setActive(false);
        obstacle.getObjectRightBody().setActive(false);
        obstacle.getBrick1Body().setActive(false);
        obstacle.getBrick2Body().setActive(false);
        obstacle.getScoreSensor().setTransform(-1000, -1000, 0);
        obstacle.getObjectLeftBody().setTransform(-1000, -1000, 0);
        obstacle.getObjectRightBody().setTransform(-1000, -1000, 0);
        obstacle.getBrick1Body().setTransform(-1000, -1000, 0);
        obstacle.getBrick2Body().setTransform(-1000, -1000, 0);

        obstaclePool.recyclePoolItem(obstacle);
    }

    public void reset(){
        // The first obstacle starts at 1.1 camera heights, just beyond the first screen.
        nextY = (int) (GameActivity.CAMERA_HEIGHT*1.1f);
        lastX = 0;
        spawnX = 50;
    }

    public void SetColors(Obstacle obstacle){
        Color color;
        // Uses randomVal, which next() creates, so this must not run before the first next() call.
        // Each of the four colours has a one-in-four chance, and all four pieces share the chosen
        // colour.
        float val = randomVal.nextFloat();
        if (val<0.25f) color = new Color(0.556f, 0.662f, 0.29f);
        else if (val<0.5f) color = new Color(0.490f, 0.663f, 0.663f);
        else if (val<0.75f) color = new Color(0.631f, 0.272f, 0.274f);
        else color = new Color(0.659f, 0.533f, 0.627f);

        obstacle.getObjectLeft().setColor(color);
        obstacle.getObjectRight().setColor(color);
        obstacle.getBrick1().setColor(color);
        obstacle.getBrick2().setColor(color);
    }

}
