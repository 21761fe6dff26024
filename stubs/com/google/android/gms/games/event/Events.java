// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.event;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Events {
    public void increment(GoogleApiClient apiClient, String eventId, int incrementAmount) {
        Log.i("Games", "increment " + eventId + " by " + incrementAmount);
    }
}
