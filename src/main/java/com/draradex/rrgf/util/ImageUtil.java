package com.draradex.rrgf.util;

import com.draradex.rrgf.help.WeatherHelper;

/**
 * Image helpers.
 */
public class ImageUtil {

    /** The icon of the weather that a weather picture's name or URL tells. */
    public static int getWeatherIcon(String weatherPic) {
        return WeatherHelper.getImageResForWeatherDesc(WeatherHelper.parseWeather(weatherPic));
    }
}
