package com.draradex.rrgf.bean.chart;

import java.io.Serializable;
import java.util.Date;

/**
 * One page request of a device chart: the chart, a date inside the wanted period and the device.
 */
public class DeviceChartReqParam implements Serializable {
    private DeviceChartParam chartParam;
    private Date requestDate;
    private String deviceId;

    public DeviceChartReqParam(DeviceChartParam chartParam, Date requestDate, String deviceId) {
        this.chartParam = chartParam;
        this.requestDate = requestDate;
        this.deviceId = deviceId;
    }

    public DeviceChartParam getChartParam() {
        return chartParam;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
