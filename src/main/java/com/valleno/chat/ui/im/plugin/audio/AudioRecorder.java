/*
 * Wraps MediaRecorder behind IRecord to capture voice messages. Calls must run in the order ready,
 * start, optionally pause and reStart, then stop. ready creates a new timestamped AMR file under
 * cache/audio and prepares a recorder. stop releases that recorder, so the next recording needs
 * ready again. mRecording tracks whether sound is being captured and guards pause, resume and
 * amplitude.
 */
package com.valleno.chat.ui.im.plugin.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;

/**
 * 录音：MediaRecorder 录 AMR 到应用缓存目录，每次 ready 一个新文件
 */
public class AudioRecorder implements IRecord {

    private final Context mContext;
    private MediaRecorder mRecorder;
    private String mCurrentFilePath;
    private boolean mRecording;

    public AudioRecorder(Context context) {
        // Keeps the application context, so the recorder holds no reference to the calling screen.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public boolean isRecording() {
        return mRecording;
    }

    @Override
    public void ready() {
        File dir = new File(mContext.getCacheDir(), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in milliseconds, so each ready gives a new path.
        // deleteOldFile removes only the file from the latest ready.
        mCurrentFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        // Source, output format and encoder are set before the output file and prepare, which is
        // the order MediaRecorder needs.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mCurrentFilePath);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // After a failed prepare the recorder is released and nulled, so start and stop do
            // nothing. The path still names a file that was never written.
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    public void start() {
        if (mRecorder != null) {
            mRecorder.start();
            mRecording = true;
        }
    }

    @Override
    public void pause() {
        // Pause and resume exist only from API 24 (N). Below that, both calls do nothing and
        // recording continues.
        if (mRecorder != null && mRecording && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRecorder.pause();
            mRecording = false;
        }
    }

    @Override
    public void reStart() {
        if (mRecorder != null && !mRecording && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mRecorder.resume();
            mRecording = true;
        }
    }

    @Override
    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // 录音时间过短时 stop 会失败，文件无效
                e.printStackTrace();
            }
            // The recorder is released even when stop fails, which frees the microphone.
            // mRecording is cleared even when no recorder existed.
            mRecorder.release();
            mRecorder = null;
        }
        mRecording = false;
    }

    @Override
    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    @Override
    public void deleteOldFile() {
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
        }
    }

    @Override
    public double getAmplitude() {
        if (mRecorder == null || !mRecording) {
            return 0;
        }
        // MediaRecorder reports the peak amplitude since the previous call. While paused or not
        // recording, this method returns 0 instead.
        return mRecorder.getMaxAmplitude();
    }
}
