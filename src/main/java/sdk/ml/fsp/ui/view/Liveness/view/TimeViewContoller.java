/*
 * Runs a timer on a main-thread Handler. start records the uptime and posts mTick, which every 100
 * ms pushes the elapsed seconds into the ITimeViewBase and reposts itself. Once elapsed time
 * reaches the view's max time it stops and fires onTimeEnd once. mRunning guards against a tick
 * that runs after stop, and stop, hide and cancle all remove pending ticks.
 */
package sdk.ml.fsp.ui.view.Liveness.view;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时控制：每100毫秒把已过的秒数交给计时视图，到视图的时长时回调一次 onTimeEnd
 */
public class TimeViewContoller {
    /**
     * Milliseconds between progress updates.
     */
    private static final long TICK = 100;

    public interface CallBack {
        void onTimeEnd();
    }

    private final ITimeViewBase mTimeView;
    /**
     * Bound to the main looper, so view updates and the callback run on the UI thread whichever
     * thread calls start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CallBack mCallBack;
    private long mStartTime;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stop has cleared the flag ends here without updating or
            // reposting.
            if (!mRunning) {
                return;
            }
            // uptimeMillis is monotonic, so clock changes do not disturb the timer; example: 2350
            // ms gives 2.35.
            float elapsed = (SystemClock.uptimeMillis() - mStartTime) / 1000f;
            mTimeView.setProgress(elapsed);
            if (elapsed >= mTimeView.getMaxTime()) {
                // Clearing the flag before the callback lets onTimeEnd call start again without
                // being ignored.
                mRunning = false;
                if (mCallBack != null) {
                    mCallBack.onTimeEnd();
                }
            } else {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public TimeViewContoller(ITimeViewBase timeView) {
        mTimeView = timeView;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /** 未在计时时从0开始 */
    public void start() {
        start(false);
    }

    /** restart 为 true 时从0重新开始 */
    public void start(boolean restart) {
        if (mRunning && !restart) {
            return;
        }
        // Removing any queued tick first stops a restart from leaving two tick chains that would
        // update twice as often.
        mHandler.removeCallbacks(mTick);
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        mTimeView.show();
        // The first tick runs at once and shows progress near 0.
        mHandler.post(mTick);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void hide() {
        stop();
        mTimeView.hide();
    }

    /** 停止且不再回调 */
    public void cancle() {
        stop();
        // A later start still runs but will not call back until setCallBack is called again.
        mCallBack = null;
    }
}
