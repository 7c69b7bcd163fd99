package com.draradex.rrgf.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The system's language.
 */
public class LanguageUtil {

    /** The system's preferred locale (the app's own setting aside). */
    public static Locale getSystemPreferredLanguage(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        return locale == null ? Locale.getDefault() : locale;
    }
}
