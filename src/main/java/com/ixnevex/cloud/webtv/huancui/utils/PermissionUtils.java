/*
 * Checks one runtime permission, either external-storage write or camera. When it is not granted,
 * the code either asks the system for it or, if a rationale should be shown, only shows a toast
 * that points the user to system settings. The context is cast to Activity, so a non-Activity
 * context throws ClassCastException once the permission is missing.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.widget.Toast;

public class PermissionUtils {

    /**
     * Both requests share this code, so onRequestPermissionsResult cannot tell them apart by
     * request code alone.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

    /**
     * 动态-读取外存储权限
     */
    public static void checkSDCardPermission(Context context) {

        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {

            // The rationale flag is false on a first request, so that case goes straight to the
            // system dialog. After an earlier denial the flag is true, and only the toast appears.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    (Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        (Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                Toast.makeText(context, "您没有授权文件读取权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 动态-读取照相机权限
     */
    public static void checkCameraPermission(Context context) {

        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    (Activity) context, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(
                        (Activity) context,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                Toast.makeText(context, "您没有授权照相权限，请在手机设置中授权！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
