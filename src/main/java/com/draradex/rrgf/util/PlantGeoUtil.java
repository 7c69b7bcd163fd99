package com.draradex.rrgf.util;

/** Plant coordinates: decimal degrees and their degrees-minutes-seconds text, e.g. 30°15'20". */
public class PlantGeoUtil {

    /** 30.2556 gives 30°15'20"; a negative value keeps its minus sign in front. */
    public static String convertToSexagesimal(double decimal) {
        long totalSeconds = Math.round(Math.abs(decimal) * 3600);
        long degrees = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return (decimal < 0 && totalSeconds != 0 ? "-" : "") + degrees + "°" + minutes + "'" + seconds + "\"";
    }

    /** Reads text made by {@link #convertToSexagesimal}: 30°15'20" gives 30.2556. */
    public static double convertToDecimalByString(String sexagesimal) {
        String text = sexagesimal.trim();
        boolean negative = text.startsWith("-");
        String[] parts = text.replace("-", "").split("[°'\"]");
        double value = 0;
        double unit = 1;
        for (String part : parts) {
            if (part.trim().length() > 0) {
                value += Double.parseDouble(part.trim()) / unit;
            }
            unit *= 60;
        }
        return negative ? -value : value;
    }
}
