/*
 * Stand-in for the StikkyHeader library (it.valnetia.stikkyheader, not served by a registry):
 * only the members the app calls, written from its callers.
 */
package it.valnetia.stikkyheader.core;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * A header laid over a scrolling view: it moves up with the content until only its minimum height
 * is left. Subclasses reserve the header's room in the scrolling view and report the scroll.
 */
public abstract class StikkyHeader {

    protected final Context mContext;
    protected final View mHeader;
    protected final int mMinHeightHeader;
    protected int mHeightHeader;
    protected final HeaderAnimator mHeaderAnimator;

    protected StikkyHeader(Context context, View header, int minHeightHeader, HeaderAnimator animator) {
        mContext = context;
        mHeader = header;
        mMinHeightHeader = minHeightHeader;
        mHeaderAnimator = animator;
    }

    protected abstract View getScrollingView();

    /** Reads the header's height once it is laid out. */
    protected void init() {
        setHeightHeader(mHeader.getHeight());
        mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mHeader.getHeight() != mHeightHeader) {
                    setHeightHeader(mHeader.getHeight());
                }
            }
        });
    }

    protected void setHeightHeader(int heightHeader) {
        mHeightHeader = heightHeader;
        if (mHeaderAnimator != null) {
            mHeaderAnimator.setupAnimator(mHeader, mMinHeightHeader, heightHeader);
        }
    }

    /** Shifts the header by the scroll, no further than its minimum height allows. */
    protected void onScroll(int scrolledY) {
        int shift = Math.min(0, Math.max(scrolledY, mMinHeightHeader - mHeightHeader));
        mHeader.setTranslationY(shift);
        if (mHeaderAnimator != null) {
            mHeaderAnimator.onScroll(shift);
        }
    }
}
