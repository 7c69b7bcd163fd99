package com.draradex.rrgf.view.chart;

import com.draradex.rrgf.bean.chart.BaseChartParam;

/**
 * Events of a paged chart: a new chart param, a new page shown, and touches on the chart.
 */
public interface ViewPagerChartEventListener<T> {

    void onParamChanged(BaseChartParam param);

    void onPageDataChanged(T pageData);

    void onChartValueSelected(float valY, String dateTime);

    void onChartNothingSelected();

    void onLongPressed(float valY, String dateTime);
}
