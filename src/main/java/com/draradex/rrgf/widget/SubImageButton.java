/*
 * Adds nothing to the commonwidget SubImageButton: both constructors pass straight through, so it
 * acts the same from code and from layouts.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's name for {@link com.draradex.commonwidget.widget.SubImageButton}. */
public class SubImageButton extends com.draradex.commonwidget.widget.SubImageButton {

    public SubImageButton(Context context) {
        super(context);
    }

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
