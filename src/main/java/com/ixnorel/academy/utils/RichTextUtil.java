/*
 * Builds one SpannableStringBuilder over the text. For each usable key it spans every occurrence
 * with the colour and click handler that the two maps give for that key.
 */
package com.ixnorel.academy.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * 说明：文字中指定的关键字着色并可点击
 */
public class RichTextUtil {

    /**
     * @param text      原文
     * @param keys      要处理的关键字，每处出现都处理
     * @param colors    关键字对应的颜色，没有时不着色
     * @param listeners 关键字对应的点击事件，没有时不可点击
     */
    public static SpannableStringBuilder getColorString(String text, List<String> keys, Map<String, Integer> colors, Map<String, View.OnClickListener> listeners) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String key : keys) {
            // An empty key would match at every index, and end would equal start, so the search
            // would never advance.
            if (key == null || key.isEmpty()) {
                continue;
            }
            // A null map is treated as having no entries for any key.
            final Integer color = colors == null ? null : colors.get(key);
            final View.OnClickListener listener = listeners == null ? null : listeners.get(key);
            // Positions are searched in the original text, so spans added for earlier keys do not
            // shift them. Overlapping keys may each span the same characters.
            int start = text.indexOf(key);
            while (start >= 0) {
                int end = start + key.length();
                if (listener != null) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            listener.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // super is not called, so without a colour the paint keeps its
                            // existing colour, and the link underline is always removed.
                            if (color != null) {
                                ds.setColor(color);
                            }
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (color != null) {
                    builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching again from end skips overlapping matches. With text "aaa" and key
                // "aa", only index 0 is spanned.
                start = text.indexOf(key, end);
            }
        }
        return builder;
    }
}
