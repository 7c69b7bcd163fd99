/*
 * Draws one or more line series on a fixed, non-zoomable chart, with a left y-axis and a right
 * y-axis that is switched on only when it is needed. The constructor applies the chart,
 * interaction and axis styling once. Callers then set styling fields and x-axis bounds, and call
 * updatePageDatas with a ChartPageDataEntity and x labels. That call clears the chart and puts
 * each series on the left or right axis by comparing its legend unit key with the page's left unit
 * key. It turns each point into an Entry, converted by the temperature unit preference and divided
 * by the axis scale, then sets padded axis bounds from the page's min and max values. Fields such
 * as leftScale and yLeftMax are shared state that updatePageDatas overwrites on each call and the
 * per-series builder reads.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.XFixedLineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.XFixedLineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.chart.ChartBarDataEntity;
import com.draradex.rrgf.bean.chart.ChartLegendEntity;
import com.draradex.rrgf.bean.chart.ChartPageDataEntity;
import com.draradex.rrgf.bean.chart.ChartPageDataEntity.ChartDataEntity;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.chart.MyYAxisValueFormatter;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.TempChangeUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.orhanobut.logger.Logger;

import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

/**
 * 多数据类型的折线图
 */
public class MultipleDataLineChart extends XFixedLineChart {

    //是否填充折线与X轴之间的空间
    private boolean enableFill = true;
    //是否设置圆点
    private boolean enableCircle = true;
    //圆点大小
    private float circleSize = 5f;
    //是否使用多条折线图表显示
    private boolean enableMutilLine = false;
    //左Y轴对应的数据单位
    private int leftUnitKey = 99;
    //右Y轴对应的数据单位
    private int rightUnitKey = 99;

    //左Y轴对应的放大范围
    private int leftScale = 1;
    //右Y轴对应的放大范围
    private int rightScale = 1;
    //左Y轴对应的放大范围的最大值
    private float yLeftMax = -1f;
    //右Y轴对应的放大范围的最大值
    private float yRightMax = -1f;
    //左Y轴对应的放大范围的最小值
    private float yLeftMin = -1f;
    //右Y轴对应的放大范围的最小值
    private float yRightMin = -1f;

    //图表线条颜色
    private int dataLineColorRes;
    //图表渐变区域颜色
    private int fillColorRes;
    //圆点颜色
    private int circleColorRes;

    /**
     * Passed to every XFixedLineDataSet this class creates, so it must be set through
     * setxIndexCompareSkip before updatePageDatas for the new data sets to use it.
     */
    private int xIndexCompareSkip;

    //是否显示天气
    private boolean isShowWeather = false;
    //天气数据映射
    private Map<Integer, String> weatherMap;
    private String singleTypeValue = "";

    /**
     * Set from getContext() in the constructor and used for colors, integers, font assets and the
     * marker view.
     */
    private Context mContext;

