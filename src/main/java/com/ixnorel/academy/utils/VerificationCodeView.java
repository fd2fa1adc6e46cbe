/*
 * A horizontal row of COUNT single-character EditTexts, built in code, whose texts read left to
 * right form one code. Typing into a box moves focus forward, and once every box holds a character
 * it calls inputComplete. The delete key clears the current box, or steps back and clears the
 * previous one, then calls deleteContent(true). Every constructor runs init, and each listener
 * captures its box index. The callback field is read when an event happens, so it may be set after
 * inflation.
 */
package com.ixnorel.academy.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 说明：四位验证码输入框，每格一位数字；输入后焦点移到下一格，空格上按删除键回到上一格并清掉它
 */
public class VerificationCodeView extends LinearLayout {

    private static final int COUNT = 4;

    /**
     * Filled by init in left-to-right order, and the listeners index into it by position.
     */
    private final EditText[] editTexts = new EditText[COUNT];
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // At density 2.0 each box is 96px square with 16px margins on both sides, so neighbouring
        // boxes sit 32px apart.
        int boxSize = ScreenUtil.dip2px(context, 48);
        int margin = ScreenUtil.dip2px(context, 8);
        for (int i = 0; i < COUNT; i++) {
            final int index = i;
            EditText editText = new EditText(context);
            LayoutParams params = new LayoutParams(boxSize, boxSize);
            params.leftMargin = margin;
            params.rightMargin = margin;
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setPadding(0, 0, 0, 0);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A full box rejects more input instead of passing it on to the next box.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setCursorVisible(false);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setText("") from the delete handling also reaches this watcher. Returning
                    // here stops an erase from moving focus forward.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box keeps focus after its character is entered.
                    if (index < COUNT - 1) {
                        editTexts[index + 1].requestFocus();
                    }
                    // Completion is judged by total length, so it fires when the fourth character
                    // lands in any box. This holds even if the user tapped back to fill an earlier
                    // gap last.
                    if (inputCompleteListener != null && getEditContent().length() == COUNT) {
                        inputCompleteListener.inputComplete();
                    }
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the delete key's DOWN event is handled. UP and every other key return
                    // false, so the EditText processes them as usual.
                    if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    EditText current = editTexts[index];
                    if (current.getText().length() > 0) {
                        current.setText("");
                    } else if (index > 0) {
                        editTexts[index - 1].setText("");
                        editTexts[index - 1].requestFocus();
                    } else {
                        // The first box is empty, so there is nothing to delete: the key passes on
                        // and deleteContent is not called.
                        return false;
                    }
                    if (inputCompleteListener != null) {
                        inputCompleteListener.deleteContent(true);
                    }
                    // Consuming the key stops the EditText's own delete from also running.
                    return true;
                }
            });
            editTexts[i] = editText;
            addView(editText);
        }
    }

    /**
     * @param color 颜色串，如 "#FC6565"
     */
    public void setTextColor(String color) {
        // parseColor throws IllegalArgumentException for a string it cannot parse, before any box
        // is changed.
        int textColor = Color.parseColor(color);
        for (EditText editText : editTexts) {
            editText.setTextColor(textColor);
        }
    }

    public void setEditBackground(int resId) {
        for (EditText editText : editTexts) {
            editText.setBackgroundResource(resId);
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 已输入的数字，按格的顺序拼接
     */
    public String getEditContent() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTexts) {
            // Empty boxes add nothing, so gaps close up: digits in only the first and third boxes
            // give a two-character string.
            builder.append(editText.getText().toString());
        }
        return builder.toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        /**
         * This class only ever passes true.
         */
        void deleteContent(boolean isDelete);
    }
}
