// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
