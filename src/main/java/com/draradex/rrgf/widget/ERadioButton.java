/*
 * Radio button that draws its text in an asset font and switches to an alternate pixel size when
 * the text holds only ASCII letters, dots, hyphens, whitespace and newlines.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.draradex.rrgf.R;

public class ERadioButton extends RadioButton {

    /**
     * A value of 0 means there is no alternate size, which turns off the switch both in the
     * constructor and in setText.
     */
    private float eTextSize;

    public ERadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);

        try {
            // Index 2 of the SubTextView attributes names the font asset path, with a fixed
            // default when it is absent.
            String fontName = tArray.getString(2);
            if (fontName == null) {
                fontName = "fonts/HelveticaNeueLTPro-Lt.otf";
            }
            // Load the font
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontName);
            // Set text view font.

            setTypeface(tf);


            eTextSize = tArray.getDimension(0, 0);

            // The superclass constructor applies the XML text through setText before eTextSize is
            // read, so the override saw 0 then; this repeats the check for that initial text.
            String text = getText().toString();
            if (text != null && text.matches("[a-zA-Z\n\\.\\s\\-]+") && eTextSize != 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,eTextSize);
            }
        } finally {
            tArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {

        // For example, "Low" gets eTextSize while "20%" keeps the current size; a size applied
        // earlier is not undone when later text fails the match.
        if(text == null || !text.toString().matches("[a-zA-Z\n\\.\\s\\-]+")
                || eTextSize == 0){
        }else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX,eTextSize);
        }

        super.setText(text, type);

    }
}
