/*
 * Removes every character except ASCII 0–9, so "a1b 2-3" becomes "123", and full-width digits are
 * dropped too.
 */
package com.ixnorel.academy.utils;

/**
 * 说明：字符串处理
 */
public class StrUtil {

    /**
     * 只保留数字，null 得到空串
     */
    public static String filterNumber(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("[^0-9]", "");
    }
}
