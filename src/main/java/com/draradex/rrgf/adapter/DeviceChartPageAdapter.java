/*
 * Holds the chart pages of a ViewPager, each a DeviceChartPageData kept sorted by start date as
 * pages are added. instantiateItem builds a new chart view for a page. It scales the values for
 * the axis unit and picks a line chart or a bar chart from the page's date kind. The listener
 * receives selections from every chart. Since getItemPosition always answers POSITION_NONE, every
 * add or clear rebuilds the visible charts.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.view.chart.ChartGuestListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a device chart, in date order: a day is drawn as a line over the day's seconds,
 * longer periods as bars. Each point carries its time text, which a chosen value reports.
 */
public class DeviceChartPageAdapter extends PagerAdapter {

    /**
     * Used to create the chart views and to resolve each page's colour resource.
     */
    private final Context context;
    /**
     * Shared by every chart created here, so one listener hears the selections of all pages.
     */
    private final ChartGuestListener chartGuestListener;
    private final List<DeviceChartPageData> pages = new ArrayList<>();

    public DeviceChartPageAdapter(Context context, ChartGuestListener chartGuestListener) {
        this.context = context;
        this.chartGuestListener = chartGuestListener;
    }

    /** The page at position, or null when there is none. */
    public DeviceChartPageData getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    /** Adds a page before the pages of later periods. */
    public void addChartPageData(DeviceChartPageData pageData) {
        // Skips past pages whose start date is not after the new page's date, so a page with an
        // equal date goes after the ones already there. For example, pages dated 1 and 3 and a new
        // page dated 2 give i = 1, which places it between them. A null date on either side ends
        // the scan, so a page without a date goes first when the list is not empty.
        int i = 0;
        while (i < pages.size() && pageData.getStartDate() != null && pages.get(i).getStartDate() != null
                && !pages.get(i).getStartDate().after(pageData.getStartDate())) {
            i++;
        }
        pages.add(i, pageData);
        notifyDataSetChanged();
    }

    public void clear() {
        pages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DeviceChartPageData page = pages.get(position);
        List<? extends ChartModelImpl> pointers = page.getPointerDatas();
        int color = context.getResources().getColor(page.getReqParam().getChartParam().getColorRes());
        // Values in the unit the axis shows (DeviceChartUtil.parseUnit): power, energy and money
        // step up by 1000.
        int unitKey = page.getReqParam().getChartParam().getUnitKey();
        // Values are divided by the scale only for power, energy or money units, and only when the
        // scale is positive. For example, a scale of 1000 turns a Y value of 2500 into 2.5. Every
        // other case divides by 1, so values are left as they are.
        int scale = ChartUtil.parseValueScale(pointers);
        float div = scale > 0 && (unitKey == UnitUtil.UNIT_KEY_POWER || unitKey == UnitUtil.UNIT_KEY_ENERGY
                || unitKey == UnitUtil.UNIT_KEY_MONEY) ? scale : 1;
        BarLineChartBase<?> chart;
        // A day page becomes a line chart; every longer period becomes a bar chart.
        if (page.getReqParam().getChartParam().getDateKey() == Type.PlantChartDate.DAY) {
            List<Entry> entries = new ArrayList<>();
            for (ChartModelImpl p : pointers) {
                // Points that fail isValid are left out of the line, but the bar branch keeps
                // every point.
                if (p.isValid()) {
                    // The point's X value travels with the entry, so a selected entry can report
                    // its time text.
                    entries.add(new Entry(p.getYValue() / div, p.getXIndex(), p.getXValue()));
                }
            }
            LineDataSet set = new LineDataSet(entries, "");
            set.setColor(color);
            // The X labels are the fixed set for one day from ChartUtil, not labels taken from the
            // points.
            LineData data = new LineData(ChartUtil.createDayXEntrys());
            data.addDataSet(set);
            LineChart lineChart = new LineChart(context);
            // Fixes the X axis to the whole day, from 0 to 86400 seconds, however many points
            // there are.
            lineChart.getXAxis().setAxisMinValue(0);
            lineChart.getXAxis().setAxisMaxValue(24 * 3600);
            lineChart.setData(data);
            chart = lineChart;
        } else {
            List<BarEntry> entries = new ArrayList<>();
            List<XEntry> xEntries = new ArrayList<>();
            for (ChartModelImpl p : pointers) {
                entries.add(new BarEntry(p.getYValue() / div, p.getXIndex(), p.getXValue()));
                // Each bar gets its own X label, built from the same point's text and index.
                xEntries.add(new XEntry(p.getXValue(), p.getXIndex()));
            }
            BarDataSet set = new BarDataSet(entries, "");
            set.setColor(color);
            BarData data = new BarData(xEntries);
            data.addDataSet(set);
            BarChart barChart = new BarChart(context);
            barChart.setData(data);
            chart = barChart;
        }
        chart.setDescription("");
        chart.setOnChartValueSelectedListener(chartGuestListener);
        container.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return chart;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the chart view itself, as instantiateItem returns it.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are added before others and cleared: every shown chart is made again.
        return POSITION_NONE;
    }
}
