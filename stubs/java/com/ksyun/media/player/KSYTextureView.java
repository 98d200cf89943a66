// Stand-in for the media player SDK's video view (com.ksyun.media, not on Maven Central): plays by the clock, decodes and draws nothing.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import java.io.IOException;

/**
 * A player with no decoder: it keeps the state a player keeps and tells its listeners on the main
 * thread, as a player does. Preparing a source reports buffering start (701), then prepared, then
 * buffering end (702); playing moves the position on with the clock. A live stream (rtmp) has no
 * duration and never completes; any other source counts as a recording of VOD_DURATION ms, which
 * reports completion at its end unless looping.
 */
public class KSYTextureView extends TextureView implements IMediaPlayer {
    /** The length given to every recording, as no file is read. */
    public static final long VOD_DURATION = 60000;

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, COMPLETED = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private String source;
    private int state = IDLE;
    private boolean autoPlay = true;
    private boolean looping;
    private long position;
    private long startedAt;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) return;
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                main.postDelayed(this, VOD_DURATION);
                return;
            }
            position = VOD_DURATION;
            state = COMPLETED;
            if (onCompletion != null) onCompletion.onCompletion(KSYTextureView.this);
        }
    };

    public KSYTextureView(Context context) {
        super(context);
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        source = path;
        state = IDLE;
        position = 0;
    }

    public void prepareAsync() {
        if (source == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (onError != null) onError.onError(KSYTextureView.this, -10019, 0);
                }
            });
            return;
        }
        state = PREPARING;
        final String preparing = source;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state != PREPARING || !preparing.equals(source)) return;
                if (onInfo != null) onInfo.onInfo(KSYTextureView.this, 701, 0);
                state = PREPARED;
                if (onPrepared != null) onPrepared.onPrepared(KSYTextureView.this);
                if (autoPlay && state == PREPARED) start();
                if (onInfo != null) onInfo.onInfo(KSYTextureView.this, 702, 0);
            }
        });
    }

    /** Starts a prepared (or paused, or finished) source; before that it does nothing. */
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED) position = 0;
        state = STARTED;
        startedAt = SystemClock.uptimeMillis();
        if (!isLive()) {
            main.removeCallbacks(complete);
            main.postDelayed(complete, VOD_DURATION - position);
        }
    }

    public void pause() {
        if (state != STARTED) return;
        position = getCurrentPosition();
        state = PAUSED;
        main.removeCallbacks(complete);
    }

    public void reset() {
        main.removeCallbacks(complete);
        state = IDLE;
        source = null;
        position = 0;
    }

    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
    }

    public void seekTo(long ms) {
        if (isLive() || state == IDLE || state == PREPARING) return;
        position = Math.max(0, Math.min(ms, VOD_DURATION));
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            main.removeCallbacks(complete);
            main.postDelayed(complete, VOD_DURATION - position);
        }
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public long getDuration() {
        return state == IDLE || state == PREPARING || isLive() ? 0 : VOD_DURATION;
    }

    public long getCurrentPosition() {
        if (state != STARTED) return position;
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return isLive() ? now : Math.min(now, VOD_DURATION);
    }

    public int getBufferPercentage() {
        return state == IDLE || state == PREPARING ? 0 : 100;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return !isLive();
    }

    public boolean canSeekForward() {
        return !isLive();
    }

    public void shouldAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int megabytes) {
    }

    public void setTimeout(int prepareSeconds, int readSeconds) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    private boolean isLive() {
        return source != null && source.startsWith("rtmp");
    }
}
