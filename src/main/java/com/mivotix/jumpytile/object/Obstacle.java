/*
 * Builds one obstacle row as a scene entity. The row has two horizontal bars with a gap of a third
 * of the camera width between them, two small square bricks and an invisible thin strip. Each of
 * these pieces gets a Box2D body in the constructor, tagged with a user-data string that separates
 * walls from the scoring sensor. Getters expose every shape and body so that a pooled instance can
 * be moved and reactivated later.
 */
package com.mivotix.jumpytile.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivotix.jumpytile.GameActivity;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class Obstacle extends Entity {
    public static final String BODY_ACTOR = "actor";
    public static final String BODY_WALL = "wall";
    /**
     * All three fixture definitions use density 1, no bounce and friction 1. Only the sensor one
     * sets the sensor flag, so its body reports contacts without blocking motion.
     */
    public static final FixtureDef PLAYER_FIXTURE = PhysicsFactory.createFixtureDef(1, .0f, 1.f, false);
    public static final FixtureDef WALL_FIXTURE = PhysicsFactory.createFixtureDef(1, .0f, 1.f,false);
    public static final FixtureDef SENSOR_FIXTURE = PhysicsFactory.createFixtureDef(1, .0f, 1.f, true);

    private Rectangle objectLeft;
    private Rectangle objectRight;
    private Rectangle brick1;
    private Rectangle brick2;
    private Body objectLeftBody;
    private Body objectRightBody;
    private Body brick1Body;
    private Body brick2Body;
    private Body scoreSensor;
    static float baseHeight = 200.0f;
    /**
     * This field is static and not final, so every instance shares it and the factory reads it
     * when placing bars. Changing it shifts the left bar of every obstacle.
     */
    static public float objectLeftX = -GameActivity.CAMERA_WIDTH * 0.25f;


    public Obstacle(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld world) {
        super(pX, pY);

        baseHeight = 200.0f;
        // Bar thickness scales with screen height. For a camera height of 800 it is 30 * 800 *
        // 0.0015 = 36 pixels, and each brick side is 0.8 of that, or 28.8.
        float height = 30.0f * GameActivity.CAMERA_HEIGHT * 0.0015f;


        objectLeft = new Rectangle(objectLeftX, 0.0f, GameActivity.CAMERA_WIDTH * 0.66f, height , vbo);
        this.attachChild(objectLeft);
        // Only the left bar is kinematic; the other bodies are static.
        objectLeftBody = PhysicsFactory.createBoxBody(world, objectLeft, BodyDef.BodyType.KinematicBody, WALL_FIXTURE);
        objectLeftBody.setUserData(BODY_WALL);

        // The right bar starts past the left bar's 0.66-width span plus the gap returned by
        // getObjectShift().
        objectRight = new Rectangle(objectLeftX + GameActivity.CAMERA_WIDTH * 0.66f+ this.getObjectShift(), 0.0f, GameActivity.CAMERA_WIDTH * 0.75f, height, vbo);
        this.attachChild(objectRight);


        // ObstacleFactory.next() overwrites these starting brick coordinates each time it hands
        // out the obstacle.
        brick1 = new Rectangle(100, 200, height * .8f, height * .8f, vbo);
        brick2 = new Rectangle(200, 300, height * .8f, height * .8f, vbo);
        brick1Body = PhysicsFactory.createBoxBody(world, brick1, BodyDef.BodyType.StaticBody, WALL_FIXTURE);
        brick2Body = PhysicsFactory.createBoxBody(world, brick2, BodyDef.BodyType.StaticBody, WALL_FIXTURE);
        brick1Body.setUserData(BODY_WALL);
        brick2Body.setUserData(BODY_WALL);
        this.attachChild(brick1);
        this.attachChild(brick2);

        objectRightBody = PhysicsFactory.createBoxBody(world, objectRight, BodyDef.BodyType.StaticBody, WALL_FIXTURE);
        objectRightBody.setUserData(BODY_WALL);

        //Sensor to give score
        final Rectangle rectangle =
                new Rectangle(0,0, 1000, 1, vbo);

        rectangle.setColor(Color.BLACK);
        // Alpha 0 hides the strip, while its sensor body still detects contacts.
        rectangle.setAlpha(0);
        this.attachChild(rectangle);

        objectLeft.setZIndex(-100);
        objectRight.setZIndex(-100);
        brick1.setZIndex(-100);
        brick2.setZIndex(-100);
        objectLeft.setColor(Color.BLACK);
        objectRight.setColor(Color.BLACK);
        brick1.setColor(Color.BLACK);
        brick2.setColor(Color.BLACK);

        scoreSensor = PhysicsFactory.createBoxBody(world, rectangle, BodyDef.BodyType.StaticBody, SENSOR_FIXTURE);
        scoreSensor.setUserData("sensor");
    }

    @Override
    public boolean collidesWith(IEntity pOtherShape) {
        // Only the two bars are tested here, so the bricks and the sensor strip never count as a
        // hit.
        boolean collide = (objectLeft.collidesWith(pOtherShape));
        collide = collide || (objectRight.collidesWith(pOtherShape));
        return collide;
    }


    public Body getObjectLeftBody() {return this.objectLeftBody;}
    public Rectangle getBrick1() {return this.brick1;}
    public Rectangle getBrick2() {return this.brick2;}
    public Body getBrick1Body() {return this.brick1Body;}
    public Body getBrick2Body() {return this.brick2Body;}



    public Rectangle getObjectLeft() {return this.objectLeft;}
    public Rectangle getObjectRight() {return this.objectRight;}
    public Body getObjectRightBody() {return this.objectRightBody;}
    public Body getScoreSensor() { return this.scoreSensor;}
    public float getObjectShift() {return GameActivity.CAMERA_WIDTH/3.0f;}

    @Override
    public float getWidth() {
        // Returns the right bar's width, 0.75 of the camera width, rather than the combined extent
        // of all the pieces.
        return (objectRight.getWidth());
    }
    public float getBrickHeight() { return brick2.getHeight(); }

}
