// Stand-in for BaseGameUtils' GameHelper, the Play Games sign-in helper: sign-in succeeds when the user asks for it.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInSucceeded();
    }

    private final GoogleApiClient mGoogleApiClient = new GoogleApiClient();
    private GameHelperListener mListener;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        // Connects at once with no sign-in screen; the real helper can fail or be cancelled.
        mGoogleApiClient.connect();
        mListener.onSignInSucceeded();
    }
}
