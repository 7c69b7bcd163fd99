package com.draradex.rrgf.util;

/**
 * Temperature units.
 */
public class TempChangeUtil {

    /** Degrees Celsius to degrees Fahrenheit. */
    public static float degreeCtoF(float celsius) {
        return celsius * 9f / 5f + 32f;
    }
}
