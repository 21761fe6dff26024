// Stand-in for Google Analytics (Play services): it logs what it is given.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> params) {
        Log.i("Analytics", params.toString());
    }
}
