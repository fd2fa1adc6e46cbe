package com.ixnorel.academy.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫一扫：zxing-android-embedded 的扫码页。MainActivity 通过 IntentIntegrator.setCaptureActivity 使用它，
 * 扫到的内容由 IntentIntegrator.parseActivityResult 在 MainActivity.onActivityResult 中取回。
 */
public class ScanActivity extends CaptureActivity {
}
