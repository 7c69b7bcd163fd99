/*
 * Fetches the plant's condition for today and fills five text views from its weather data. The
 * weather arrives as a JSON string inside GetStationConditionRetBean and is parsed into
 * WeatherDetailBean. If the entity, its weather or the string is missing, or if parsing gives
 * null, only the main text changes, to the no-weather message, and the other views stay empty.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.WeatherDetailBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.JsonUtil;

/**
 * Today's weather at a plant (extra "plantId"): the sky, its description, the temperature, and
 * sunrise and sunset.
 */
public class WeatherDetailActivity extends AbstractActivity {

    private TextView tvMain;
    private TextView tvDesc;
    private TextView tvTemp;
    private TextView tvSunrise;
    private TextView tvSunset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_detail_activity);
        tvMain = (TextView) findViewById(R.id.tvMain);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvTemp = (TextView) findViewById(R.id.tvTemp);
        tvSunrise = (TextView) findViewById(R.id.tvSunrise);
        tvSunset = (TextView) findViewById(R.id.tvSunset);
        // -1 when missing; it is sent to the server as is.
        long plantId = getIntent().getLongExtra("plantId", -1);
        // The date comes from the device clock in yyyy-MM-dd form, so "today" means the device's
        // day.
        HttpApi.getPlantCondition(plantId, DateTimeUtil.getCurrentDateStr("yyyy-MM-dd"), this,
                new AbsHttpResponseListener<GetStationConditionRetBean>(this) {
                    @Override
                    protected void onSuccessResultCode(GetStationConditionRetBean ret) {
                        super.onSuccessResultCode(ret);
                        GetStationConditionRetBean.PlantWeatherEntity w = ret.getPlantWeather();
                        if (w == null || w.getWeather() == null || TextUtils.isEmpty(w.getWeather().getWeatherData())) {
                            tvMain.setText(R.string.weather_detail_none);
                            return;
                        }
                        WeatherDetailBean d = JsonUtil.parseObject(w.getWeather().getWeatherData(), WeatherDetailBean.class, false, false);
                        if (d == null) {
                            tvMain.setText(R.string.weather_detail_none);
                            return;
                        }
                        tvMain.setText(d.getMain());
                        tvDesc.setText(d.getDesc());
                        // getTemp is used without a null check, so parsed data must contain a
                        // temperature.
                        tvTemp.setText(d.getTemp().toTempSpanStr(20, 14, "--"));
                        // Sunrise and sunset are inserted into the format strings as the data
                        // gives them.
                        tvSunrise.setText(getString(R.string.weather_detail_sunrise, d.getSunrise()));
                        tvSunset.setText(getString(R.string.weather_detail_sunset, d.getSunset()));
                    }
                });
    }
}
