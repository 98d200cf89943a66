/*
 * Hosts a web page and acts as the native side of its script bridge. RiskLogic is exposed to the
 * page as "android", and each request it relays arrives in onJsReturn as a sign, an argument array
 * and a callback name. Depending on the sign, the activity starts face liveness, video recording
 * or card capture, forwards auth data to FspHelper's callback, or closes. Results come back
 * through onActivityResult, onImagePickSuccess and onMaterialSuccess, which build a string list
 * headed by the stored callback name and pass it to jsCallBack. The fields mSign, mArry and
 * mCallBack tie each later result to the request that caused it.
 */
package sdk.ml.fsp.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.StringUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.WebActivity;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerLogic;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerObserver;
import com.sensetime.senseid.sdk.liveness.interactive.common.app.CameraActivity;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sdk.ml.fsp.R;
import sdk.ml.fsp.domain.UserAuthInfo;
import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.mvc.controller.MaterialLogic;
import sdk.ml.fsp.mvc.controller.RiskLogic;
import sdk.ml.fsp.mvc.observer.MaterialObserver;
import sdk.ml.fsp.mvc.observer.RiskObersver;
import sdk.ml.fsp.ui.view.Liveness.MotionLivenessImageHolder;
import sdk.ml.fsp.ui.view.Liveness.util.Settings;

public class RiskActivity extends WebActivity implements RiskObersver, ImagePickerObserver, MaterialObserver {
	/**
	 * Callback name from the latest bridge request; each result list puts it first in the array
	 * handed back to the page.
	 */
	private String mCallBack = "";
	private int riskIsContinue;
	private CountDownTimer riskContinueTimer;
	/**
	 * Sign of the latest request; onActivityResult sends liveness images only when this is
	 * "faceRecognise".
	 */
	private String mSign = "";
	private String[] mArry = new String[1];

	/**
	 * Subscribes to all three singletons so the bridge, the image picker and the material recorder
	 * can each notify this activity; removeObserver undoes each of these registrations one for
	 * one.
	 */
	@Override
	public void addObserver() {
		super.addObserver();
		RiskLogic.getInstance().addObserver(this);
		ImagePickerLogic.getInstance().addObserver(this);
		MaterialLogic.getInstance().addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		RiskLogic.getInstance().removeObserver(this);
		ImagePickerLogic.getInstance().removeObserver(this);
		MaterialLogic.getInstance().removeObserver(this);
	}

