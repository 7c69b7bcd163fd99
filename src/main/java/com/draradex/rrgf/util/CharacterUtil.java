package com.draradex.rrgf.util;

import java.util.Locale;

/**
 * Index letters of names (city lists are grouped by them).
 */
public class CharacterUtil {

    /** The upper-case first letter of text, or "#" when it does not start with a Latin letter. */
    public static String getSpellingHeadUpCase(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = text.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.US);
        }
        return "#";
    }
}
