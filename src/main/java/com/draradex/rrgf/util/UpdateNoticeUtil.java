package com.draradex.rrgf.util;

import android.app.Activity;

/**
 * Prepares the app's upgrade notice on the screens that show it: the upgrade SDK's texts follow
 * the screen's current language.
 */
public class UpdateNoticeUtil {

    public void initUpdate(Activity activity) {
        BuglyUtil.resetUpdateString(activity);
    }
}
