package com.draradex.rrgf.widget;

import android.app.Activity;
import android.content.Context;

/**
 * The bean form of {@link ListViewPop} that the pickers' generated classes ask for: one popup per
 * call, for the activity given as context.
 */
public final class ListViewPop_ extends ListViewPop {

    private ListViewPop_(Context context) {
        super((Activity) context);
    }

    public static ListViewPop_ getInstance_(Context context) {
        return new ListViewPop_(context);
    }
}
