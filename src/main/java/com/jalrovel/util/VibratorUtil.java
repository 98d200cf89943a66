package com.jalrovel.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * A short vibration, e.g. when a watch-list row is picked up for dragging.
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
