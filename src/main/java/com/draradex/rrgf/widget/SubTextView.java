/*
 * Adds nothing to the commonwidget SubTextView: both constructors pass straight through, so it
 * acts the same from code and from layouts.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's name for {@link com.draradex.commonwidget.widget.SubTextView}. */
public class SubTextView extends com.draradex.commonwidget.widget.SubTextView {

    public SubTextView(Context context) {
        super(context);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
