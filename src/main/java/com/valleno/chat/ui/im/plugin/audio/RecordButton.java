/*
 * Hold-to-talk recording control. A press on the inner rectangle view checks audio permission,
 * starts the injected IRecord, the wave animation and a background timer thread, and shows a
 * prompt dialog. Sliding the finger upward pauses recording and switches the dialog to a cancel
 * prompt; sliding back down resumes it. The timer thread wakes every 100 ms to add to recodeTime
 * and sample the amplitude for the dialog image. Release or cancel of the touch stops everything,
 * then either deletes the file or hands a RecordEntity to the RecordListener. setAudioRecord and
 * setFingerStateTV must be called before the first touch.
 */
package com.valleno.chat.ui.im.plugin.audio;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.wave.xiuxiu.XiuxiuWaveView;
import com.karumi.dexter.listener.single.PermissionListener;

public class RecordButton extends FrameLayout {
	/**
	 * Values for recordState. showVoiceDialog also takes them as flags: RECORD_ON selects the
	 * cancel prompt and RECORD_OFF the normal prompt.
	 */
	private static final int RECORD_OFF = 0;
	private static final int RECORD_ON = 1;
	/**
	 * The timer loop runs until recodeTime passes this value. The tick, however, only advances
	 * while the whole-second part is below 60, and onFore stops the take once the time is past 60.
	 */
	private static final int MAX_RECORD_TIME = 600; // 最长录音时间，单位秒
	/**
	 * recordEnds discards any take shorter than this. For example, a release at recodeTime 0.8
	 * deletes the file and shows the warning toast.
	 */
	private static final int MIN_RECORD_TIME = 1; // 最短录音时间，单位秒

	private View mCenterCircleView;
	private View mRectangleRecordView;
	private XiuxiuWaveView mXiuxiuWaveView;
	private Dialog mRecordDialog;
	private ImageView dialogImg;
	private TextView dialogTextView;
	private LinearLayout mRecordLayout;
	private IRecord mAudioRecorder;
	private Thread mRecordThread;
	/**
	 * Set by the touch handling and read in the timer thread's loop condition, so setting it back
	 * to RECORD_OFF ends that loop.
	 */
	private int recordState = 0;
	private UITextView mFingerStateTV;
	private Toast mAudioTooShortToast;
	private float recodeTime = 0.0f; // 录音的时间
	private double voiceValue = 0.0; // 麦克风获取的音量值

	private float downY;
	/**
	 * isCanceled is the gesture outcome that recordEnds acts on. isCanceling mirrors which prompt
	 * showVoiceDialog last displayed, and it stops the timer from advancing.
	 */
	private boolean isCanceled = false;
	private boolean isCanceling = false;
	private RecordListener listener;

	private Context mContext;
	private CountDownTimer countDownTimer;

	private boolean hasPermission = false;
	private View mChatEditorView;
	private PermissionListener audioPermissionListener;

	public interface RecordListener {
		void recordEnd(RecordEntity res);
	}

	private OnTouchListener mOnTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Permission is checked on every press. The next line reads hasPermission as
					// the callbacks have left it, and a press without permission is consumed with
					// nothing started.
					checkPermission();
					if(!hasPermission){
						return true;
					}
					mAudioTooShortToast.cancel();
					showFingerState();
					// A second down while a take is running is swallowed, so the take and its
					// timer thread are not started twice.
					if (recordState == RECORD_ON)return true;

					showVoiceDialog(RECORD_OFF);
					downY = event.getY();
					// Without an injected recorder the dialog is shown but nothing records.
					if (mAudioRecorder == null){
						return true;
					}
					// ready comes before start on each new take. recordState is set before the
					// thread is created, so the loop condition holds as soon as the thread runs.
					mAudioRecorder.ready();
					recordState = RECORD_ON;
					mAudioRecorder.start();
					mXiuxiuWaveView.start();
					callRecordTimeThread();

