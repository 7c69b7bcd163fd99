package com.draradex.rrgf.util;

/**
 * String helpers for values that come from the server, where an empty or missing value may also
 * arrive as the text "null".
 */
public class StringUtil {

    /** True for a value that holds something: not null, not blank, not the text "null". */
    public static boolean isStringValueValid(String value) {
        return value != null && value.trim().length() > 0 && !"null".equalsIgnoreCase(value.trim());
    }

    /** The value, or "" when it is not valid. */
    public static String formatStr(String value) {
        return formatStr(value, "");
    }

    /** The value, or defaultValue when it is not valid. */
    public static String formatStr(String value, String defaultValue) {
        return isStringValueValid(value) ? value : defaultValue;
    }

    /** The characters joined into one string; null gives "". */
    public static String charactersToString(char[] characters) {
        return characters == null ? "" : new String(characters);
    }

    /** The typed characters of a code field (CodeInput.getCode) as one string. */
    public static String charactersToString(Character[] characters) {
        StringBuilder sb = new StringBuilder();
        if (characters != null) {
            for (Character c : characters) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The value as an int, 0 when it is not a whole number. */
    public static int getIntValue(String value) {
        if (!isStringValueValid(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
