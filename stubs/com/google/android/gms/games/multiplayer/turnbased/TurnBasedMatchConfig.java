// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

/** The server always makes two-player matches with one auto-matched opponent. */
public final class TurnBasedMatchConfig {
    public static Builder builder() {
        return new Builder();
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        return new Bundle();
    }

    public static final class Builder {
        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            return this;
        }

        public TurnBasedMatchConfig build() {
            return new TurnBasedMatchConfig();
        }
    }
}
