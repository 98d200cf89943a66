/*
 * A screen without its own layout that opens the system content picker for images as soon as it is
 * created. It copies the picked content into a new local file and reports the result through the
 * ImagePickerLogic singleton. Both the no-picker branch and the result branch report exactly once
 * and then finish. The class also holds a static ImageConfig that is shared by every caller in the
 * process.
 */
package com.valleno.baseplatform.coreui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerLogic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 从相册选一张图片：打开系统的选图界面，选中的图片复制为本地文件后把路径交给 ImagePickerLogic。
 * 也保存拍照、选图共用的 ImageConfig。
 */
public class ImageSelector extends Activity {

    private static final int REQUEST_PICK = 101;

    /**
     * Static and process-wide. A call to setImageConfig affects every later pick.
     */
    private static ImageConfig sImageConfig = new ImageConfig("/nniu/image");

    public static ImageConfig getImageConfig() {
        return sImageConfig;
    }

    public static void setImageConfig(ImageConfig imageConfig) {
        sImageConfig = imageConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Without an activity to handle the intent, startActivityForResult would throw
        // ActivityNotFoundException. That case is reported as a failure instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_PICK);
        } else {
            Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
            ImagePickerLogic.getInstance().notifyImagePickFailed();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            // Cancelling, a null intent and a failed copy all end up as a null path and so as a
            // failure.
            String path = resultCode == RESULT_OK && data != null ? copyToFile(data.getData()) : null;
            if (path != null) {
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(path);
                ImagePickerLogic.getInstance().notifyImagePickSuccess(pathList);
            } else {
                ImagePickerLogic.getInstance().notifyImagePickFailed();
            }
            finish();
        }
    }

    private String copyToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The destination file is created before the source stream is opened.
        File file = FileUtils.createTmpFile(this, sImageConfig.getFilePath());
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
