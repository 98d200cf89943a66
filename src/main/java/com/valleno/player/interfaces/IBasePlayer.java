/*
 * Player contract for seeking, play and pause, position, duration, buffering, a video path, a
 * VOD-or-live options switch, and completion, error and info callbacks; setters and play controls
 * return IBasePlayer, so callers can chain calls, e.g.
 * setVideoPath(path).setOptions(true).autoPlay().
 */
package com.valleno.player.interfaces;

/**
 * 播放器接口类
 */
public interface IBasePlayer {

    /**
     * 是否可以倒退
     */
    boolean canSeekBackward();

    /**
     * 是否可以前进
     */
    boolean canSeekForward();

    IBasePlayer play();

    IBasePlayer pause();

    IBasePlayer checkPlay();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    IBasePlayer setVideoPath(String videoPath);

    IBasePlayer autoPlay();

    IBasePlayer setOptions(boolean isVod);

    IBasePlayer setOnCompletionListener(OnCompletionListener onCompletionListener);

    IBasePlayer setOnErrorListener(OnErrorListener onErrorListener);

    IBasePlayer setOnInfoListener(OnInfoListener onInfoListener);
}