	@Override
	public void initData() {
		mUIWebView.setHaveToolBarLayout(true);
		// The target address comes from this intent extra and is loaded by setUrl at the end of
		// the method.
		mUrl = this.getIntent().getStringExtra("goto_webactivity_need_url");
		// The page reaches RiskLogic under the name "android", and jsCallBack later stores result
		// arrays on that same object.
		mUIWebView.addJavascriptInterface(RiskLogic.getInstance(), "android");
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.exitx));
		mUIToolBar.setLeftIcon(getResources().getDrawable(R.drawable.exitx), 24, 24);
		// Request code 2 covers all four permissions. The page loads whether or not they are
		// granted, and a denial only shows a toast.
		XPermissionLogic.requestPermissions(this, 2,
				new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
						Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO },
				new XPermissionLogic.OnPermissionListener() {

					@Override
					public void onPermissionGranted() {
					}

					@Override
					public void onPermissionDenied() {
						ToastUtils.showToastByTime(mContext, "请开启摄像与录音权限！");
					}
				});
		setUrl(mUrl);
	}

	@Override
	public void onJsReturn(String sign, String[] arry, String callBack) {
		mSign = sign;
		mArry = arry;
		mCallBack = callBack;
		switch (sign) {
		case "faceRecognise":
			faceRecognise(sign, arry, callBack);
			break;
		case "recordVideo":
			recordVideo(sign, arry, callBack);
			break;
		case "uploadCardImage":
			upLoadCardImage(sign, arry, callBack);
			break;
		case "authHandle":
			authHandle(sign, arry, callBack);
			break;
		case "riskEvaluationHandle":
			riskHandle(sign, arry, callBack, 1);
			break;
		case "closeWebHandle":
			closeWeb(sign, arry, callBack);
			break;
		case "buyCompleteHandle":
			buyComPleteHandle(sign, arry, callBack);
			break;
		case "postJsonHandle":
			postJsonHandle(sign, arry, callBack);
			break;
		default:
			break;
		}

	}

	private void postJsonHandle(String sign, String[] arry, String callBack) {
		// arry[0] must hold JSON that parses to UserAuthInfo. Its auth flag goes to
		// realAuthCallBack, and its risk level name and score go to riskEvaluationCallBack, with
		// the flag and the score cast to int.
		UserAuthInfo userAuthInfo = ParseJackson.parseStringToObject(arry[0], UserAuthInfo.class);
		FspHelper.getFpsCallBack().realAuthCallBack((int) userAuthInfo.getIs_auth());
		FspHelper.getFpsCallBack().riskEvaluationCallBack(userAuthInfo.getRisk_level_name(),
				(int) userAuthInfo.getRisk_score());
	}

	/**
	 * 购买完毕
	 */
	private void buyComPleteHandle(String sign, String[] arry, String callBack) {
		// The host app's callback is told about the purchase before the screen closes.
		FspHelper.getFpsCallBack().onBuyComplete();
		finish();
	}

	private void closeWeb(String sign, String[] arry, String callBack) {
		finish();
	}

	private void riskHandle(String sign, String[] arry, String callBack, int callBackTimes) {
	}

	private void authHandle(String sign, String[] arry, String callBack) {

	}

	private void upLoadCardImage(String sign, String[] arry, String callBack) {
		// The capture screen opens only after the camera permission is granted. It is started
		// without a request code, so it never reports back through onActivityResult.
		XPermissionLogic.requestPermissions(this, 2,
				new String[] { Manifest.permission.CAMERA }, new XPermissionLogic.OnPermissionListener() {

					@Override
					public void onPermissionGranted() {
						Intent intent = new Intent(mContext, RectCameraActivity.class);
						startActivity(intent);
					}

					@Override
					public void onPermissionDenied() {
					}
				});
	}

	private void recordVideo(String sign, String[] arry, String callBack) {
		// A fresh list is created with the callback name at index 0. onMaterialSuccess later
		// appends the encoded video and audio to this same list and sends it to the page.
		MaterialLogic.getInstance().params = new ArrayList<>();
		MaterialLogic.getInstance().params.add(callBack);
		Bundle b = new Bundle();
		// arry is passed on unchanged. TakeVideosActivity reads index 0 as the prompt text and
		// index 1 as the timer maximum.
		b.putStringArray("Take_Material", arry);
		UIHelper.startActivity(this, TakeVideosActivity.class, b);
	}

	private void faceRecognise(String sign, String[] arry, String callBack) {
		// Difficulty and action sequence come from the stored Settings. Request code 0 routes the
		// result to onActivityResult, which ignores the request code and relies on mSign instead.
		Intent intent = new Intent(mContext, MotionLivenessActivity.class);
		intent.putExtra("extra_difficulty",
				Settings.INSTANCE.getDifficulty(getApplicationContext()));
		intent.putExtra("extra_voice", true);
		intent.putExtra("extra_sequences",
				Settings.INSTANCE.getSequencesInt(getApplicationContext()));
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// on the main thread: the error codes show toasts
		new ForeTask(true) {
			@Override
			public void onFore() {
				// -1 为检测成功，其余为活体检测返回的错误码
				switch (resultCode) {
				// Builds the list as callback, then one JPEG data URI per captured frame, then the
				// protobuf id. For example, with two frames the page receives four strings.
				case RESULT_OK: {
					ArrayList<String> args = new ArrayList<>();
					if (mSign.equals("faceRecognise")) {
                        args.add(mCallBack);
						for (byte[] imageData : MotionLivenessImageHolder.getImageData()) {
							// Base64.DEFAULT wraps its output with line breaks, so the data URI
							// text contains newlines.
							byte[] base64Data = Base64.encode(imageData, Base64.DEFAULT);
							String base64Str = "data:image/jpeg;base64," + new String(base64Data);
							args.add(base64Str);
						}
						args.add(MotionLivenessImageHolder.getProtobufId());
						jsCallBack(args);
						ToastUtils.showToastByTime(mContext, "检测成功！");
					}
					break;
				}
                case CameraActivity.RESULT_CODE_NO_PERMISSIONS: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_permission));
                    break;
                }
                case CameraActivity.RESULT_CODE_CAMERA_ERROR: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_camera));
                    break;
                }
                case CameraActivity.RESULT_CODE_LICENSE_FILE_NOT_FOUND: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_license_not_found));
                    break;
                }
                case CameraActivity.RESULT_CODE_WRONG_STATE: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_state));
                    break;
                }
                case CameraActivity.RESULT_CODE_LICENSE_EXPIRE: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_license_expire));
                    break;
                }
                case CameraActivity.RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_license_package_name));
                    break;
                }
                case CameraActivity.RESULT_CODE_CHECK_LICENSE_FAIL: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_license));
                    break;
                }
                case CameraActivity.RESULT_CODE_TIMEOUT: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_timeout));
                    break;
                }
                case CameraActivity.RESULT_CODE_CHECK_MODEL_FAIL: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_model));
                    break;
                }
                case CameraActivity.RESULT_CODE_MODEL_FILE_NOT_FOUND: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_model_not_found));
                    break;
                }
                case CameraActivity.RESULT_CODE_ERROR_API_KEY_SECRET: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.error_api_key_secret));
                    break;
                }
                case CameraActivity.RESULT_CODE_SERVER: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.error_server));
                    break;
                }
                case CameraActivity.RESULT_CODE_DETECT_FAIL: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_action_fail));
                    break;
                }
                case CameraActivity.RESULT_CODE_FACE_STATE: {
                    ToastUtils.showToastByTime(mContext, getResources().getString(R.string.txt_error_action_over));
                    break;
                }
                // A result code not listed here ends with no toast and no reply to the page.
                default: {
                    break;
                }
                }
			}
		};
	}

	/**
	 * Copies the list into an array and stores it on the RiskLogic singleton, the object exposed
	 * to the page. It then calls loadMLJs, so the array is already in place when that call runs.
	 */
	private void jsCallBack(ArrayList<String> args) {
		String argsArry[] = new String[args.size()];
		for (int i = 0; i < args.size(); i++) {
			argsArry[i] = args.get(i);
		}
		RiskLogic.getInstance().params = argsArry;
		mUIWebView.loadMLJs();
	}

	@Override
	public void onImagePickSuccess(final List<String> imageUrlList) {
		new BackTask(true) {
			@Override
			public void onBack() {
				ArrayList<String> args = new ArrayList<>();
				// For a null or empty list, args stays empty and a zero-length array is still
				// sent, without even the callback name.
				if (imageUrlList == null || imageUrlList.isEmpty()) {
				} else {
					args.add(mCallBack);
					// Only the first picked image is used. getJpegData receives null when the path
					// is blank or the file cannot be decoded.
					Bitmap bitmap = getBitmap(imageUrlList.get(0));
					byte[] bmpStr = ImageUtil.getJpegData(bitmap);
					byte[] base64Data = Base64.encode(bmpStr, Base64.DEFAULT);
					String base64Str = "data:image/jpeg;base64," + new String(base64Data);
					args.add(base64Str);
				}
				jsCallBack(args);
			}

		};
	}

	@Override
	public void onImagePickFailed() {
	}

	/**
	 * Returns null for a blank path, as judged by StringUtils.isSpace, or when BitmapFactory
	 * cannot decode the file.
	 */
	public Bitmap getBitmap(String filePath) {
		Bitmap bitmap = null;
		if (!StringUtils.isSpace(filePath)) {
			bitmap = BitmapFactory.decodeFile(filePath);
		}
		return bitmap;
	}

	@Override
	public void finish() {
		super.finish();
		// Cancels the timer if one was created. It then resets the shared params to a one-element
		// array, so the singleton no longer holds this screen's results after it closes.
		if (riskContinueTimer != null)
			riskContinueTimer.cancel();
		RiskLogic.getInstance().params = new String[1];

	}

	/**
	 * params[0] is read as the video file and params[1] as the audio file. The loop reads exactly
	 * these two entries, so params needs at least two.
	 */
	@Override
	public void onMaterialSuccess(String[] params) {
		for (int i = 0; i < 2; i++) {
			File file = new File(params[i]);
			if (file.exists()) {
				// The buffer is first sized from the file length, then replaced by the streamed
				// bytes when the read completes.
				byte[] data = new byte[(int) file.length()];
				try (InputStream in = new FileInputStream(file)) {
					ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
					int ch;
					byte[] b = new byte[2048];
					while ((ch = in.read(b)) != -1) {
						bytestream.write(b, 0, ch);
					}
					data = bytestream.toByteArray();
				} catch (Exception e) {
					e.printStackTrace();
				}
				data = Base64.encode(data, Base64.DEFAULT);
				// Index 1 gets the AMR audio prefix and index 0 the MP4 video prefix. With the
				// list from recordVideo, the page receives callback, video URI, audio URI.
				if (i == 1) {
					MaterialLogic.getInstance().params.add("data:audio/amr;base64," + new String(data));
				} else {
					MaterialLogic.getInstance().params.add("data:video/mp4;base64," + new String(data));
				}
			} else {
				// A missing file still adds an entry, a prefix with no data, so the list keeps its
				// length of three.
				MaterialLogic.getInstance().params.add("data:video/mp4;base64,");
			}
		}
		jsCallBack(MaterialLogic.getInstance().params);
	}
}
