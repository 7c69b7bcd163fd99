package com.draradex.rrgf.util;

import android.content.Context;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.constant.SharedPreKey;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the phone that go with login and registration requests.
 */
public class AppUtil {

    /** The push registration id kept under PUSH_SN, "" when none. */
    public static String getPushSn(Context context) {
        return SharedPrefUtil.getString(context, SharedPreKey.PUSH_SN, "");
    }

    /** The phone's time zone offset from UTC, in whole hours. */
    public static int getTimezone(Context context) {
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /** The phone's language code, e.g. "en". */
    public static String getLan(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** The phone's country code, e.g. "US". */
    public static String getCountry(Context context) {
        return Locale.getDefault().getCountry();
    }
}
