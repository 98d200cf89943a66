/*
 * Takes one photo with the system camera and hands its path to ImagePickerLogic. The camera writes
 * into a temp file whose path survives activity recreation. When the shot succeeds, a photo the
 * logic reads as rotated 90 degrees is turned and saved over the same file before listeners get a
 * one-element path list. When it is cancelled, the temp file is deleted. The activity finishes
 * after any result.
 */
package com.valleno.baseplatform.coreui.imagepicker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerLogic;

import java.io.File;
import java.util.ArrayList;

public class CameraActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 100;
    private static final String KEY_TEMP_FILE = "camera_temp_file";
    /**
     * Destination of the photo; it must outlive recreation so that onActivityResult can still find
     * it.
     */
    private File tempFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera is launched only on a fresh start; after recreation the camera is already
        // open, so only the path is restored.
        if (savedInstanceState == null) {
            showCameraAction();
        } else {
            String path = savedInstanceState.getString(KEY_TEMP_FILE);
            if (path != null) {
                tempFile = new File(path);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString(KEY_TEMP_FILE, tempFile.getAbsolutePath());
        }
    }


    private void showCameraAction() {
        ImageConfig imageConfig = ImageSelector.getImageConfig();
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture, the activity shows a message and closes without
        // notifying anyone.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            tempFile = FileUtils.createTmpFile(this, imageConfig.getFilePath());
            Uri iamgeUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                iamgeUri = FileProvider.getUriForFile(com.valleno.baseplatform.core.util.Utils.getContext(), "com.valleno.nniu.fileprovider", tempFile);
            } else {
                iamgeUri = Uri.fromFile(tempFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, iamgeUri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            finish();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // A successful result with no temp file notifies nothing and simply finishes.
                if (tempFile != null) {
                    final ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(tempFile.getAbsolutePath());
                    // rotate pictures taken at 90 degrees in the background before notifying
                    if (ImagePickerLogic.getInstance().readPictureDegree(tempFile.getAbsolutePath()) == 90) {
                        // pathList is final so the anonymous task can read it when onFore runs.
                        new BackForeTask(true) {
                            @Override
                            public void onBack() {
                                ImagePickerLogic.getInstance().saveBmpToPath(ImagePickerLogic.getInstance().toturn(BitmapFactory.decodeFile(tempFile.getAbsolutePath())), tempFile.getAbsolutePath());
                            }

                            @Override
                            public void onFore() {
                                ImagePickerLogic.getInstance().notifyImagePickSuccess(pathList);
                            }
                        };
                    }
                    else {
                        ImagePickerLogic.getInstance().notifyImagePickSuccess(pathList);
                    }
                }
            } else {
                // On cancel or failure the empty temp file is removed so it does not pile up.
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
        }
        // Runs for every request code and result.
        finish();
        super.onActivityResult(requestCode, resultCode, data);

    }
}
