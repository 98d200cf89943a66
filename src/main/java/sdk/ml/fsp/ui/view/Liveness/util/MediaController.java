/*
 * Lazily created singleton that plays a 300 ms tone for a motion. The ToneGenerator is built on
 * the first playNotice and freed by release, after which the next playNotice builds a new one. All
 * methods are synchronized so creation, playback and release do not interleave.
 */
package sdk.ml.fsp.ui.view.Liveness.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 动作语音提示：每个动作一声提示音（动作不同，音不同）
 */
public class MediaController {
    /**
     * Indexed by motionType modulo 4, so motionType must be non-negative; for example 5 selects
     * TONE_PROP_BEEP2.
     */
    private static final int[] MOTION_TONES = {
            ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_BEEP2,
            ToneGenerator.TONE_PROP_ACK, ToneGenerator.TONE_PROP_PROMPT};
    private static MediaController sInstance;
    private ToneGenerator mToneGenerator;

    public static synchronized MediaController getInstance() {
        if (sInstance == null) {
            sInstance = new MediaController();
        }
        return sInstance;
    }

    public synchronized void playNotice(Context context, int motionType) {
        if (mToneGenerator == null) {
            // Plays on the music stream at maximum generator volume.
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        mToneGenerator.startTone(MOTION_TONES[motionType % MOTION_TONES.length], 300);
    }

    public synchronized void release() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
