/*
 * Drives the back camera behind a SurfaceView. The surface callbacks open the camera and start
 * preview on creation and release it on destruction. takePicture captures a frame, saves it,
 * releases the camera and then tells the finish listener. The saved frame is decoded, rotated 90
 * degrees, cropped with the same frameRect that CameraTopRectView draws, written as JPEG to the
 * cache directory, and its path is reported to ImagePickerLogic; each failure reports
 * notifyImagePickFailed instead. mCamera is the only shared state, and null means closed.
 */
package sdk.ml.fsp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerLogic;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/**
 * 拍证件照：后置相机预览，拍照后按取景框（CameraTopRectView）裁剪，存为JPEG交给 ImagePickerLogic 的观察者
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Called once a picture has been handled, whether it was saved or failed, and after the camera
     * has been released.
     */
    public interface FinishTalePhoto {
        void onFinish();
    }

    /**
     * Null whenever the camera is closed; openCamera and releaseCamera keep that rule.
     */
    private Camera mCamera;
    private FinishTalePhoto mFinishTakePhoto;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this registration the surface callbacks never fire and the camera never opens.
        getHolder().addCallback(this);
    }

    public void setOnfinishTakePhoto(FinishTalePhoto finishTakePhoto) {
        mFinishTakePhoto = finishTakePhoto;
    }

    private void openCamera() {
        // Reuses an already open camera, so repeated calls open it only once.
        if (mCamera == null) {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            // Rotates only the on-screen preview for portrait; captured JPEG data keeps the sensor
            // orientation, which is why savePicture rotates again.
            mCamera.setDisplayOrientation(90);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            openCamera();
            // Camera.open and preview setup can throw; the camera is then released and the picker
            // told of the failure.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            ImagePickerLogic.getInstance().notifyImagePickFailed();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera when the view goes away so it is not held after the screen closes.
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void takePicture() {
        // Reopens the camera if a previous capture or surface destruction released it.
        openCamera();
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                savePicture(data);
                // Runs after savePicture has reported success or failure, so the camera stays open
                // for the whole save.
                releaseCamera();
                if (mFinishTakePhoto != null) {
                    mFinishTakePhoto.onFinish();
                }
            }
        });
    }

    private void savePicture(byte[] data) {
        // Both null data and bytes that do not decode end in the failure report.
        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            ImagePickerLogic.getInstance().notifyImagePickFailed();
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Turns the landscape frame upright, for example 4000x3000 into 3000x4000, so the crop
        // below lines up with the portrait overlay.
        picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        // Example on 3000x4000: w=2400, h=(int)(129600/85.6f)=1514, left=300, top=1243.
        Rect frame = CameraTopRectView.frameRect(picture.getWidth(), picture.getHeight());
        Bitmap card = Bitmap.createBitmap(picture, frame.left, frame.top, frame.width(), frame.height());
        // The timestamp in the name keeps successive captures from overwriting each other.
        File file = new File(getContext().getCacheDir(), "card_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources; JPEG quality is 90 on a 0 to 100 scale.
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ImagePickerLogic.getInstance().notifyImagePickFailed();
            return;
        }
        // Reached only after the file has been written.
        ImagePickerLogic.getInstance().notifyImagePickSuccess(Collections.singletonList(file.getAbsolutePath()));
    }
}
