/*
 * Saves data either to a private app file through Context.openFileOutput or to one
 * SharedPreferences file named after the app_name string resource. init must receive a Context
 * before any other call, because every method dereferences the static context. Each typed put
 * overload writes one key and commits synchronously. The getters take a default that is returned
 * when the key is absent, except getString, which always falls back to an empty string. The
 * privacy consent flag is kept under Constants.IS_AGREE.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnorel.academy.MyApplication;
import com.ixnorel.academy.R;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Set;

/**
 * 文件操作及SharedPreferences保存和获取数据
 */
public class DataStoreUtils {
    /**
     * Held statically once init runs, so the same Context serves every later call for the life of
     * the process.
     */
    private static Context context;

    public static void init(Context mContext) {
        context = mContext;
    }


    /**
     * MODE_PRIVATE replaces any existing file of that name with inputText. Failures are printed,
     * not thrown, so callers cannot tell whether the write succeeded.
     */
    public static void saveString(String inputText, String fileName) {
        FileOutputStream out = null;
        BufferedWriter writer = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(inputText);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    // Closing the BufferedWriter flushes it and closes the underlying
                    // FileOutputStream. If openFileOutput throws, writer stays null and there is
                    // nothing to close.
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建sharedPreference
     */
    public static SharedPreferences getSharedPreference() {
        // The file name comes from the MyApplication context, while the preferences object comes
        // from the init context. Both have to be available.
        return context.getSharedPreferences(MyApplication.getContext().
                getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * 保存String数据
     */
    public static void put(String key, String value) {
        // commit() writes to disk on the calling thread before returning, and its boolean success
        // result is discarded.
        getSharedPreference().edit().putString(key, value).commit();
    }

    /**
     * 保存int数据
     */
    public static void put(String key, int value) {
        getSharedPreference().edit().putInt(key, value).commit();
    }

    /**
     * 保存long数据
     */
    public static void put(String key, long value) {
        getSharedPreference().edit().putLong(key, value).commit();
    }

    /**
     * 保存boolean数据
     */
    public static void put(String key, boolean value) {
        getSharedPreference().edit().putBoolean(key, value).commit();
    }

    /**
     * 保存float数据
     */
    public static void put(String key, float value) {
        getSharedPreference().edit().putFloat(key, value).commit();
    }

    /**
     * 保存Set<string>数据
     */
    public static void put(String key, Set<String> value) {
        // Stores the set passed in under key and replaces any earlier set with the same key.
        getSharedPreference().edit().putStringSet(key, value).commit();
    }

    /**
     * 获取保存的int数据
     */
    public static int getInt(String key, int value) {
        return getSharedPreference().getInt(key, value);
    }

    /**
     * 获取保存的boolean数据
     */
    public static boolean getBoolean(String key, boolean value) {
        return getSharedPreference().getBoolean(key, value);
    }

    /**
     * 获取保存的long数据
     */
    public static long getLong(String key, long value) {
        return getSharedPreference().getLong(key, value);
    }

    /**
     * 获取保存的String数据
     */
    public static String getString(String key) {
        return getSharedPreference().getString(key, "");
    }

    /**
     * 获取保存的float数据
     */
    public static float getFloat(String key, float value) {
        return getSharedPreference().getFloat(key, value);
    }

    /***
     * 获取保存的Set<string>数据
     */
    public static Set<String> getStringSet(String key, Set<String> value) {
        return getSharedPreference().getStringSet(key, value);
    }

    public static void saveIsAgree(boolean isAgree) {
        // Stored under the same key that getIsAgree reads, so the two must keep using
        // Constants.IS_AGREE.
        DataStoreUtils.put(Constants.IS_AGREE, isAgree);
    }

    /**
     * 获取是否同意隐私政策
     *
     * @return 默认不同意
     */
    public static Boolean getIsAgree() {
        // Returns false until saveIsAgree(true) has run. The primitive result is boxed to a
        // Boolean.
        return DataStoreUtils.getBoolean(Constants.IS_AGREE, false);
    }
}
