package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.online.GetDeviceChartRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 设备接口
 * path 不要以"/"开头
 */
public interface DeviceService {

    String DEVICE_PATH = "device/";

    /**
     * One reading (param, its protocol key) of a device over the period holding date
     * ("yyyy-MM-dd"; none for total); date_type: day, week, month, year or total.
     */
    @GET(DEVICE_PATH + "get_device_chart_data")
    Observable<GetDeviceChartRetBean> getDeviceChartData(@Query("plant_id") long plantId,
                                                         @Query("device_id") String deviceId,
                                                         @Query("param") String param,
                                                         @Query("date_type") String dateType,
                                                         @Query("date") String date);
}
