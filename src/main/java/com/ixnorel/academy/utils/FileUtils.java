/*
 * Builds the app's download path once, when the class loads, from the external storage root;
 * getPackageName reads the name from the application context.
 */
package com.ixnorel.academy.utils;

import android.os.Environment;

import com.ixnorel.academy.MyApplication;

import java.io.File;

/**
 * 说明：应用在外部存储上的目录
 */
public class FileUtils {

    /**
     * 外部存储根目录下本应用的目录名
     */
    public static final String ROOT_DIR = "academy";

    /**
     * 更新安装包的下载目录，以分隔符结尾
     */
    public static String downloadPath = Environment.getExternalStorageDirectory() + File.separator + ROOT_DIR + File.separator + "download" + File.separator;

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }
}
