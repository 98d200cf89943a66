/*
 * Plays one audio file at a time through a single MediaPlayer kept in a field. prepare(path)
 * records the path, stops and releases any earlier player, and builds a fresh one on the music
 * stream; start() must come after it and loads and plays that path synchronously. When playback
 * ends, the registered OnStateListener is told; reState() fires the same callback by hand, and
 * clear() drops the player, listener and path.
 */
package com.valleno.baseplatform.coreui.emoji.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.Singlton;

/**
 * 声音播放
 */
public class MediaPlayerHelper {

    public static MediaPlayerHelper getInstance(){

        return Singlton.getInstance(MediaPlayerHelper.class);

    }

    private String path="";

    private OnStateListener mOnStateListener;
    /**
     * 准备播放，先停止并释放上一个播放对象
     */
    public MediaPlayerHelper prepare(String path) {
        this.path = path;
        Logging.d("Pusher", "-------------播放地址路径-------------" + path);
        // Stopping first releases the previous MediaPlayer before the field is overwritten below.
        stop();
        // 播放对象
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
                // completion listener and the state listener hears about failed playback too.
                return false;
            }
        });
        mPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnStateListener != null) {
                    mOnStateListener.onCompletion();
                }
            }
        });
        return this;
    }

    public boolean isPlaying(){
        boolean isPlaying = false;
        if(mPlayer != null){
            try{
                // isPlaying can throw IllegalStateException in some player states; that is
                // reported as not playing.
                isPlaying =  mPlayer.isPlaying();
            }catch (IllegalStateException e){
            }
        }
        return isPlaying;
    }

    public void reState(){
        if(mOnStateListener != null){
            mOnStateListener.onCompletion();
        }
    }

    public void setStateListener(OnStateListener onStateListener){
        this.mOnStateListener = onStateListener;
    }

    /**
     * 开始播放
     *
     * @return 始终为 false
     */
    public boolean start() {
        try {
            // setDataSource is only accepted on the fresh player from prepare(); if prepare() was
            // never called or the player was already used, the exception is swallowed and nothing
            // plays.
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            // 播放
            mPlayer.start();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 停止播放并释放播放对象
     *
     * @return 始终为 false
     */
    public boolean stop() {
        if(mPlayer != null) {
            try {
                mPlayer.stop();
            }catch (IllegalStateException e){
                // If stop() is rejected in the player's current state, the field is swapped for a
                // new MediaPlayer, and the release below then acts on that new one.
                mPlayer = null;
                mPlayer = new MediaPlayer();
                // 停止播放
                mPlayer.stop();
            }
            mPlayer.release();
        }
        return false;
    }

    public String getLastPath() {
        return path;
    }

    public void clear() {
        stop();
        mPlayer = null;
        mOnStateListener = null;
        path="";
    }

    /**
     * 播放对象
     */
    private MediaPlayer mPlayer;

    public interface OnStateListener{
        void onCompletion();
    }
}