    public MultipleDataLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext must be assigned before the three setup calls, because they read its resources
        // and assets and would fail on a null context.
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();
    }

    public void setEnableMutilLine(boolean enableMutilLine) {
        this.enableMutilLine = enableMutilLine;
    }

    public boolean isShowWeather() {
        return isShowWeather;
    }

    public void setShowWeather(boolean showWeather) {
        isShowWeather = showWeather;
    }

    public Map<Integer, String> getWeatherMap() {
        return weatherMap;
    }

    public void setWeatherMap(Map<Integer, String> weatherMap) {
        this.weatherMap = weatherMap;
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public int getDataLineColorRes() {
        return dataLineColorRes;
    }

    public int getCircleColorRes() {
        return circleColorRes;
    }

    public void setCircleColorRes(int circleColorRes) {
        this.circleColorRes = circleColorRes;
    }

    public String getSingleTypeValue() {
        return singleTypeValue;
    }

    public void setSingleTypeValue(String singleTypeValue) {
        this.singleTypeValue = singleTypeValue;
    }

    /**
     * 设置基本属性
     */
    private void setChartBaseProperty() {
        // 是否显示图表描述信息
        setDescription("");
        // 底部空间，防止某些底部数据未显示
        setExtraBottomOffset(10);
        //无数据提示
        setNoDataText("");
        // The main no-data text is empty, so only the string resource shows when the chart has no
        // data.
        setNoDataTextDescription(MyApplication.getAppContext().getString(R.string.ultrabarchart_1));
        //禁用触摸属性
        setTouchEnabled(false);
        // Touch is off, so the drag deceleration settings below only take effect if touch is
        // enabled again later.
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);
        // create a custom MarkerView, passing the chart instance
        ChartMarkerNewView mv = new ChartMarkerNewView(mContext, R.layout.multiple_data_chart_marker_layout, this);
        // set the marker to the chart
        setMarkerView(mv);
        // The marker view is built with this chart so it can be placed against highlighted
        // entries.
        setDrawMarkerViews(true);
        // Each gesture callback only writes an empty debug log entry and does not change chart
        // state.
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        });

        // The legend is hidden here, so any series names would have to be shown outside the chart.
        Legend legend = getLegend();
        if (legend != null) {
            legend.setEnabled(false);
        }
        setHighlightFullBarEnabled(false);
        // enable highlight per tap
        setHighlightPerTapEnabled(true);
    }

    /**
     * 设置基本属性
     */
    private void setBarLineChartBaseProperty() {
        // Dragging, every kind of scaling and double-tap zoom are turned off so the view stays at
        // the bounds set in updatePageDatas. Auto scale is off, so the explicit axis min and max
        // values are not recomputed from the visible entries.
        setDrawBorders(false);
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);
        setDragEnabled(false);
        setPinchZoom(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setHighlightPerDragEnabled(false);
        // The draw listener only logs entries and data set labels.
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    private void setBarLineChartAxisProperty() {
        // The font is loaded from the app assets each time this method runs, and again each time
        // the right axis is enabled.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        //bottom
        XAxis xAxis = getXAxis();
        // 是否绘制X轴上的对应值
        xAxis.setEnabled(true);
        // 设置X轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置标签间隔
        xAxis.setSpaceBetweenLabels(1);
        //避免X标签第一个和最后一个截断
        xAxis.setAvoidFirstLastClipping(true);
        // 设置X轴颜色及宽度
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1);
        // X坐标轴
        xAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        //设置是否绘制网格线
        xAxis.setDrawGridLines(false);
        //设置是否绘制坐标轴
        xAxis.setDrawAxisLine(true);
        //设置字体
        xAxis.setTypeface(tf);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        // left
        YAxis leftAxis = getAxisLeft();
        //坐标轴值格式化
        MyYAxisValueFormatter valueFormatter = new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN);
        // Axis labels go through MyYAxisValueFormatter with a grouped pattern, up to two decimals
        // and RoundingMode.DOWN.
        leftAxis.setValueFormatter(valueFormatter);
        //设置坐标值起始值
        leftAxis.setAxisMinValue(0);
        // 刻度位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置Y轴宽度
        leftAxis.setAxisLineWidth(1f);
        // 不绘制Y轴线
        leftAxis.setDrawAxisLine(false);
        // 设置标签
        leftAxis.setDrawLabels(true);
        // 限制线绘制在数据之上
        leftAxis.setDrawLimitLinesBehindData(false);
        // 设置网格线及颜色
        leftAxis.setDrawGridLines(true);
        // The left axis owns the only grid: a dashed line with 2-pixel dashes and 2-pixel gaps in
        // the grid color.
        leftAxis.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
        leftAxis.setGridLineWidth(1f);
        // 设置网络线的虚线
        leftAxis.enableGridDashedLine(2f, 2f, 0f);
        // 设置Y坐标刻度颜色及字体
        leftAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        leftAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        leftAxis.setTypeface(tf);

        //right
        YAxis rightAxis = getAxisRight();
        // The right axis starts disabled. updatePageDatas enables it only when a series is routed
        // to it.
        rightAxis.setEnabled(false);
    }

    private void setBarLineChartRightAxis(boolean isEnableRight) {
        // Enabling restyles the right axis to match the left one (same formatter, font, colors,
        // minimum of zero), except that its grid lines are off so only the left grid is drawn.
        // Disabling only hides the axis and keeps its earlier styling.
        if (isEnableRight) {
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
            YAxis rightAxis = getAxisRight();
            //坐标轴值格式化
            MyYAxisValueFormatter valueFormatter = new MyYAxisValueFormatter("###,###,###,##0.##", RoundingMode.DOWN);
            rightAxis.setValueFormatter(valueFormatter);
            //设置坐标值起始值
            rightAxis.setAxisMinValue(0);
            //是否绘制该坐标轴
            rightAxis.setEnabled(true);
            // 刻度位置
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // 设置Y轴宽度
            rightAxis.setAxisLineWidth(1f);
            // 不绘制Y轴线
            rightAxis.setDrawAxisLine(false);
            // 设置标签
            rightAxis.setDrawLabels(true);
            // 限制线绘制在数据之上
            rightAxis.setDrawLimitLinesBehindData(false);
            // 设置网格线及颜色
            rightAxis.setDrawGridLines(false);
            rightAxis.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
            rightAxis.setGridLineWidth(1f);
            // 设置网络线的虚线
            rightAxis.enableGridDashedLine(2f, 2f, 0f);
            // 设置字体
            rightAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
            rightAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
            rightAxis.setTypeface(tf);
        } else {
            YAxis rightAxis = getAxisRight();
            rightAxis.setEnabled(false);
        }
    }

    /**
     * 创建数据源
     * @return Data
     */
    private LineData createLineData() {
        // Value labels are turned off at the data level as well as on each data set, so no numbers
        // are printed next to points.
        LineData lineData = new LineData();
        lineData.setDrawValues(false);
        return lineData;
    }

    /**
     * 创建折线数据集并设置默认样式
     */
    private XFixedLineDataSet createLineDataSet(String title, AxisDependency axisDependency) {
        // Builds a data set with no entries yet and the default title_bg_color styling: filled at
        // alpha 20, no circles, straight segments. The overload below then adds the points and
        // replaces the color, fill and circle settings with the legend's values.
        XFixedLineDataSet lineDataSet = new XFixedLineDataSet(null, title, xIndexCompareSkip);
        lineDataSet.setColor(mContext.getResources().getColor(R.color.title_bg_color));
        lineDataSet.setDrawValues(false);
        //点击高亮显示
        lineDataSet.setHighlightEnabled(true);
        //设置要使用轴左侧或右侧的数据接和
        lineDataSet.setAxisDependency(axisDependency == null ? AxisDependency.LEFT : axisDependency);
        lineDataSet.setVisible(true);
        lineDataSet.setDrawVerticalHighlightIndicator(true);
        // Only the vertical highlight line is drawn when a point is highlighted, 1 pixel wide.
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        //点标记线宽
        lineDataSet.setHighlightLineWidth(1);
        //点标记线颜色
        lineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.title_bg_color));
        //是否填充
        lineDataSet.setDrawFilled(true);
        //填充区域透明度
        lineDataSet.setFillAlpha(20);
        //填充颜色
        lineDataSet.setFillColor(mContext.getResources().getColor(R.color.title_bg_color));
        // 数据显示线宽(折线线宽)
        lineDataSet.setLineWidth(1f);
        //圆圈颜色
        lineDataSet.setCircleColor(mContext.getResources().getColor(R.color.title_bg_color));
        //圆圈大小
        lineDataSet.setCircleSize(1f);
        //是否绘制圆圈
        lineDataSet.setDrawCircles(false);
        //是否绘制中间的圆圈
        lineDataSet.setDrawCircleHole(false);
        //平滑度(贝塞尔曲线）
        lineDataSet.setCubicIntensity(0.05f);
        // The cubic intensity above has no visible effect while cubic drawing is off.
        lineDataSet.setDrawCubic(false);
        return lineDataSet;
    }

    public void setEnableFill(boolean enableFill) {
        // Used as the fill setting only when a series has no legend entity.
        this.enableFill = enableFill;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setCircleSize(float circleSize) {
        // Unlike the other style fields, the circle size is applied to every series, whatever its
        // legend says.
        this.circleSize = circleSize;
    }

    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    public void setxIndexCompareSkip(int xIndexCompareSkip) {
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    /** update chart data */
    public void updatePageDatas(ChartPageDataEntity pageData, List<XEntry> xVals) {
        // clear() runs first and, through the override below, also empties weatherMap. The right
        // axis is reset to hidden so it reappears only if this page has a right-axis series. With
        // a null pageData or xVals the chart stays cleared and nothing else is set.
        clear();
        this.setBarLineChartRightAxis(false);
        if (pageData != null && xVals != null) {
            // These fields hold the raw page bounds only until the axis bounds below replace them
            // with scaled values.
            leftUnitKey = pageData.getLeftUnitKey();
            rightUnitKey = pageData.getRightUnitKey();
            leftScale = pageData.getLeftScale();
            rightScale = pageData.getRightScale();
            yLeftMax = pageData.getLeftMax();
            yRightMax = pageData.getRightMax();
            yLeftMin = pageData.getLeftMin();
            yRightMin = pageData.getRightMin();
            LineData lineData = createLineData();
            lineData.setXVals(xVals);
            List<ChartDataEntity> chartDataEntities = pageData.getEntities();
            // Entities that are null or have no legend entity are skipped, so a page with only
            // such entities gets an empty LineData.
            if (chartDataEntities != null && !chartDataEntities.isEmpty()) {
                for (int i = 0; i < chartDataEntities.size(); i++) {
                    ChartDataEntity chartDataEntity = chartDataEntities.get(i);
                    if (chartDataEntity != null && chartDataEntity.getLegendEntity() != null) {
                        // A series goes to the left axis only when its legend unit key equals
                        // leftUnitKey. Any other unit key goes to the right axis with rightScale,
                        // and the right axis is switched on. rightUnitKey is not compared here.
                        if (chartDataEntity.getLegendEntity().getUnitKey() == leftUnitKey) {
                            lineData.addDataSet(createLineDataSet(
                                    "",
                                    chartDataEntity.getChartPointerDatas(),
                                    chartDataEntity.getLegendEntity(),
                                    leftScale,
                                    AxisDependency.LEFT
                            ));
                        } else {
                            this.setBarLineChartRightAxis(true);
                            lineData.addDataSet(createLineDataSet(
                                    "",
                                    chartDataEntity.getChartPointerDatas(),
                                    chartDataEntity.getLegendEntity(),
                                    rightScale,
                                    AxisDependency.RIGHT
                            ));
                        }
                    }
                }
            }
            // Data is set before the axis bounds so that the bounds below are applied to the new
            // data.
            setData(lineData);
            //update left max
            if (leftScale != 0) {
                yLeftMax = BigDecimalUtil.divide(yLeftMax, leftScale, 4);
            }
            if (yLeftMax <= 0){
                getAxisLeft().setAxisMaxValue(2);
            } else {
                getAxisLeft().setAxisMaxValue(yLeftMax * 5 / 4);
            }
            //update right max
            if (rightScale != 0) {
                yRightMax = BigDecimalUtil.divide(yRightMax, rightScale, 4);
            }
            if (yRightMax <= 0){
                getAxisRight().setAxisMaxValue(2);
            } else {
                getAxisRight().setAxisMaxValue(yRightMax * 5 / 4);
            }

            //update left min
            if (leftScale != 0) {
                yLeftMin = BigDecimalUtil.divide(yLeftMin, leftScale, 4);
            }
            if (yLeftMin >= 0){
                getAxisLeft().setAxisMinValue(0);
            } else {
                getAxisLeft().setAxisMinValue(yLeftMin * 5 / 4);
            }
            //update right min
            if (rightScale != 0) {
                yRightMin = BigDecimalUtil.divide(yRightMin, rightScale, 4);
            }
            if (yRightMin >= 0){
                getAxisRight().setAxisMinValue(0);
            } else {
                getAxisRight().setAxisMinValue(yRightMin * 5 / 4);
            }
            //设置可见X轴范围
            setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
            // Axis and data changes are recomputed before the redraw is requested.
            notifyDataSetChanged();
            invalidate();
        }
    }

    /**
     * create line data set from chart datas
     *
     * @param rightDatas datas
     */
    private XFixedLineDataSet createLineDataSet(String title, List<? extends ChartModelImpl> rightDatas, ChartLegendEntity legendEntity, int scale, AxisDependency axisDependency) {
        // Starts from the default-styled set and fills it with points. rightDatas must not be null
        // because its size is read.
        XFixedLineDataSet set1 = createLineDataSet(title, axisDependency);
        // The fields are copied into locals so that a legend entity overrides them for this series
        // only and leaves the chart-wide defaults as they are.
        int localUnitKey = leftUnitKey;
        boolean localEnableFill = enableFill;
        boolean localEnableCircle = enableCircle;
        int localDataLineColorRes = dataLineColorRes;
        int localFillColorRes = fillColorRes;
        int localCircleColorRes = circleColorRes;
        if (legendEntity != null){
            localUnitKey = legendEntity.getUnitKey();

            // A single legend color resource serves for the line, the fill and the circles.
            localDataLineColorRes = legendEntity.getColorRes();
            localFillColorRes = legendEntity.getColorRes();
            localCircleColorRes = legendEntity.getColorRes();

            localEnableFill = legendEntity.isEnableFill();
            localEnableCircle = legendEntity.isEnableCircle();
        }
        for (int i = 0; i < rightDatas.size(); i++) {
            float yValue = rightDatas.get(i).getYValue();
            float value = yValue;

            //处理单位换算(摄氏度转华氏度)
            if (localUnitKey == 7
                    &&
                    SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 1
                    )
            {
                // Reached only when the series unit key is 7 and the stored TEMP_UNIT preference
                // is 1. The preference is read again for every point, and only the plotted value
                // changes, not yValue.
                value = TempChangeUtil.degreeCtoF(yValue);
            }

            // Points with an x index of -1 are left out, so the series has no entry there. The
            // unit text comes from the series' maximum value and unit key and is worked out again
            // for each kept point.
            if (rightDatas.get(i).getXIndex() != -1) {
                String unitStr = UnitUtil.parseUnitFromUnitKey(ChartUtil.getMaxValue(rightDatas), localUnitKey, getContext());
                // With a nonzero scale the plotted y is the value divided by the scale to two
                // decimals: 25 with scale 10 plots at 2.5. A scale of zero plots the value as it
                // is, so there is no division by zero. In both cases the attached
                // ChartBarDataEntity keeps the original yValue, the scale, the unit key and text,
                // the legend text and the validity flag.
                if (scale != 0){
                    //缩小系数
                    set1.addEntry(new Entry(
                            BigDecimalUtil.divide(value, scale, 2),
                            rightDatas.get(i).getXIndex(),
                            new ChartBarDataEntity(
                                rightDatas.get(i).getXValue(),
                                yValue,
                                scale,
                                localUnitKey,
                                unitStr,
                                legendEntity == null ? "" : legendEntity.getText(),
                                rightDatas.get(i).isValid())
                    ));
                } else {
                    // Same entry as above without division, for a scale of zero.
                    set1.addEntry(new Entry(
                            value,
                            rightDatas.get(i).getXIndex(),
                            new ChartBarDataEntity(
                                rightDatas.get(i).getXValue(),
                                yValue,
                                scale,
                                localUnitKey,
                                unitStr,
                                    legendEntity == null ? "" : legendEntity.getText(),
                                    rightDatas.get(i).isValid())
                    ));
                }
            }
        }
        //点的样式
        set1.setColor(mContext.getResources().getColor(localDataLineColorRes));
        // The circle hole and the circles follow the same flag, so turning circles off also
        // removes the holes.
        set1.setDrawFilled(localEnableFill);
        set1.setFillColor(mContext.getResources().getColor(localFillColorRes));//渐变区域颜色
        set1.setDrawCircleHole(localEnableCircle);
        set1.setCircleColor(mContext.getResources().getColor(localCircleColorRes));//圆点颜色
        set1.setDrawCircles(localEnableCircle);
        set1.setCircleSize(circleSize);//圆点大小
        return set1;
    }

    /**
     * 设置X轴最大值
     */
    public void setXAxisMax(int endValue){
        // updatePageDatas reads this maximum to set the visible x range, so call it before
        // updatePageDatas for the range to match.
        this.mXAxis.setAxisMaxValue(endValue);
    }

    public void setXAxisMin(int startValue){
        // Sets the x-axis minimum directly. updatePageDatas does not reset it.
        this.mXAxis.setAxisMinValue(startValue);
    }

    /**
     * 图表视图宽度
     */
    public int getChartViewWidth() {
       // Returns the view width, which is 0 before the view has been laid out.
       return getWidth();
    }

    /** 初始化数据的单位Key、颜色及填充、圆点设置 */
    public void initLineChartRes(ChartLegendEntity legendEntity){
        // A null legend changes nothing. The leftUnitKey set here is replaced by the page's value
        // on the next updatePageDatas call, while the colors and the fill and circle flags remain
        // the fallbacks for series without a legend entity.
        if (legendEntity != null){
            leftUnitKey = legendEntity.getUnitKey();

            dataLineColorRes = legendEntity.getColorRes();
            fillColorRes = legendEntity.getColorRes();
            circleColorRes = legendEntity.getColorRes();
            enableFill = legendEntity.isEnableFill();
            enableCircle = legendEntity.isEnableCircle();
        }
    }

    @Override
    public void clear() {
        // setWeatherMap stores the caller's map reference as given, so this empties the caller's
        // own map too. That happens on every updatePageDatas call.
        super.clear();
        if (weatherMap != null){
            weatherMap.clear();
        }
    }
}
