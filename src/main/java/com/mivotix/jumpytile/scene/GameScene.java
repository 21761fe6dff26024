/*
 * Runs a round-based jumping game on an AndEngine scene. A black square player, backed by a Box2D
 * circle body, is pushed up and sideways by taps and climbs past obstacles that ObstacleFactory
 * hands out and takes back. It dies on touching a wall body or on dropping below the camera. The
 * private STATE value ties the parts together: the touch listener, the contact listener and
 * onManagedUpdate read and change it, and each screen (start menu, save-me offer, game over,
 * referral overlay, turn-based result) sets it while switching its sprites' visibility and touch
 * areas together. Purchases, ads, analytics, sign-in and turn-based matches are handed to
 * GameActivity, which signals back through flags that onManagedUpdate polls each frame.
 */
package com.mivotix.jumpytile.scene;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.games.Games;
import com.mivotix.jumpytile.Constants;
import com.mivotix.jumpytile.GameActivity;
import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;
import com.mivotix.jumpytile.object.Obstacle;
import com.mivotix.jumpytile.object.ObstacleFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

/**
 * Acts as the physics world's contact listener so a wall hit can end the run, and as the scene
 * touch listener so a tap anywhere that no button claims starts play or jumps.
 */
public class GameScene extends BaseScene implements ContactListener, IOnSceneTouchListener {

    // entities
    private static PhysicsWorld physicWorld;
    /**
     * Live obstacles in spawn order, oldest at the head. addObstacles appends to the tail,
     * onManagedUpdate drops the head once it falls below the camera, and Reset empties the list.
     * The scoring scan walks the whole list every frame while playing.
     */
    private LinkedList<Obstacle> obstacles = new LinkedList<>();
    /**
     * Box2D body that owns the player's position and velocity; the player rectangle only follows
     * it through the PhysicsConnector made in createActor.
     */
    private Body playerBody;
    private Rectangle player;
    /**
     * Parent of all menu, save-me and game-over sprites. Its children are laid out in screen
     * coordinates, and GameOver, RestartGame and ContinueGame move it to the camera's bottom edge
     * so those coordinates line up with the current view.
     */
    private Entity gameObjects;
    private Sprite restart_button;
    private Sprite leaderboard_button;
    private Sprite sound_on_button;
    private Sprite sound_off_button;
    private TiledSprite saveMeButton;
    private Sprite saveMeWithLifeButton;
    private Sprite backButton;
    private Sprite skipButton;
    private Sprite closeButton;
    private Sprite buyLifeButton;
    private Sprite giftButton;
    private Sprite refferalButton;
    private Sprite lineSeperater;
    private Sprite leftThumb;
    private Sprite rightThumb;
    private Text gameOverText;
    private Rectangle gameOverOverlay;
    private Sprite share_button;
    private Sprite rate_button;
    private Sprite no_ads_button;
    private Text scoreText;
    private Text highScoreText;
    private Text yourScoreText;
    private Text tapToPlayText;
    private Sprite rematchButton;
    private Sprite refferalOverlay;
    private Sprite inviteButton;

    // Multiplayer Entities
    private Sprite startMultiplayerGameButton;
    private Sprite checkMultiplayerGameButton;
    private Text turnbasedMatchResultText;
    private Text playerName;
    private Text playerScore;
    private Text opponentName;
    private Text opponentScore;
    private Text pendingMatchText;

    //variables
    private float phoneVolume;
    /**
     * Mirrors the mute setting stored by the activity; soundOn and soundOff keep the two in step.
     */
    private boolean isMute = false;
    /**
     * Allows one save-me per run. It is set by ContinueGame, read by GameOver to decide whether to
     * offer the save-me screen, and cleared by RestartGame.
     */
    private boolean isSaveMeUsed = false;
    /**
     * Arms the double-press exit on the start screen; StartGame clears it so a press from an
     * earlier visit to the menu does not count.
     */
    private boolean isBackPressed = false;
    private boolean isShowSaveMe = false; //used to differentiate between the save me screen and the game over status.
    private int score = 0;
    /**
     * Restarts made while this scene instance lives; RestartGame uses it to space out interstitial
     * ads.
     */
    private int restartVolly = 0;
    /**
     * Time of death in milliseconds, set when the state becomes DEAD; onManagedUpdate waits
     * TIME_TO_RESSURECTION past it before showing the save-me or game-over screen.
     */
    private long timestamp = 0;

    //text
    private Text tapLeftText;
    private Text tapRightText;
    private Text lifeText;
    private Sprite lifeSprite;

    /**
     * Flow between states: NEW is the start menu and a tap moves it to PLAY. PLAY becomes DEAD on
     * a wall contact or a fall below the camera, and DEAD becomes AFTERLIFE after the delay.
     * GameOver then replaces AFTERLIFE with SAVEMESCREEN or GAMEOVER in the same call.
     * ContinueGame sets SAVEME until the next tap resumes PLAY. TURNBASED and REFFERAL are
     * overlays that return to NEW.
     */
    private enum STATE {
        NEW, PLAY, DEAD, AFTERLIFE, SAVEME, TURNBASED, REFFERAL, SAVEMESCREEN, GAMEOVER
    }

    private STATE state = STATE.NEW;

    /**
     * Press flags for the referral overlay's two buttons, set on touch-down and consumed on
     * touch-up in the same way as the flags below.
     */
    private Boolean isInviteButton = false;
    private Boolean isCloseButton = false;

    /**
     * One press flag per button. Touch-down sets it and shrinks the sprite, and touch-up acts only
     * when the flag is still set, so a release fires the action only after a press that started on
     * that button. The two sound buttons share isSoundButton.
     */
    private boolean isRestartFlag = false;
    private boolean isLeaderboardFlag = false;
    private boolean isShareFlag = false;
    private boolean isRateFlag = false;
    private boolean isSoundButton = false;
    private boolean isNoAdsButton = false;
    private boolean isSaveMeButton = false;
    private boolean isSaveMeCloseButton = false;
    private boolean isSaveMeWithLifeButton = false;
    private boolean isBuyLifeButton = false;
    private boolean isStartMultiplayerGame = false;
    private boolean isCheckMultiplayerGame = false;
    private boolean isRematchButton = false;
    private boolean isBackButton = false;
    private boolean isGiftButton = false;
    private boolean isRefferalButton = false;

    //static variables
    private static final int TIME_TO_RESSURECTION = 1000;
    /**
     * Static, so it is shared by every GameScene instance. The scoring scan sets it, and the next
     * onManagedUpdate consumes it before the scan runs again, so it carries a point over by one
     * frame.
     */
    private static boolean scored;
    /**
     * Points scored since the last ContinueGame; the first three drive the player's fade back to
     * full opacity.
     */
    private int saveMeScore = 0;

    //saveme timer variables
    private int saveMeTime;
    /**
     * The countdown shown on the save-me screen; saveMeTime counts elapsed half-seconds from
     * saveMeTimestamp.
     */
    private Text saveMeTimerText;
    private long saveMeTimestamp;
    private Text continueGameText;

    //twoplayergame variables.
    private String opponentPlayerName;

    @Override
    public void createScene() {
        // Resources must be loaded before any sprite or text below refers to their regions or
        // fonts.
        ResourcesManager.getInstance().loadGameResources();
        // Captures the volume in effect at scene creation; soundOn restores this value after a
        // mute.
        phoneVolume = engine.getSoundManager().getMasterVolume();
        isMute = activity.getMute();
        if (isMute) {
            soundOff();
        }
        // The order matters: the obstacle factory needs the physics world, the player needs the
        // world for its body, and StartScreen needs the HUD and menu sprites to exist.
        createPhysics();
        ObstacleFactory.getInstance().create(physicWorld);
        createBackground();
        createHUD();
        CreateGameObjects();
        createActor();
        // The camera follows the player sprite, so the camera's bottom edge moves with the climb;
        // culling, death and menu placement all read camera.getYMin.
        resources.camera.setChaseEntity(player);
        this.setOnSceneTouchListener(this);
        // If reading the stored high score throws, it is set to 0 so later reads in Reset and
        // showGameOverObjects have a value.
        try {
            activity.getHighScore();
        } catch (Exception e) {
            activity.setHighScore(0);
        }
        StartScreen();
    }

    /**
     * Leaves the start menu: it hides and unregisters every menu button so taps reach the scene,
     * rebuilds the course with Reset, and only then registers the physics world and turns gravity
     * on. Reset unregisters the world, so registering it before Reset would leave the world
     * stopped.
     */
    private void StartGame() {
        isBackPressed = false;
        state = STATE.PLAY;
        tapToPlayText.setVisible(false);
        tapLeftText.setVisible(false);
        tapRightText.setVisible(false);
        rate_button.setVisible(false);
        no_ads_button.setVisible(false);
        sound_off_button.setVisible(false);
        sound_on_button.setVisible(false);
        buyLifeButton.setVisible(false);
        lifeSprite.setVisible(false);
        giftButton.setVisible(false);
        refferalButton.setVisible(false);
        lifeText.setVisible(false);
        lineSeperater.setVisible(false);
        leftThumb.setVisible(false);
        rightThumb.setVisible(false);
        startMultiplayerGameButton.setVisible(false);
        checkMultiplayerGameButton.setVisible(false);
        pendingMatchText.setVisible(false);
        scoreText.setVisible(true);

        unregisterTouchArea(rate_button);
        unregisterTouchArea(no_ads_button);
        unregisterTouchArea(sound_off_button);
        unregisterTouchArea(sound_on_button);
        unregisterTouchArea(startMultiplayerGameButton);
        unregisterTouchArea(checkMultiplayerGameButton);
        unregisterTouchArea(buyLifeButton);
        unregisterTouchArea(giftButton);
        unregisterTouchArea(refferalButton);

        Reset();
        hideAd();
        registerUpdateHandler(physicWorld);
        physicWorld.setGravity(new Vector2(0, Constants.GRAVITY));
        // The HUD score is cleared here as well as in RestartGame, because the first game after
        // createScene never goes through RestartGame.
        scoreText.setText("0");
        tapToPlayText.setVisible(false);
        tapLeftText.setVisible(false);
        tapRightText.setVisible(false);
        yourScoreText.setVisible(false);
        highScoreText.setVisible(false);
    }

