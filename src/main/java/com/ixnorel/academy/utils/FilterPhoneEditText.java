/*
 * An EditText for phone numbers. It strips spaces from whatever is typed, runs pasted text through
 * StrUtil.filterNumber before the paste happens, and offers setPhoneTextFilter to set a filtered
 * number cut to 11 characters. Each constructor calls init, so the space-removing watcher is
 * attached however the view is created or inflated.
 */
package com.ixnorel.academy.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 说明：手机号码输入框，输入时过滤空格，粘贴时经 StrUtil.filterNumber 过滤
 */
public class FilterPhoneEditText extends AppCompatEditText {

    private static final int ID_PASTE = android.R.id.paste;

    public FilterPhoneEditText(Context context) {
        super(context);
        init();
    }

    public FilterPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterPhoneEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText inside onTextChanged runs this callback again. On that second
                // pass there are no spaces left, the two strings match and no further setText
                // happens. For example, typing a space after "138" gives "138 ", which is reset to
                // "138", and the re-entered call then stops.
                String currentStr = getText().toString();
                String filterStr = s.toString().replaceAll(" ", "");
                if (!currentStr.equals(filterStr))
                    setText(filterStr);
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == ID_PASTE) {
            // Rewrites the clipboard itself before super pastes. Other apps also see the filtered
            // text afterwards. A clipboard with no text is left as it is.
            ClipboardManager clipManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clip = clipManager.getText();
            if (clip != null) {
                clipManager.setText(StrUtil.filterNumber(clip.toString()));
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * A null phone does nothing. Otherwise a filtered result longer than 11 characters keeps only
     * its first 11, so a 13-character result loses its last two. The cursor is then placed after
     * the last character, and the setText call also passes through the space-removing watcher.
     */
    public void setPhoneTextFilter(String phone) {
        if (phone != null) {
            String phoneNumber = StrUtil.filterNumber(phone);
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 11)
                phoneNumber = phoneNumber.substring(0, 11);
            setText(phoneNumber);
            setSelection(phoneNumber.length());
        }
    }
}
