package com.mivotix.jumpytile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;
import com.mivotix.jumpytile.object.Obstacle;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives GameActivity under Robolectric the way a player does: taps, back presses and time. */
final class Game {
    final GameActivity activity;

    /** Launches the game and waits for the splash to give way to the game scene. */
    Game() {
        this(Robolectric.buildActivity(GameActivity.class).setup().get());
    }

    Game(GameActivity launched) {
        activity = launched;
        frames(2500);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jumpytile", Context.MODE_PRIVATE);
    }

    Object scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    @SuppressWarnings("unchecked")
    <T> T get(String field) {
        return (T) field(scene(), field);
    }

    static Object field(Object owner, String name) {
        try {
            for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(owner);
                } catch (NoSuchFieldException e) {
                    if (c == Object.class) throw e;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    String state() {
        return get("state").toString();
    }

    String text(String field) {
        Text text = get(field);
        return text.isVisible() ? text.getText().toString() : null;
    }

    boolean visible(String field) {
        return this.<Entity>get(field).isVisible();
    }

    /** Runs the engine's frames for this much looper time. */
    void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs frames while real time passes: death and the save-me countdown use the real clock. */
    void realTime(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frames(16);
        }
    }

    /** A tap at a point of the scene, in the view's coordinates. */
    void tap(float x, float y) {
        View view = activity.findViewById(android.R.id.content);
        float viewX = x * view.getWidth() / GameActivity.CAMERA_WIDTH;
        float viewY = (1 - (y - ResourcesManager.getInstance().camera.getYMin()) / GameActivity.CAMERA_HEIGHT) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    void tap(String button) {
        float[] center = this.<Entity>get(button).getSceneCenterCoordinates();
        tap(center[0], center[1]);
    }

    void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    LinkedList<Obstacle> rows() {
        return get("obstacles");
    }

    /** Puts the player at a point of the scene, at rest. */
    void place(float x, float y) {
        Body body = get("playerBody");
        body.setTransform(x / 32, y / 32, 0);
        body.setLinearVelocity(0, 0);
    }

    /** Puts the player just above a row's score line, in its gap, and lets it score. */
    void pass(Obstacle row) {
        place(row.getObjectLeft().getX() + GameActivity.CAMERA_WIDTH * 0.33f + row.getObjectShift() / 2, row.getY() + 40);
        frames(50);
    }

    /** Starts a run, scores the given points and dies against the next row's wall. */
    void scoreAndDie(int points) {
        tap(240, 100);
        for (int i = 0; i < points; i++) {
            pass(rows().get(i));
        }
        Obstacle next = rows().get(points);
        place(next.getObjectLeft().getX(), next.getY());
        frames(50);
        realTime(1100);
    }
}
