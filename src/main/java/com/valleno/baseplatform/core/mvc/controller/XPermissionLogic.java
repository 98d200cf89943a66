/*
 * Runtime permission helper. requestPermissions first narrows the requested permissions to those
 * not yet granted and answers at once when none remain. Otherwise a FragmentActivity gets a
 * headless PermissionFragment that asks, reports to the listener and removes itself. A plain
 * Activity gets a direct request whose result reaches only that Activity, and any other context is
 * reported as denied. initPermissionAll is a startup variant whose result always goes to the
 * Activity.
 */
package com.valleno.baseplatform.core.mvc.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class XPermissionLogic {

    /** 启动时申请权限的请求码（第一项为读取手机状态） */
    public static final int PHONE_STATE_PERSION_REQUEST_CODE = 1001;

    private static final int AUDIO_REQUEST_CODE = 1002;

    /**
     * Prefix only; the request code is appended, so requests with different codes get different
     * fragment tags, e.g. x_permission_fragment1002.
     */
    private static final String FRAGMENT_TAG = "x_permission_fragment";

    /** 权限申请结果 */
    public interface OnPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** 启动时申请应用要用的权限，结果回到 activity 的 onRequestPermissionsResult */
    public static void initPermissionAll(Activity activity) {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Requests the full array, not just the missing entries, whenever at least one of the two
        // is missing.
        if (!getDeniedPermissions(activity, permissions).isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions, PHONE_STATE_PERSION_REQUEST_CODE);
        }
    }

    public static void initAudioPerMissions(Context context, OnPermissionListener listener) {
        requestPermissions(context, AUDIO_REQUEST_CODE, new String[]{Manifest.permission.RECORD_AUDIO}, listener);
    }

    /**
     * 已有权限时直接回调 onPermissionGranted；否则向用户申请，结果回调 listener（可为 null）
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = getDeniedPermissions(context, permissions);
        // Nothing to ask: the listener is called synchronously on the caller's thread, before this
        // method returns.
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        // FragmentActivity is tested first because it is also an Activity; only this branch
        // delivers the result to the listener.
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            PermissionFragment fragment = new PermissionFragment();
            fragment.mListener = listener;
            Bundle args = new Bundle();
            // Only the denied permissions are passed, so the request never covers ones already
            // held.
            args.putStringArray("permissions", denied.toArray(new String[denied.size()]));
            args.putInt("requestCode", requestCode);
            fragment.setArguments(args);
            // commitAllowingStateLoss avoids the exception a plain commit throws after
            // onSaveInstanceState.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG + requestCode).commitAllowingStateLoss();
        } else if (context instanceof Activity) {
            // With a plain Activity the listener is never called; the result goes to that
            // Activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[denied.size()]), requestCode);
        } else if (listener != null) {
            // Any other context, such as an application context, cannot show a request, so the
            // listener hears a denial at once.
            listener.onPermissionDenied();
        }
    }

    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // Keeps the input order; a permission listed twice appears twice if denied.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** 无界面的 Fragment：申请权限并接收结果 */
    public static class PermissionFragment extends Fragment {

        /**
         * Set before the fragment is added and not stored in the arguments, so a fragment
         * recreated by the system has a null listener and reports nothing.
         */
        OnPermissionListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Skipping the request when a saved state is present keeps a recreated fragment from
            // asking a second time.
            if (savedInstanceState == null) {
                // Only the low 8 bits of the code are kept, so 1001 becomes 233 and 1002 becomes
                // 234; the result handler ignores the code, so this does not change which listener
                // is called.
                requestPermissions(getArguments().getStringArray("permissions"), getArguments().getInt("requestCode") & 0xff);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array counts as denied; otherwise one entry that is not granted is
            // enough to deny all.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (mListener != null) {
                if (granted) {
                    mListener.onPermissionGranted();
                } else {
                    mListener.onPermissionDenied();
                }
            }
            // The fragment removes itself after reporting, so a finished request leaves no
            // fragment behind; the null check covers a fragment already detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
