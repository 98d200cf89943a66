/*
 * Runs an interactive face liveness check: camera preview frames are fed to
 * InteractiveLivenessApi, and the SDK's listener callbacks drive the prompts, the motion
 * animation, the timer and the final activity result. onCreate copies the model and license assets
 * into FspHelper.FILES_PATH, initialises the SDK and starts it without a motion list. Once the SDK
 * reports the face aligned, onAligned starts it again with the configured motion sequence. One
 * background thread loops over doMotion, gated by the volatile flags mIsStopped and startInputData
 * that the UI thread writes. Pausing cancels the SDK, stops that thread and finishes the screen.
 */
package sdk.ml.fsp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.app.CameraActivity;
import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.DeviceUtil;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceState;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import sdk.ml.fsp.R;
import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.ui.view.Liveness.MotionLivenessImageHolder;
import sdk.ml.fsp.ui.view.Liveness.util.MediaController;
import sdk.ml.fsp.ui.view.Liveness.view.CircleTimeView;
import sdk.ml.fsp.ui.view.Liveness.view.FixedSpeedScroller;
import sdk.ml.fsp.ui.view.Liveness.view.MotionPagerAdapter;
import sdk.ml.fsp.ui.view.Liveness.view.TimeViewContoller;

public class MotionLivenessActivity extends CameraActivity {

    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";
    protected View mContentView;

    public static final String EXTRA_VOICE = "extra_voice";
    public static final String EXTRA_DIFFICULTY = "extra_difficulty";
    public static final String EXTRA_SEQUENCES = "extra_sequences";
    private UItoolBar mUiToolbaz;

    /**
     * Volatile because the detection thread reads it while the UI thread writes it; it stays true
     * until the SDK has started and becomes true again in onPause.
     */
    private volatile boolean mIsStopped = true;
    private boolean mIsVoiceOn = true;
    /**
     * These defaults apply when the intent carries no difficulty or no non-empty sequence;
     * onMotionSet passes each sequence entry to playNotice when its index is reached.
     */
    private int mDifficulty = 256;
    private int[] mSequences = {0, 1, 3, 2};
    /**
     * 当前活体动作index，用于设置动作提示框
     */
    private int mCurrentMotionIndex = -1;

    /**
     * 对于每帧活体检测的线程池
     */
    private ExecutorService mLivenessExecutor = null;
    private MotionRunnable mRunnable = null;
    private Future mFuture = null;

    /**
     * 提示文字
     */
    private TextView mNoteTextView = null;

    /**
     * 检测布局
     */
    private View mDetectLayout = null;

    /**
     * 缓冲图
     */
    private View mLoadingView = null;

    /**
     * 动作图片动画
     */
    private ViewPager mAnimationView = null;

    /**
     * 动作进度图片的布局
     */
    private ViewGroup mStepsView = null;

    /**
     * SDK 相机预览view
     */
    private CameraPreviewView mCameraPreviewView = null;

    /**
     * 计时器管理控制器
     */
    private TimeViewContoller mTimerViewContoller = null;
    private Size screenSize = null;

    private ImageView background = null;

