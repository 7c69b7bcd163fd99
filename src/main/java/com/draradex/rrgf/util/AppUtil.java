package com.draradex.rrgf.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;

import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide helpers: starting and finishing screens (with their transition animations), the
 * language, country, time zone and push id sent to the server, the version, and clearing the
 * account on logout.
 */
public class AppUtil {

    /** Language codes of LangConstant by ISO language. */
    private static final String[] LANGUAGES = {null, "zh", "en", "ar", "de", "es", "fr", "it", "ru",
            "pt", "sv", "nl"};

    // ---- screens ----

    public static void startActivity_(Activity from, Intent intent) {
        from.startActivity(intent);
    }

    public static void startActivity_(Activity from, Class<?> to) {
        startActivity_(from, to, (Bundle) null);
    }

    public static void startActivity_(Activity from, Class<?> to, Bundle bundle) {
        from.startActivity(intent(from, to, bundle));
    }

    /** Starts the screen with the given Intent flags. */
    public static void startActivity_(Activity from, Class<?> to, int flags) {
        Intent intent = intent(from, to, null);
        intent.addFlags(flags);
        from.startActivity(intent);
    }

    public static void startActivity_(Activity from, Class<?> to, int enterAnim, int exitAnim) {
        startActivity_(from, to, enterAnim, exitAnim, null);
    }

    public static void startActivity_(Activity from, Class<?> to, int enterAnim, int exitAnim, Bundle bundle) {
        from.startActivity(intent(from, to, bundle));
        from.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityForResult_(Activity from, Class<?> to, Bundle bundle, int requestCode) {
        from.startActivityForResult(intent(from, to, bundle), requestCode);
    }

    public static void startActivityForResult_(Activity from, Class<?> to, int enterAnim, int exitAnim,
                                               Bundle bundle, int requestCode) {
        from.startActivityForResult(intent(from, to, bundle), requestCode);
        from.overridePendingTransition(enterAnim, exitAnim);
    }

    /** The result goes to the fragment. */
    public static void startActivityForResult_(Activity from, Fragment fragment, Class<?> to, Bundle bundle,
                                               int requestCode) {
        fragment.startActivityForResult(intent(from, to, bundle), requestCode);
    }

    /** The result goes to the fragment. */
    public static void startActivityForResult_(Activity from, Fragment fragment, Class<?> to, int enterAnim,
                                               int exitAnim, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(intent(from, to, bundle), requestCode);
        from.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void finish_(Activity activity) {
        activity.finish();
    }

    public static void finish_(Activity activity, int enterAnim, int exitAnim) {
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /** The started screen always gets extras, empty when no bundle is given. */
    private static Intent intent(Context from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        intent.putExtras(bundle == null ? new Bundle() : bundle);
        return intent;
    }

    // ---- language, country, time zone ----

    /**
     * The language code (LangConstant) the user chose; with none chosen (0), the code of the
     * system's language, or English when the app has no such code.
     */
    public static int getLanInt(Context context) {
        int lan = SharedPrefUtil.getInt(context, SharedPreKey.LAN, LangConstant.LANGUAGE_DEFAULT);
        if (lan != LangConstant.LANGUAGE_DEFAULT) {
            return lan;
        }
        String language = Locale.getDefault().getLanguage();
        for (int i = 1; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(language)) {
                return i;
            }
        }
        return LangConstant.LANGUAGE_EN;
    }

    /** The app's language as its ISO code ("zh", "en"...), as callers compare it and the server gets it. */
    public static String getLan(Context context) {
        return LANGUAGES[getLanInt(context)];
    }

    /** The locale of the app's language (dates and numbers are written in it). */
    public static Locale getAppLocale() {
        int lan = getLanInt(MyApplication.getAppContext());
        if (lan == LangConstant.LANGUAGE_ZH) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (lan == LangConstant.LANGUAGE_EN) {
            return Locale.ENGLISH;
        }
        if (lan > 0 && lan < LANGUAGES.length) {
            return new Locale(LANGUAGES[lan]);
        }
        return Locale.getDefault();
    }

    /** The system's country (ISO code). */
    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    /** The device's time zone as its offset from GMT in whole hours. */
    public static int getTimezone(Context context) {
        return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
    }

    /** The push service's id of this device, or "" before it has one. */
    public static String getPushSn(Context context) {
        String sn = SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, "");
        return sn == null ? "" : sn;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionUtil.handleException(e);
            return "";
        }
    }

    // ---- account ----

    /** Logs the account out here: its messages go, the user is logged out, the push id is cleared. */
    public static void doAccountClear() {
        Context context = MyApplication.getAppContext();
        SharedPrefUtil.putBoolean(context, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, true);
        MsgDao.getInStance().deleteAll();
        UserDao.getInStance().doLogout();
        SharedPrefUtil.putString(context, SharedPreKey.PUSH_SN, null);
    }
}
