/*
 * Extends ScrollView so that one registered listener hears each scroll change, with this view and
 * the new and old offsets.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** ScrollView that reports its scroll position to a listener. */
public class MyScrollview extends ScrollView {

    private ScrollChangedListener mListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One listener at a time: a new call replaces it, and null stops the reports.
     */
    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The framework's own handling runs first; with no listener the call does nothing more.
        if (mListener != null) {
            mListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChange(View v, int l, int top, int oldl, int oldtop);
    }
}
