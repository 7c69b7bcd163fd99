package com.draradex.rrgf.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText with two simple listeners: {@link SubEditTextWatcher} hears every change with the new
 * length and text, {@link SubEditTextChangedByUser} only the changes typed by the user, not those
 * made through setText.
 */
public class SubEditText extends EditText {

    private SubEditTextWatcher mWatcher;
    private SubEditTextChangedByUser mChangedByUser;
    private boolean mSettingText;

    public SubEditText(Context context) {
        this(context, null);
    }

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (mWatcher != null) {
                    mWatcher.onTextChanged(text.length(), text);
                }
                if (mChangedByUser != null && !mSettingText) {
                    mChangedByUser.onTextChanged(text);
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mSettingText = true;
        try {
            super.setText(text, type);
        } finally {
            mSettingText = false;
        }
    }

    public void setSubEditTextWatcher(SubEditTextWatcher watcher) {
        this.mWatcher = watcher;
    }

    public void setSubEditTextChangedByUser(SubEditTextChangedByUser changedByUser) {
        this.mChangedByUser = changedByUser;
    }

    /** Fills in a stored value; the watcher hears it like any change, and the cursor goes to the end. */
    public void setTextToggleWatcher(String text) {
        setText(text);
        setSelection(length());
    }

    public interface SubEditTextWatcher {
        /** @param length the length of the new text */
        void onTextChanged(int length, String text);
    }

    public interface SubEditTextChangedByUser {
        void onTextChanged(String text);
    }
}
