package com.mivotix.jumpytile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;
import com.mivotix.jumpytile.object.Obstacle;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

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

    /** A tap at a point of the screen, in camera pixels from its bottom left corner. */
    void tap(float x, float y) {
        View view = activity.findViewById(android.R.id.content);
        float viewX = x * view.getWidth() / GameActivity.CAMERA_WIDTH;
        float viewY = (1 - y / GameActivity.CAMERA_HEIGHT) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    void tap(String button) {
        float[] center = this.<Entity>get(button).getSceneCenterCoordinates();
        tap(center[0], center[1] - ResourcesManager.getInstance().camera.getYMin());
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
        Obstacle row = rows().getFirst();
        for (int i = 0; i < points; i++) {
            pass(row);
            row = rows().get(rows().indexOf(row) + 1);
        }
        place(row.getObjectLeft().getX(), row.getY());
        frames(50);
        realTime(1100);
    }

    /** A new match made on the Play Games stand-in, my turn first. */
    TurnBasedMatch newMatch() {
        TurnBasedMatch[] match = new TurnBasedMatch[1];
        Games.TurnBasedMultiplayer.createMatch(activity.mHelper.getApiClient(), TurnBasedMatchConfig.builder().build())
                .setResultCallback(result -> match[0] = result.getMatch());
        return match[0];
    }

    /** Opens the match inbox with the check button and chooses the match there. */
    void chooseFromInbox(TurnBasedMatch match) {
        tap("checkMultiplayerGameButton");
        Intent inbox = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(inbox, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_TURN_BASED_MATCH, match));
        frames(50);
    }

    /** A billing service of the test's own, bound before launch, that lets every purchase start. */
    static final class Billing extends IInAppBillingService.Stub {
        final List<String> started = new ArrayList<>();
        final List<String> consumed = new ArrayList<>();

        static Billing bind() {
            Billing billing = new Billing();
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName("com.android.vending", "Billing"), billing);
            return billing;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            started.add(sku);
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(sku), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed.add(purchaseToken);
            return 0;
        }
    }

    /** The purchase result that the store hands back. */
    static Intent purchase(String productId) {
        return new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId + "\"}");
    }
}
