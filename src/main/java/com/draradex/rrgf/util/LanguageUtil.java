package com.draradex.rrgf.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The system's language.
 */
public class LanguageUtil {

    /** The system's preferred language, as an ISO code such as "en" or "zh". */
    public static String getSystemPreferredLanguage(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        return locale == null ? Locale.getDefault().getLanguage() : locale.getLanguage();
    }
}
