/*
 * Shows whether camera access and external-storage read access are granted, and lets the user
 * request both again by tapping either permission row. initView picks each row's text and color
 * from its current state. A tap asks PermissionGen for both permissions under request code 1030,
 * and the library then calls the method annotated for success or failure with that same code. On
 * success the scanner screen opens and this screen closes.
 */
package com.ixnorel.academy.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.utils.PermissionsUtils;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PermitionRefuseActivity extends UIActivity {
    @BindView(R.id.refuse_title)
    TitleBar refuseTitle;
    @BindView(R.id.camera_tip_tv)
    TextView cameraTipTv;
    @BindView(R.id.camera_tv)
    TextView cameraTv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    public PermissionsUtils permissionsUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.refuse_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
        // Each flag is true when access is missing; the branches below then give that row the
        // actionable text and the highlight color, and give a granted row the muted ones.
        boolean camera = lacksPermission(this, "android.permission.CAMERA");
        boolean read = lacksPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (camera) {
            cameraTv.setText("启用相机访问权限");
            cameraTv.setTextColor(Color.parseColor("#A48AFF"));
        } else {
            cameraTv.setText("相机访问权限已启用");
            cameraTv.setTextColor(Color.parseColor("#F4F4F4"));
        }

        if (read) {
            saveTv.setText("启用存储访问权限");
            saveTv.setTextColor(Color.parseColor("#A48AFF"));
        } else {
            saveTv.setText("存储访问权限已启用");
            saveTv.setTextColor(Color.parseColor("#F4F4F4"));
        }
    }

    private static boolean lacksPermission(Context context, String permission) {
        // Compares against PERMISSION_DENIED, so the method returns true exactly when the
        // permission is not held by this app.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Stops at the first missing permission; an empty array returns true because the loop never
     * runs.
     */
    public boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The request code must match the one passed to addRequestCode in onViewClicked, or
     * PermissionGen will not route the grant here.
     */
    @PermissionSuccess(requestCode = 1030)
    public void doSomethingNew() {
        // Once access is granted, the user moves on to the scan screen and this screen closes; the
        // scanner answers the screen that opened this one.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        startActivity(intentIntegrator.createScanIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @PermissionFail(requestCode = 1030)
    public void doSomethingFail() {
        // A refusal only logs, and this screen stays open so the user can tap a row again.
        Log.e("doSomethingFail", "doSomethingFail: ");
    }


    @OnClick({R.id.camera_tv, R.id.save_tv})
    public void onViewClicked() {

        // Both rows share this handler and always request both permissions together, even when one
        // of them is already held.
        PermissionGen.with(PermitionRefuseActivity.this)
                .addRequestCode(1030)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
    }
}
