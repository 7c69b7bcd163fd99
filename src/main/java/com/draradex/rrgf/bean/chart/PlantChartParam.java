package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.constant.Type;

/**
 * A plant chart: one item (production, consumption, ...) over one date dimension.
 */
public class PlantChartParam extends BaseChartParam {
    private Type.PlantChartItem plantChartItem;

    public PlantChartParam(Type.PlantChartDate dateKey, Type.PlantChartItem plantChartItem, int unitKey, int colorRes) {
        super(dateKey, unitKey, colorRes);
        this.plantChartItem = plantChartItem;
    }

    public Type.PlantChartItem getPlantChartItem() {
        return plantChartItem;
    }
}
