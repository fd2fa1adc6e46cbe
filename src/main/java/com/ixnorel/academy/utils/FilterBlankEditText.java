/*
 * Strips every space from the text on each change by attaching a TextWatcher in all three
 * constructors, then moves the cursor to the end.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 说明：密码输入框，输入或粘贴时过滤空格
 */
public class FilterBlankEditText extends AppCompatEditText {

    public FilterBlankEditText(Context context) {
        super(context);
        init();
    }

    public FilterBlankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterBlankEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from each constructor, so inflation from XML and creation in code both get the
     * filter.
     */
    private void init() {

        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // setText here fires this callback again; the second pass has no spaces, so the equals
            // check stops the loop.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentStr = getText().toString();
                // replaceAll removes only the ASCII space; tabs and other whitespace are kept.
                String filterStr = s.toString().replaceAll(" ", "");
                if (!currentStr.equals(filterStr)) {
                    setText(filterStr);
                    // The cursor always jumps to the end after a strip, even when the space was
                    // typed mid-text.
                    setSelection(filterStr.length());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