					break;
				case MotionEvent.ACTION_MOVE:
					if(!hasPermission){
						return true;
					}
					showFingerState();
					float moveY = event.getY();
					// Hysteresis on the upward distance from the press point. With downY 300, a
					// move to 245 (55 px) cancels and pauses; 255 (45 px) leaves the state as it
					// is; 265 (35 px) restores and resumes. The gap keeps a finger resting near
					// one threshold from toggling on every move event.
					if ((downY - moveY) > 50) {
						isCanceled = true;
						showVoiceDialog(RECORD_ON);
						if (mAudioRecorder.isRecording()) {
							mAudioRecorder.pause();
						}
					}
					if ((downY - moveY) < 40) {
						isCanceled = false;
						showVoiceDialog(RECORD_OFF);
						if (!mAudioRecorder.isRecording()) {
							mAudioRecorder.reStart();
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// Release and system cancel end the take the same way. Whether it is sent is
					// decided in recordEnds by isCanceled and the duration.
					stateReset();
					break;
				case MotionEvent.ACTION_CANCEL:
					stateReset();
					break;
				default:
					break;
			}
			return true;
		}
	};

	/**
	 * showFingerState and recordEnds both dereference these two views, so this must be set before
	 * the first touch.
	 */
	public void setFingerStateTV(UITextView fingerStateTV, View editorView) {
		this.mFingerStateTV = fingerStateTV;
		mChatEditorView = editorView;
	}

	public RecordButton(Context context) {
		this(context, null);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(
				R.layout.record_wave_layout, this);
		mXiuxiuWaveView = (XiuxiuWaveView) findViewById(R.id.wave_view);
		mCenterCircleView = findViewById(R.id.voice_circle_rl);
		mRectangleRecordView = findViewById(R.id.rectangle_record_layout);
		// Only the rectangle view receives touches; the frame itself has no listener.
		mRectangleRecordView.setOnTouchListener(mOnTouchListener);
		// The toast is built once with a custom view and reused, and each new press cancels a
		// toast still on screen.
		mAudioTooShortToast = new Toast(mContext);
		View warnView = LayoutInflater.from(mContext).inflate(R.layout.toast_warn, null);
		mAudioTooShortToast.setDuration(Toast.LENGTH_SHORT);
		mAudioTooShortToast.setView(warnView);
		mAudioTooShortToast.setGravity(Gravity.CENTER, 0, 0);
	}

	private void stateReset() {
		mXiuxiuWaveView.stop();
		dismissRecordDialog();
		// recordEnds runs only with permission: without it no take was started and the editor
		// views were never swapped.
		if(hasPermission)recordEnds();
	}

	private void dismissRecordDialog() {
		if (mRecordDialog != null && mRecordDialog.isShowing()) {
			mRecordDialog.dismiss();
		}
	}

	private Runnable recordThread = new Runnable() {
		@Override
		public void run() {
			// Each thread run counts from zero. With 100 ms sleeps and 0.1 increments, recodeTime
			// approximates the seconds recorded outside the cancel zone.
			recodeTime = 0.0f;

			while (recordState == RECORD_ON
					&& recodeTime <= MAX_RECORD_TIME) {
				try {
					Thread.sleep(100);

					// While canceled the thread neither counts nor samples, so time spent in the
					// cancel zone is not added.
					if (!isCanceled) {
						//55秒后显示剩余秒数
						if (!isCanceling && (int) recodeTime < 60) {
							recodeTime += 0.1;
						}
						// The amplitude is sampled on this thread and stored for setDialogImage to
						// read inside onFore.
						voiceValue = mAudioRecorder.getAmplitude();

						new ForeTask(true) {
							@Override
							public void onFore() {
								// Below 55 the image tracks volume, and from 55 to 60 the text
								// counts down; for example, recodeTime 57.3 shows 3 seconds left.
								// Past 60 the take is stopped and ended as if the finger had been
								// released.
								if (recodeTime < 55) {
									setDialogImage();
								} else if (recodeTime < 60) {
									dialogTextView.setText("剩余 "
											+ (60 - (int) recodeTime)
											+ " 秒  ");
								} else if (recodeTime > 60) {
									mAudioRecorder.stop();
									stateReset();
								}
							}
						};
					}
				} catch (InterruptedException e) {
					// The interrupt from recordEnds arrives here during the sleep; the loop then
					// sees RECORD_OFF and exits.
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 检查录音权限
	 */
	private void checkPermission() {
		XPermissionLogic.initAudioPerMissions(getContext(), new XPermissionLogic.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				hasPermission = true;
			}

			@Override
			public void onPermissionDenied() {
				hasPermission = false;
			}
		});
	}

	private void recordEnds() {
		mCenterCircleView.setBackgroundResource(R.drawable.voice_circle_normal);
		mFingerStateTV.setVisibility(GONE);
		mChatEditorView.setVisibility(VISIBLE);
		// The RECORD_ON guard makes a second end call do nothing, for example the timer's own
		// stateReset after 60 s followed by the finger release.
		if (recordState == RECORD_ON) {
			recordState = RECORD_OFF;
			mAudioRecorder.stop();
			// Interrupting wakes the timer thread from its sleep, so it exits without another
			// tick.
			mRecordThread.interrupt();
			voiceValue = 0.0;
			// Order of outcomes: a canceled take is deleted silently, a short one is deleted with
			// the warning, and otherwise it is delivered. With no listener, a valid take is
			// neither delivered nor deleted.
			if (isCanceled) {
				mAudioRecorder.deleteOldFile();
			} else if (recodeTime < MIN_RECORD_TIME) {
				showWarnToast("说的太少了");
				mAudioRecorder.deleteOldFile();
			}else if (listener!=null){
				RecordEntity recordEntity = new RecordEntity();
				recordEntity.setTime(recodeTime);
				recordEntity.setFilePath(mAudioRecorder.getCurrentFilePath());
				listener.recordEnd(recordEntity);
				recodeTime = 0.0f;
			}

			isCanceled = false;
		}
	}

	private void showFingerState() {
		mCenterCircleView
				.setBackgroundResource(R.drawable.voice_circle_selected);
		mFingerStateTV.setVisibility(VISIBLE);
		mChatEditorView.setVisibility(INVISIBLE);
	}

	public void setAudioRecord(IRecord audioRecorder) {
		this.mAudioRecorder = audioRecorder;
	}

	public void setRecordListener(RecordListener listener) {
		this.listener = listener;
	}

	private void showVoiceDialog(int flag) {
		if (mRecordDialog == null) {
			// The dialog and its views are created on first use and kept. Its window sits at the
			// top, centred horizontally, with a 0.15 vertical margin.
			mRecordDialog = new Dialog(mContext, R.style.Dialogstyle);
			mRecordDialog.setContentView(R.layout.dialog_record);
			dialogImg = (ImageView) mRecordDialog
					.findViewById(R.id.record_dialog_img);
			mRecordLayout = (LinearLayout) mRecordDialog
					.findViewById(R.id.record_ll);
			dialogTextView = (TextView) mRecordDialog
					.findViewById(R.id.record_dialog_txt);

			Window mWindow = mRecordDialog.getWindow();
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			lp.verticalMargin = 0.15f;

			mWindow.setAttributes(lp);
		}

		switch (flag) {
			case RECORD_ON:
				mRecordLayout.setBackgroundResource(R.drawable.im_voice_image);
				dialogImg.setImageResource(R.drawable.im_voice_back);
				dialogTextView.setText("松开手指，取消发送");
				isCanceling = true;
				break;
			default:
				mRecordLayout.setBackgroundResource(R.drawable.im_voice_image);
				dialogImg.setImageResource(R.drawable.im_voice_anim_1);
				isCanceling = false;
				// From 55 s on, the countdown text written by the timer is left in place instead
				// of the swipe hint.
				if ((int) recodeTime <= 55) {
					dialogTextView.setText("向上滑动可取消录音");
				}

			break;
		}
		dialogTextView.setTextSize(14);
		mRecordDialog.show();
	}

	private void showWarnToast(String toastText) {
		mAudioTooShortToast.show();
	}

	private void callRecordTimeThread() {
		mRecordThread = new Thread(recordThread);
		mRecordThread.start();
	}

	/**
	 * 根据麦克风音量设置对话框图片
	 */
	private void setDialogImage() {
		// Maps the last amplitude sample to nine level images. For example, 700 falls in [600,
		// 1200) and shows level 3, and any value below 200, including a negative one, shows level
		// 1.
		if (voiceValue < 200.0) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_1);
		} else if (voiceValue >= 200.0 && voiceValue < 600) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_2);
		} else if (voiceValue >= 600 && voiceValue < 1200) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_3);
		} else if (voiceValue >= 1200 && voiceValue < 2400) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_4);
		} else if (voiceValue >= 2400 && voiceValue < 6000) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_5);
		} else if (voiceValue >= 6000 && voiceValue < 9000) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_6);
		} else if (voiceValue >= 9000 && voiceValue < 13000) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_7);
		} else if (voiceValue >= 13000 && voiceValue < 16000) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_8);
		} else if (voiceValue >= 16000) {
			dialogImg.setImageResource(R.drawable.im_voice_anim_9);
		}
	}
}
