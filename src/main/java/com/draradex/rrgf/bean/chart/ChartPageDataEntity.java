/*
 * Holds the data for one page of a chart with a left and a right Y axis: a unit key, a scale and a
 * max/min range for each axis, plus a list of series. Each series is a nested ChartDataEntity that
 * carries its own unit key, scale and range, its list of points typed by ChartModelImpl, and the
 * legend item that describes it. Lists are stored by reference as passed in, so later changes the
 * caller makes to them show through the getters.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.chart.ChartModelImpl;

import java.util.List;

/**
 * 图表分页数据
 */
public class ChartPageDataEntity {
    private int leftUnitKey;
    private int rightUnitKey;
    private int leftScale;
    private int rightScale;
    private float leftMax;
    private float rightMax;
    private float leftMin;
    private float rightMin;

    private List<ChartDataEntity> entities;

    /**
     * Leaves every number at 0 and entities at null until the setters run, so readers of
     * getEntities must handle a null list.
     */
    public ChartPageDataEntity() {
    }

    /**
     * Arguments come in left/right pairs in the order unit key, scale, max, min; swapping the two
     * values of a pair silently moves a value to the other axis.
     */
    public ChartPageDataEntity(int leftUnitKey, int rightUnitKey, int leftScale, int rightScale, float leftMax, float rightMax, float leftMin, float rightMin, List<ChartDataEntity> entities) {
        this.leftUnitKey = leftUnitKey;
        this.rightUnitKey = rightUnitKey;
        this.leftScale = leftScale;
        this.rightScale = rightScale;
        this.leftMax = leftMax;
        this.rightMax = rightMax;
        this.leftMin = leftMin;
        this.rightMin = rightMin;
        this.entities = entities;
    }

    public int getLeftUnitKey() {
        return leftUnitKey;
    }

    public void setLeftUnitKey(int leftUnitKey) {
        this.leftUnitKey = leftUnitKey;
    }

    public int getRightUnitKey() {
        return rightUnitKey;
    }

    public void setRightUnitKey(int rightUnitKey) {
        this.rightUnitKey = rightUnitKey;
    }

    public int getLeftScale() {
        return leftScale;
    }

    public void setLeftScale(int leftScale) {
        this.leftScale = leftScale;
    }

    public int getRightScale() {
        return rightScale;
    }

    public void setRightScale(int rightScale) {
        this.rightScale = rightScale;
    }

    public float getLeftMax() {
        return leftMax;
    }

    public void setLeftMax(float leftMax) {
        this.leftMax = leftMax;
    }

    public float getRightMax() {
        return rightMax;
    }

    public void setRightMax(float rightMax) {
        this.rightMax = rightMax;
    }

    public float getLeftMin() {
        return leftMin;
    }

    public void setLeftMin(float leftMin) {
        this.leftMin = leftMin;
    }

    public float getRightMin() {
        return rightMin;
    }

    public void setRightMin(float rightMin) {
        this.rightMin = rightMin;
    }

    public List<ChartDataEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<ChartDataEntity> entities) {
        this.entities = entities;
    }

    /**
     * One series on the page; the class is static, so it can be built without an enclosing
     * ChartPageDataEntity.
     */
    public static class ChartDataEntity {
        private int unitKey;
        private int scale;
        private float max;
        private float min;
        /**
         * The wildcard lets a list of any ChartModelImpl subtype be stored, but nothing except
         * null can be added through this reference.
         */
        private List<? extends ChartModelImpl> chartPointerDatas;
        private ChartLegendEntity legendEntity;

        /**
         * max and min are passed in, not computed from the points, so they stay as given even if
         * the point list changes later.
         */
        public ChartDataEntity(int unitKey, int scale, float max, float min, List<? extends ChartModelImpl>
                chartPointerDatas, ChartLegendEntity legendEntity) {
            this.unitKey = unitKey;
            this.scale = scale;
            this.max = max;
            this.min = min;
            this.chartPointerDatas = chartPointerDatas;
            this.legendEntity = legendEntity;
        }

        public int getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(int unitKey) {
            this.unitKey = unitKey;
        }

        public int getScale() {
            return scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public List<? extends ChartModelImpl> getChartPointerDatas() {
            return chartPointerDatas;
        }

        public void setChartPointerDatas(List<? extends ChartModelImpl> chartPointerDatas) {
            this.chartPointerDatas = chartPointerDatas;
        }

        public ChartLegendEntity getLegendEntity() {
            return legendEntity;
        }

        public void setLegendEntity(ChartLegendEntity legendEntity) {
            this.legendEntity = legendEntity;
        }
    }
}
