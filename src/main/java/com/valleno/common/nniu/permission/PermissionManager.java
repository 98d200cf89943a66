/*
 * Shows a modal explanation dialog before a permission request and reports the user's choice
 * through OnConfirmResult. The dialog offers a "go enable" button and a "not now" button, and
 * getInstance hands out one shared instance.
 */
package com.valleno.common.nniu.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 权限申请前的说明确认框
 */
public class PermissionManager {
    private static PermissionManager sInstance;

    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionManager();
        }
        return sInstance;
    }

    /**
     * Because setCancelable(false) blocks back-press and outside taps, the two buttons are the
     * only way out, and each reports its answer. The result argument must not be null, since both
     * handlers call it.
     */
    public void showConfirmDialog(Context context, String message, final OnConfirmResult result) {
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirmResult(true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirmResult(false);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
