// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.multiplayer.turnbased;

import java.util.List;

public final class LoadMatchesResponse {
    private final List<TurnBasedMatch> mMyTurnMatches;

    LoadMatchesResponse(List<TurnBasedMatch> myTurnMatches) {
        mMyTurnMatches = myTurnMatches;
    }

    public TurnBasedMatchBuffer getMyTurnMatches() {
        return new TurnBasedMatchBuffer(mMyTurnMatches);
    }
}
