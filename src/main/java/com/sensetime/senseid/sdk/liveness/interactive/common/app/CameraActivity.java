/*
 * Serves as the base for camera screens. initCameraView builds a CameraUtil on a CameraPreviewView
 * and registers a CameraFrameListener, which copies each incoming frame into previewData under
 * frameLock. A subclass polls getPreviewData to take the latest unread frame, so the camera thread
 * and the consumer share previewData and frameReady, and both must hold frameLock. Orientation,
 * preview size and facing queries return defaults until initCameraView has run, and onPause
 * detaches the listener so no further frames are stored. Engine ResultCode values are mapped to
 * the integer result codes declared here.
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraUtil;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

/**
 * CameraActivity:获取相机预览视频
 * 获取相机预览的帧图像，同时对权限状态，检测结果进行检测。
 */
public abstract class CameraActivity extends Activity {
  //相机权限状态
  public static final int RESULT_CODE_NO_PERMISSIONS = 2;
  /**
   * Set as the activity result by CameraFrameListener.onError just before the activity finishes.
   */
  public static final int RESULT_CODE_CAMERA_ERROR = 3;
  
  //模型状态
  public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
  public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
  
  //ApiKey状态
  public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
  
  //回调接口
  public static final int RESULT_CODE_NO_LISTENER_SET = 13;
  public static final int RESULT_CODE_SERVER = 14;
  
  //检测状态
  public static final int RESULT_CODE_DETECT_FAIL = 15;
  public static final int RESULT_CODE_FACE_STATE = 16; 
  
  /**
   * Together with the codes above, these constants cover every value from 2 to 16 once each, so
   * one result code identifies a single cause.
   */
  public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
  public static final int RESULT_CODE_WRONG_STATE = 5;
  public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
  public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
  public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
  public static final int RESULT_CODE_TIMEOUT = 9;
    
    /**
     * Shared with CameraFrameListener and only read or written while holding frameLock; true means
     * previewData holds a frame that getPreviewData has not yet handed out.
     */
    boolean frameReady = false;
    byte[] previewData = null;
    final Object frameLock = new Object();
    private CameraUtil cameraUtil = null;

    /**
     * 检测权限
     */
    protected boolean checkPermission(String... permissions) {
        // Returns true when no permissions are passed or the platform is below Android M, where
        // permissions are granted at install time; otherwise it returns false at the first
        // permission not granted.
        if (permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int ret = this.checkSelfPermission(permission);
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取相机朝向信息
     */
    protected int getCameraOrientation() {
        return this.cameraUtil == null ? 0 : this.cameraUtil.getCameraOrientation();
    }
    
    /**
     * 返回错误码
     */
    protected int convertResultCode(ResultCode errorCode) {
      // A null errorCode makes the switch throw NullPointerException; any enum constant not listed
      // falls through to -1.
      switch (errorCode) {
        case ERROR_API_KEY_SECRET:
          return CameraActivity.RESULT_CODE_ERROR_API_KEY_SECRET;

        case ERROR_CHECK_MODEL_FAIL:
          return CameraActivity.RESULT_CODE_CHECK_MODEL_FAIL;

        case ERROR_MODEL_FILE_NOT_FOUND:
          return CameraActivity.RESULT_CODE_MODEL_FILE_NOT_FOUND;

        case ERROR_CHECK_LICENSE_FAIL:
          return CameraActivity.RESULT_CODE_CHECK_LICENSE_FAIL;

        case ERROR_LICENSE_EXPIRE:
          return CameraActivity.RESULT_CODE_LICENSE_EXPIRE;

        case ERROR_LICENSE_PACKAGE_NAME_MISMATCH:
          return CameraActivity.RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;

        case ERROR_LICENSE_FILE_NOT_FOUND:
          return CameraActivity.RESULT_CODE_LICENSE_FILE_NOT_FOUND;

        case ERROR_NO_LISTENER_SET:
          return CameraActivity.RESULT_CODE_NO_LISTENER_SET;

        case ERROR_DETECT_FAIL:
          return CameraActivity.RESULT_CODE_DETECT_FAIL;

        case ERROR_SERVER:
          return CameraActivity.RESULT_CODE_SERVER;

        case ERROR_TIMEOUT:
          return CameraActivity.RESULT_CODE_TIMEOUT;

        case ERROR_WRONG_STATE:
          return CameraActivity.RESULT_CODE_WRONG_STATE;

        case ERROR_FACE_STATE:
          return CameraActivity.RESULT_CODE_FACE_STATE;
      }

      return -1;
    }

    /**
     * 获取预览数据
     */
    protected byte[] getPreviewData() {
        // The copy is taken inside the lock so the listener cannot overwrite the buffer mid-copy;
        // clearing frameReady means each frame is returned at most once, and later calls yield
        // null until a new frame arrives.
        synchronized (this.frameLock) {
            byte[] data = null;
            if (this.previewData != null && this.frameReady) {
                data = new byte[this.previewData.length];
                if (this.frameReady) {
                    System.arraycopy(this.previewData, 0, data, 0, this.previewData.length);
                    this.frameReady = false;
                } else {
                    data = null;
                }
            }
            return data;
        }
    }
    
    /**
     * 获取预览尺寸大小
     */
    protected Size getPreviewSize() {
        return this.cameraUtil == null ? null : this.cameraUtil.getPreviewSize();
    }
    
    protected void initCameraView(int viewId, boolean usingFrontCamera, Size baseSize, Size maxSize) {
        this.cameraUtil = new CameraUtil();
        // findViewById needs the layout already set, so this must run after setContentView.
        CameraPreviewView view = (CameraPreviewView) findViewById(viewId);
        this.cameraUtil.setPreviewView(view, usingFrontCamera, baseSize, maxSize, getWindowManager().getDefaultDisplay().getRotation());
        this.cameraUtil.setOnCameraListener(new CameraFrameListener(this));
    }
    
    /**
     * 判断相机状态
     */
    protected boolean isUsingFrontCamera() {
        return this.cameraUtil != null && this.cameraUtil.isUsingFrontCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.cameraUtil != null) {
            this.cameraUtil.setOnCameraListener(null);
        }
    }
}
