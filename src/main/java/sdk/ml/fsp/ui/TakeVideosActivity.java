/*
 * Records a clip from a front-facing camera together with a separate microphone track, then opens
 * FspWatchVedioActivity with both file paths. The camera is opened in initCream and released in
 * onPause. onResume reopens it and finishes the activity when none can be opened. A tap starts
 * recording; a later tap stops it one second later, and the circle timer also stops it when its
 * time runs out. Prompt text and timer length come from the "Take_Material" string array supplied
 * by the launching screen.
 */
package sdk.ml.fsp.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;

import java.io.File;

import sdk.ml.fsp.R;
import sdk.ml.fsp.ui.view.Liveness.view.CircleTimeView;
import sdk.ml.fsp.ui.view.Liveness.view.TimeViewContoller;

public class TakeVideosActivity extends BaseAppActivity implements View.OnClickListener {
	private final static String TAG = "Jackie";
	/**
	 * Only the starting value of mCameraId; initCream overwrites it with the index of the
	 * front-facing camera it opens.
	 */
	private static final int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
	private Camera mCamera;
	private int mCameraId = CAMERA_ID;
	private MediaRecorder mRecorder;
	private SurfaceView mCameraPreview;
	private boolean mIsRecording = false;
	private TextView tv_get_vedio;
	private SurfaceHolder mSurfaceHolder;
	private boolean mIsSufaceCreated = false;
	private CircleTimeView ctv;
	private TextView sayWhat;
	/**
	 * From the "Take_Material" extra: index 0 is the prompt shown to the user and index 1 the
	 * timer maximum as a decimal string.
	 */
	String params[];

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_take_vedio;
	}

	private MediaRecorder mAudioRecorder;

	/**
	 * Index 0 holds the MP4 video path and index 1 the AMR audio path. Both are rewritten on each
	 * recording.
	 */
	private String paths[] = new String[2]; // 视频和音频的存放路径

	@Override
	public void initView() {
		super.initView();
		params = this.getIntent().getExtras().getStringArray("Take_Material");
		tv_get_vedio = (TextView) findViewById(R.id.tv_get_vedio);
		mCameraPreview = (SurfaceView) findViewById(R.id.surfaceview);
		mSurfaceHolder = mCameraPreview.getHolder();
		mSurfaceHolder.addCallback(mSurfaceCallback);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
		ctv = (CircleTimeView) findViewById(R.id.ctv_time);
		sayWhat = (TextView) findViewById(R.id.say_what);
		mUIToolBar.setTitle("拍摄视频");
		tv_get_vedio.setOnClickListener(this);
		// If index 1 is missing or not an integer, the swallowed exception skips both the timer
		// maximum and the prompt text.
		if(params!=null){
			try{
				ctv.setMaxTime(Integer.parseInt(params[1]));	
				sayWhat.setText(params[0]);
			}catch(Exception e){
				
			}
		}
		mTimerViewContoller = new TimeViewContoller(ctv);
		mTimerViewContoller.setCallBack(new TimeViewContoller.CallBack() {
			@Override
			public void onTimeEnd() {
				// When the timer ends it stops only an active recording; if the user already
				// stopped it, nothing happens.
				if (mIsRecording) {
					stopRecording();
				}
			}
		});
		initCream();

	}

	TimeViewContoller mTimerViewContoller;

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen resets the timer to 10 and re-arms both tap guards, so a new
		// recording can start after coming back from the playback screen.
		ctv.resetTime(10);
		isStart = true;
		isStop = true;
		mIsResumed = true;
		// onPause releases the camera, so on a later resume mCamera is null here and is reopened.
		// If no front-facing camera opens, the screen closes.
		if (mCamera != null) {
			startPreview();
		} else {
			initCream();
			if (mCamera != null) {
				startPreview();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsResumed = false;
		// A recording in progress is stopped before stopPreview releases the camera the recorder
		// is using.
		if (mIsRecording) {
			stopRecording();
		}
		stopPreview();
	}

	private void startPreview() {
		if (mCamera != null && mIsSufaceCreated) {
			mCamera.startPreview();
		} else {
			Log.d(TAG, "startPreview will return");
		}
	}

	private void stopPreview() {
		if (mCamera != null) {
			try {
				// Detaches the preview surface before stopping and releasing. Setting mCamera to
				// null is what makes onResume reopen it.
				mCamera.setPreviewDisplay(null);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	private Camera.Size getBestPreviewSize(int width, int height, Camera.Parameters parameters) {
		Camera.Size result = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height) {
				if (result == null) {
					result = size;
				} else {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;
					if (newArea > resultArea) {
						result = size;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Tracks whether the surface exists, since startPreview needs both a camera and a surface and
	 * either may be ready first.
	 */
	private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			mIsSufaceCreated = false;
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			mIsSufaceCreated = true;
			if (mCamera != null) {
				try {
					mCamera.setPreviewDisplay(mSurfaceHolder);
					mCamera.startPreview();
				} catch (Exception e) {
					Log.d(TAG, e.getMessage());
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			startPreview();
		}
	};

	private boolean isStop = true;
	private boolean isStart = true;
	private boolean mIsResumed = false;

	@Override
	public void onClick(View view) {
		// isStop lets repeated taps during recording schedule only one delayed stop, and isStart
		// allows only one start. After a successful recording both stay false until onResume or a
		// failed stop re-arms them.
		if (mIsRecording) {
			if (isStop) {
				isStop = false;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Checked again because the timer may have already stopped the recording
						// during the one-second delay.
						if (mIsRecording) {
							stopRecording();
						}
					}
				}, 1000);
			}
		} else {
			if (isStart) {
				isStart = false;
				initMediaRecorder();
				startRecording();
			}
		}
	}

	// 初始化
	private void initMediaRecorder() {
		mRecorder = new MediaRecorder(); // Create MediaRecorder
		// The camera must be unlocked before it is handed to MediaRecorder, and stopRecording
		// locks it again. The setters follow MediaRecorder's required order: source, then output
		// format, then size, bitrate and encoder.
		mCamera.unlock();
		mRecorder.setCamera(mCamera);
		mRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);

		CamcorderProfile cProfile = CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_480P);
		mRecorder.setOutputFormat(cProfile.fileFormat);
		mRecorder.setVideoSize(cProfile.videoFrameWidth, cProfile.videoFrameHeight);
		mRecorder.setVideoEncodingBitRate(cProfile.videoBitRate);
		mRecorder.setVideoEncoder(cProfile.videoCodec);
		// 设置视频帧频
		mRecorder.setVideoFrameRate(30);
		// 设置录制视频的方向
		mRecorder.setOrientationHint(270);
		mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
		File file = new File(Environment.getExternalStorageDirectory() + "/VallenoRecord/");
		if (!file.exists()) {
			file.mkdirs();// 创建文件夹
		}
		// The two names come from separate currentTimeMillis calls and can differ; the files are
		// matched by array index, not by name.
		paths[0] = file.getPath() + "/VID_" + System.currentTimeMillis() + ".mp4";
		paths[1] = file.getPath() + "/VID_" + System.currentTimeMillis() + ".amr";
		mRecorder.setOutputFile(paths[0]);

		// Audio gets its own recorder and file, since the video recorder is given no audio source.
		mAudioRecorder = new MediaRecorder();
		mAudioRecorder.reset();
		mAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mAudioRecorder.setOutputFile(paths[1]);
	}

	private void startRecording() {
		mTimerViewContoller.start();
		tv_get_vedio.setText("完成");
		if (mRecorder != null) {
			try {
				// Both recorders are prepared before either starts, and audio starts first. If any
				// step throws, stopRecording finds a recorder that was never started, its stop
				// throws, stopFailed is set and the tap guards are re-armed for a retry.
				mRecorder.prepare();
				mAudioRecorder.prepare();
				mAudioRecorder.start();
				mRecorder.start();
				mIsRecording = true;
			} catch (Exception e) {
				stopRecording();
			}
		}
	}

	private void stopRecording() {
		tv_get_vedio.setText("开始");
		if (mCamera != null)
			mCamera.lock();
		// Set when either recorder fails to stop; both are still released afterwards.
		boolean stopFailed = false;
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (Exception e) {
				stopFailed = true;
				Log.e(TAG, "video recorder stop failed", e);
			}
			try {
				mAudioRecorder.stop();
			} catch (Exception e) {
				stopFailed = true;
				Log.e(TAG, "audio recorder stop failed", e);
			}
			mRecorder.release();
			mAudioRecorder.release();
			mAudioRecorder = null;
			mRecorder = null;
		}
		mIsRecording = false;
		startPreview();
		// After a failed stop the playback screen is not opened and the user can tap to record
		// again.
		if (stopFailed) {
			isStart = true;
			isStop = true;
			return;
		}
		// Playback opens after one second, and only if the screen is still resumed. The paths
		// array is passed as a String array under "path".
		ctv.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mIsResumed) {
					startActivity(new Intent(mContext, FspWatchVedioActivity.class).putExtra("path", paths));
				}
			}
		},1000);
	}

	// 创建相机对象
	private void initCream() {
		// Scans every camera and opens each front-facing one, so with several, mCamera and
		// mCameraId end at the last one that opened. An exception from Camera.open leaves mCamera
		// unchanged.
		Camera.CameraInfo info = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					mCamera = Camera.open(camIdx);
					mCameraId = camIdx;

					Camera.Parameters param = mCamera.getParameters();
					param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
					// 设置相机采集视频的帧率
					param.setPreviewFrameRate(20);
					// This rotates only the on-screen preview; the recorded file's orientation
					// comes from setOrientationHint.
					mCamera.setDisplayOrientation(90);
					mCamera.setParameters(param);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		mTimerViewContoller.cancle();
	}

}
