package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.util.Date;
import java.util.List;

/**
 * One page of a plant chart: the request it answers, the period it covers, its points and the
 * value shown above the chart (the period total, or the latest reading for a day).
 */
public class PlantChartPageData {
    private PlantChartReqParam reqParam;
    private Date startDate;
    private Date endDate;
    private List<? extends ChartModelImpl> pointerDatas;
    private NumStrParseUtil.FloatV currentValue;

    public PlantChartPageData(PlantChartReqParam reqParam, Date startDate, Date endDate,
                              List<? extends ChartModelImpl> pointerDatas, NumStrParseUtil.FloatV currentValue) {
        this.reqParam = reqParam;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pointerDatas = pointerDatas;
        this.currentValue = currentValue;
    }

    public PlantChartReqParam getReqParam() {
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

    public NumStrParseUtil.FloatV getCurrentValue() {
        return currentValue;
    }
}
