// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.common.api;

/** The device player's connection; it starts signed out. */
public class GoogleApiClient {
    private boolean mConnected;

    public boolean isConnected() {
        return mConnected;
    }

    public void connect() {
        mConnected = true;
    }
}
