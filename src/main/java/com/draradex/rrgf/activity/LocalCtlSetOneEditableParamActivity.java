/*
 * Edits a single numeric parameter and returns it to the caller. The caller passes a description
 * and either integer bounds (minInt/maxInt) or float bounds (minFloat/maxFloat) as extras. A
 * nonzero maxInt selects integer mode, and otherwise a nonzero maxFloat selects float mode. The
 * chosen mode sets the range hint, the allowed keys and the parsing done in onConfirm. A valid
 * value ends the screen with RESULT_OK and extras "value" and "type". The back key ends it with
 * RESULT_CANCELED.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;

import butterknife.ButterKnife;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

public class LocalCtlSetOneEditableParamActivity extends AbstractActivity {
    SubToolbar toolbar;
    SubEditText et;
    SubTextView tv_1;
    SubButton btn_1;

    String desc;
    int maxInt, minInt;
    float maxFloat, minFloat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra reads as -1. To get float mode, a caller must therefore pass maxInt as
        // 0, because an absent maxInt is nonzero and selects integer mode.
        maxInt = intent.getIntExtra("maxInt", -1);
        minInt = intent.getIntExtra("minInt", -1);
        maxFloat = intent.getFloatExtra("maxFloat", -1);
        minFloat = intent.getFloatExtra("minFloat", -1);
        desc = intent.getStringExtra("desc");
        setContentView(R.layout.local_ctrl_setoneeditableparam_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        toolbar.setMidText(desc);
        et.setHint(desc);
        // The integer check comes first, so if both maxInt and maxFloat are nonzero the float
        // bounds are ignored.
        if (maxInt != 0) {
            tv_1.setText(String.format(mAppContext.getString(R.string.localctlsetoneeditableparamactivity_1), minInt, maxInt));
            et.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    // Only digits and '-' can be typed. Input such as "--5" can still be entered,
                    // and parsing later rejects it.
                    char[] aChar = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '-'};
                    return aChar;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }
            });
        } else if (maxFloat != 0) {
            // Bounds are shown to one decimal: minFloat 0 and maxFloat 50.5 display as 0.0~50.5.
            tv_1.setText(String.format("范围: %.1f~%.1f", minFloat, maxFloat));
            et.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    // '.' is allowed here, unlike in integer mode, so decimals can be typed.
                    char[] aChar = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.', '-'};
                    return aChar;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }
            });
        }
    }

    /**
     * Validates the text against the mode chosen in afterView and returns it. Blank or
     * whitespace-only input is ignored without a message.
     */
    void onConfirm() {
        String s = et.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Intent intent = new Intent();
        if (maxInt != 0) {
            int i;
            try {
                i = Integer.parseInt(et.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_2), -1);
                return;
            }
            // Bounds are inclusive. With minInt 0 and maxInt 100, "100" passes, while "101" shows
            // the error toast and keeps the screen open.
            if (i < minInt || i > maxInt) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_2), -1);
                return;
            }
            // The "type" extra tells the caller whether to read "value" as an int or as a float.
            intent.putExtra("value", i);
            intent.putExtra("type", "int");
        } else if (maxFloat != 0) {
            float j;
            try {
                j = Float.parseFloat(et.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_3), -1);
                return;
            }
            // For example, with minFloat 0.5 and maxFloat 10, "0.4" is rejected and "10.0" is
            // accepted.
            if (j < minFloat || j > maxFloat) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.localctlsetoneeditableparamactivity_3), -1);
                return;
            }
            intent.putExtra("value", j);
            intent.putExtra("type", "float");
        } else {
            return;
        }
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(LocalCtlSetOneEditableParamActivity.this, 0, R.anim.activity_close_out_to_botttom);

    }

    @Override
    public void onBackKey() {
        // Cancels with no result Intent, so the caller receives null data.
        setResult(Activity.RESULT_CANCELED);
        AppUtil.finish_(LocalCtlSetOneEditableParamActivity.this, 0, R.anim.activity_close_out_to_botttom);
    }
}
