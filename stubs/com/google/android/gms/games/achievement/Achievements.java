// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.achievement;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Achievements {
    public void unlock(GoogleApiClient apiClient, String id) {
        Log.i("Games", "unlock " + id);
    }
}
