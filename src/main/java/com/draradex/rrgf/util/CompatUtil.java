/*
 * Wraps Android calls whose API depends on the platform level: setting a view background and
 * building an intent for the app settings screen.
 */
package com.draradex.rrgf.util;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

public class CompatUtil {

    /**
     * 设置View的背景
     *
     * 该方法弃用了{@link View#setBackgroundDrawable(Drawable)}，使用{@link View#setBackground(Drawable)}来代替
     * @param v
     * @param drawable
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setViewBackGround(View v, Drawable drawable){
        // setBackground exists from Jelly Bean (API 16); older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }


    /**
     * 打开系统应用设置界面，用于在运行时权限获取时，用户选择了禁止权限提示的时候。
     * @param packageName
     * @return
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent localIntent;
        // From Gingerbread (API 9) the intent opens the details page of the given package. Before
        // that it opens the general app list and packageName is ignored. The intent is only
        // returned; the caller must start it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + packageName));
        } else {
            localIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        }
        return localIntent;
    }
}
