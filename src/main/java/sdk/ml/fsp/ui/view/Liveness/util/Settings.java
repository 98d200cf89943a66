/*
 * Reads liveness settings from shared preferences and turns the stored strings into integer codes.
 * Difficulty comes from the default preferences, and the action sequence comes from a separate
 * preferences file named after its key. Both are matched against localized string resources, so a
 * stored value must equal one of those strings to be recognized.
 */
package sdk.ml.fsp.ui.view.Liveness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sdk.ml.fsp.R;

public enum Settings {

    /**
     * The single enum constant serves as the shared instance for callers.
     */
    INSTANCE;

    /**
     * get the difficulty of detection
     *
     * @param context context
     * @return difficulty
     */
    public int getDifficulty(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String difficultyString = settings.getString(Constants.COMPLEXITY,
                context.getString(R.string.normal));
        // Stays -1 when the stored string matches none of the four level names.
        int difficulty = -1;
        if (context.getString(R.string.easy).equals(difficultyString)) {
            difficulty = 0;
        } else if (context.getString(R.string.normal).equals(difficultyString)) {
            // Levels step by 256, so easy, normal, hard and hell give 0, 256, 512 and 768.
            difficulty = 256;
        } else if (context.getString(R.string.hard).equals(difficultyString)) {
            difficulty = 512;
        } else if (context.getString(R.string.hell).equals(difficultyString)) {
            difficulty = 768;
        }
        return difficulty;
    }


    /**
     * get the detect sequence of liveness
     *
     * @return detection sequence
     */
    public int[] getSequencesInt(Context context) {
        SharedPreferences preferences = context
                .getSharedPreferences(Constants.DETECTLIST, Context.MODE_PRIVATE);
        String sequenceJson = preferences.getString(Constants.DETECTLIST,
                                                     Constants.DEFAULTDETECTLIST);
        // Splits on runs of whitespace, so "BLINK  MOUTH" with two spaces gives two words.
        String[] sequencesString = sequenceJson.split("\\s+");
        // A word that matches none of the four action names leaves its slot at the array default
        // of 0, which is the same code as blink.
        int[] sequencesInt = new int[sequencesString.length];
        for (int i = 0; i < sequencesString.length; i++) {
            if (context.getString(R.string.blink).equals(sequencesString[i])) {
                sequencesInt[i] = 0;
            } else if (context.getString(R.string.mouth).equals(sequencesString[i])) {
                sequencesInt[i] = 1;
            } else if (context.getString(R.string.yaw).equals(sequencesString[i])) {
                sequencesInt[i] = 2;
            } else if (context.getString(R.string.nod).equals(sequencesString[i])) {
                sequencesInt[i] = 3;
            }
        }
        return sequencesInt;
    }
}
