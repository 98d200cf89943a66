/*
 * Drives frame animation for emoji drawables grouped by container tag. run advances every drawable
 * of the current container, calls each distinct callback gathered from them, and reposts itself
 * after a frame duration. Once started, the loop keeps reposting even when no container is
 * current, idling until resumeHandler names one. clearHandler drops a container, and when none
 * remain it stops posting so that a later resume restarts the loop.
 */
package com.valleno.baseplatform.coreui.util.apng;

import android.os.Handler;

import com.valleno.baseplatform.coreui.util.apng.AnimatedAPngDrawable.RunAPngCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//分别对应多个TextView的多个Drawable
public class APngRunnable implements Runnable {
    //需要的是多个drawable对应不同的container
    private Map<String, List<AnimatedAPngDrawable>> mAPngDrawableMap;
    //container对应不同的runcallback
    private Map<String, List<RunAPngCallBack>> mListenersMap;

    private Handler mHandler;
    /**
     * The delay before the next tick is 250 ms until the first animated tick replaces it with the
     * first drawable's current frame duration.
     */
    private long mFrameDuration = 250;
    private String mCurrentActivity = null;

    private boolean isRunning = false;

    public APngRunnable(AnimatedAPngDrawable aPngDrawable, Handler handler) {
        mAPngDrawableMap = new HashMap<>();
        mListenersMap = new HashMap<>();
        addAPngDrawable(aPngDrawable);
        mHandler = handler;
    }

    @Override
    public void run() {
        // Set before anything else so that resumeHandler does not call run again and start a
        // second chain of posts on the same handler.
        isRunning = true;

        if (mCurrentActivity != null) {
            List<AnimatedAPngDrawable> runningDrawables = mAPngDrawableMap.get(mCurrentActivity);
            if (runningDrawables != null) {
                for (AnimatedAPngDrawable aPngDrawable : runningDrawables) {
                    AnimatedAPngDrawable.RunAPngCallBack listener = aPngDrawable.getUpdateListener();
                    // Callbacks are gathered here, without duplicates, so a callback shared by
                    // many drawables runs once per tick. A null callback may be stored and is
                    // skipped below.
                    List<RunAPngCallBack> runningListener = mListenersMap.get(mCurrentActivity);

                    if (runningListener != null) {
                        if (!runningListener.contains(listener)) {
                            runningListener.add(listener);
                        }
                    } else {
                        List<RunAPngCallBack> runningListener1 = new ArrayList<>();
                        runningListener1.add(listener);
                        mListenersMap.put(mCurrentActivity, runningListener1);
                    }
                    aPngDrawable.nextFrame();
                }
                for (RunAPngCallBack callBack : mListenersMap.get(mCurrentActivity)) {
                    if (callBack != null) {
                        callBack.run();
                    }
                }
                // Lists are created holding one drawable and are only removed whole, so index 0
                // exists.
                mFrameDuration = runningDrawables.get(0).getFrameDuration();
            }
        }
        mHandler.postDelayed(this, mFrameDuration);
    }

    /**
     * 只是某一个TextView的多个Drawable
     */
    public void addAPngDrawable(AnimatedAPngDrawable aPngDrawable) {
        List<AnimatedAPngDrawable> runningDrawables = mAPngDrawableMap.get(aPngDrawable.getContainerTag());
        if (runningDrawables != null) {
            if (!runningDrawables.contains(aPngDrawable)) {
                runningDrawables.add(aPngDrawable);
            }
        } else {
            List<AnimatedAPngDrawable> runningDrawables1 = new ArrayList<>();
            runningDrawables1.add(aPngDrawable);
            mAPngDrawableMap.put(aPngDrawable.getContainerTag(), runningDrawables1);
        }
    }

    public void pauseHandler() {
        mCurrentActivity = null;
    }


    public void clearHandler(String activityName) {
        if (mCurrentActivity != null && mCurrentActivity.equals(activityName)) {
            mCurrentActivity = null;
        }
        mAPngDrawableMap.remove(activityName);
        mListenersMap.remove(activityName);
        if (mAPngDrawableMap.size() == 0) {
            clearAll();
        }
    }

    private void clearAll() {
        // Clearing all callbacks and messages also drops other posts on this handler, and
        // resetting isRunning lets the next resumeHandler restart the loop.
        mHandler.removeCallbacks(this);
        mHandler.removeCallbacksAndMessages(null);
        mAPngDrawableMap.clear();
        isRunning = false;
    }

    public void resumeHandler(String activityName) {
        mCurrentActivity = activityName;
        if (mAPngDrawableMap != null) {
            if (mAPngDrawableMap.size() > 0 && !isRunning) {
                run();
            }
        }
    }

    boolean isRunning() {
        return isRunning;
    }
}
