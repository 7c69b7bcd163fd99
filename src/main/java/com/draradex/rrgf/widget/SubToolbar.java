/*
 * Adds nothing to the commonwidget SubToolbar: both constructors pass straight through, so it acts
 * the same from code and layouts.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's name for {@link com.draradex.commonwidget.widget.SubToolbar}. */
public class SubToolbar extends com.draradex.commonwidget.widget.SubToolbar {

    public SubToolbar(Context context) {
        super(context);
    }

    public SubToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
