/*
 * Stand-in for the StikkyHeader library (it.valnetia.stikkyheader, not served by a registry):
 * only the members the app calls, written from its callers.
 */
package it.valnetia.stikkyheader.core;

import android.view.View;

/**
 * Moves or changes the sticky header as the content scrolls. StikkyHeader hands it the header and
 * its heights, then every scroll offset.
 */
public abstract class HeaderAnimator {

    protected View mHeader;
    protected int mMinHeightHeader;
    protected int mHeightHeader;

    protected void setupAnimator(View header, int minHeightHeader, int heightHeader) {
        mHeader = header;
        mMinHeightHeader = minHeightHeader;
        mHeightHeader = heightHeader;
    }

    /** The header's current shift: 0 at the top, negative as the content scrolls up. */
    public abstract void onScroll(int scrolledY);
}
