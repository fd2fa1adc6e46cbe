/*
 * Exposes onPhotosDone to WebView JavaScript through the JavascriptInterface annotation.
 */
package com.ixnorel.academy.utils;

import android.webkit.JavascriptInterface;

public class AndroidInterface {


    @JavascriptInterface
    public void onPhotosDone(String photoPath) {
    }

}
