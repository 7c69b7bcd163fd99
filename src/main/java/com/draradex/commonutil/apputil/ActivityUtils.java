package com.draradex.commonutil.apputil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting and finishing screens.
 */
public class ActivityUtils {

    /** Starts the screen; it always gets extras, empty when no bundle is given. */
    public static void startActivity_(Activity from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        intent.putExtras(bundle == null ? new Bundle() : bundle);
        from.startActivity(intent);
    }

    public static void finish_(Activity activity) {
        activity.finish();
    }
}
