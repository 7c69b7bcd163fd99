/*
 * A bar chart view built on MPAndroidChart's BarChart that draws one or more data series against a
 * left Y axis and, when needed, a right Y axis. The constructor applies fixed styling: touch is
 * turned off, the legend and values are hidden, and the right axis starts disabled.
 * updatePageDatas is the data entry point. It clears the chart, reads unit keys, scales and
 * min/max bounds from a page entity, and builds one BarDataSet per series. Series whose unit key
 * equals the left key go on the left axis and all others go on the right, which is then enabled.
 * Each BarEntry carries a ChartBarDataEntity holding the unconverted value, which the long-press
 * handler reads back to report the entry's date.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.chart.ChartBarDataEntity;
import com.draradex.rrgf.bean.chart.ChartLegendEntity;
import com.draradex.rrgf.bean.chart.ChartPageDataEntity;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.chart.MyYAxisValueFormatter;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.TempChangeUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.orhanobut.logger.Logger;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多类型bar chart
 */
public class MultipleDataBarChart extends BarChart
{
    private ChartGuestListener chartGuestListener;
    private int barColorRes;
    /**
     * Unit key of the left axis. updatePageDatas overwrites it, and it is also the fallback unit
     * key when a series has no legend. The initial 99 only matters before the first update.
     */
    private int leftUnitKey = 99;
    private int rightUnitKey = 99;
    /**
     * Divisors applied to drawn values and axis bounds; 0 means values are drawn unscaled.
     */
    private int leftScale = 1;
    private int rightScale = 1;
    /**
     * Raw axis bounds copied from the page entity. updatePageDatas divides them by the matching
     * scale in place, so after an update they hold scaled values.
     */
    private float yLeftMax = -1;
    private float yRightMax = -1;
    private float yLeftMin = -1;
    private float yRightMin = -1;
    private Context mContext;
    private boolean isShowWeather = false;
    /**
     * 天气的数据
     */
    private Map<Integer, String> weatherMap;
    /**
     * Only stored and returned by its accessors here.
     */
    private String singleTypeValue = "";

