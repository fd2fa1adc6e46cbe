/*
 * Checks runtime permissions and asks for the missing ones. checkPermissions answers at once when
 * everything is granted. Otherwise it parks the callback in the static pendingResult and raises a
 * system request with REQUEST_CODE. The activity must forward its result to the static
 * onRequestPermissionsResult, which takes the callback out and calls it exactly once. A second
 * checkPermissions before the first answer replaces the parked callback.
 */
package com.ixnorel.academy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 说明：运行时权限的检查与申请；申请结果由 BaseActivity 转给 onRequestPermissionsResult
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 1110;

    /**
     * 正在等待申请结果的回调，同一时刻只有一个
     */
    private static IPermissionsResult pendingResult;

    /**
     * 被拒绝时为 true
     */
    public boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 一个都不缺时为 true
     */
    public boolean hasAllPermissions(Context context, String... permissions) {
        // An empty permissions array returns true, so checkPermissions calls passPermissions
        // straight away.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全部已授予时直接 passPermissions()，否则申请，结果回来后再回调
     */
    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult permissionsResult) {
        if (hasAllPermissions(activity, permissions)) {
            permissionsResult.passPermissions();
            return;
        }
        // Kept in a static field so that the static result handler, which has no instance, can
        // reach it.
        pendingResult = permissionsResult;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * 由 BaseActivity 对每个申请结果调用；只处理本类发出的申请
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code are ignored. So is a result when no callback is
        // waiting, for example one that was already answered.
        if (requestCode != REQUEST_CODE || pendingResult == null) {
            return;
        }
        IPermissionsResult result = pendingResult;
        // The field is cleared before the callback runs. A repeated result then does nothing, and
        // the callback may start a new request.
        pendingResult = null;
        // An empty grantResults array counts as refused. Otherwise one non-granted entry refuses
        // the whole set, so [GRANTED, DENIED] calls refusePermissions.
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            result.passPermissions();
        } else {
            result.refusePermissions();
        }
    }

    public interface IPermissionsResult {
        void passPermissions();

        void refusePermissions();
    }
}
