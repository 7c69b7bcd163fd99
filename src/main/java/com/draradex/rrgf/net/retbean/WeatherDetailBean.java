/*
 * Holds one weather detail as text: main, desc, sunrise, sunset, temp and weaPic. It does not
 * extend BaseResponseBean, so it carries no result code of its own.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.NumberValue;

public class WeatherDetailBean {
    private String main;
    private String desc;
    private String sunrise;
    private String sunset;
    private String temp;
    private String weaPic;

    /**
     * temp has no String getter; each call wraps it in a new NumberValue. Example: "21.6" through
     * toTempSpanStr rounds half-up to "22" and appends "°C", or the Fahrenheit value with "°F"
     * when that unit is set.
     */
    public NumberValue getTemp() {
        return new NumberValue(temp);
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getWeaPic() {
        return weaPic;
    }

    public void setWeaPic(String weaPic) {
        this.weaPic = weaPic;
    }
}
