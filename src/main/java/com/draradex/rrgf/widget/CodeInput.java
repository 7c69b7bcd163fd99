/*
 * Single-line numeric EditText capped at six characters. After every text change it reports the
 * new length to an optional listener of its own TextWatcher interface. getCode returns the typed
 * characters.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** Field for a verification code of six characters. */
public class CodeInput extends EditText {

    public static final int CODE_LENGTH = 6;

    /**
     * This is the nested interface, not Android's; changes go unreported until one is set.
     */
    private TextWatcher mTextWatcher;

    public CodeInput(Context context) {
        this(context, null);
    }

    public CodeInput(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the usual EditText look even though the constructor calls
        // the three-argument super.
        super(context, attrs, android.R.attr.editTextStyle);
        // Input past six characters is dropped, so the reported length stays within 0 to 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextWatcher != null) {
                    // Example: typing the sixth digit reports 6, which a listener can compare with
                    // CODE_LENGTH.
                    mTextWatcher.onTextWatcher(s.length());
                }
            }
        });
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.mTextWatcher = textWatcher;
    }

    /** The characters typed so far, in order. */
    public Character[] getCode() {
        String text = getText().toString();
        // An empty field yields an empty array, and each char is boxed into a Character.
        Character[] code = new Character[text.length()];
        for (int i = 0; i < code.length; i++) {
            code[i] = text.charAt(i);
        }
        return code;
    }

    public interface TextWatcher {
        void onTextWatcher(int length);
    }
}
