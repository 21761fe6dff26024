// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/** One player signs in on this device. */
public class Players {
    public String getCurrentPlayerId(GoogleApiClient apiClient) {
        return "device_player";
    }
}
