package com.draradex.rrgf.util;

import android.text.TextUtils;

/**
 * Small text helpers of the screens.
 */
public class StringUtil {

    /** True when the value has text. */
    public static boolean isStringValueValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** The value, or "--" when it has no text. */
    public static String formatStr(String value) {
        return formatStr(value, "--");
    }

    /** The value, or the given default when it has no text. */
    public static String formatStr(String value, String def) {
        return isStringValueValid(value) ? value : def;
    }

    /** The typed characters of a code field as one string; empty places are left out. */
    public static String charactersToString(Character[] chars) {
        StringBuilder sb = new StringBuilder();
        for (Character c : chars) {
            if (c != null) {
                sb.append(c.charValue());
            }
        }
        return sb.toString();
    }
}
