package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The app's button; layouts name it so that it can be styled in one place. */
public class SubButton extends Button {

    public SubButton(Context context) {
        super(context);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
