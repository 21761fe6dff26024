// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";

    public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
        Log.i("Games", "submitScore " + leaderboardId + " " + score);
    }

    public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
        return new Intent(ACTION_VIEW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
    }
}
