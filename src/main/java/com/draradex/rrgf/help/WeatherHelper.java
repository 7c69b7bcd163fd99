/*
 * Maps weather types to drawable and color resources, and turns a weather picture URL into a
 * weather type by matching file-name fragments. parseWeather only ever returns UNKNOW, CLOUD, SUN,
 * FOG, SNOW, RAIN or THUNDER. Its result can go to either resource getter. Both getters switch on
 * Type.WeatherType and fall back to a preset value for the cases they do not list.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.R;
import com.draradex.rrgf.constant.Type;

public class WeatherHelper {

    /**
     * 根据天气描述获取对应天气描述图片Res
     */
    public static int getImageResForWeatherDesc(Type.WeatherType type) {
        // Starts at the thunder-rain icon so that THUNDER and THUNDER_RAIN, whose cases only
        // break, keep it; a null type throws NullPointerException at the switch.
        int resId = R.drawable.ic_weather_thunder_rain;
        switch (type) {

            case SUN:
                resId = R.drawable.ic_weather_sun;
                break;
            case RAIN:
                resId = R.drawable.ic_weather_rain;
                break;
            case SNOW:
                resId = R.drawable.ic_weather_snow;
                break;
            case THUNDER:
                break;
            case CLOUD:
                resId = R.drawable.ic_weather_cloud;
                break;
            case THUNDER_RAIN:
                break;
            case THUNDER_SNOW:
                resId = R.drawable.ic_weather_thunder_snow;
                break;
            case OVERCAST:
                resId = R.drawable.ic_weather_overcast;
                break;
            case FOG:
                resId = R.drawable.ic_weather_fog;
                break;
            // Any type not listed above, such as UNKNOW, yields resource id 0, which names no
            // drawable.
            default:
                resId = 0;
                break;
        }
        return resId;
    }

    /**
     * 获得对应天气类型的背景色
     *
     * @param type 天气类型
     */
    public static int getBgColorForWeather(Type.WeatherType type) {
        // Stays the unknown color for UNKNOW and any other unlisted type, since this switch has no
        // default.
        int color = R.color.weather_unknow;
        switch (type) {

            case SUN:
                color = R.color.weather_sun;
                break;
            case RAIN:
                color = R.color.weather_rain;
                break;
            case SNOW:
                color = R.color.weather_snow;
                break;
            case THUNDER:
                color = R.color.weather_thunder;
                break;
            case CLOUD:
                color = R.color.weather_cloud;
                break;
            // Thunder with rain shares the plain rain background color.
            case THUNDER_RAIN:
                color = R.color.weather_rain;
                break;
            case THUNDER_SNOW:
                color = R.color.weather_thunder_snow;
                break;
            case OVERCAST:
                color = R.color.weather_overcast;
                break;
            case FOG:
                color = R.color.weather_fog;
                break;
        }

        return color;
    }

    /**
     * 解析图片Url关键字，转为天气类型
     *
     * @param weatherPicUrl weatherPicUrl
     * @return 天气类型
     */
    public static Type.WeatherType parseWeather(String weatherPicUrl) {

        // Checks run in order and the first fragment found in the URL decides the type; null or no
        // match gives UNKNOW.
        if (weatherPicUrl == null) {
            return Type.WeatherType.UNKNOW;
        }

        if (weatherPicUrl.contains("unknown_b.png")) {
            return Type.WeatherType.UNKNOW;
        }

        if (weatherPicUrl.contains("clouds_b.png")) {
            return Type.WeatherType.CLOUD;
        }

        if (weatherPicUrl.contains("clear_b.png")) {
            return Type.WeatherType.SUN;
        }

        if (weatherPicUrl.contains("fog_b.png")) {
            return Type.WeatherType.FOG;
        }

        if (weatherPicUrl.contains("snow_b.png")) {
            return Type.WeatherType.SNOW;
        }

        if (weatherPicUrl.contains("rain_b.png")) {
            return Type.WeatherType.RAIN;
        }

        // Drizzle is folded into RAIN, so a URL ending in drizzle_b.png maps the same as one
        // ending in rain_b.png.
        if (weatherPicUrl.contains("drizzle_b.png")) {
            //小雨
            return Type.WeatherType.RAIN;
        }

        if (weatherPicUrl.contains("thunder_b.png")) {
            //雷雨
            return Type.WeatherType.THUNDER;
        }
        return Type.WeatherType.UNKNOW;
    }
}
