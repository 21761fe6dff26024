// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * A match seen by the device player, the first participant: the other one is the description
 * participant. Parcelled, it carries its id and is looked up on the server again.
 */
public class TurnBasedMatch implements Parcelable {
    public static final int MATCH_STATUS_ACTIVE = 1;
    public static final int MATCH_STATUS_COMPLETE = 2;
    public static final int MATCH_TURN_STATUS_MY_TURN = 1;
    public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
    public static final int MATCH_TURN_STATUS_COMPLETE = 3;

    private final String mMatchId;
    private final Participant mMe;
    private final Participant mOpponent;
    byte[] mData;
    String mPendingParticipantId;
    int mStatus = MATCH_STATUS_ACTIVE;
    final List<String> mFinishedParticipantIds = new ArrayList<>();

    TurnBasedMatch(String matchId, Participant me, Participant opponent) {
        mMatchId = matchId;
        mMe = me;
        mOpponent = opponent;
        mPendingParticipantId = me.getParticipantId();
    }

    public String getMatchId() {
        return mMatchId;
    }

    public byte[] getData() {
        return mData;
    }

    public String getParticipantId(String playerId) {
        return mMe.getPlayerId().equals(playerId) ? mMe.getParticipantId() : mOpponent.getParticipantId();
    }

    public Participant getDescriptionParticipant() {
        return mOpponent;
    }

    public String getDescriptionParticipantId() {
        return mOpponent.getParticipantId();
    }

    Participant getMe() {
        return mMe;
    }

    public int getStatus() {
        return mStatus;
    }

    /** A finished match stays my turn until I finish it too. */
    public int getTurnStatus() {
        if (mStatus == MATCH_STATUS_COMPLETE) {
            return mFinishedParticipantIds.contains(mMe.getParticipantId()) ? MATCH_TURN_STATUS_COMPLETE : MATCH_TURN_STATUS_MY_TURN;
        }
        return mMe.getParticipantId().equals(mPendingParticipantId) ? MATCH_TURN_STATUS_MY_TURN : MATCH_TURN_STATUS_THEIR_TURN;
    }

    public boolean canRematch() {
        return mStatus == MATCH_STATUS_COMPLETE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMatchId);
    }

    public static final Creator<TurnBasedMatch> CREATOR = new Creator<TurnBasedMatch>() {
        @Override
        public TurnBasedMatch createFromParcel(Parcel source) {
            return TurnBasedMultiplayer.sMatches.get(source.readString());
        }

        @Override
        public TurnBasedMatch[] newArray(int size) {
            return new TurnBasedMatch[size];
        }
    };
}
