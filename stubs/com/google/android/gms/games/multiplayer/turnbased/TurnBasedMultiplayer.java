// Stand-in for Google Play Games services: an in-memory server in this one process; results come back at once.
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches are made between the device player and one auto-matched opponent. A turn or a finish is
 * played by the participant whose turn it is, so a test plays the opponent's through the same calls.
 */
public class TurnBasedMultiplayer {
    public static final String ACTION_SHOW_INBOX = "com.google.android.gms.games.SHOW_MULTIPLAYER_INBOX";

    static final Map<String, TurnBasedMatch> sMatches = new LinkedHashMap<>();
    private OnTurnBasedMatchUpdateReceivedListener mListener;

    public interface InitiateMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface UpdateMatchResult extends Result {
        TurnBasedMatch getMatch();
    }

    public interface LoadMatchesResult extends Result {
        LoadMatchesResponse getMatches();
    }

    public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient apiClient, TurnBasedMatchConfig config) {
        // The config is ignored and an opponent is seated at once, whereas Play Games
        // auto-matching may leave the seat open until someone joins.
        int n = sMatches.size() + 1;
        Participant me = new Participant("p_1", Games.Players.getCurrentPlayerId(apiClient), "You");
        return initiate(me, new Participant("p_2", "auto_player_" + n, "Player " + (n + 1)));
    }

    public PendingResult<InitiateMatchResult> rematch(GoogleApiClient apiClient, String matchId) {
        TurnBasedMatch match = sMatches.get(matchId);
        return initiate(match.getMe(), match.getDescriptionParticipant());
    }

    private PendingResult<InitiateMatchResult> initiate(Participant me, Participant opponent) {
        final TurnBasedMatch match = new TurnBasedMatch("match_" + (sMatches.size() + 1), me, opponent);
        sMatches.put(match.getMatchId(), match);
        return new PendingResult<InitiateMatchResult>(() -> match);
    }

    public void registerMatchUpdateListener(GoogleApiClient apiClient, OnTurnBasedMatchUpdateReceivedListener listener) {
        mListener = listener;
    }

    public PendingResult<UpdateMatchResult> takeTurn(GoogleApiClient apiClient, String matchId, byte[] matchData, String pendingParticipantId) {
        // Whoever calls plays the pending participant's turn; Play Games accepts a turn only from
        // the participant whose turn it is.
        TurnBasedMatch match = sMatches.get(matchId);
        String player = match.mPendingParticipantId;
        match.mData = matchData;
        match.mPendingParticipantId = pendingParticipantId;
        return updated(match, player);
    }

    public PendingResult<UpdateMatchResult> finishMatch(GoogleApiClient apiClient, String matchId, byte[] matchData) {
        TurnBasedMatch match = sMatches.get(matchId);
        match.mData = matchData;
        match.mStatus = TurnBasedMatch.MATCH_STATUS_COMPLETE;
        match.mFinishedParticipantIds.add(match.mPendingParticipantId);
        return updated(match, match.mPendingParticipantId);
    }

    /** The device player hears of the opponent's turns through its listener. */
    private PendingResult<UpdateMatchResult> updated(final TurnBasedMatch match, String player) {
        if (mListener != null && !match.getMe().getParticipantId().equals(player)) {
            mListener.onTurnBasedMatchReceived(match);
        }
        return new PendingResult<UpdateMatchResult>(() -> match);
    }

    /** Its result carries the chosen match under Multiplayer.EXTRA_TURN_BASED_MATCH. */
    public Intent getInboxIntent(GoogleApiClient apiClient) {
        return new Intent(ACTION_SHOW_INBOX);
    }

    /**
     * The requested statuses are ignored and only my-turn matches are listed, unlike Play Games,
     * which loads each status asked for.
     */
    public PendingResult<LoadMatchesResult> loadMatchesByStatus(GoogleApiClient apiClient, int[] matchTurnStatuses) {
        final List<TurnBasedMatch> myTurn = new ArrayList<>();
        for (TurnBasedMatch match : sMatches.values()) {
            if (match.getTurnStatus() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
                myTurn.add(match);
            }
        }
        return new PendingResult<LoadMatchesResult>(() -> new LoadMatchesResponse(myTurn));
    }
}
