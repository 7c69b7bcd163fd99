package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * One period of one reading of a device (device/get_device_chart_data): the period's first and
 * last day ("yyyy-MM-dd"), its points in time order and the device's last readings in the period
 * (JSON text, keyed as InverterDataEntityForAll; null when it has none).
 */
public class GetDeviceChartRetBean extends BaseResponseBean {
    private String startDate;
    private String endDate;
    private List<Point> items;
    private String data;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<Point> getItems() {
        return items;
    }

    public void setItems(List<Point> items) {
        this.items = items;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * A point: its time ("HH:mm:ss" for a day's readings, else the day "yyyy-MM-dd", month
     * "yyyy-MM" or year "yyyy" it stands for) and value (null when there is none).
     */
    public static class Point {
        private String time;
        private Float value;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Float getValue() {
            return value;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }
}
