/*
 * A singleton controller for taking a photo or picking an image. It starts CameraActivity or
 * ImageSelector, and those activities call the notify methods, which pass the result to every
 * observer returned by getObservers. Because the activities are started without a result request,
 * observers must be registered for the outcome to reach anyone. It also offers bitmap helpers:
 * read the EXIF rotation, rotate by 90 degrees and save as JPEG.
 */
package com.valleno.baseplatform.coreui.imagepicker.mvc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.imagepicker.CameraActivity;
import com.valleno.baseplatform.coreui.imagepicker.ImageSelector;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照（CameraActivity）和从相册选图（ImageSelector），结果交给观察者
 */
public class ImagePickerLogic extends BaseLogic<ImagePickerObserver> {

    private static final String TAG = "ImagePickerLogic";

    public static ImagePickerLogic getInstance() {
        return Singlton.getInstance(ImagePickerLogic.class);
    }

    public void openCamera(Activity activity) {
        // Started with plain startActivity, so the result arrives only through the notify methods.
        activity.startActivity(new Intent(activity, CameraActivity.class));
    }

    public void startPickerOneImage(Activity activity) {
        activity.startActivity(new Intent(activity, ImageSelector.class));
    }

    public void notifyImagePickSuccess(List<String> pathList) {
        // Each observer receives the same list instance.
        for (ImagePickerObserver observer : getObservers()) {
            observer.onImagePickSuccess(pathList);
        }
    }

    public void notifyImagePickFailed() {
        for (ImagePickerObserver observer : getObservers()) {
            observer.onImagePickFailed();
        }
    }

    /**
     * 照片的旋转角度（0、90、180、270），读不到时为 0
     */
    public int readPictureDegree(String path) {
        try {
            // A missing tag defaults to ORIENTATION_NORMAL and yields 0. Flip and transpose
            // orientations also fall to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file logs and reports 0, the same as an unrotated photo.
            Logging.e(TAG, "readPictureDegree: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 顺时针旋转 90 度
     */
    public Bitmap toturn(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Returns a new bitmap with width and height swapped, so 400x300 becomes 300x400. The
        // input bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以 JPEG 写入 path
     */
    public void saveBmpToPath(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Failing to open or close the file is only logged, and the method returns normally.
            Logging.e(TAG, "saveBmpToPath: " + e.getMessage());
        }
    }
}
