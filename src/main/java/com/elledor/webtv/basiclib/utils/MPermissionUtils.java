/*
 * Runtime permission flow with one static slot. A request first checks which permissions are
 * missing and calls onPermissionGranted at once if none are. Otherwise it stores the request code
 * and listener in the slot and asks the system only for the missing permissions. The screen's
 * onRequestPermissionsResult, forwarded by BaseActivity and BaseFragment, passes the result back
 * here. That method matches the code, clears the slot, and reports granted only if every result is
 * granted. Only one request can be pending, and a second request replaces the first one's
 * listener.
 */
package com.elledor.webtv.basiclib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已全部授权时直接回调，否则申请，结果由页面的onRequestPermissionsResult转给这里
 */
public class MPermissionUtils {
    /**
     * Shared by the Activity and Fragment overloads; it is -1 until a request is made and is left
     * unchanged after a result.
     */
    private static int pendingRequestCode = -1;
    private static OnPermissionListener pendingListener;

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            pendingRequestCode = requestCode;
            pendingListener = listener;
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 由Fragment申请，结果回到Fragment的onRequestPermissionsResult（BaseFragment转给这里）
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // requireContext throws if the fragment is not attached.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            pendingRequestCode = requestCode;
            pendingListener = listener;
            // Requested through the fragment so that the result reaches the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 是否已获得全部权限
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // An empty permission list passes as true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with a different code, or results arriving when no listener is waiting, are
        // ignored.
        if (requestCode != pendingRequestCode || pendingListener == null) {
            return;
        }
        OnPermissionListener listener = pendingListener;
        // Cleared before the callback, so a listener that starts a new request from inside it
        // keeps the new slot.
        pendingListener = null;
        // An empty result array, which Android uses for an interrupted request, counts as denied.
        if (grantResults.length == 0) {
            listener.onPermissionDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        listener.onPermissionGranted();
    }

    /**
     * 权限被拒绝后提示去系统设置中授权
     */
    public static void showTipsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请在设置中打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's details page in system settings through a package: URI.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                })
                .show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
