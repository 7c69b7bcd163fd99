package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.draradex.rrgf.R;

/**
 * TextView that takes an asset font (attribute fontName, in style eTextStyle) and a separate size for Latin text
 * (attribute eTextSize): text made only of ASCII letters, dots, hyphens and whitespace is shown
 * at eTextSize, like ERadioButton does.
 */
public class SubTextView extends TextView {

    private float eTextSize;

    public SubTextView(Context context) {
        this(context, null);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);
        try {
            String fontName = a.getString(R.styleable.SubTextView_fontName);
            if (fontName != null) {
                setTypeface(Typeface.createFromAsset(context.getAssets(), fontName),
                        a.getInt(R.styleable.SubTextView_eTextStyle, Typeface.NORMAL));
            }
            eTextSize = a.getDimension(R.styleable.SubTextView_eTextSize, 0);
        } finally {
            a.recycle();
        }
        // The superclass constructor sets the text before eTextSize is known.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (eTextSize != 0 && text != null && text.toString().matches("[a-zA-Z\n\\.\\s\\-]+")) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
        }
        super.setText(text, type);
    }
}
