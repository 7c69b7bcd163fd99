package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that shows one state of a level-list drawable, e.g. the signal bars 0..5 of a data
 * logger.
 */
public class StateImageView extends ImageView {

    public StateImageView(Context context) {
        super(context);
    }

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Signal level 0..5; the drawable's level list picks the picture. */
    public void setSignal(int signal) {
        setImageLevel(signal);
    }
}
