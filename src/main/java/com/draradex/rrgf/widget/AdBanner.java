/*
 * Banner carousel whose height is forced to 40% of the screen width, whatever the layout asks for;
 * the width spec passes through to the library Banner unchanged.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.youth.banner.Banner;

public class AdBanner extends Banner {
    public AdBanner(Context context) {
        super(context);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed to 40% of the screen width
        int height = (int) (MeasureUtils.getScreenWidth(getContext()) * 0.4);

        // EXACTLY makes the parent's height spec irrelevant. For example, a 1080 px wide screen
        // gives a 432 px tall banner.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
