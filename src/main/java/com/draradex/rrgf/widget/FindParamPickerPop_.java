/*
 * Subclass that sets mContext and runs afterInject, building the popup on construction.
 * getInstance_ makes a new instance on each call. rebind swaps the context and rebuilds the popup.
 */
package com.draradex.rrgf.widget;

import android.content.Context;

public final class FindParamPickerPop_
        extends FindParamPickerPop {

    private Context context_;

    private FindParamPickerPop_(Context context) {
        context_ = context;
        init_();
    }

    public static FindParamPickerPop_ getInstance_(Context context) {
        return new FindParamPickerPop_(context);
    }

    private void init_() {
        mContext = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
