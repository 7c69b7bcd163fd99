package com.draradex.rrgf.animator;

import android.content.Context;

/**
 * The plant list's header animation: the header fades as it is pushed up, down to half
 * transparency at its minimum height.
 */
public class HeaderAnimator extends it.valnetia.stikkyheader.core.HeaderAnimator {

    public HeaderAnimator(Context context) {
    }

    @Override
    public void onScroll(int scrolledY) {
        int range = mHeightHeader - mMinHeightHeader;
        float ratio = range <= 0 ? 0 : Math.min(1f, -scrolledY / (float) range);
        mHeader.setAlpha(1f - ratio / 2);
    }
}