    /**
     * The world is made with Earth gravity and then set to zero straight away, so nothing falls
     * while the start menu shows. The second argument allows bodies to sleep. Gravity is switched
     * on only in StartGame and on the first tap after a save-me.
     */
    private void createPhysics() {
        physicWorld = new PhysicsWorld(new Vector2(0f, -SensorManager.GRAVITY_EARTH), true);
        physicWorld.setContactListener(this);
        physicWorld.setGravity(new Vector2(0, 0));
    }

    /**
     * Sizes the player from the screen height: 30 × 0.0015 = 0.045 of CAMERA_HEIGHT, so an 800 px
     * tall camera gives 36 px, and the rectangle is drawn at 80% of that, about 28.8 px. The body
     * is a circle, so the 45° turn only draws the square as a diamond. Fixed rotation keeps the
     * body from spinning on contact, and the negative Z index puts the player behind obstacles
     * once sortChildren runs.
     */
    private void createActor() {
        float width = 30*GameActivity.CAMERA_HEIGHT * 0.0015f;
        float height = width;

        player = new Rectangle(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT / 2f, width*0.8f, height*0.8f, vertexBufferManager);
        player.setZIndex(-10);
        player.setRotation(45);
        player.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {

            }

            @Override
            public void reset() {

            }
        });
        playerBody = PhysicsFactory.createCircleBody(physicWorld, player, BodyDef.BodyType.DynamicBody, Obstacle.PLAYER_FIXTURE);
        // The BODY_ACTOR user data tags this body in contacts; beginContact looks for the wall tag
        // on either fixture.
        playerBody.setUserData(Obstacle.BODY_ACTOR);
        physicWorld.registerPhysicsConnector(new PhysicsConnector(player, playerBody));
        playerBody.setFixedRotation(true);
        attachChild(player);
        player.setColor(Color.BLACK);

    }

    /**
     * Runs once per frame on the update thread. It first handles flags raised by the activity,
     * then scoring, culling, the death delay and the play-only checks, and finally the save-me
     * countdown.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        //is turnbased game ended, then reflect the UI function.
        if(activity.isShowTurnUI){
            activity.isShowTurnUI = false;
            showTurnUI();
        }

        //is turnbased pending matches updated.
        if(activity.isPendingTurnbasedMatches){
            activity.isPendingTurnbasedMatches = false;
            // The label was built with a two-character buffer in CreateGameObjects, so counts of
            // up to 99 fit.
            pendingMatchText.setText(""+activity.numberOfPendingMatches);
            activity.trackEvent("turnbased","match","TurnbasedMatchAvailable");
        }

        //adding obstacles.
        if (scored) {
            // After a save-me the player starts at 0.5 opacity and each of the first three points
            // adds a third of the remaining half: 1 gives about 0.67, 2 about 0.83 and 3 gives
            // 1.0. Later points leave the opacity alone.
            saveMeScore++;
            if(isSaveMeUsed && saveMeScore <= 3){
                player.setAlpha(0.5f + ((float)saveMeScore/3.0f)*0.5f);
            }
            resources.scoreSound.play();
            // Each point adds one obstacle, so the three obstacles that Reset lays down are topped
            // up as the player passes them; sortChildren then re-applies the Z order so the player
            // stays behind the new obstacle.
            addObstacles();
            sortChildren();
            scored = false;
            score++;
            scoreText.setText("" + String.valueOf(score));
        }

        //removing previous obstacles
        if (!obstacles.isEmpty() && state == STATE.PLAY) {
            Obstacle first = obstacles.getFirst();
            // Body positions are in meters and scene coordinates in pixels, and the factor of 32
            // is PIXEL_TO_METER_RATIO_DEFAULT (a body at y = 10 m sits at 320 px). Only the oldest
            // obstacle is checked, and at most one is recycled per frame. It is recycled before it
            // leaves the list, and only while playing, so the list stays in spawn order.
            if (first.getBrick2Body().getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT < resources.camera.getYMin()) {
                ObstacleFactory.getInstance().recycle(first);
                obstacles.remove();
            }
        }

        //switch to game over once the death delay has passed
        if (this.state == STATE.DEAD && this.timestamp + TIME_TO_RESSURECTION < System.currentTimeMillis()) {
            // AFTERLIFE is set before GameOver so this branch cannot run again; GameOver then
            // replaces it with SAVEMESCREEN or GAMEOVER. Zero gravity and velocity freeze the
            // player where it died.
            this.state = STATE.AFTERLIFE;
            GameOver();
            physicWorld.setGravity(new Vector2(0f, 0));
            playerBody.setLinearVelocity(new Vector2(0f, 0f));
        }

        if (state == STATE.PLAY) {
            //keep the player inside the horizontal screen bounds.
            if (player.getX() > GameActivity.CAMERA_WIDTH) {
                // The sprite's X is in pixels but setTransform takes meters, so the right edge is
                // divided by 32: a 480 px wide camera gives 15 m. Only the horizontal velocity is
                // cleared, so a jump in progress keeps rising.
                playerBody.setTransform(GameActivity.CAMERA_WIDTH / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, playerBody.getPosition().y, playerBody.getAngle());
                playerBody.setLinearVelocity(new Vector2(0f,playerBody.getLinearVelocity().y));
            }
            if (player.getX() < 0) {
                playerBody.setTransform(0f, playerBody.getPosition().y, playerBody.getAngle());
                playerBody.setLinearVelocity(new Vector2(0f,playerBody.getLinearVelocity().y));
            }


            //do gameover if the player went below the screen.
            if (player.getY() < camera.getYMin()) {
                // A fall below the camera uses the same death delay as a wall hit but does not
                // play the die sound.
                timestamp = System.currentTimeMillis();
                state = STATE.DEAD;
            }

            //check for scored and trigger the event.
            if (!obstacles.isEmpty()) {
                // An obstacle scores once the player's centre rises above its score sensor;
                // deactivating the sensor keeps it from scoring again. Since scored is a single
                // boolean, sensors passed in the same frame add one point in total.
                for (Obstacle obstacle : obstacles) {
                        if (obstacle.getScoreSensor().isActive() && playerBody.getPosition().y > obstacle.getScoreSensor().getPosition().y) {
                            scored = true;
                            obstacle.getScoreSensor().setActive(false);
                        }
                }
            }
        }

        if(state == STATE.SAVEMESCREEN){
            // Called every frame while the save-me offer is up; the timer only changes text on
            // half-second boundaries.
            updateSaveMeTimer();
        }
    }

    /**
     * The HUD is fixed to the camera, so the score and final-score texts stay in place while the
     * camera chases the player. The initial string of each Text sizes its buffer: the score label
     * holds up to 10 characters and the best-score label holds "New Best: " plus four digits.
     */
    private void createHUD() {
        HUD gameHUD = new HUD();
        scoreText = new Text(GameActivity.CAMERA_WIDTH * 0.9f, GameActivity.CAMERA_HEIGHT * 0.90f, resources.font, "0123456789", new TextOptions(HorizontalAlign.LEFT), vertexBufferManager);
        scoreText.setAnchorCenter(1f, 1f);
        scoreText.setText("0");

        tapToPlayText = new Text(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT*0.1f, resources.font, "Use both thumbs to play", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        tapToPlayText.setText("Use both thumbs to play");
        tapToPlayText.setScale(0.5f);

        yourScoreText = new Text(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT * 0.8f, resources.font, "Your Score: ", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        yourScoreText.setScale(2.0f);
        yourScoreText.setText("0");

        highScoreText = new Text(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT * 0.7f, resources.font, "New Best: 1234", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        highScoreText.setScale(0.8f);
        highScoreText.setText("Best: 0");

        gameHUD.attachChild(tapToPlayText);
        gameHUD.attachChild(scoreText);
        gameHUD.attachChild(highScoreText);
        gameHUD.attachChild(yourScoreText);
        camera.setHUD(gameHUD);

        highScoreText.setVisible(false);
        yourScoreText.setVisible(false);
    }

    private void createBackground() {
        setBackground(new Background(Color.WHITE));
    }

    /**
     * Rebuilds the course for a new run. Obstacles leave the list at once, while their recycling
     * is queued on the update thread. The player body is placed at CAMERA_WIDTH/64 m, which is
     * half the width once the 32 px per meter ratio is applied: 480 px gives 7.5 m, or 240 px. The
     * camera is centred on the player's height before three fresh obstacles are laid down.
     */
    private void Reset() {
        physicWorld.setGravity(new Vector2(0f, 0));
        final Iterator<Obstacle> iterator = obstacles.iterator();
        while (iterator.hasNext()) {
            final Obstacle obstacle = iterator.next();
            activity.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    ObstacleFactory.getInstance().recycle(obstacle);
                }
            });
            iterator.remove();
        }
        // Clearing the factory after every obstacle is handed back lets the next three obstacles
        // start from the factory's initial layout.
        ObstacleFactory.getInstance().reset();
        playerBody.setTransform(GameActivity.CAMERA_WIDTH / 64f, GameActivity.CAMERA_HEIGHT / 64f, playerBody.getAngle());
        // Body Y is in meters and camera centre in pixels, hence the multiplication by the 32 px
        // ratio.
        camera.setCenter(camera.getCenterX(), playerBody.getPosition().y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        addObstacles();
        addObstacles();
        addObstacles();
        score = 0;
        tapToPlayText.setVisible(true);
        yourScoreText.setText("0");
        yourScoreText.setVisible(false);
        highScoreText.setText("Best: " + activity.getHighScore());
        highScoreText.setVisible(false);
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                sortChildren();
            }
        });

        // Stops the world from stepping until StartGame registers it again. The zero-time update
        // then lets the physics connectors copy the moved body position to the player sprite while
        // the world is paused.
        unregisterUpdateHandler(physicWorld);
        physicWorld.onUpdate(0);
    }

    /**
     * The factory may hand back an obstacle that is still attached from an earlier run, so
     * attaching is conditional to avoid attaching the same entity twice.
     */
    private void addObstacles() {
        Obstacle object = ObstacleFactory.getInstance().next();
        obstacles.add(object);
        attachIfNotAttached(object);
    }

    private void attachIfNotAttached(Obstacle object) {
        if (!object.hasParent()) {
            attachChild(object);
        }
    }

    /**
     * Back behaves per state. On the start menu it needs two presses to exit, with a toast after
     * the first. Turn-based and referral overlays close back to the menu, and game over restarts.
     * During PLAY, DEAD and SAVEME it does nothing.
     */
    @Override
    public void onBackKeyPressed() {
        if(state == STATE.NEW) {
            if (isBackPressed) {
                // Ends the whole process, not just the activity, on the second press.
                System.exit(0);
            } else {
                isBackPressed = true;
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Press exit once more to exit the game", Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        } else if (state == STATE.AFTERLIFE || state == STATE.SAVEMESCREEN) {
            // In AFTERLIFE or during the save-me countdown, back closes the save-me offer when it
            // is showing, otherwise it restarts.
            if(isShowSaveMe) {
                // Closing the offer here leads to the game-over screen; a second back press then
                // restarts from GAMEOVER.
                this.saveMeCloseFunction();
            }else
                this.RestartGame();
        } else if (state == STATE.TURNBASED) {
            hideTurnBasedProgress();
            showMenuObjects();
        } else if (state == STATE.REFFERAL) {
            hideRefferalObjects();
        } else if (state == STATE.GAMEOVER) {
            this.RestartGame();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    @Override
    public void disposeScene() {

    }

    /**
     * Only touch-down is handled. Buttons return true from onAreaTouched, so a tap on a registered
     * button is consumed there and does not reach this listener. Returning false leaves the event
     * unclaimed.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if (pSceneTouchEvent.isActionDown()) {
            //start the game
            if (state == STATE.NEW) {
                // StartGame sets PLAY, so the same tap that starts the run also gives the first
                // jump below.
                StartGame();
            }
            //in save me state the first touch turns gravity back on
            else if (state == STATE.SAVEME) {
                // Resuming after a save-me works the same way: gravity comes back and this tap is
                // the first jump.
                physicWorld.setGravity(new Vector2(0, Constants.GRAVITY));
                state = STATE.PLAY;
            }

            //in play state treat touch as jump
            if (state == STATE.PLAY) {
                resources.jumpSound.play();
                // The tap's side picks the direction: the right half jumps up and right, the left
                // half up and left, with the same speeds. Setting the velocity outright means each
                // tap replaces any fall speed instead of adding to it.
                if (pSceneTouchEvent.getX() > GameActivity.CAMERA_WIDTH / 2f) {
                    playerBody.setLinearVelocity(Constants.PLAYER_HORIZONTAL_VELOCITY, Constants.PLAYER_VERTICAL_VELOCITY);
                } else {
                    playerBody.setLinearVelocity(-Constants.PLAYER_HORIZONTAL_VELOCITY, Constants.PLAYER_VERTICAL_VELOCITY);
                }
            }
        }
        return false;
    }

    /**
     * Runs once per death, from onManagedUpdate after the delay. Moving gameObjects to the
     * camera's bottom edge brings the menu sprites into view. Deactivating all four bodies of
     * every obstacle stops further contacts while a screen is up.
     */
    private void GameOver() {
        gameObjects.setY(camera.getYMin());
        playerBody.setLinearVelocity(0f, 0f);
        //disable all the obstacle bodies.
        if (!obstacles.isEmpty()) {
            for (Obstacle obstacle : obstacles) {
                obstacle.getObjectLeftBody().setActive(false);
                obstacle.getObjectRightBody().setActive(false);
                obstacle.getBrick1Body().setActive(false);
                obstacle.getBrick2Body().setActive(false);
            }
        }

        // The save-me offer appears at most once per run, and only when the activity allows it;
        // otherwise the run goes straight to the game-over screen.
        if (!isSaveMeUsed && activity.isSaveMeOption()) {
            showSaveMe();
        } else {
            showGameOverObjects();
        }
        showAd();
    }

    /**
     * Brings the start menu back after leaving a turn-based view. The no-ads button is shown and
     * registered only while no-ads has not been bought, and the sound button pair is set from the
     * stored mute value.
     */
    private void showMenuObjects() {
        // show the menu buttons.
        rate_button.setVisible(true);
        buyLifeButton.setVisible(true);
        giftButton.setVisible(true);
        refferalButton.setVisible(true);
        lifeSprite.setVisible(true);
        if(activity.getNoAds() == 0){
            no_ads_button.setVisible(true);
            registerTouchArea(no_ads_button);
        }
        startMultiplayerGameButton.setVisible(true);
        checkMultiplayerGameButton.setVisible(true);
        pendingMatchText.setVisible(true);
        lifeText.setVisible(true);

        registerTouchArea(rate_button);
        registerTouchArea(buyLifeButton);
        registerTouchArea(giftButton);
        registerTouchArea(refferalButton);
        registerTouchArea(startMultiplayerGameButton);
        registerTouchArea(checkMultiplayerGameButton);

        //show sound on/off.
        boolean isMute = activity.getMute();
        showSoundButton(isMute);
    }

    /**
     * Returns from the turn-based result view to the start menu state. It restores the thumb hints
     * and the player that showTurnBasedProgress hid, and unregisters the rematch and back buttons.
     */
    private void hideTurnBasedProgress() {
        // override the state.
        state = STATE.NEW;

        //hiding player and opponent and score progress bars
        turnbasedMatchResultText.setVisible(false);
        playerName.setVisible(false);
        playerScore.setVisible(false);
        opponentName.setVisible(false);
        opponentScore.setVisible(false);
        scoreText.setVisible(false);
        tapToPlayText.setVisible(true);
        tapLeftText.setVisible(true);
        tapRightText.setVisible(true);
        lineSeperater.setVisible(true);
        leftThumb.setVisible(true);
        rightThumb.setVisible(true);
        player.setVisible(true);
        rematchButton.setVisible(false);
        backButton.setVisible(false);

        unregisterTouchArea(rematchButton);
        unregisterTouchArea(backButton);
    }

    /**
     * Shows a finished or waiting match. The opponent's first word, capped at 15 characters to fit
     * the opponent label's 15-character buffer, names them; for example "First Last" becomes
     * "First". With turnCounter 2 both sides have played, so the scores are compared and a rematch
     * button is offered when the match allows it. With 1 the opponent is still to play and their
     * score stays blank.
     */
    private void showTurnBasedProgress() {
        // override the state.
        state = STATE.TURNBASED;

        //show player and opponent and score progress bars
        if(activity.mMatch.getDescriptionParticipant() != null){
            opponentPlayerName = activity.mMatch.getDescriptionParticipant().getDisplayName();
        }else {
            opponentPlayerName = "Opponent";
        }
        String firstName;
        if(opponentPlayerName.contains(" ")){
            firstName = opponentPlayerName.substring(0,opponentPlayerName.indexOf(" "));
        } else {
            firstName = opponentPlayerName;
        }
        String shortName = firstName.substring(0, Math.min(firstName.length(), 15));
        playerName.setText("You");
        opponentName.setText("" + shortName);
        playerScore.setText("" + activity.myScore);
        if(activity.turnBasedMatchData.turnCounter == 2) {
            opponentScore.setText("" + activity.opponentScore);
            if (activity.myScore < activity.opponentScore) {
                turnbasedMatchResultText.setText("You lost the match");
            } else if (activity.myScore > activity.opponentScore) {
                turnbasedMatchResultText.setText("You won the match");
            } else {
                turnbasedMatchResultText.setText("The match got tied");
            }
            if(activity.mMatch.canRematch()) {
                rematchButton.setVisible(true);
                registerTouchArea(rematchButton);
            }
        } else if (activity.turnBasedMatchData.turnCounter == 1){
            // "It's " plus up to 15 name characters plus "'s turn now" is at most 31 characters,
            // inside the result text's 32-character buffer.
            turnbasedMatchResultText.setText("It's "+shortName+"'s turn now");
            opponentScore.setText("");
        }
        turnbasedMatchResultText.setVisible(true);
        playerName.setVisible(true);
        playerScore.setVisible(true);
        opponentName.setVisible(true);
        opponentScore.setVisible(true);
        scoreText.setVisible(false);
        tapToPlayText.setVisible(false);
        tapLeftText.setVisible(false);
        tapRightText.setVisible(false);
        lineSeperater.setVisible(false);
        leftThumb.setVisible(false);
        rightThumb.setVisible(false);
        player.setVisible(false);
        backButton.setVisible(true);

        registerTouchArea(backButton);

    }

    /**
     * Opens the save-me offer and starts its countdown from SAVE_ME_TIMER. Lives and video
     * availability are only reported to analytics here. The free button's tile is 0 when a video
     * ad is ready and GameActivity.saveMeType when the growth option applies; with neither, the
     * tile keeps its previous index.
     */
    private void showSaveMe() {
        state = STATE.SAVEMESCREEN;
        saveMeTimestamp = System.currentTimeMillis();
        saveMeTime = 0;
        saveMeTimerText.setText("" + Constants.SAVE_ME_TIMER);
        saveMeTimerText.setVisible(true);
        continueGameText.setVisible(true);
        isShowSaveMe = true;
        activity.trackEvent("Monetize", "Video", "SaveMeScreen");
        saveMeButton.setVisible(true);
        saveMeWithLifeButton.setVisible(true);
        skipButton.setVisible(true);
        registerTouchArea(saveMeButton);
        registerTouchArea(saveMeWithLifeButton);
        registerTouchArea(skipButton);

        if(activity.getLives() > 0){
            activity.trackEvent("Monetize", "Video", "SaveMeLifeAvailable");
            if(activity.isDoingTurn){
                activity.trackEvent("Monetize", "Video", "TurnbasedSaveMeLifeAvailable");
            }
        }

        if (activity.isVideoAdLoaded()) {
            activity.trackEvent("Monetize", "Video", "SaveMeVideoAvailable");
            if (activity.isDoingTurn) {
                activity.trackEvent("Monetize", "Video", "TurnbasedSaveMeVideoAvailable");
            }
            GameActivity.saveMeType = 0;
            saveMeButton.setCurrentTileIndex(0);
        } else if (activity.isGrowthHack()) {
            activity.trackEvent("Growth", "Facebook", "SaveMeGrowthHackAvailable");
            if (activity.isDoingTurn) {
                activity.trackEvent("Monetize", "Video", "TurnbasedSaveMeGrowthHackAvailable");
            }
            saveMeButton.setCurrentTileIndex(GameActivity.saveMeType);
        }
    }

    /**
     * Hides the offer without changing state or isShowSaveMe; ContinueGame and showTurnUI use it,
     * and each moves the scene on by itself.
     */
    private void hideSaveMe(){
        saveMeTimerText.setVisible(false);
        continueGameText.setVisible(false);
        saveMeButton.setVisible(false);
        saveMeWithLifeButton.setVisible(false);
        skipButton.setVisible(false);
        unregisterTouchArea(saveMeButton);
        unregisterTouchArea(saveMeWithLifeButton);
        unregisterTouchArea(skipButton);
    }

    /**
     * Declines the offer: it clears isShowSaveMe so back no longer routes here, removes the
     * offer's buttons and moves to the game-over screen. The skip button, the back key and the
     * countdown running out all end here.
     */
    private void saveMeCloseFunction() {
        isShowSaveMe = false;
        activity.trackEvent("ui_action", "button_press", "SaveMeCloseButton");
        saveMeTimerText.setVisible(false);
        continueGameText.setVisible(false);
        saveMeButton.setVisible(false);
        saveMeWithLifeButton.setVisible(false);
        skipButton.setVisible(false);
        unregisterTouchArea(saveMeButton);
        unregisterTouchArea(saveMeWithLifeButton);
        unregisterTouchArea(skipButton);
        showGameOverObjects();
    }

    /**
     * Counts whole half-seconds since the offer opened. When the count goes up, the label shows
     * SAVE_ME_TIMER minus it, and once it exceeds SAVE_ME_TIMER the offer closes. With a timer of
     * 5, 1200 ms gives 2 ticks and shows 3, and the offer closes at 3000 ms, the sixth tick.
     */
    private void updateSaveMeTimer() {
        if (saveMeTime < (int)(System.currentTimeMillis() - saveMeTimestamp)/500) {
            saveMeTime = (int)(System.currentTimeMillis() - saveMeTimestamp)/500;
            if (saveMeTime > Constants.SAVE_ME_TIMER) {
                saveMeCloseFunction();
            } else {
                saveMeTimerText.setText("" + (Constants.SAVE_ME_TIMER - saveMeTime));
            }
        }
    }

    private void showTurnUI(){
        // A turn that comes while the save-me or game-over screen is up first closes it and
        // restarts the scene, and then the menu is replaced by the turn UI.
        if((state == STATE.AFTERLIFE || state == STATE.SAVEMESCREEN || state == STATE.GAMEOVER) && activity.isDoingTurn){
            hideSaveMe();
            RestartGame();
        }
        // Whether or not a turn is being played, the menu buttons are hidden and unregistered and
        // the thumb hints are shown.
        rate_button.setVisible(false);
        buyLifeButton.setVisible(false);
        lifeSprite.setVisible(false);
        giftButton.setVisible(false);
        refferalButton.setVisible(false);
        no_ads_button.setVisible(false);
        sound_off_button.setVisible(false);
        sound_on_button.setVisible(false);
        startMultiplayerGameButton.setVisible(false);
        checkMultiplayerGameButton.setVisible(false);
        pendingMatchText.setVisible(false);
        lifeText.setVisible(false);
        lineSeperater.setVisible(true);
        leftThumb.setVisible(true);
        rightThumb.setVisible(true);
        unregisterTouchArea(rate_button);
        unregisterTouchArea(buyLifeButton);
        unregisterTouchArea(giftButton);
        unregisterTouchArea(refferalButton);
        unregisterTouchArea(no_ads_button);
        unregisterTouchArea(sound_off_button);
        unregisterTouchArea(sound_on_button);
        unregisterTouchArea(startMultiplayerGameButton);
        unregisterTouchArea(checkMultiplayerGameButton);
        // Viewing a match result shows its progress. When the activity is starting our own turn
        // instead, the scene stays on the start screen so the next tap plays that turn.
        if(!activity.isDoingTurn) {
            showTurnBasedProgress();
        }
        if(state == STATE.TURNBASED && activity.isDoingTurn){
            state = STATE.NEW;
            hideTurnBasedProgress();
        }
    }

    /**
     * Moves to GAMEOVER and shows the final score. When signed in, it unlocks achievements,
     * submits to the leaderboard and reports play events, with failures logged rather than thrown.
     * During a turn-based match it also submits the turn through playTurn and fills in the match
     * result labels. The high-score check runs on the UI thread, and the restart, leaderboard and
     * share buttons become touchable.
     */
    private void showGameOverObjects() {
        state = STATE.GAMEOVER;
        yourScoreText.setText("" + score);
        yourScoreText.setVisible(true);
        highScoreText.setVisible(true);
        if (activity.mHelper.getApiClient().isConnected()) {
            try{
                unlockAchievement(score);
                Games.Leaderboards.submitScore(activity.mHelper.getApiClient(),
                        "YOUR_LEADERBOARD_ID",
                        score);
                activity.submitGooglePlayEvent(activity.getString(com.mivotix.jumpytile.R.string.event_points_scored),score);
                activity.submitGooglePlayEvent(activity.getString(com.mivotix.jumpytile.R.string.event_gameplays),1);
            }catch (Exception e){
                Crashlytics.logException(e);
            }
            if(activity.isDoingTurn) {
                if(activity.mMatch.getDescriptionParticipant() != null){
                    opponentPlayerName = activity.mMatch.getDescriptionParticipant().getDisplayName();
                }else {
                    opponentPlayerName = "Opponent";
                }
                String firstName;
                if(opponentPlayerName.contains(" ")){
                    firstName = opponentPlayerName.substring(0,opponentPlayerName.indexOf(" "));
                } else {
                    firstName = opponentPlayerName;
                }
                String shortName = firstName.substring(0, Math.min(firstName.length(), 15));
                // The turn is submitted before the result labels are filled, and the win/lose
                // comparison reads the activity's scores.
                activity.playTurn(score);
                playerName.setText("You");
                opponentName.setText("" + shortName);
                playerScore.setText("" + score);
                if(activity.turnBasedMatchData.turnCounter == 2) {
                    opponentScore.setText("" + activity.opponentScore);
                    if (activity.opponentScore < activity.myScore) {
                        turnbasedMatchResultText.setText("You won the match");
                    } else if (activity.opponentScore > activity.myScore) {
                        turnbasedMatchResultText.setText("You lost the match");
                    } else {
                        turnbasedMatchResultText.setText("The match got tied");
                    }
                } else if (activity.turnBasedMatchData.turnCounter == 1){
                    turnbasedMatchResultText.setText("It's "+shortName+"'s turn now");
                    opponentScore.setText("");
                }
                turnbasedMatchResultText.setVisible(true);
                playerName.setVisible(true);
                playerScore.setVisible(true);
                opponentName.setVisible(true);
                opponentScore.setVisible(true);
                scoreText.setVisible(false);
            }
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new best is stored and labelled "New Best". The rate prompt is offered only on
                // a new best and only after more than 50 restarts.
                if (activity.getHighScore() < score) {
                    activity.setHighScore(score);
                    highScoreText.setText("New Best: " + activity.getHighScore());
                    if (activity.getRestartCount() > 50) {
                        showRateDialog();
                    }
                } else {
                    highScoreText.setText("Best: " + activity.getHighScore());
                }
            }
        });
        activity.easyTracker.send(new HitBuilders.EventBuilder()
                .setCategory("GamePlay")
                .setAction("Scored")
                .setLabel("Score")
                .setValue(score)
                .build());
        activity.trackScore(score);
        restart_button.setVisible(true);
        leaderboard_button.setVisible(true);
        share_button.setVisible(true);
        gameOverText.setVisible(true);
        gameOverOverlay.setVisible(true);
        registerTouchArea(restart_button);
        registerTouchArea(leaderboard_button);
        registerTouchArea(share_button);
    }
    /**
     * Hides the match result labels; RestartGame calls it so a result from a turn-based run does
     * not carry into the next menu.
     */
    private void hideTurnBasesObjects(){
        turnbasedMatchResultText.setVisible(false);
        playerName.setVisible(false);
        playerScore.setVisible(false);
        opponentName.setVisible(false);
        opponentScore.setVisible(false);
    }
    /**
     * Builds the referral overlay as a square 0.75 of the screen width. The invite button sits a
     * quarter of the overlay's width below its centre and measures 0.4 of that width by 0.35 of
     * its own width. The close button is centred on the overlay's top-right corner. These sprites
     * are attached to the scene, not gameObjects, so the repositioning in GameOver does not move
     * them.
     */
    private void createRefferalObjects() {
        refferalOverlay = new Sprite(camera.getCenterX(), camera.getCenterY(), GameActivity.CAMERA_WIDTH * 0.75f, GameActivity.CAMERA_WIDTH * 0.75f, resources.refferal_info_region, vertexBufferManager);
        inviteButton = new Sprite(refferalOverlay.getX(), refferalOverlay.getY() - 0.25f * refferalOverlay.getWidth(), refferalOverlay.getWidth() * 0.4f, 0.35f * (refferalOverlay.getWidth() * 0.4f), resources.invite_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isInviteButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isInviteButton) {
                    isInviteButton = false;
                    setScale(1.0f);
                    activity.trackEvent("ui_action", "button_press", "invite_button");
                    refferalInvite();
                }
                return true;
            }
        };
        closeButton = new Sprite(refferalOverlay.getX() + 0.5f * refferalOverlay.getWidth(), refferalOverlay.getY() + 0.5f * refferalOverlay.getHeight(), refferalOverlay.getWidth() * 0.12f, refferalOverlay.getWidth() * 0.12f, resources.close_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isCloseButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isCloseButton) {
                    isCloseButton = false;
                    setScale(1.0f);
                    hideRefferalObjects();
                }
                return true;
            }
        };
        attachChild(refferalOverlay);
        attachChild(closeButton);
        attachChild(inviteButton);
        refferalOverlay.setVisible(false);
        closeButton.setVisible(false);
        inviteButton.setVisible(false);
    }

    /**
     * Only the close and invite buttons are registered, so while the overlay is up the menu
     * buttons under it still take taps.
     */
    private void showRefferalObjects() {
        state = STATE.REFFERAL;
        refferalOverlay.setVisible(true);
        closeButton.setVisible(true);
        inviteButton.setVisible(true);
        registerTouchArea(closeButton);
        registerTouchArea(inviteButton);
    }

    /**
     * Closing the overlay returns to NEW, so the next tap outside a button starts a game.
     */
    private void hideRefferalObjects() {
        state = STATE.NEW;
        refferalOverlay.setVisible(false);
        closeButton.setVisible(false);
        inviteButton.setVisible(false);
        unregisterTouchArea(closeButton);
        unregisterTouchArea(inviteButton);
    }


    /**
     * Runs during world steps, so it can fire whenever the world is registered. A wall body on
     * either side of the contact marks the player dead and starts the death delay. The constant is
     * on the left of equals, so a body without user data simply does not match.
     */
    @Override
    public void beginContact(Contact contact) {
        if (Obstacle.BODY_WALL.equals(contact.getFixtureA().getBody().getUserData()) || Obstacle.BODY_WALL.equals(contact.getFixtureB().getBody().getUserData())) {
            Log.d("collision", "one of the collision body is wall fixture");
            state = STATE.DEAD;
            timestamp = System.currentTimeMillis();
            resources.dieSound.play();

        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /**
     * Starts a new run from the game-over screen. An interstitial is shown when (restartVolly −
     * FIRST_INTERSTITIAL) is a multiple of INTERSTITIAL_CONSTANT and no-ads was not bought. With 3
     * and 5, restarts 3, 8, 13 qualify; a negative difference keeps its sign under Java's
     * remainder, so it qualifies only when it is itself a multiple. The game-over sprites are
     * removed, the save-me allowance is restored and the start menu comes back.
     */
    private void RestartGame() {
        activity.trackEvent("ui_action", "button_press", "restart_button");
        activity.increaseRestartCount();
        restartVolly++;
        if ((restartVolly - Constants.FIRST_INTERSTITIAL) % Constants.INTERSTITIAL_CONSTANT == 0) {
            if (activity.getNoAds() == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.displayInterstitial();
                    }
                });
            }
        }
        Reset();
        gameObjects.setY(camera.getYMin());
        restart_button.setVisible(false);
        leaderboard_button.setVisible(false);
        share_button.setVisible(false);
        gameOverText.setVisible(false);
        gameOverOverlay.setVisible(false);
        yourScoreText.setVisible(false);
        highScoreText.setVisible(false);
        unregisterTouchArea(restart_button);
        unregisterTouchArea(leaderboard_button);
        unregisterTouchArea(share_button);
        score = 0;
        isSaveMeUsed = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scoreText.setText(score + "");
            }
        });
        hideTurnBasesObjects();

        StartScreen();

        // Set last because Reset and StartScreen do not set the state themselves, and it must be
        // NEW for the next tap to call StartGame.
        state = STATE.NEW;
    }

    /**
     * Shows the start menu. Full opacity undoes any save-me fade. The sprite is moved directly,
     * and because Reset left the physics world unregistered, nothing overwrites this position
     * until StartGame moves the body and updates the world.
     */
    private void StartScreen() {
        player.setAlpha(1.0f);
        player.setY(GameActivity.CAMERA_WIDTH * 0.32f);
        lineSeperater.setVisible(true);
        leftThumb.setVisible(true);
        rightThumb.setVisible(true);
        scoreText.setVisible(false);
        tapLeftText.setVisible(true);
        tapRightText.setVisible(true);
        rate_button.setVisible(true);
        buyLifeButton.setVisible(true);
        giftButton.setVisible(true);
        refferalButton.setVisible(true);
        lifeSprite.setVisible(true);
        lifeText.setVisible(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The lives label is refreshed on each visit to the menu because purchases and
                // save-me uses change the count.
                lifeText.setText(activity.getLives() + "");
            }
        });
        if(activity.getNoAds() == 0){
            no_ads_button.setVisible(true);
            registerTouchArea(no_ads_button);
        }
        boolean isMute = activity.getMute();
        showSoundButton(isMute);
        startMultiplayerGameButton.setVisible(true);
        registerTouchArea(startMultiplayerGameButton);
        checkMultiplayerGameButton.setVisible(true);
        pendingMatchText.setVisible(true);
        registerTouchArea(checkMultiplayerGameButton);

        registerTouchArea(giftButton);
        registerTouchArea(refferalButton);
        registerTouchArea(rate_button);
        registerTouchArea(buyLifeButton);

        // A pending multiplayer challenge is shown only after more than 30 restarts.
        if(activity.isMultiplayerChallenge && activity.getRestartCount() > 30){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showMultiplayerChallenge(activity.challengerName);
                }
            });
        }
    }

    private void buttonSound() {
        resources.buttonSound.play();
    }

    /**
     * Builds every menu, save-me, turn-based and game-over sprite, all as children of gameObjects
     * and all hidden at first; the screens switch visibility and touch areas later. Each button
     * shrinks to 0.8 on touch-down and acts on touch-up only when its press flag is set. Sizes are
     * fractions of the camera width, so the buttons stay square whatever the screen height.
     */
    private void CreateGameObjects() {
        gameObjects = new Entity(0f, 0f);
        attachChild(gameObjects);
        gameObjects.setPosition(0.0f, 0.0f);
        leaderboard_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.75f), (GameActivity.CAMERA_HEIGHT * 0.20f), (GameActivity.CAMERA_WIDTH * 0.15f), (GameActivity.CAMERA_WIDTH * 0.15f), resources.leaderboard_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound();
                    setScale(0.8f);
                    isLeaderboardFlag = true;
                }
                if (pSceneTouchEvent.isActionUp() && isLeaderboardFlag) {
                    setScale(1.0f);
                    isLeaderboardFlag = false;
                    // Without a signed-in client the tap starts sign-in on the UI thread instead
                    // of opening the leaderboard; the tap is tracked either way.
                    if (activity.mHelper.getApiClient().isConnected()) {
                        try{
                            activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(activity.mHelper.getApiClient(),
                                    "YOUR_LEADERBOARD_ID"), 1);
                        }catch (Exception e){
                            Crashlytics.logException(e);
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.mHelper.beginUserInitiatedSignIn();
                            }
                        });
                    }
                    activity.trackEvent("ui_action", "button_press", "leaderboard_button");
                }
                return true;
            }
        };
        restart_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.5f), (GameActivity.CAMERA_HEIGHT * 0.20f), (GameActivity.CAMERA_WIDTH * 0.2f), (GameActivity.CAMERA_WIDTH * 0.2f), resources.restart_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound();
                    setScale(0.8f);
                    isRestartFlag = true;
                }
                if (pSceneTouchEvent.isActionUp() && isRestartFlag) {
                    setScale(1.0f);
                    Log.d("Buttons", "restart button");
                    isRestartFlag = false;
                    RestartGame();
                }
                return true;
            }
        };
        rate_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.75f), (GameActivity.CAMERA_HEIGHT * 0.82f), (GameActivity.CAMERA_WIDTH * 0.12f), (GameActivity.CAMERA_WIDTH * 0.12f), resources.rate_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound();
                    setScale(0.8f);
                    isRateFlag = true;
                }
                if (pSceneTouchEvent.isActionUp() && isRateFlag) {
                    setScale(1.0f);
                    isRateFlag = false;
                        RateApp();

                }
                return true;
            }
        };
        // The purchase flow starts only when no-ads is not owned and the billing service is bound.
        // The checkout-initiated event is sent on every release, including when no purchase
        // starts.
        no_ads_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.25f), (GameActivity.CAMERA_HEIGHT * 0.82f), (GameActivity.CAMERA_WIDTH * 0.12f), (GameActivity.CAMERA_WIDTH * 0.12f), resources.no_ads_region,vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound();
                    setScale(0.8f);
                    isNoAdsButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isNoAdsButton) {
                    setScale(1.0f);
                    isNoAdsButton = false;
                    if (activity.getNoAds() == 0) {
                        if (activity.mService != null) {
                            buyAdFree();
                        }
                    }
                    activity.trackEvent("ui_action", "button_press", "NoAds_button");
                    removeAds_init_event();
                }

                return true;
            }
        };
        share_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.25f), (GameActivity.CAMERA_HEIGHT * 0.20f), (GameActivity.CAMERA_WIDTH * 0.15f), (GameActivity.CAMERA_WIDTH * 0.15f), resources.share_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isShareFlag = true;
                }
                if (pSceneTouchEvent.isActionUp() && isShareFlag) {
                    isShareFlag = false;
                    setScale(1.0f);
                    ShareApp();
                    activity.trackEvent("ui_action", "button_press", "share_button");
                }
                return true;
            }
        };
        // Visible while sound is muted. Releasing it swaps the pair, so this button is
        // unregistered and hidden, its counterpart is registered and shown, and sound is restored.
        sound_off_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.9f), (GameActivity.CAMERA_HEIGHT * 0.80f), (GameActivity.CAMERA_WIDTH * 0.12f), (GameActivity.CAMERA_WIDTH * 0.12f), resources.sound_off_region,vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isSoundButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isSoundButton) {
                    unregisterTouchArea(this);
                    registerTouchArea(sound_on_button);
                    setScale(1.0f);
                    isSoundButton = false;
                    this.setVisible(false);
                    sound_on_button.setVisible(true);
                    soundOn();
                }
                return true;
            }
        };
        // Visible while sound is on. Releasing it swaps to the muted button and sets the master
        // volume to zero.
        sound_on_button = new Sprite((GameActivity.CAMERA_WIDTH * 0.9f), (GameActivity.CAMERA_HEIGHT * 0.80f), (GameActivity.CAMERA_WIDTH * 0.12f), (GameActivity.CAMERA_WIDTH * 0.12f), resources.sound_on_region,vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isSoundButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isSoundButton) {
                    unregisterTouchArea(this);
                    registerTouchArea(sound_off_button);
                    setScale(1.0f);
                    this.setVisible(false);
                    sound_off_button.setVisible(true);
                    isSoundButton = false;
                    soundOff();
                }
                return true;
            }
        };
        buyLifeButton = new Sprite((GameActivity.CAMERA_WIDTH * 0.1f), (GameActivity.CAMERA_HEIGHT * 0.80f), (GameActivity.CAMERA_WIDTH * 0.12f), (GameActivity.CAMERA_WIDTH * 0.12f), resources.buy_life_region,vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isBuyLifeButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isBuyLifeButton) {
                    isBuyLifeButton = false;
                    setScale(1.0f);
                    buyLife();
                }
                return true;
            }
        };
        giftButton = new Sprite((GameActivity.CAMERA_WIDTH * 0.8f), (GameActivity.CAMERA_HEIGHT * 0.50f), (GameActivity.CAMERA_WIDTH * 0.15f), (GameActivity.CAMERA_WIDTH * 0.15f), resources.gift_region,vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isGiftButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isGiftButton) {
                    isGiftButton = false;
                    setScale(1.0f);
                    activity.trackEvent("ui_action", "button_press", "gift_button");
                    GiftLife();
                }
                return true;
            }
        };
        refferalButton = new Sprite((GameActivity.CAMERA_WIDTH * 0.6f), (GameActivity.CAMERA_HEIGHT * 0.50f), (GameActivity.CAMERA_WIDTH * 0.15f), (GameActivity.CAMERA_WIDTH * 0.15f), resources.reffer_region,vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isRefferalButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isRefferalButton) {
                    isRefferalButton = false;
                    setScale(1.0f);
                    activity.trackEvent("ui_action", "button_press", "refferal_button");
                    showRefferalObjects();
                }
                return true;
            }
        };
        // A tiled sprite so showSaveMe can pick the face for a video ad or the growth option. The
        // save itself runs through the activity on the UI thread.
        saveMeButton = new TiledSprite((GameActivity.CAMERA_WIDTH * 0.25f), (GameActivity.CAMERA_HEIGHT * 0.4f), (GameActivity.CAMERA_WIDTH * 0.4f), (GameActivity.CAMERA_WIDTH * 0.2f), resources.saveme_tile_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    buttonSound();
                    setScale(0.8f);
                    isSaveMeButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isSaveMeButton) {
                    setScale(1.0f);
                    isSaveMeButton = false;
                    SaveMeFree();
                    activity.trackEvent("ui_action", "button_press", "saveme_button");
                }
                return true;
            }
        };
        saveMeWithLifeButton = new Sprite((GameActivity.CAMERA_WIDTH * 0.75f), (GameActivity.CAMERA_HEIGHT * 0.4f), (GameActivity.CAMERA_WIDTH * 0.4f), (GameActivity.CAMERA_WIDTH * 0.2f), resources.saveme_life_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isSaveMeWithLifeButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isSaveMeWithLifeButton) {
                    isSaveMeWithLifeButton = false;
                    setScale(1.0f);

                    // Spends a life when one is held and starts the purchase flow otherwise. The
                    // scene continues before the activity's life count is lowered.
                    if (activity.getLives() > 0){
                        activity.trackEvent("Monetize", "life", "life_used");
                        ContinueGame();
                        activity.decreaseLife(1);
                    } else{
                        buyLife();
                    }

                    activity.trackEvent("ui_action", "button_press", "savemelife_button");
                }
                return true;
            }
        };
        skipButton = new Sprite(GameActivity.CAMERA_WIDTH * 0.5f, GameActivity.CAMERA_HEIGHT * 0.2f, GameActivity.CAMERA_WIDTH * 0.25f, GameActivity.CAMERA_WIDTH * 0.1f, resources.skip_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isSaveMeCloseButton = true;
                }
                if (pSceneTouchEvent.isActionUp() && isSaveMeCloseButton) {
                    isSaveMeCloseButton = false;
                    setScale(1.0f);
                    saveMeCloseFunction();
                }
                return true;
            }
        };
        // starting multiplayer button for two player game.
        startMultiplayerGameButton = new Sprite(GameActivity.CAMERA_WIDTH * 0.2f, GameActivity.CAMERA_HEIGHT * 0.5f, GameActivity.CAMERA_WIDTH * 0.15f, GameActivity.CAMERA_WIDTH * 0.15f, resources.start_multiplayer_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isStartMultiplayerGame = true;
                }
                // The activity runs match creation; the scene only tracks the tap.
                if (pSceneTouchEvent.isActionUp() && isStartMultiplayerGame) {
                    isStartMultiplayerGame = false;
                    setScale(1.0f);
                    activity.onStartMatchClicked();
                    activity.trackEvent("ui_action", "button_press", "StartMultiplayerGameButton");
                }
                return true;
            }
        };

        // start checking multiplayer match button.
        checkMultiplayerGameButton = new Sprite(GameActivity.CAMERA_WIDTH * 0.4f, GameActivity.CAMERA_HEIGHT * 0.50f, GameActivity.CAMERA_WIDTH * 0.15f, GameActivity.CAMERA_WIDTH * 0.15f, resources.check_multiplayer_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isCheckMultiplayerGame = true;
                }
                if (pSceneTouchEvent.isActionUp() && isCheckMultiplayerGame) {
                    isCheckMultiplayerGame = false;
                    setScale(1.0f);
                    activity.onCheckGamesClicked();
                    activity.trackEvent("ui_action", "button_press", "CheckMultiplayerGameButton");
                }
                return true;
            }
        };

        // rematch button for turnbased game.
        rematchButton = new Sprite(GameActivity.CAMERA_WIDTH * 0.5f, GameActivity.CAMERA_HEIGHT * 0.3f, GameActivity.CAMERA_WIDTH * 0.15f, GameActivity.CAMERA_WIDTH * 0.15f, resources.rematch_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isRematchButton = true;
                }
                // Visible only after a finished match that allows a rematch; see
                // showTurnBasedProgress.
                if (pSceneTouchEvent.isActionUp() && isRematchButton) {
                    isRematchButton = false;
                    setScale(1.0f);
                    activity.askForRematch(activity.mMatch);
                    activity.trackEvent("ui_action", "button_press", "RematchButton");
                }
                return true;
            }
        };

        //back button for turnbased play back.
        backButton = new Sprite(GameActivity.CAMERA_WIDTH * 0.1f, GameActivity.CAMERA_HEIGHT * 0.1f, GameActivity.CAMERA_WIDTH * 0.15f, GameActivity.CAMERA_WIDTH * 0.15f, resources.back_region, vertexBufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(0.8f);
                    isBackButton = true;
                }
                // Returns from the result view to the start menu in the same way as the back key
                // in TURNBASED.
                if (pSceneTouchEvent.isActionUp() && isBackButton) {
                    isBackButton = false;
                    setScale(1.0f);
                    hideTurnBasedProgress();
                    showMenuObjects();
                }
                return true;
            }
        };

        // Anchored near the check-matches button's upper right corner, 0.45 of its size from its
        // centre, with a two-character buffer from the "99" initial text.
        pendingMatchText = new Text(checkMultiplayerGameButton.getX() + checkMultiplayerGameButton.getWidth() * 0.45f, checkMultiplayerGameButton.getY() + checkMultiplayerGameButton.getHeight() * 0.45f, resources.font, "99", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        pendingMatchText.setText("0");
        pendingMatchText.setScale(0.5f);

        //text showing the turnbased match result.
        turnbasedMatchResultText = new Text(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT * 0.5f, resources.font, "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        // The 32-character initial string sizes the buffer for the longest result line that
        // showTurnBasedProgress writes.
        turnbasedMatchResultText.setText("The match got tied");
        turnbasedMatchResultText.setScale(0.7f);

        //text showing turnbase match player name.
        playerName = new Text(GameActivity.CAMERA_WIDTH * 0.25f, GameActivity.CAMERA_HEIGHT * 0.4f, resources.font, "You", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        playerName.setText("You");
        playerName.setScale(0.5f);

        //text showing turnbased opponent player name.
        opponentName = new Text(GameActivity.CAMERA_WIDTH * 0.75f, GameActivity.CAMERA_HEIGHT * 0.4f, resources.font, "aaaaaaaaaaaaaaa", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        // The 15-character initial string matches the cap applied to the opponent's first name.
        opponentName.setText("Opponent");
        opponentName.setScale(0.5f);

        //text showing turnbased player score.
        playerScore = new Text(GameActivity.CAMERA_WIDTH * 0.25f, GameActivity.CAMERA_HEIGHT * 0.35f, resources.font, "1234", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        playerScore.setText("0");
        playerScore.setScale(0.5f);

        //text showing turnbased opponent score.
        opponentScore = new Text(GameActivity.CAMERA_WIDTH * 0.75f, GameActivity.CAMERA_HEIGHT * 0.35f, resources.font, "1234", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        opponentScore.setText("0");
        opponentScore.setScale(0.5f);

        //text showing tap to left thumb.
        tapLeftText = new Text(GameActivity.CAMERA_WIDTH * 0.25f, GameActivity.CAMERA_HEIGHT * 0.3f, resources.font, "tap left", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        tapLeftText.setText("Tap Left");
        tapLeftText.setScale(0.4f);

        //text showing tap to right thumb.
        tapRightText = new Text(GameActivity.CAMERA_WIDTH * 0.75f, GameActivity.CAMERA_HEIGHT * 0.3f, resources.font, "tap right", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        tapRightText.setText("Tap Right");
        tapRightText.setScale(0.4f);

        //text showing savemetimer variable.
        saveMeTimerText = new Text(GameActivity.CAMERA_WIDTH * 0.5f, GameActivity.CAMERA_HEIGHT * 0.75f, resources.font, "1", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        // The one-character initial string sizes this label's buffer, so the countdown value has
        // to stay a single digit.
        saveMeTimerText.setText("" + Constants.SAVE_ME_TIMER);
        saveMeTimerText.setScale(1.5f);

        //text showing game over.
        gameOverText = new Text(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT * 0.6f, resources.font, "aaaaaaaaaaaaaaaaaaaaaaaaaaaa", new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
        // The long initial string only reserves buffer space; "GAME OVER" is the text actually
        // shown.
        gameOverText.setText("GAME OVER");

        // game over overlay for fade of backgrond.
        gameOverOverlay = new Rectangle(GameActivity.CAMERA_WIDTH / 2f, GameActivity.CAMERA_HEIGHT / 2f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, vertexBufferManager);
        gameOverOverlay.setColor(0f, 0f, 0f, 0.5f);

        //showing thumb indicators for controls.
        leftThumb = new Sprite(GameActivity.CAMERA_WIDTH * 0.25f, GameActivity.CAMERA_HEIGHT * 0.2f, GameActivity.CAMERA_WIDTH * 0.2f, GameActivity.CAMERA_WIDTH * 0.2f, resources.left_thumb_region, vertexBufferManager);
        rightThumb = new Sprite(GameActivity.CAMERA_WIDTH * 0.75f, GameActivity.CAMERA_HEIGHT * 0.2f, GameActivity.CAMERA_WIDTH * 0.2f, GameActivity.CAMERA_WIDTH * 0.2f, resources.right_thumb_region, vertexBufferManager);
        // The separator uses fixed pixel sizes, unlike the width-relative sizes of the other
        // sprites.
        lineSeperater = new Sprite(GameActivity.CAMERA_WIDTH * 0.5f, GameActivity.CAMERA_HEIGHT * 0.2f, 20f, 150f, resources.line_region, vertexBufferManager);

        lifeSprite = new Sprite(GameActivity.CAMERA_WIDTH * 0.1f,GameActivity.CAMERA_HEIGHT * 0.9f,GameActivity.CAMERA_WIDTH * 0.05f,GameActivity.CAMERA_WIDTH * 0.05f,resources.life_region,vertexBufferManager);
        // Placed one sprite-width to the right of the life icon, with a three-character buffer for
        // the lives count.
        lifeText = new Text(lifeSprite.getX()+lifeSprite.getWidth(), lifeSprite.getY(), resources.font, "012", new TextOptions(HorizontalAlign.LEFT), vertexBufferManager);
        lifeText.setText(activity.getLives()+"");
        lifeText.setScale(0.5f);

        //savememiddletext
        continueGameText = new Text(GameActivity.CAMERA_WIDTH*0.5f,GameActivity.CAMERA_HEIGHT*0.6f,resources.font,"Continue from here?",new TextOptions(HorizontalAlign.CENTER),vertexBufferManager);
        // Shown together with the countdown by showSaveMe and hidden by hideSaveMe and
        // saveMeCloseFunction.
        continueGameText.setText("Continue from here?");
        continueGameText.setScale(0.6f);

        // The referral sprites are built here so they exist before any button can open them; they
        // attach to the scene rather than to gameObjects.
        createRefferalObjects();

        gameObjects.attachChild(lineSeperater);
        gameObjects.attachChild(leftThumb);
        gameObjects.attachChild(rightThumb);
        gameObjects.attachChild(gameOverOverlay);
        gameObjects.attachChild(restart_button);
        gameObjects.attachChild(leaderboard_button);
        gameObjects.attachChild(share_button);
        gameObjects.attachChild(rate_button);
        gameObjects.attachChild(no_ads_button);
        gameObjects.attachChild(sound_off_button);
        gameObjects.attachChild(sound_on_button);
        gameObjects.attachChild(gameOverText);
        gameObjects.attachChild(saveMeButton);
        gameObjects.attachChild(saveMeWithLifeButton);
        gameObjects.attachChild(backButton);
        gameObjects.attachChild(giftButton);
        gameObjects.attachChild(refferalButton);
        gameObjects.attachChild(skipButton);
        gameObjects.attachChild(buyLifeButton);
        gameObjects.attachChild(lifeSprite);
        gameObjects.attachChild(lifeText);
        gameObjects.attachChild(startMultiplayerGameButton);
        gameObjects.attachChild(checkMultiplayerGameButton);
        gameObjects.attachChild(rematchButton);
        gameObjects.attachChild(turnbasedMatchResultText);
        gameObjects.attachChild(playerName);
        gameObjects.attachChild(playerScore);
        gameObjects.attachChild(opponentName);
        gameObjects.attachChild(opponentScore);
        gameObjects.attachChild(pendingMatchText);
        gameObjects.attachChild(tapLeftText);
        gameObjects.attachChild(tapRightText);
        gameObjects.attachChild(saveMeTimerText);
        gameObjects.attachChild(continueGameText);
        // The HUD texts are hidden again here as well, so the HUD shows only the score and the
        // hint until a run ends.
        yourScoreText.setVisible(false);
        highScoreText.setVisible(false);
        restart_button.setVisible(false);
        leaderboard_button.setVisible(false);
        share_button.setVisible(false);
        rate_button.setVisible(false);
        no_ads_button.setVisible(false);
        sound_off_button.setVisible(false);
        sound_on_button.setVisible(false);
        saveMeButton.setVisible(false);
        saveMeWithLifeButton.setVisible(false);
        backButton.setVisible(false);
        gameOverText.setVisible(false);
        gameOverOverlay.setVisible(false);
        lineSeperater.setVisible(false);
        leftThumb.setVisible(false);
        rightThumb.setVisible(false);
        skipButton.setVisible(false);
        buyLifeButton.setVisible(false);
        giftButton.setVisible(false);
        refferalButton.setVisible(false);
        lifeText.setVisible(false);
        startMultiplayerGameButton.setVisible(false);
        checkMultiplayerGameButton.setVisible(false);
        rematchButton.setVisible(false);
        turnbasedMatchResultText.setVisible(false);
        playerName.setVisible(false);
        playerScore.setVisible(false);
        opponentName.setVisible(false);
        opponentScore.setVisible(false);
        pendingMatchText.setVisible(false);
        tapLeftText.setVisible(false);
        tapRightText.setVisible(false);
        lifeSprite.setVisible(false);
        saveMeTimerText.setVisible(false);
        continueGameText.setVisible(false);

    }

    /**
     * Opens the store page through the market scheme and falls back to the web page when no app
     * handles it. Marking the app as rated stops showRateDialog from appearing again.
     */
    private void RateApp() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.mivotix.jumpytile"));
        if (!MyStartActivity(intent)) {
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.mivotix.jumpytile"));
            MyStartActivity(intent);
        }
        activity.setAppRater(true);
    }

    private void hideAd() {
    }

    private void showAd() {
    }


    /**
     * Returns false instead of throwing when no installed activity can handle the intent, which
     * lets RateApp try its fallback.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            activity.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the bound billing service for a purchase intent for the "ad_free" in-app product and
     * launches it with request code 1001. A missing pending intent launches nothing, and remote or
     * send failures are only printed.
     */
    private void buyAdFree() {
        if (activity.mService != null) {
            try {
                Bundle buyIntentBundle = activity.mService.getBuyIntent(3, activity.getPackageName(), "ad_free", "inapp", "abcd");
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                if (pendingIntent != null) {
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                }
            } catch (RemoteException | IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same purchase flow as buyAdFree, for the "life_50" product and with the same request code
     * 1001.
     */
    private void buyLife()  {
        if (activity.mService != null) {
            try {
                Bundle buyIntentBundle = activity.mService.getBuyIntent(3, activity.getPackageName(), "life_50", "inapp", "abcd");
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                if (pendingIntent != null) {
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                }
            } catch (RemoteException | IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * With a video ad ready, the static gift flag is set before the ad is shown; otherwise a toast
     * on the UI thread says no video is available.
     */
    private void GiftLife() {
        if(activity.isVideoAdLoaded()){
            GameActivity.isGiftLife = true;
            activity.showVideoAd();
        } else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showToast("No Video available currently");
                }
            });
        }
    }
    /**
     * Adds one life, tells the player and refreshes the lives label so the menu shows the new
     * count at once.
     */
    @Override
    public void rewardGift(){
        activity.increaseLife(1);
        activity.showToast("You have been rewarded free life");
        lifeText.setText(activity.getLives()+"");
    }

    /**
     * After a turn-based game the result text is still visible, so the message names the score
     * against the opponent; otherwise it is a plain score challenge.
     */
    private void ShareApp() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, turnbasedMatchResultText.isVisible()?
                "I scored: "+score+" against "+opponentPlayerName+" in #JumpyTile \n\n http://links.example/sharewidget" :
                "Beat my score: "+score+" in #JumpyTile \n\n http://links.example/sharewidget");
        sharingIntent.setType("text/plain");
        activity.startActivity(sharingIntent);
    }

    /**
     * Uses the activity's stored referral URL when it has one and asks the activity for one
     * otherwise; the sharing intent is the same in both branches.
     */
    private void refferalInvite() {
        if (activity.refUrl != null) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "I love this game. Give it a try. \n\n " + activity.refUrl);
            sharingIntent.setType("text/plain");
            activity.startActivity(sharingIntent);
        } else {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "I love this game. Give it a try. \n\n " + activity.getReferralURL());
            sharingIntent.setType("text/plain");
            activity.startActivity(sharingIntent);
        }
    }

    /**
     * The free save goes through the activity on the UI thread, since ads and dialogs have to run
     * there.
     */
    private void SaveMeFree() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.SaveLife();
            }
        });
    }

    /**
     * Resumes the dead run from where the camera is. The player is placed at the camera centre
     * converted to meters, so (240, 1600) px becomes (7.5, 50) m. Zero gravity and state SAVEME
     * hold it there until the next tap restores gravity. The half opacity fades back over the next
     * three points, and isSaveMeUsed stops a second offer in this run.
     */
    @Override
    public void ContinueGame() {
        activity.trackEvent("Monetize", "Video", "SaveMeUsed");
        saveMeScore = 0;
        player.setAlpha(0.5f);
        isSaveMeUsed = true;
        state = STATE.SAVEME;
        physicWorld.setGravity(new Vector2(0f, 0));
        playerBody.setTransform(camera.getCenterX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, camera.getCenterY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, playerBody.getAngle());
        gameObjects.setY(camera.getYMin());
        restart_button.setVisible(false);
        leaderboard_button.setVisible(false);
        share_button.setVisible(false);
        gameOverText.setVisible(false);
        gameOverOverlay.setVisible(false);
        yourScoreText.setVisible(false);
        highScoreText.setVisible(false);
        unregisterTouchArea(restart_button);
        unregisterTouchArea(leaderboard_button);
        unregisterTouchArea(share_button);
        hideSaveMe();
        hideAd();
    }

    /**
     * Reports a checkout-initiated event to AppsFlyer with the price, content type, currency and
     * quantity for the remove-ads purchase.
     */
    private void removeAds_init_event()
    {
        Map<String, Object> removeAdsEventValue = new HashMap<>();
        removeAdsEventValue.put("af_price", 0.99);
        removeAdsEventValue.put("af_content_type", "remove_ads");
        removeAdsEventValue.put("af_currency","USD");
        removeAdsEventValue.put("af_quantity", 1);
        AppsFlyerLib.getInstance().trackEvent(activity, "af_initiated_checkout", removeAdsEventValue);
    }


    private void unlockAchievement(int score){
        // Unlocks the single highest tier reached out of the top four (over 499, 99, 49 or 9
        // points), and separately the first tier whenever the score is over 2. A score of 120
        // unlocks achievement_4 and achievement_1, while 5 unlocks only achievement_1.
        if(score > 499)
            Games.Achievements.unlock(activity.mHelper.getApiClient(),
                    activity.getString(com.mivotix.jumpytile.R.string.achievement_5));
        else if(score > 99)
            Games.Achievements.unlock(activity.mHelper.getApiClient(),
                    activity.getString(com.mivotix.jumpytile.R.string.achievement_4));
        else if(score > 49)
            Games.Achievements.unlock(activity.mHelper.getApiClient(),
                    activity.getString(com.mivotix.jumpytile.R.string.achievement_3));
        else if(score > 9)
            Games.Achievements.unlock(activity.mHelper.getApiClient(),
                    activity.getString(com.mivotix.jumpytile.R.string.achievement_2));
        if(score > 2)
            Games.Achievements.unlock(activity.mHelper.getApiClient(),
                    activity.getString(com.mivotix.jumpytile.R.string.achievement_1));
    }

    /**
     * Shown only while the app is not marked as rated. "Rate Now" opens the store through RateApp,
     * which marks it rated, and "Remind me later" only closes the dialog. The third button marks
     * the app rated so the prompt does not come back.
     */
    private void showRateDialog() {
        if (!activity.getAppRater()) {
            activity.trackEvent("Rating", "RatePopup", "RatePopupShown");
            final Dialog dialog = new Dialog(activity);
            dialog.setTitle("Rate Jumpy Tile");

            LinearLayout ll = new LinearLayout(activity);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView tv = new TextView(activity);
            tv.setText("Hooreh! New highscore! If you enjoy playing this game please take a moment to rate the game. Thanks for your support! :)");
            tv.setTextSize(20);
            tv.setWidth(240);
            tv.setPadding(4, 0, 4, 10);
            ll.addView(tv);

            Button b1 = new Button(activity);
            b1.setText("Rate Now");
            b1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RateApp();
                            activity.trackEvent("Rating", "RatePopup", "RateNowPressed");
                            dialog.dismiss();
                        }
                    }
            );
            ll.addView(b1);

            Button b2 = new Button(activity);
            b2.setText("Remind me later");
            b2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.trackEvent("Rating", "RatePopup", "RateLaterPressed");
                            dialog.dismiss();
                        }
                    }
            );
            ll.addView(b2);

            Button b3 = new Button(activity);
            b3.setText("RateNeverPressed");
            b3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.trackEvent("Rating", "RatePopup", "RateNeverPressed");
                            activity.setAppRater(true);
                            dialog.dismiss();
                        }
                    }
            );
            ll.addView(b3);

            dialog.setContentView(ll);
            dialog.show();
        }
    }

    /**
     * Restores the volume captured in createScene and stores the unmuted setting in the activity.
     */
    private void soundOn() {
        engine.getSoundManager().setMasterVolume(phoneVolume);
        isMute = false;
        activity.setMute(isMute);
    }

    /**
     * Mutes by setting the master volume to zero rather than stopping sounds, and stores the muted
     * setting.
     */
    private void soundOff() {
        engine.getSoundManager().setMasterVolume(0.0f);
        isMute = true;
        activity.setMute(isMute);
    }

    /**
     * Makes exactly one of the two sound buttons visible and touchable, chosen by the stored mute
     * setting, so the pair cannot both take taps.
     */
    private void showSoundButton(boolean isMute){
        if(isMute){
            sound_off_button.setVisible(true);
            sound_on_button.setVisible(false);
            registerTouchArea(sound_off_button);
            unregisterTouchArea(sound_on_button);
        } else {
            sound_on_button.setVisible(true);
            sound_off_button.setVisible(false);
            registerTouchArea(sound_on_button);
            unregisterTouchArea(sound_off_button);
        }
    }
}
