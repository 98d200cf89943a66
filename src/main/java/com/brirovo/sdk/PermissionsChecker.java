/*
 * Checks the camera, microphone and storage permissions that account opening needs, asks for any
 * that are not granted, and offers a dialog that sends the user to the app's system settings page.
 * The runtime permission calls on Activity need API 23, which the target annotation marks. Both
 * methods act on the Activity passed to them, but the settings link uses the package name of the
 * Activity given to the constructor.
 */
package com.brirovo.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户所需权限（相机、录音、存储）的检查与申请
 */
@TargetApi(23)
public class PermissionsChecker {
    /**
     * The order of this array sets the order of the permissions in the request.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final Activity mActivity;

    public PermissionsChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * 缺少的权限一并申请，结果回到 onRequestPermissionsResult
     */
    public void checkPermissions(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is requested when every permission is already granted, so
        // onRequestPermissionsResult is not called in that case.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public Dialog showMissingPermissionDialog(final Activity activity) {
        // The negative button has no listener and only dismisses the dialog; the dialog is shown
        // before it is returned, so callers can dismiss it later.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's details page, where the user can grant
                        // the permissions by hand.
                        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
