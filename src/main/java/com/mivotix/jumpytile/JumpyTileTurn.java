/*
 * Converts the state of one turn (a player ID, a turn count and two scores) to UTF-8 JSON bytes
 * and back. persist and unpersist use the same four keys, so a key renamed in one must be renamed
 * in the other.
 */
package com.mivotix.jumpytile;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpyTileTurn {

    public static final String TAG = "turnbased";

    public String player1ID = "";

    public int turnCounter = 0;
    public int score1 = 0;
    public int score2 = 0;

    /**
     * If a put fails, the error is only printed, and the keys already added are still encoded and
     * returned.
     */
    public byte[] persist() {
        JSONObject retVal = new JSONObject();

        try {
            retVal.put("player1ID", player1ID);
            retVal.put("turnCounter", turnCounter);
            retVal.put("score1",score1);
            retVal.put("score2",score2);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        String st = retVal.toString();

        Log.d(JumpyTileTurn.TAG, "==== PERSISTING\n" + st);
        return st.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * A null array yields a default turn and an unsupported encoding yields null. Keys absent from
     * the JSON keep their defaults. Malformed JSON is printed and returns the defaults or whatever
     * was read before the failure.
     */
    public static JumpyTileTurn unpersist(byte[] byteArray) {
        if (byteArray == null) {
            Log.d(JumpyTileTurn.TAG, "Empty array---possible bug.");
            return new JumpyTileTurn();
        }

        String st = null;
        try {
            st = new String(byteArray, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        Log.d(JumpyTileTurn.TAG, "====UNPERSIST \n" + st);

        JumpyTileTurn retVal = new JumpyTileTurn();

        try{
            JSONObject obj = new JSONObject(st);
            if (obj.has("player1ID")) {
                retVal.player1ID = obj.getString("player1ID");
            }
            if (obj.has("turnCounter")) {
                retVal.turnCounter = obj.getInt("turnCounter");
            }
            if (obj.has("score1")) {
                retVal.score1 = obj.getInt("score1");
            }
            if (obj.has("score2")) {
                retVal.score2 = obj.getInt("score2");
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return retVal;
    }
}
