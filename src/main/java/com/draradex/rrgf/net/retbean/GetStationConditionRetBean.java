/*
 * Wraps weather details in two layers: the response holds a PlantWeatherEntity, which holds a
 * WeatherEntity with a date string and a weatherData string. Reaching the data takes
 * getPlantWeather().getWeather().getWeatherData(), and either of the first two calls can return
 * null if its setter never ran. date and weatherData are stored as raw strings and are not parsed
 * here.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetStationConditionRetBean extends BaseResponseBean {
    private PlantWeatherEntity plantWeather;

    public PlantWeatherEntity getPlantWeather() {
        return plantWeather;
    }

    public void setPlantWeather(PlantWeatherEntity plantWeather) {
        this.plantWeather = plantWeather;
    }

    public static class PlantWeatherEntity {
        private WeatherEntity weather;

        public WeatherEntity getWeather() {
            return weather;
        }

        public void setWeather(WeatherEntity weather) {
            this.weather = weather;
        }
    }

    public static class WeatherEntity {
        private String date;
        private String weatherData;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeatherData() {
            return weatherData;
        }

        public void setWeatherData(String weatherData) {
            this.weatherData = weatherData;
        }
    }
}
