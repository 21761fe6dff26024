/*
 * Runs the game's Android activity. AndEngine gets a fixed portrait 480x800 camera, loads
 * resources and shows a splash scene, then switches to the game scene after two seconds. From then
 * on the back key, pause and resume are passed to whichever scene SceneManager holds. The activity
 * also keeps the player's settings in one private SharedPreferences file, binds the billing
 * service, keeps an interstitial and a rewarded video loaded, and turns ad rewards and purchase
 * results into lives or scene calls. Turn-based match data and flags live in public fields that
 * scenes poll, while Play Games callbacks fill them in asynchronously.
 */
package com.mivotix.jumpytile;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.example.games.basegameutils.GameHelper;
import com.mivotix.jumpytile.camera.FollowCamera;
import com.mivotix.jumpytile.manager.ResourcesManager;
import com.mivotix.jumpytile.manager.SceneManager;
import com.mivotix.jumpytile.scene.BaseScene;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity Android launches. It holds the stored settings, the Play Games helper, billing,
 * ads and the turn-based match that the scenes read and call.
 */
public class GameActivity extends BaseGameActivity implements GameHelper.GameHelperListener, RewardedVideoAdListener, OnTurnBasedMatchUpdateReceivedListener {

    /**
     * The camera's size in pixels; the ratio policy below keeps this 480:800 aspect on any screen,
     * and the test helper maps taps through these same values.
     */
    public static final int CAMERA_WIDTH = 480;
    public static final int CAMERA_HEIGHT = 800;
    private static final String STORE_URL = "http://play.google.com/store/apps/details?id=com.mivotix.jumpytile";
    private static final String REWARDED_VIDEO_ID = "YOUR_REWARDED_VIDEO_ID";
    /**
     * Request codes that let onActivityResult tell a finished purchase from a match chosen in the
     * inbox; any other code is ignored there.
     */
    private static final int RC_PURCHASE = 1001;
    private static final int RC_SELECT_MATCHES = 10000;

    /**
     * Set by GameScene before a gift video, so the reward adds a life instead of continuing the run.
     */
    public static boolean isGiftLife = false;
    /**
     * The free save-me: 0 a rewarded video, 1 a share.
     */
    public static int saveMeType = 0;

    private FollowCamera camera;
    private SharedPreferences preferences;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Created in onCreate; the sign-in checks and every Games call below go through its API
     * client.
     */
    public GameHelper mHelper;
    /**
     * Null until the billing bind made in onCreate connects, and null again after a disconnect.
     */
    public IInAppBillingService mService;
    public Tracker easyTracker;
    public String refUrl;

    // Turn-based match state, read by GameScene.
    public TurnBasedMatch mMatch;
    /**
     * Decoded turn data of mMatch: a fresh JumpyTileTurn for a new match, or the data unpersisted
     * from a match chosen in the inbox; playTurn writes into it.
     */
    public JumpyTileTurn turnBasedMatchData;
    public int myScore;
    public int opponentScore;
    /**
     * True while a turn is owed: set by a new match or by choosing an active match on my turn, and
     * cleared by playTurn.
     */
    public boolean isDoingTurn = false;
    public boolean isShowTurnUI = false;
    /**
     * Written last in the load callback, after the count, the challenge flag and the challenger
     * name, so a poller that sees it true finds those already filled in.
     */
    public boolean isPendingTurnbasedMatches = false;
    public int numberOfPendingMatches = 0;
    public boolean isMultiplayerChallenge = false;
    public String challengerName;

