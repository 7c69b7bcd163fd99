package com.draradex.commonutil.viewutil;

import android.content.Context;

/**
 * Display sizes.
 */
public class SizeUtils {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
