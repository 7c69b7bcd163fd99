package com.draradex.rrgf.bean.chart;

import java.io.Serializable;
import java.util.Date;

/**
 * One page request of a plant chart: the chart, the plant and a date inside the wanted period.
 */
public class PlantChartReqParam implements Serializable {
    private PlantChartParam chartParam;
    private Date requestDate;
    private long plantId;

    public PlantChartReqParam(PlantChartParam chartParam, Date requestDate, long plantId) {
        this.chartParam = chartParam;
        this.requestDate = requestDate;
        this.plantId = plantId;
    }

    public PlantChartParam getChartParam() {
        return chartParam;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public long getPlantId() {
        return plantId;
    }
}
