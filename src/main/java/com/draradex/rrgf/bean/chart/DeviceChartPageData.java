package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

/**
 * One page of a device chart: the request it answers, the period it covers, its points and the
 * device's last readings in the period (JSON text, keyed as InverterDataEntityForAll).
 */
public class DeviceChartPageData {
    private DeviceChartReqParam reqParam;
    private Date startDate;
    private Date endDate;
    private List<? extends ChartModelImpl> pointerDatas;
    private String data;

    public DeviceChartPageData(DeviceChartReqParam reqParam, Date startDate, Date endDate,
                               List<? extends ChartModelImpl> pointerDatas, String data) {
        this.reqParam = reqParam;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pointerDatas = pointerDatas;
        this.data = data;
    }

    public DeviceChartReqParam getReqParam() {
        return reqParam;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public List<? extends ChartModelImpl> getPointerDatas() {
        return pointerDatas;
    }

    public String getData() {
        return data;
    }
}
