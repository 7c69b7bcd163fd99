package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.constant.Type;

import java.io.Serializable;

/**
 * What a chart shows: the date dimension, the unit key of its values (UnitUtil.UNIT_KEY_*) and
 * the colour of its series.
 */
public class BaseChartParam implements Serializable {
    private Type.PlantChartDate dateKey;
    private int unitKey;
    private int colorRes;

    public BaseChartParam(Type.PlantChartDate dateKey, int unitKey, int colorRes) {
        this.dateKey = dateKey;
        this.unitKey = unitKey;
        this.colorRes = colorRes;
    }

    public Type.PlantChartDate getDateKey() {
        return dateKey;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public int getColorRes() {
        return colorRes;
    }
}
