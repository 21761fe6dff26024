// Stand-in for the Google Mobile Ads SDK: a load fills on the main thread's next turn, and an ad shows nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
