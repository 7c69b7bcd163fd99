/*
 * Supplies the context: each getInstance_ call makes a new instance, init_ stores the context and
 * runs afterInject, and rebind repeats this to build a fresh popup.
 */
package com.draradex.rrgf.pop;

import android.content.Context;

public final class SeekBarPop_ extends SeekBarPop {
    private Context context_;

    private SeekBarPop_(Context context) {
        context_ = context;
        init_();
    }

    public static SeekBarPop_ getInstance_(Context context) {
        return new SeekBarPop_(context);
    }

    private void init_() {
        context = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
