package com.draradex.rrgf.util;

import java.util.Locale;

/**
 * Map helpers.
 */
public class MapUtil {

    /** Half the side of the square around a point, in degrees. */
    private static final double HALF_SIDE = 0.01;

    /**
     * The square around a point, as "minLat,minLon,maxLat,maxLon" with six decimals.
     */
    public static String createRectString(double lat, double lon) {
        return String.format(Locale.US, "%.6f,%.6f,%.6f,%.6f", lat - HALF_SIDE, lon - HALF_SIDE,
                lat + HALF_SIDE, lon + HALF_SIDE);
    }
}