    /**
     * mService is the live service interface only between connect and disconnect.
     */
    private final ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /**
     * Shared by onStartMatchClicked and askForRematch, so a rematch starts exactly like a new
     * automatched match.
     */
    private final ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> initiateMatchCallback = new ResultCallback<TurnBasedMultiplayer.InitiateMatchResult>() {
        @Override
        public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
            // A new match starts with a fresh turn, and the next tap plays it.
            mMatch = result.getMatch();
            turnBasedMatchData = new JumpyTileTurn();
            isDoingTurn = true;
            isShowTurnUI = true;
        }
    };

    /**
     * Used for both takeTurn and finishMatch in playTurn: it keeps the returned match and recounts
     * the matches waiting on my turn.
     */
    private final ResultCallback<TurnBasedMultiplayer.UpdateMatchResult> updateMatchCallback = new ResultCallback<TurnBasedMultiplayer.UpdateMatchResult>() {
        @Override
        public void onResult(TurnBasedMultiplayer.UpdateMatchResult result) {
            mMatch = result.getMatch();
            loadPendingMatches();
        }
    };

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Kept in a field because onCreateResources hands this same camera to ResourcesManager.
        camera = new FollowCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // true asks for full screen; PORTRAIT_FIXED and the ratio policy letterbox the 480x800
        // view instead of stretching it.
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every stored setting below reads and writes this one private file.
        preferences = getSharedPreferences("jumpytile", Context.MODE_PRIVATE);
        easyTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");

        // setup registers this activity as the helper's listener, which is how onSignInSucceeded
        // below gets called.
        mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
        mHelper.setup(this);

        // The bind completes asynchronously through mServiceConn, so mService is still null right
        // after this call.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_ID");
        // Reloading on close keeps an interstitial ready for the next displayInterstitial; the
        // load below fills the first one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // This activity is the video's listener, so onRewarded hands out the reward and
        // onRewardedVideoAdClosed loads the next video.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(REWARDED_VIDEO_ID, new AdRequest.Builder().build());
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // Needs the camera, so this must run after onCreateEngineOptions has built it.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        // The splash shows for two seconds, then the game scene replaces it.
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                SceneManager.getInstance().createGameScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so Android never closes the activity on its own; each
        // scene decides what back does, such as asking for a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current scene is resumed and paused along with the activity.
        SceneManager.getInstance().getCurrentScene().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SceneManager.getInstance().getCurrentScene().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate.
        unbindService(mServiceConn);
    }

    //---------------------------------------------
    // STORED SETTINGS
    //---------------------------------------------
    public boolean getMute() {
        return preferences.getBoolean(Constants.MUTE, false);
    }

    public void setMute(boolean mute) {
        preferences.edit().putBoolean(Constants.MUTE, mute).apply();
    }

    public int getHighScore() {
        return preferences.getInt(Constants.KEY_HISCORE, 0);
    }

    public void setHighScore(int highScore) {
        preferences.edit().putInt(Constants.KEY_HISCORE, highScore).apply();
    }

    /**
     * Lives start at 0 when none have been stored.
     */
    public int getLives() {
        return preferences.getInt(Constants.LIFE, 0);
    }

    public void increaseLife(int lives) {
        // Read, add and store: adding 50 to 3 stores 53, and a negative argument lowers the count,
        // which is how decreaseLife works.
        preferences.edit().putInt(Constants.LIFE, getLives() + lives).apply();
    }

    public void decreaseLife(int lives) {
        increaseLife(-lives);
    }

    /**
     * 0 while ads show, 1 once ad_free is bought.
     */
    public int getNoAds() {
        return preferences.getInt(Constants.NO_ADS, 0);
    }

    public boolean getAppRater() {
        return preferences.getBoolean(Constants.APP_RATER, false);
    }

    public void setAppRater(boolean rated) {
        preferences.edit().putBoolean(Constants.APP_RATER, rated).apply();
    }

    public int getRestartCount() {
        return preferences.getInt(Constants.RESTART_COUNT, 0);
    }

    public void increaseRestartCount() {
        preferences.edit().putInt(Constants.RESTART_COUNT, getRestartCount() + 1).apply();
    }

    public String getReferralURL() {
        // Falls back to the store page when no referral URL has been stored.
        return preferences.getString(Constants.REFERRAL_URL, STORE_URL);
    }

    //---------------------------------------------
    // TRACKING
    //---------------------------------------------
    public void showToast(final String text) {
        // Toasts must be made on the UI thread and callers may be on the engine's thread, so the
        // toast is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GameActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void trackEvent(String category, String action, String label) {
        // Sends an event hit through the analytics tracker made in onCreate.
        easyTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public void trackScore(int score) {
        Map<String, Object> scoreEventValue = new HashMap<>();
        // The score goes out as the only value of the af_score attribution event.
        scoreEventValue.put("af_score", score);
        AppsFlyerLib.getInstance().trackEvent(this, "af_score", scoreEventValue);
    }

    public void submitGooglePlayEvent(String eventId, int count) {
        // Events are counted only while signed in; increments made while signed out are dropped.
        if (mHelper.isSignedIn()) {
            Games.Events.increment(mHelper.getApiClient(), eventId, count);
        }
    }

    //---------------------------------------------
    // ADS AND SAVE-ME
    //---------------------------------------------
    public void displayInterstitial() {
        // Does nothing when no interstitial has loaded yet, so callers need not check first.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public boolean isVideoAdLoaded() {
        return rewardedVideoAd.isLoaded();
    }

    public void showVideoAd() {
        // With no video loaded nothing is shown, so onRewarded is never reached from this call.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The flag is read and cleared together, so the next reward continues the run unless
        // GameScene sets the flag again.
        final boolean gift = isGiftLife;
        isGiftLife = false;
        // Scene changes are posted to the engine's update thread rather than run on the ad
        // callback's thread.
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                BaseScene scene = SceneManager.getInstance().getCurrentScene();
                if (gift) {
                    scene.rewardGift();
                } else {
                    scene.ContinueGame();
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next video after each close, rewarded or not, so isVideoAdLoaded can turn true
        // again.
        rewardedVideoAd.loadAd(REWARDED_VIDEO_ID, new AdRequest.Builder().build());
    }

    /**
     * The free save-me: a rewarded video continues the run through its reward, a share continues it
     * at once and is offered only until it has been used.
     */
    public void SaveLife() {
        // saveMeType 1 is set only by isGrowthHack; the share path continues the run at once
        // without waiting for the share to finish.
        if (saveMeType == 0) {
            showVideoAd();
        } else {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "I am playing #JumpyTile \n\n " + STORE_URL);
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
            // Marks the share as used, so isGrowthHack returns false from then on and the share is
            // not offered again.
            preferences.edit().putBoolean(Constants.FB_SHARE, true).apply();
            runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    SceneManager.getInstance().getCurrentScene().ContinueGame();
                }
            });
        }
    }

    /**
     * Has a side effect: it switches saveMeType to the share while no share has been stored, and
     * this method never sets it back to 0.
     */
    public boolean isGrowthHack() {
        if (!preferences.getBoolean(Constants.FB_SHARE, false)) {
            saveMeType = 1;
            return true;
        }
        return false;
    }

    public boolean isSaveMeOption() {
        // Order matters because of that side effect: isGrowthHack, and the switch to the share, is
        // reached only with no lives and no video loaded. With 0 lives, no video and no share yet,
        // the result is true and saveMeType becomes 1.
        return getLives() > 0 || isVideoAdLoaded() || isGrowthHack();
    }

    //---------------------------------------------
    // BILLING
    //---------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for both request codes, so no lives are added
        // and no match is opened.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RC_PURCHASE) {
            try {
                // The store returns the purchase as JSON; its productId chooses the effect and its
                // purchaseToken is what gets consumed.
                JSONObject purchase = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
                String productId = purchase.getString("productId");
                if ("ad_free".equals(productId)) {
                    // ad_free is stored as 1 and, unlike life_50, not consumed, so it stays owned.
                    preferences.edit().putInt(Constants.NO_ADS, 1).apply();
                } else if ("life_50".equals(productId)) {
                    // Lives are added before the consume call, so a failing consume still leaves
                    // the 50 lives; two completed purchases give 100.
                    increaseLife(50);
                    // Consumed, so that the pack can be bought again.
                    mService.consumePurchase(3, getPackageName(), purchase.getString("purchaseToken"));
                }
            } catch (JSONException | RemoteException e) {
                // A malformed purchase JSON and a failed service call both end here, logged and
                // swallowed.
                Crashlytics.logException(e);
            }
        } else if (requestCode == RC_SELECT_MATCHES) {
            mMatch = data.getParcelableExtra(Multiplayer.EXTRA_TURN_BASED_MATCH);
            // The data is decoded and the scores recomputed before the flags are set, so a scene
            // that reacts to isShowTurnUI finds the scores already matching.
            turnBasedMatchData = JumpyTileTurn.unpersist(mMatch.getData());
            setMatchScores();
            // A turn is owed only when the match is active and on my turn; otherwise isShowTurnUI
            // is still set but isDoingTurn is not.
            isDoingTurn = mMatch.getStatus() == TurnBasedMatch.MATCH_STATUS_ACTIVE
                    && mMatch.getTurnStatus() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN;
            isShowTurnUI = true;
        }
    }

    //---------------------------------------------
    // TURN-BASED MATCHES
    //---------------------------------------------
    @Override
    public void onSignInSucceeded() {
        // The update listener needs a connected client, so it is registered only after sign-in,
        // together with a first count of pending matches.
        Games.TurnBasedMultiplayer.registerMatchUpdateListener(mHelper.getApiClient(), this);
        loadPendingMatches();
    }

    @Override
    public void onTurnBasedMatchReceived(TurnBasedMatch match) {
        // An incoming match only refreshes the pending count; the match itself is opened later
        // through the inbox.
        loadPendingMatches();
    }

    public void onStartMatchClicked() {
        // A signed-out tap starts sign-in instead, and the player has to tap again afterwards.
        if (!mHelper.isSignedIn()) {
            mHelper.beginUserInitiatedSignIn();
            return;
        }
        TurnBasedMatchConfig config = TurnBasedMatchConfig.builder()
                .setAutoMatchCriteria(TurnBasedMatchConfig.createAutoMatchCriteria(1, 1, 0))
                .build();
        Games.TurnBasedMultiplayer.createMatch(mHelper.getApiClient(), config).setResultCallback(initiateMatchCallback);
    }

    public void onCheckGamesClicked() {
        if (!mHelper.isSignedIn()) {
            mHelper.beginUserInitiatedSignIn();
            return;
        }
        // The chosen match comes back through onActivityResult under RC_SELECT_MATCHES.
        startActivityForResult(Games.TurnBasedMultiplayer.getInboxIntent(mHelper.getApiClient()), RC_SELECT_MATCHES);
    }

    public void askForRematch(TurnBasedMatch match) {
        // Reuses initiateMatchCallback, so a rematch resets turnBasedMatchData and sets
        // isDoingTurn just as a new match does.
        Games.TurnBasedMultiplayer.rematch(mHelper.getApiClient(), match.getMatchId()).setResultCallback(initiateMatchCallback);
    }

    /**
     * The first player's turn hands the match to the opponent; the second player's finishes it.
     * The scores are set before this returns, since the game-over screen reads them at once.
     */
    public void playTurn(int score) {
        // turnCounter 0 marks the match's first turn. My participant id is recorded as player1ID
        // so that setMatchScores can later tell the sides apart; a score of 12 here gives score1
        // 12 and myScore 12 before the data is sent.
        if (turnBasedMatchData.turnCounter == 0) {
            turnBasedMatchData.player1ID = myParticipantId();
            turnBasedMatchData.score1 = score;
            turnBasedMatchData.turnCounter = 1;
            setMatchScores();
            Games.TurnBasedMultiplayer.takeTurn(mHelper.getApiClient(), mMatch.getMatchId(),
                    turnBasedMatchData.persist(), mMatch.getDescriptionParticipantId()).setResultCallback(updateMatchCallback);
        } else {
            // player1ID is kept from the first turn, so setMatchScores puts this score into
            // myScore and the first player's score into opponentScore.
            turnBasedMatchData.score2 = score;
            turnBasedMatchData.turnCounter = 2;
            setMatchScores();
            Games.TurnBasedMultiplayer.finishMatch(mHelper.getApiClient(), mMatch.getMatchId(),
                    turnBasedMatchData.persist()).setResultCallback(updateMatchCallback);
        }
        // Cleared without waiting for the result; updateMatchCallback only stores the returned
        // match and recounts.
        isDoingTurn = false;
    }

    private String myParticipantId() {
        // Turn data stores participant ids, so the signed-in player's id is mapped to this match's
        // participant id.
        return mMatch.getParticipantId(Games.Players.getCurrentPlayerId(mHelper.getApiClient()));
    }

    private void setMatchScores() {
        // Anyone whose id is not player1ID is counted as the second player.
        if (myParticipantId().equals(turnBasedMatchData.player1ID)) {
            myScore = turnBasedMatchData.score1;
            opponentScore = turnBasedMatchData.score2;
        } else {
            myScore = turnBasedMatchData.score2;
            opponentScore = turnBasedMatchData.score1;
        }
    }

    /**
     * Counts the matches waiting for my turn; GameScene shows the count on its next frame.
     */
    private void loadPendingMatches() {
        // Only matches on my turn are requested, and only getMyTurnMatches is read from the
        // result.
        Games.TurnBasedMultiplayer.loadMatchesByStatus(mHelper.getApiClient(), new int[]{TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN})
                .setResultCallback(new ResultCallback<TurnBasedMultiplayer.LoadMatchesResult>() {
                    @Override
                    public void onResult(TurnBasedMultiplayer.LoadMatchesResult result) {
                        TurnBasedMatchBuffer matches = result.getMatches().getMyTurnMatches();
                        numberOfPendingMatches = matches.getCount();
                        isMultiplayerChallenge = numberOfPendingMatches > 0;
                        if (isMultiplayerChallenge) {
                            // The first match in the buffer names the challenger; further pending
                            // matches only add to the count.
                            challengerName = matches.get(0).getDescriptionParticipant().getDisplayName();
                        }
                        // The buffer is released after reading, so only the copied count and name
                        // outlive this callback.
                        matches.release();
                        isPendingTurnbasedMatches = true;
                    }
                });
    }

    public void showMultiplayerChallenge(String name) {
        // Cleared first so the scene polling the flag shows this dialog only once per load.
        isMultiplayerChallenge = false;
        new AlertDialog.Builder(this)
                .setMessage(name + " is waiting for your turn in Jumpy Tile")
                .setPositiveButton("Play", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Play opens the same inbox as the check button; Later just closes the
                        // dialog.
                        onCheckGamesClicked();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