    /**
     * mContext must be assigned before the setup calls, because setBarLineChartAxis loads a
     * typeface and colors through it and would otherwise fail on null.
     */
    public MultipleDataBarChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();
    }

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener)
    {
        this.chartGuestListener = chartGuestListener;
    }

    public boolean isShowWeather()
    {
        return isShowWeather;
    }

    public void setShowWeather(boolean isShowWeather)
    {
        this.isShowWeather = isShowWeather;
    }

    public Map<Integer, String> getWeatherMap()
    {
        return weatherMap;
    }

    public void setWeatherMap(Map<Integer, String> weatherMap)
    {
        this.weatherMap = weatherMap;
    }

    public String getSingleTypeValue()
    {
        return singleTypeValue;
    }

    public void setSingleTypeValue(String singleTypeValue)
    {
        this.singleTypeValue = singleTypeValue;
    }


    private void setChartBaseProperty()
    {
        setDescription("");

        setExtraBottomOffset(10);

        setNoDataText("");
        // With no data, the no-data text is empty and only the description string from resources
        // is shown.
        setNoDataTextDescription(MyApplication.getAppContext().getString(R.string.ultrabarchart_1));

        //触摸事件
        setTouchEnabled(false);

        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);
        // The marker view is given this chart so it can read the chart's state when a bar is
        // highlighted.
        ChartMarkerNewView chartMarkerView = new ChartMarkerNewView(getContext(), R.layout.multiple_data_chart_marker_layout, this);
        setMarkerView(chartMarkerView);
        setDrawMarkerViews(true);
        setOnChartGestureListener(new OnChartGestureListener()
        {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
            {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
            {

            }

            @Override
            public void onChartLongPressed(MotionEvent me)
            {
                // A long press resolves the touched bar through the library's highlight lookup. A
                // null highlight or missing data ends the handler without a callback.
                Highlight highlight = getHighlightByTouchPoint(me.getX(), me.getY());
                if (highlight != null && mData != null && mData.getEntryForHighlight(highlight) != null)
                {
                    Entry entry = mData.getEntryForHighlight(highlight);
                    if (chartGuestListener != null)
                    {
                        // getVal is the drawn value, which may be divided by the unit scale or
                        // converted to Fahrenheit, unlike the raw value kept in the entity. The
                        // cast holds for entries built by createBarDataSet, since each of them
                        // carries a ChartBarDataEntity.
                        chartGuestListener.onLongPressed(entry.getVal(), ((ChartBarDataEntity) entry.getData()).getDateStr());
                    }
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me)
            {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me)
            {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY)
            {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY)
            {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY)
            {

            }
        });
        // animate calls invalidate()...
        animateX(600);
        // The legend is hidden; series names reach the user through the ChartBarDataEntity shown
        // by the marker.
        Legend legend = getLegend();
        if (legend != null)
        {
            legend.setEnabled(false);
        }
        // With full-bar highlighting off, a highlight targets the single touched bar rather than a
        // whole stacked bar.
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
    }

    private void setBarLineChartBaseProperty()
    {
        // 边线
        setDrawBorders(false);

        // 能否支持拖动
        setDragEnabled(false);
        // 表格背景色
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);
        // 能否支持双指缩放，默认是false
        setPinchZoom(false);
        // 能否支持缩放
        setScaleEnabled(false);
        // 能否x轴可缩放
        setScaleXEnabled(false);
        // 能否y轴可缩放
        setScaleYEnabled(false);
        //设置最大最小值之后，能否自动缩放
        setAutoScaleMinMaxEnabled(false);
        // 如果设置为true，点两下自动缩放
        setDoubleTapToZoomEnabled(true);
        setHighlightPerDragEnabled(true);

        // The draw listener only logs added entries, moved entries and finished data sets; it
        // changes no chart state.
        setOnDrawListener(new OnDrawListener()
        {
            @Override
            public void onEntryAdded(Entry e)
            {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryMoved(Entry e)
            {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet)
            {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    private void setBarChartProperty()
    {
        setDrawBarShadow(false);
        // 设置是否在柱状图上面显示数值
        setDrawValueAboveBar(false);
        // 箭头
        setDrawHighlightArrow(false);
    }

    private void setBarLineChartAxis()
    {
        // The same asset font is loaded again in setBarLineChartRightAxis, so both axes share the
        // typeface but not the object.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);

        // 设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 设置x轴标签间距
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        YAxis leftAxis = getAxisLeft();


        // 设置y轴最小值
        leftAxis.setAxisMinValue(0);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // Labels use a thousands-grouping pattern with up to two decimals, rounded down.
        leftAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));

        leftAxis.setAxisLineWidth(1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
        leftAxis.setGridLineWidth(1.0f);
        // Grid lines are dashed with 2-unit dashes and 2-unit gaps and no phase offset.
        leftAxis.enableGridDashedLine(2,2,0);
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        leftAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        leftAxis.setTypeface(typeface);
        // The right axis stays disabled until updatePageDatas meets a series whose unit key
        // differs from the left key.
        getAxisRight().setEnabled(false);
    }

    /**
     * 设置右侧label
     *
     * @param isShow
     */
    private void setBarLineChartRightAxis(boolean isShow)
    {

        // The styling repeats the left axis except that grid lines are off, so only the left axis
        // draws the dashed grid. It runs once for every right-axis series in an update.
        if (isShow)
        {
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
            YAxis yAxis = getAxisRight();
            yAxis.setEnabled(true);

            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxis.setValueFormatter(new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN));

            yAxis.setAxisLineWidth(1);
            yAxis.setDrawAxisLine(false);
            yAxis.setDrawLabels(true);
            yAxis.setDrawLimitLinesBehindData(false);
            yAxis.setDrawGridLines(false);
            yAxis.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
            yAxis.setGridLineWidth(1.0f);
            yAxis.enableGridDashedLine(2,2,0);
            yAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
            yAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
            yAxis.setTypeface(typeface);
        }
        else
        {
            YAxis yAxis = getAxisRight();
            yAxis.setEnabled(false);
        }

    }


    /**
     * 生成一个数据
     *
     * @param ultraLines
     * @return
     */
    private BarData createBarData(List<XEntry> ultraLines)
    {
        // The XEntry list supplies the x labels, and its size is the x value count used for bar
        // spacing.
        BarData barData = new BarData(ultraLines);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * Defaults to polygon_point, which the overload below then overwrites with the series color. A
     * null dependency falls back to LEFT. Bar spacing is derived from the x value count so that
     * more x slots get proportionally different gaps.
     */
    private BarDataSet createBarDataSet(List<BarEntry> entryList, int xValCount, YAxis.AxisDependency axisDependency)
    {
        BarDataSet barDataSet = new BarDataSet(entryList, "");
        barDataSet.setColor(mContext.getResources().getColor(R.color.polygon_point));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setAxisDependency(axisDependency == null ? YAxis.AxisDependency.LEFT: axisDependency);
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);
        barDataSet.setBarSpacePercent(ChartUtil.getSpacePercent(xValCount));

        //设置高亮色
        barDataSet.setHighLightAlpha(100);
        barDataSet.setHighLightColor(mContext.getResources().getColor(R.color.polygon_point));
        return barDataSet;
    }

    public void setBarColorRes(int barColorRes)
    {
        this.barColorRes = barColorRes;
    }

    public int getBarColorRes()
    {
        return barColorRes;
    }

    public void updatePageDatas(ChartPageDataEntity chartPageDataEntity, List<XEntry> ultraLines)
    {
        // clear also empties weatherMap, and the right axis is reset to disabled. A null entity or
        // label list therefore leaves an empty chart with the weather data wiped.
        clear();
        setBarLineChartRightAxis(false);
        if (chartPageDataEntity == null || ultraLines == null)
        {
            return;
        }
        // All eight bounds are re-read from the entity on every call, so values set earlier
        // through setyLeftMax or setyRightMax are replaced here.
        leftUnitKey = chartPageDataEntity.getLeftUnitKey();
        rightUnitKey = chartPageDataEntity.getRightUnitKey();
        leftScale = chartPageDataEntity.getLeftScale();
        rightScale = chartPageDataEntity.getRightScale();
        yLeftMax = chartPageDataEntity.getLeftMax();
        yRightMax = chartPageDataEntity.getRightMax();
        yLeftMin = chartPageDataEntity.getLeftMin();
        yRightMin = chartPageDataEntity.getRightMin();
        BarData barData = createBarData(ultraLines);
        List<ChartPageDataEntity.ChartDataEntity> list = chartPageDataEntity.getEntities();
        if (list != null && !list.isEmpty())
        {
            for (int i = 0; i < list.size(); i++)
            {
                ChartPageDataEntity.ChartDataEntity element = list.get(i);
                // Series that are null or have no legend entity are skipped entirely.
                if (element != null && element.getLegendEntity() != null)
                {
                    // Only an exact match with the left key goes left. Series with any other unit
                    // key share the right axis and the right scale. For example, keys 3, 5 and 8
                    // with left key 3 put the second and third series both on the right.
                    if (element.getLegendEntity().getUnitKey() == leftUnitKey)
                    {
                        barData.addDataSet(createBarDataSet(element.getChartPointerDatas(), element.getLegendEntity(), leftScale, barData.getXValCount(), YAxis.AxisDependency.LEFT));
                    }
                    else
                    {
                        setBarLineChartRightAxis(true);
                        barData.addDataSet(createBarDataSet(element.getChartPointerDatas(), element.getLegendEntity(), rightScale, barData.getXValCount(), YAxis.AxisDependency.RIGHT));
                    }
                }
            }
        }
        // Data is set before the axis ranges so that notifyDataSetChanged at the end recalculates
        // with these ranges.
        setData(barData);
        //左Y轴最大值
        if(leftScale != 0)
        {
            // The max is divided by the scale to four decimals to match the scaled bar heights.
            // Example: left max 1500 with scale 1000 gives 1.5, and the axis max becomes 1.5 × 5/4
            // = 1.875, leaving 25% headroom.
            yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 4);
        }
        // A max of zero or below, including the -1 default, fixes the axis top at 2.
        if (yLeftMax <= 0)
        {
            getAxisLeft().setAxisMaxValue(2f);
        }
        else
        {
            getAxisLeft().setAxisMaxValue(yLeftMax * 5f / 4f);

        }

        //右Y轴最大值
        if(rightScale != 0)
        {
            yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 4);
        }
       // The right axis range is set even when no series went right, in which case the axis is
       // simply not drawn.
       if (yRightMax <= 0)
        {
            getAxisRight().setAxisMaxValue(2f);
        }
        else
        {
            getAxisRight().setAxisMaxValue(yRightMax * 5f / 4f);
        }

        //左Y轴最小值
        if(leftScale != 0)
        {

            yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 4);
        }
        // A nonnegative min pins the axis bottom at 0. A negative min gets the same 25% margin
        // downward: a scaled min of -8 gives -10.
        if(yLeftMin >= 0)
        {
            getAxisLeft().setAxisMinValue(0);
        }
        else
        {
            getAxisLeft().setAxisMinValue(5f * yLeftMin/4);
        }

        //右Y轴最小值
        if(rightScale != 0)
        {
            yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 4);
        }
        if(yRightMin >= 0)
        {
            getAxisRight().setAxisMinValue(0);
        }
        else
        {
            getAxisRight().setAxisMinValue(5f * yRightMin/4);
        }
        // The visible x range is widened to the whole x axis so every bar fits without scrolling.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * 生成bardata
     * <p>
     * 默认在左侧显示
     *
     * @param chartModelImplList
     * @param xValCount
     * @return
     */
    private BarDataSet createBarDataSet(List<? extends ChartModelImpl> chartModelImplList, ChartLegendEntity chartLegendEntity, int unitScale, int xValCount, YAxis.AxisDependency axisDependency)
    {
        List<BarEntry> barEntries = new ArrayList<>();
        // The series color defaults to barColorRes and the unit key to the left key. The legend
        // overrides both when present, so with no legend barColorRes must hold a valid color
        // resource id.
        int colorRes = barColorRes;
        int unitKey = this.leftUnitKey;
        if (chartLegendEntity != null)
        {
            unitKey = chartLegendEntity.getUnitKey();
            colorRes = chartLegendEntity.getColorRes();
        }
        for (int i = 0; i < chartModelImplList.size(); i++)
        {
            float value = chartModelImplList.get(i).getYValue();
            // 绘制用的值按温度单位转换，数据实体保留原始值
            float convertedValue = value;
            // Only values with unit key 7 are converted, and only when the stored TEMP_UNIT
            // preference is 1; the conversion uses degreeCtoF. The entity below still receives the
            // original value.
            if (unitKey == 7 && SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1)
            {
                convertedValue = TempChangeUtil.degreeCtoF(value);
            }

            // The unit text is derived from the series' maximum value, so every point in a series
            // gets the same unit even though it is recomputed on each pass.
            String unit = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(chartModelImplList), unitKey, getContext());

            // A non-zero scale divides the drawn value to two decimals: 2500 with scale 1000 is
            // drawn as 2.5. The axis bounds are divided to four decimals instead.
            if (unitScale != 0)
            {
                float drawValue = BigDecimalUtil.divide(convertedValue, unitScale,2);

                // An x index of -1 places the point at its list position. Otherwise the point uses
                // its own index, which allows gaps or reordering along the x axis.
                if (chartModelImplList.get(i).getXIndex() == -1)
                {
                    String xValue = chartModelImplList.get(i).getXValue();
                    String name = chartLegendEntity == null ? "" : chartLegendEntity.getText();
                    boolean isValid = chartModelImplList.get(i).isValid();
                    ChartBarDataEntity chartBarDataEntity = new ChartBarDataEntity(xValue, value,unitScale, unitKey, unit, name, isValid);
                    barEntries.add(new BarEntry(drawValue, i, chartBarDataEntity));
                }
                else
                {
                    int x = chartModelImplList.get(i).getXIndex();
                    String xValue = chartModelImplList.get(i).getXValue();
                    String name = chartLegendEntity == null ? "" : chartLegendEntity.getText();
                    boolean isValid = chartModelImplList.get(i).isValid();
                    ChartBarDataEntity chartBarDataEntity = new ChartBarDataEntity(xValue, value, unitScale,unitKey, unit, name, isValid);
                    barEntries.add(new BarEntry(drawValue, x, chartBarDataEntity));
                }
            }
            else
            {
                // With scale 0 the converted value is drawn as is, while the entity still records
                // a scale of 0.
                if (chartModelImplList.get(i).getXIndex() == -1)
                {
                    String xValue = chartModelImplList.get(i).getXValue();
                    String name = chartLegendEntity == null ? "" : chartLegendEntity.getText();
                    boolean isValid = chartModelImplList.get(i).isValid();
                    ChartBarDataEntity chartBarDataEntity = new ChartBarDataEntity(xValue, value, unitScale,unitKey, unit, name, isValid);
                    barEntries.add(new BarEntry(convertedValue, i, chartBarDataEntity));
                }
                else
                {
                    int x = chartModelImplList.get(i).getXIndex();
                    String xValue = chartModelImplList.get(i).getXValue();
                    String name = chartLegendEntity == null ? "" : chartLegendEntity.getText();
                    boolean isValid = chartModelImplList.get(i).isValid();
                    ChartBarDataEntity chartBarDataEntity = new ChartBarDataEntity(xValue, value,unitScale, unitKey, unit, name, isValid);
                    barEntries.add(new BarEntry(convertedValue, x, chartBarDataEntity));
                }
            }

        }


        // The base data set applies spacing, axis side and highlight settings; only its color is
        // then replaced.
        BarDataSet barDataSet = createBarDataSet(barEntries, xValCount, axisDependency);
        barDataSet.setColor(mContext.getResources().getColor(colorRes));
        return barDataSet;
    }

    public void setXAxisMax(int max)
    {
        // This writes the library's x axis maximum directly, bypassing updatePageDatas.
        mXAxis.setAxisMaxValue(max);
    }

    public void setyLeftMax(float yLeftMax)
    {
        // Overwritten by the entity's left max at the next updatePageDatas.
        this.yLeftMax = yLeftMax;
    }

    public void setyRightMax(float yRightMax)
    {
        this.yRightMax = yRightMax;
    }

    public float getyLeftMin()
    {
        // After an update this is the min already divided by the left scale, not the entity's raw
        // min.
        return yLeftMin;
    }

    public float getyRightMin()
    {
        return yRightMin;
    }

    /**
     * 获取绘图区域的宽
     *
     * @return
     */
    public int getChartViewWidth()
    {
        // This is the width of the whole view, including axis label areas and offsets.
        return getWidth();
    }

    /**
     * 左侧y轴占的宽度
     *
     * @return
     */
    public int getLeftAxisWidth()
    {
        getAxisLeft();
        return 0;
    }


    @Override
    public void clear()
    {
        // setWeatherMap stores the caller's map itself, so clearing here also empties that same
        // map for the caller. A null map is skipped.
        super.clear();
        if (weatherMap != null)
        {
            weatherMap.clear();
        }
    }
}
