// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.multiplayer.turnbased;

import java.util.List;

public final class TurnBasedMatchBuffer {
    private final List<TurnBasedMatch> mMatches;

    TurnBasedMatchBuffer(List<TurnBasedMatch> matches) {
        mMatches = matches;
    }

    public int getCount() {
        return mMatches.size();
    }

    public TurnBasedMatch get(int position) {
        return mMatches.get(position);
    }

    public void release() {
    }
}
