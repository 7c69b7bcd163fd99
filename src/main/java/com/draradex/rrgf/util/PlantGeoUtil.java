package com.draradex.rrgf.util;

import android.content.Context;

import java.util.Locale;

/**
 * Plant positions: degrees in sexagesimal text and back, the area code of a position, and whether
 * it lies in China (where the maps use another datum).
 */
public class PlantGeoUtil {

    /** degrees as D°M'S" with the seconds rounded to two decimals, e.g. 31.5 gives 31°30'0.00". */
    public static String convertToSexagesimal(double degrees) {
        double abs = Math.abs(degrees);
        long hundredths = Math.round(abs * 360000);
        int d = (int) (hundredths / 360000);
        double minutes = hundredths % 360000 / 6000.0;
        int m = (int) minutes;
        double s = hundredths % 6000 / 100.0;
        return String.format(Locale.US, "%s%d°%d'%.2f\"", degrees < 0 ? "-" : "", d, m, s);
    }

    /** D°M'S" text (as convertToSexagesimal writes it) or plain decimal text to degrees. */
    public static double convertToDecimalByString(String text) {
        String t = text.trim();
        boolean negative = t.startsWith("-");
        if (negative) {
            t = t.substring(1);
        }
        String[] parts = t.split("[°'\"]");
        double value = 0;
        double unit = 1;
        for (String part : parts) {
            if (part.trim().isEmpty()) {
                continue;
            }
            value += Double.parseDouble(part.trim()) / unit;
            unit *= 60;
        }
        return negative ? -value : value;
    }

    /**
     * The code of the one-degree cell that holds the position, e.g. "N31E121" for 31.2, 121.5
     * (used as the plant's area code).
     */
    public static String formCityCode(double lat, double lon) {
        return String.format(Locale.US, "%s%d%s%d", lat < 0 ? "S" : "N", (int) Math.floor(Math.abs(lat)),
                lon < 0 ? "W" : "E", (int) Math.floor(Math.abs(lon)));
    }

    /** See formCityCode(double, double); the degrees as text. */
    public static String formCityCode(String lat, String lon) {
        return formCityCode(Double.parseDouble(lat), Double.parseDouble(lon));
    }

    /** Whether the position lies within China's bounding box. */
    public static boolean isInChina(Context context, double lat, double lon) {
        return lat >= 3.86 && lat <= 53.55 && lon >= 73.66 && lon <= 135.05;
    }
}
