package sdk.ml.fsp.ui.view.Liveness.util;

/**
 * This class is for the key of preference
 */
public class Constants {
    // Difficulty setting
    public final static String COMPLEXITY = "comlexity";
    // Detection setting
    public final static String DETECTLIST = "detectList";
    /**
     * Space-separated default. Settings splits it on whitespace and matches each word against
     * string resources.
     */
    public final static String DEFAULTDETECTLIST = "BLINK MOUTH NOD YAW";
    // Notice setting
    public final static String NOTICE = "notice";
    // OutPutType setting
    public static final String OUTPUTTYPE = "outputtype";
}