    /**
     * Controls whether doMotion hands frames to the SDK; it is cleared for the pause in onAligned
     * and in onPause.
     */
    private volatile boolean startInputData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.common_activity_liveness_motion);
        mContentView = findViewById(R.id.common_activity_liveness_rootview);
        SupportMultiScreensHelper.scale(mContentView);
        background = (ImageView) findViewById(R.id.background);
        background.setImageDrawable(this.getResources().getDrawable(R.drawable.common_background_fail));
        mIsVoiceOn = getIntent().getBooleanExtra(EXTRA_VOICE, true);
        mDifficulty = getIntent().getIntExtra(EXTRA_DIFFICULTY, 256);
        // Only a non-empty array replaces the default sequence; null or empty keeps it.
        int[] sequences = getIntent().getIntArrayExtra(EXTRA_SEQUENCES);
        if (sequences != null && sequences.length > 0) {
            mSequences = sequences;
        }

        mUiToolbaz = findViewById(R.id.toolbar);
        mUiToolbaz.setTitle("人脸识别");
        mUiToolbaz.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUiToolbaz.bringToFront();
        SupportMultiScreensHelper.scale(mUiToolbaz);

        mNoteTextView = (TextView) findViewById(R.id.txt_note);
        mLoadingView = findViewById(R.id.pb_loading);
        screenSize = new Size(DeviceUtil.getScreenSize(this).getWidth(), DeviceUtil.getScreenSize(this).getHeight());
        // The preview is requested at 320x240, the same size doMotion reports to inputData, so the
        // two sizes must be kept equal.
        initCameraView(R.id.camera_preview, true, new Size(320, 240),
                DeviceUtil.getScreenSize(this));
        mCameraPreviewView = (CameraPreviewView) findViewById(R.id.camera_preview);
        mDetectLayout = findViewById(R.id.layout_detect);
        initDetectLayout();
        File file = new File(FspHelper.FILES_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The SDK takes file paths, so the model and license are copied out of the assets into the
        // directory created above before init.
        FileUtil.copyAssetsToFile(this, "SenseID_Motion_Liveness.model", FspHelper.FILES_PATH + "SenseID_Motion_Liveness.model");
        FileUtil.copyAssetsToFile(this, "SenseID_Motion_Liveness.lic", FspHelper.FILES_PATH + "SenseID_Motion_Liveness.lic");

        ResultCode resultCode = InteractiveLivenessApi.init(this, API_KEY, API_SECRET, FspHelper.FILES_PATH + "SenseID_Motion_Liveness.lic", FspHelper.FILES_PATH + "SenseID_Motion_Liveness.model", mLivenessListener);
        // Any init or start failure becomes the activity result and ends the screen before the
        // detection thread exists.
        if (resultCode != ResultCode.OK) {
            setResult(convertResultCode(resultCode));
            finish();
            return;
        }
        // This first start passes no motion list; the sequence is supplied only when onAligned
        // restarts the SDK.
        resultCode = InteractiveLivenessApi.start(null, mDifficulty);
        if (resultCode != ResultCode.OK) {
            setResult(convertResultCode(resultCode));
            finish();
            return;
        }

        // Both flags are set before the thread starts, so its first doMotion call does not return
        // false at once.
        mIsStopped = false;
        startInputData = true;

        startDetectThread();
    }

    @Override
    protected void onPause() {
        // Clearing these first stops frames from reaching the SDK and makes the detection loop
        // exit at its next check.
        mIsStopped = true;
        startInputData = false;
        if (mTimerViewContoller != null) {
            mTimerViewContoller.stop();
        }
        mLoadingView.setVisibility(View.GONE);

        MediaController.getInstance().release();
        InteractiveLivenessApi.cancel();
        destroyExecutor();
        // Any pause ends the check: the result is set to cancelled, and finish is called unless
        // finishing is already under way.
        setResult(RESULT_CANCELED);
        if (!isFinishing()) {
            finish();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the callback and then the controller releases their references to this
        // activity.
        if (mTimerViewContoller != null) {
            mTimerViewContoller.setCallBack(null);
            mTimerViewContoller = null;
        }
    }

    private void initDetectLayout() {
        mAnimationView = (ViewPager) findViewById(R.id.pager_action);
        // Consuming every touch keeps the user from swiping between motion pages, so only
        // onMotionSet moves the pager.
        mAnimationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        MotionPagerAdapter motionPagerAdapter = new MotionPagerAdapter(mSequences);
        mAnimationView.setAdapter(motionPagerAdapter);
        // Replaces ViewPager's private mScroller by reflection with a FixedSpeedScroller to
        // control the page animation. If the field is missing or inaccessible, the exception is
        // only printed and the default scroller stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mAnimationView.getContext());
            mScroller.set(mAnimationView, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        CircleTimeView timerView = (CircleTimeView) findViewById(R.id.time_view);
        mTimerViewContoller = new TimeViewContoller(timerView);
        // This activity takes no action when the timer ends.
        mTimerViewContoller.setCallBack(new TimeViewContoller.CallBack() {
            @Override
            public void onTimeEnd() {
            }
        });
    }

    private void startDetectThread() {
        mRunnable = new MotionRunnable(this);
        // A single thread runs the MotionRunnable loop, so frames go to the SDK one at a time and
        // in order.
        mLivenessExecutor = Executors.newSingleThreadExecutor();
        mFuture = mLivenessExecutor.submit(mRunnable); // Start our task
    }

    private void destroyExecutor() {
        // The order matters. The runnable loses its activity reference first, so the loop ends at
        // its next check. The task is then interrupted, and the executor is shut down with a wait
        // of at most 100 ms and no forced termination.
        if (mRunnable != null) {
            mRunnable.releaseActivity();
            mRunnable = null;
        }

        if (mFuture != null) {
            mFuture.cancel(true);
            mFuture = null;
        }

        if (mLivenessExecutor != null) {
            mLivenessExecutor.shutdown();
            try {
                mLivenessExecutor.awaitTermination(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mLivenessExecutor = null;
        }
    }



    private boolean doMotion() {
        if (mIsStopped) {
            return false;
        }
        // With no frame available, sleeping 10 ms and returning true keeps the loop alive without
        // spinning; an interrupt during the sleep is only printed.
        byte[] previewData = getPreviewData();
        if (previewData == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }
        if (previewData != null && startInputData) {
            // The bound is centred on the parent's midpoint, with a third of the parent's width as
            // the last value; a 1080x1920 parent gives BoundInfo(540, 960, 360).
            View parent = (View) mCameraPreviewView.getParent();
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();
            int viewWidth = mCameraPreviewView.getWidth();
            int viewHeight = mCameraPreviewView.getHeight();
            int orientation = getCameraOrientation();
            InteractiveLivenessApi.inputData(previewData, PixelFormat.NV21, new Size(320, 240), screenSize, new Size(viewWidth, viewHeight), true, orientation, new BoundInfo(parentWidth / 2, parentHeight / 2, parentWidth / 3));
        }
        // Returning the negated stop flag ends the loop if onPause ran during this call.
        return !mIsStopped;
    }

    private OnLivenessListener mLivenessListener = new OnLivenessListener() {
        @Override
        public void onStatusUpdate(final FaceState status, final FaceDistance faceDistance) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Distance is checked before face state, so a face that is too close or too
                    // far shows the distance hint even while tracking is normal.
                    if (faceDistance == FaceDistance.CLOSE) {
                        background.setImageResource(R.drawable.common_background_fail);
                        mNoteTextView.setText(R.string.common_face_too_close);
                    } else if (faceDistance == FaceDistance.FAR) {
                        background.setImageResource(R.drawable.common_background_fail);
                        mNoteTextView.setText(R.string.common_face_too_far);
                    } else {
                        if (status == FaceState.NORMAL) {
                            background.setImageDrawable(getResources().getDrawable(R.drawable.common_background));
                            mNoteTextView.setText(R.string.common_detecting);
                        } else {
                            background.setImageResource(R.drawable.common_background_fail);
                            mNoteTextView.setText(R.string.common_tracking_missed);
                        }
                    }
                }
            });
        }

        @Override
        public void onError(ResultCode resultCode) {
            setResult(convertResultCode(resultCode));
            finish();
        }

        @Override
        public void onDetectOver(ResultCode resultCode, String protobufId, final List imageResult) {
            // The protobuf id is stored on both success and failure, before the result branch.
            MotionLivenessImageHolder.setProtobufId(protobufId);
            switch (resultCode) {
                case OK:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimerViewContoller != null) {
                                mTimerViewContoller.setCallBack(null);
                                mTimerViewContoller.hide();
                            }
                        }
                    });
                    setResult(RESULT_OK);
                    MotionLivenessImageHolder.setImageData(imageResult);
                    break;
                default:
                    // 失败时将采集到的图片保存到本地
                    if (imageResult != null && imageResult.size() > 0) {
                        for (int i = 0; i < imageResult.size(); i++) {
                            FileUtil.saveDataToFile((byte[]) imageResult.get(i), FspHelper.FILES_PATH + i + ".jpg");
                        }

                    }
                    setResult(convertResultCode(resultCode));
                    break;
            }
            // Both outcomes end the screen after the result has been set.
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the space of the detection layout while the loading view is
                    // shown during the online check.
                    mDetectLayout.setVisibility(View.INVISIBLE);
                    if (mTimerViewContoller != null) {
                        mTimerViewContoller.setCallBack(null);
                        mTimerViewContoller.hide();
                    }
                    if (mIsVoiceOn) {
                        MediaController.getInstance().release();
                    }
                }
            });
        }

        @Override
        public void onAligned() {
            // This runnable sleeps 500 ms on the UI thread with frame input paused. Because the
            // two runnables run in the order given, the SDK restart below happens only after that
            // pause.
            runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    background.setImageDrawable(getResources().getDrawable(R.drawable.common_background));
                    startInputData = false;
                    try{
                        Thread.sleep(500);
                        startInputData = true;
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }
                    background.setImageDrawable(getResources().getDrawable(R.drawable.common_background));
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoteTextView.setVisibility(View.GONE);
                    mDetectLayout.setVisibility(View.VISIBLE);
                    // The second start supplies the motion sequence; a failure ends the screen
                    // with the converted result.
                    ResultCode resultCode = InteractiveLivenessApi.start(mSequences, mDifficulty);
                    if (resultCode != ResultCode.OK) {
                        setResult(convertResultCode(resultCode));
                        finish();
                    }
                }
            });
        }

        @Override
        public void onMotionSet(int index, int type) {
            // Set on the calling thread before the UI work, because the voice notice below reads
            // it.
            mCurrentMotionIndex = index;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAnimationView.setCurrentItem(index, true);
                    if (mTimerViewContoller != null) {
                        mTimerViewContoller.start(true);
                    }
                }
            });
            if (mIsVoiceOn) {
                // The notice is chosen from mSequences by index, not from the type argument, so
                // index must lie inside the array. With the default sequence {0, 1, 3, 2}, index 2
                // plays the notice for entry 3.
                MediaController.getInstance().playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
            }
        }
    };

    /**
     * Static, so it reaches the activity only through the volatile field below. run loops on
     * doMotion until that call returns false or releaseActivity clears the field, which also drops
     * the reference.
     */
    private static class MotionRunnable implements Runnable {
        private volatile MotionLivenessActivity mMotionLivenessActivity = null;
        MotionRunnable(MotionLivenessActivity activity) {
            super();
            mMotionLivenessActivity = activity;
        }

        @Override
        public void run() {
            while (mMotionLivenessActivity != null && mMotionLivenessActivity.doMotion());
        }

        public void releaseActivity() {
            mMotionLivenessActivity = null;
        }
    }
}
