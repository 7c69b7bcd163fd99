/*
 * Builds its own views in code: a date row with previous and next arrows, a unit label, and a line
 * chart and a bar chart stacked in one frame. init, doReqDate, doReqData and both arrows end in
 * reqData, which records the request and queries the service chosen by createRequest. It keeps
 * only the reply to the newest request, turns it into page data in createPageData, and draws it in
 * showPage, which also tells the listener. The paging paths take their chart settings and date
 * from currentPageData, so they do nothing until a first page has arrived. The context must be an
 * RxFragmentActivity.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.ChartBarDataEntity;
import com.draradex.rrgf.bean.chart.ChartLegendEntity;
import com.draradex.rrgf.bean.chart.ChartPageDataEntity;
import com.draradex.rrgf.bean.chart.PlantChartPageData;
import com.draradex.rrgf.bean.chart.PlantChartParam;
import com.draradex.rrgf.bean.chart.PlantChartReqParam;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.chart.ChartPointer;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.http.service.PlantService;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticYearRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.util.NumStrParseUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;

/**
 * Paged plant chart. Each page is one period (day, week, month, year or all years) of one item of
 * the plant, asked from the plant statistics calls. A day is drawn as a line of power readings,
 * the other periods as bars. The arrows beside the date page to the previous and next period.
 */
public class PlantChartView extends FrameLayout {

    /** A day page holds one power reading every 5 minutes. */
    private static final int DAY_STEP_SEC = 300;

    /**
     * tvChartUnit shows the axis unit, tvDate the period's range, and tvPrev and tvNext act as
     * paging arrows.
     */
    private TextView tvChartUnit, tvDate, tvPrev, tvNext;
    private LinearLayout lyDate;

    /**
     * Both charts sit in the same frame at the same height; showPage makes exactly one of them
     * visible.
     */
    private MultipleDataLineChart lineChart;
    private MultipleDataBarChart barChart;

    /**
     * Set only in showPage, so it is null until the first reply is drawn, and it always describes
     * the page on screen.
     */
    private PlantChartPageData currentPageData;

    /**
     * The newest request sent; replies are matched against it by identity, not by equal contents.
     */
    private PlantChartReqParam lastReqParam;

    private ViewPagerChartEventListener<PlantChartPageData> pageDataChangedListener;

    /**
     * Stays 0 until init, and each request carries the value current when it was built.
     */
    private long plantId;

    /**
     * When null, today() falls back to the device's current date.
     */
    private TimeZone plantTimezone;

    /**
     * chartDate and chartItem keep the last choice, so doReqDate can be called with null for
     * either to keep it.
     */
    private Type.PlantChartDate chartDate = Type.PlantChartDate.DAY;

    private Type.PlantChartItem chartItem = Type.PlantChartItem.PRODUCT;

    public PlantChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        lyDate = new LinearLayout(context);
        lyDate.setGravity(Gravity.CENTER);
        tvPrev = new TextView(context);
        tvPrev.setText(R.string.plant_chart_prev);
        tvDate = new TextView(context);
        tvNext = new TextView(context);
        tvNext.setText(R.string.plant_chart_next);
        int pad = getResources().getDimensionPixelSize(R.dimen.plant_chart_padding);
        tvPrev.setPadding(pad, pad, pad, pad);
        tvNext.setPadding(pad, pad, pad, pad);
        lyDate.addView(tvPrev);
        lyDate.addView(tvDate);
        lyDate.addView(tvNext);
        root.addView(lyDate);

        tvChartUnit = new TextView(context);
        tvChartUnit.setPadding(pad, 0, pad, 0);
        root.addView(tvChartUnit);

        FrameLayout lyCharts = new FrameLayout(context);
        int chartHeight = getResources().getDimensionPixelSize(R.dimen.plant_chart_height);
        lineChart = new MultipleDataLineChart(context, null);
        barChart = new MultipleDataBarChart(context, null);
        lyCharts.addView(lineChart, new LayoutParams(LayoutParams.MATCH_PARENT, chartHeight));
        lyCharts.addView(barChart, new LayoutParams(LayoutParams.MATCH_PARENT, chartHeight));
        root.addView(lyCharts);

        // Forwards chart gestures to pageDataChangedListener and does nothing while no listener is
        // set. It is attached to the bar chart only.
        ChartGuestListener guestListener = new ChartGuestListener() {
            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                if (pageDataChangedListener != null) {
                    // The bar chart gives each entry its ChartBarDataEntity, whose date text is the bar's label.
                    pageDataChangedListener.onChartValueSelected(entry.getVal(), ((ChartBarDataEntity) entry.getData()).getDateStr());
                }
            }

            @Override
            public void onLongPressed(float valY, String dateTime) {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onLongPressed(valY, dateTime);
                }
            }
        };
        barChart.setOnChartGuestListener(guestListener);

        tvPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlantChartReqParam reqParam = getCurrentReqParam();
                // All-years pages have no previous period, so the arrow is ignored for TOTAL, and
                // also before any page has loaded.
                if (reqParam != null && reqParam.getChartParam().getDateKey() != Type.PlantChartDate.TOTAL) {
                    // Keeps the chart settings of the shown page and moves its request date one
                    // period back through DeviceChartUtil.
                    reqData(new PlantChartReqParam(reqParam.getChartParam(),
                            DeviceChartUtil.rollPrevDate(reqParam.getRequestDate(), reqParam.getChartParam().getDateKey()), plantId));
                }
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlantChartReqParam reqParam = getCurrentReqParam();
                if (reqParam == null) {
                    return;
                }
                // Paging right stops at the latest period.
                if (DeviceChartUtil.hasNextDate(reqParam.getRequestDate(), reqParam.getChartParam().getDateKey())) {
                    reqData(new PlantChartReqParam(reqParam.getChartParam(),
                            DeviceChartUtil.rollNextDate(reqParam.getRequestDate(), reqParam.getChartParam().getDateKey()), plantId));
                } else {
                    // At the latest period no request is sent and only the toast appears.
                    ToastUtil.showViewToastShort(getContext(), getContext().getString(R.string.devicechartview_1), -1);
                }
            }
        });
    }

    /**
     * Sets the plant and shows the chart of the given item and dimension for the plant's today.
     * The installation type does not change what is asked.
     */
    public void init(long plantId, Type.PlantChartDate chartDate, Type.PlantChartItem chartItem,
                     Type.InstallationType installationType, TimeZone plantTimezone, boolean isShowDate) {
        // The time zone is set before doReqDate, so the first page already uses the plant's own
        // today.
        this.plantId = plantId;
        this.plantTimezone = plantTimezone;
        // Only the date row is hidden; the chart and the unit label stay.
        lyDate.setVisibility(isShowDate ? VISIBLE : GONE);
        doReqDate(chartDate, chartItem, null);
    }

    /**
     * Shows the chart of the given item and dimension for the period holding date (today when
     * null).
     */
    public void doReqDate(Type.PlantChartDate chartDate, Type.PlantChartItem chartItem, Date date) {
        if (chartDate != null) {
            this.chartDate = chartDate;
        }
        if (chartItem != null) {
            this.chartItem = chartItem;
        }
        // The unit key and color follow from the chosen date and item. For example, DAY with
        // PRODUCT gives the power unit and the product color.
        PlantChartParam chartParam = new PlantChartParam(this.chartDate, this.chartItem,
                unitKeyOf(this.chartDate, this.chartItem), colorResOf(this.chartItem));
        // The listener hears the new settings before the request is sent, so it can update ahead
        // of the data.
        if (pageDataChangedListener != null) {
            pageDataChangedListener.onParamChanged(chartParam);
        }
        reqData(new PlantChartReqParam(chartParam, date != null ? date : today(), plantId));
    }

    /**
     * Shows the current chart for the period holding date. Does nothing while no page is loaded.
     */
    public void doReqData(Date date) {
        // Reuses the shown page's settings, so the item and dimension do not change here.
        PlantChartReqParam reqParam = getCurrentReqParam();
        if (reqParam != null) {
            reqData(new PlantChartReqParam(reqParam.getChartParam(), date, plantId));
        }
    }

    public PlantChartReqParam getCurrentReqParam() {
        return currentPageData != null ? currentPageData.getReqParam() : null;
    }

    public PlantChartPageData getCurrentPageData() {
        return currentPageData;
    }

    public Type.PlantChartItem getCurrentChartItem() {
        return chartItem;
    }

    public Type.PlantChartDate getCurrentChartDate() {
        return chartDate;
    }

    private Date today() {
        // The date comes from the plant's time zone when one was given to init.
        return plantTimezone != null ? DateTimeUtil.getCurrentDate(plantTimezone) : DateTimeUtil.getCurrentDate();
    }

    private void reqData(final PlantChartReqParam reqParam) {
        // The context must be an RxFragmentActivity; the cast throws ClassCastException otherwise.
        RxFragmentActivity activity = (RxFragmentActivity) getContext();
        // lastReqParam is set before subscribing, so a slower reply to an earlier request is
        // dropped when it finally arrives.
        lastReqParam = reqParam;
        createRequest(reqParam)
                .compose(Transformer.<BaseResponseBean>apiTransformer(activity, false))
                .subscribe(new CommonSubscriber<BaseResponseBean>(activity) {
                    @Override
                    protected void onRightReturn(BaseResponseBean rb) {
                        // A reply for a request that has been superseded meanwhile is dropped.
                        if (reqParam != lastReqParam) {
                            return;
                        }
                        // An empty or unknown reply still replaces the page, as a page with no
                        // points.
                        showPage(createPageData(reqParam, dataOf(rb)));
                    }
                });
    }

    /**
     * The statistics call of the item and dimension. All years (TOTAL) are asked from the yearly
     * call without a date.
     */
    @SuppressWarnings("unchecked")
    private Observable<BaseResponseBean> createRequest(PlantChartReqParam reqParam) {
        PlantService service = ServiceFactory.instancePlantService();
        Type.PlantChartDate dateKey = reqParam.getChartParam().getDateKey();
        Type.PlantChartItem item = reqParam.getChartParam().getPlantChartItem();
        // TOTAL sends no date; for the other dimensions the request date is sent as "yyyy-MM-dd".
        String date = dateKey == Type.PlantChartDate.TOTAL ? null
                : DateTimeUtil.getStringFromDate(reqParam.getRequestDate(), "yyyy-MM-dd");
        // The map is used only by the calls that take one; the grid and battery calls take the id,
        // an item flag and the date, which is null for TOTAL, as separate arguments.
        Map<String, String> map = new HashMap<>();
        map.put("plant_id", String.valueOf(reqParam.getPlantId()));
        if (date != null) {
            map.put("date", date);
        }
        Observable<? extends BaseResponseBean> observable;
        // In every case, DAY, WEEK and MONTH have their own call, and both YEAR and TOTAL fall
        // through to the yearly call.
        switch (item) {
            case CONSUME:
                observable = dateKey == Type.PlantChartDate.DAY ? service.getPlantPowerInDay(map)
                        : dateKey == Type.PlantChartDate.WEEK ? service.getPlantPowerInWeekly(map)
                        : dateKey == Type.PlantChartDate.MONTH ? service.getPlantPowerInMonth(map)
                        : service.getPlantPowerInYear(map);
                break;
            case SELF_CONSUME_PERCENT:
                observable = dateKey == Type.PlantChartDate.DAY ? service.getPlantUseSelfDay(map)
                        : dateKey == Type.PlantChartDate.WEEK ? service.getPlantUseSelfWeekly(map)
                        : dateKey == Type.PlantChartDate.MONTH ? service.getPlantUseSelfMonth(map)
                        : service.getPlantUseSelfYear(map);
                break;
            case IN_GRID:
            case FROM_GRID: {
                // IN_GRID is sent as 0 and FROM_GRID as 1.
                int gridItem = item == Type.PlantChartItem.IN_GRID ? 0 : 1;
                long id = reqParam.getPlantId();
                observable = dateKey == Type.PlantChartDate.DAY ? service.getPlantPowerNetDay(id, gridItem, date)
                        : dateKey == Type.PlantChartDate.WEEK ? service.getPlantPowerNetWeekly(id, gridItem, date)
                        : dateKey == Type.PlantChartDate.MONTH ? service.getPlantPowerNetMonth(id, gridItem, date)
                        : service.getPlantPowerNetYear(id, gridItem, date);
                break;
            }
            case CHARGE_BATTERY:
            case DISCHARGE_BATTERY: {
                // CHARGE_BATTERY is sent as 0 and DISCHARGE_BATTERY as 1.
                int batteryItem = item == Type.PlantChartItem.CHARGE_BATTERY ? 0 : 1;
                long id = reqParam.getPlantId();
                observable = dateKey == Type.PlantChartDate.DAY ? service.getPlantBatteryDay(id, batteryItem, date)
                        : dateKey == Type.PlantChartDate.WEEK ? service.getPlantBatteryWeekly(id, batteryItem, date)
                        : dateKey == Type.PlantChartDate.MONTH ? service.getPlantBatteryMonth(id, batteryItem, date)
                        : service.getPlantBatteryYear(id, batteryItem, date);
                break;
            }
            // INCOME asks the same production calls as PRODUCT; only its unit key and color
            // differ.
            case INCOME:
            case PRODUCT:
            default:
                observable = dateKey == Type.PlantChartDate.DAY ? service.getPlantPowerDay(map)
                        : dateKey == Type.PlantChartDate.WEEK ? service.getPlantPowerWeekly(map)
                        : dateKey == Type.PlantChartDate.MONTH ? service.getPlantPowerMonth(map)
                        : service.getPlantPowerYear(map);
                break;
        }
        // The unchecked cast only changes the static element type for the compose chain; the
        // objects it emits stay as they are.
        return (Observable<BaseResponseBean>) observable;
    }

    /**
     * A reply of any other type, or one whose list is null, gives an empty list and so a page with
     * no points.
     */
    private static List<Float> dataOf(BaseResponseBean rb) {
        List<Float> data = null;
        if (rb instanceof GetStationPowerStaticDayRetBean) {
            data = ((GetStationPowerStaticDayRetBean) rb).getData();
        } else if (rb instanceof GetStationPowerStaticWeeklyRetBean) {
            data = ((GetStationPowerStaticWeeklyRetBean) rb).getData();
        } else if (rb instanceof GetStationPowerStaticMonthRetBean) {
            data = ((GetStationPowerStaticMonthRetBean) rb).getData();
        } else if (rb instanceof GetStationPowerStaticYearRetBean) {
            data = ((GetStationPowerStaticYearRetBean) rb).getData();
        }
        return data != null ? data : new ArrayList<Float>();
    }

    /**
     * The page of the reply: its period, one point per value, and the value above the chart (the
     * period's sum; a day's energy from its power readings; the mean for a percentage).
     */
    private PlantChartPageData createPageData(PlantChartReqParam reqParam, List<Float> values) {
        Type.PlantChartDate dateKey = reqParam.getChartParam().getDateKey();
        // Calendar.getInstance uses the device's default zone and locale, and the time of day is
        // cleared so the period starts at midnight.
        Calendar start = Calendar.getInstance();
        start.setTime(reqParam.getRequestDate());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // For DAY and TOTAL, end is never reassigned and stays at this clone of the request day's
        // midnight.
        Calendar end = (Calendar) start.clone();
        String xPattern = "HH:mm";
        int field = Calendar.MINUTE;
        // Day labels step by 5 minutes: readings 0, 1 and 2 get "00:00", "00:05" and "00:10".
        int step = DAY_STEP_SEC / 60;
        switch (dateKey) {
            case WEEK:
                // Setting the day of week can move forward when the locale's week starts on
                // Sunday. A Sunday request then lands on the next Monday, which is after the
                // request date, so a week is taken off. The page then runs from Monday to the
                // following Sunday.
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                if (start.getTime().after(reqParam.getRequestDate())) {
                    start.add(Calendar.DAY_OF_MONTH, -7);
                }
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 6);
                xPattern = "MM-dd";
                field = Calendar.DAY_OF_MONTH;
                step = 1;
                break;
            case MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                end = (Calendar) start.clone();
                // One month on and one day back gives the month's last day, whatever its length.
                end.add(Calendar.MONTH, 1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                xPattern = "MM-dd";
                field = Calendar.DAY_OF_MONTH;
                step = 1;
                break;
            case YEAR:
                start.set(Calendar.DAY_OF_YEAR, 1);
                end = (Calendar) start.clone();
                // One year on and one day back gives the year's last day.
                end.add(Calendar.YEAR, 1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                xPattern = "yyyy-MM";
                field = Calendar.MONTH;
                step = 1;
                break;
            case TOTAL:
                // All years up to the current one, one value per year.
                start.set(Calendar.DAY_OF_YEAR, 1);
                // Counts back so the last label is the request's year. With 3 values, start moves
                // back 2 years; with 0 or 1 value it stays put.
                start.add(Calendar.YEAR, 1 - Math.max(values.size(), 1));
                xPattern = "yyyy";
                field = Calendar.YEAR;
                step = 1;
                break;
            default:
                break;
        }
        List<ChartPointer> pointers = new ArrayList<>();
        // x walks the label dates on its own copy, so start keeps the period start for the page
        // data.
        Calendar x = (Calendar) start.clone();
        float sum = 0;
        int valid = 0;
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            // A day is drawn on a time axis in seconds; bars take their place in the list.
            int xIndex = dateKey == Type.PlantChartDate.DAY ? i * DAY_STEP_SEC : -1;
            pointers.add(new ChartPointer(xIndex, DateTimeUtil.getStringFromDate(x.getTime(), xPattern),
                    v != null ? v : 0, v != null));
            if (v != null) {
                sum += v;
                valid++;
            }
            x.add(field, step);
        }
        NumStrParseUtil.FloatV currentValue;
        if (valid == 0) {
            // With no valid reading at all, the default FloatV is used instead of a 0 that would
            // look measured.
            currentValue = NumStrParseUtil.FloatV.getDefalue();
        } else if (reqParam.getChartParam().getPlantChartItem() == Type.PlantChartItem.SELF_CONSUME_PERCENT) {
            // The mean covers only the valid readings: 50, missing and 70 give 120 / 2 = 60.
            currentValue = new NumStrParseUtil.FloatV(sum / valid, true);
        } else if (dateKey == Type.PlantChartDate.DAY) {
            // Each reading stands for 300 seconds, that is 1/12 hour, so the readings' sum times
            // 300/3600 gives the day's energy. For example, a sum of 1200 gives 100.
            currentValue = new NumStrParseUtil.FloatV(sum * DAY_STEP_SEC / 3600f, true);
        } else {
            currentValue = new NumStrParseUtil.FloatV(sum, true);
        }
        return new PlantChartPageData(reqParam, start.getTime(), end.getTime(), pointers, currentValue);
    }

    private void showPage(PlantChartPageData pageData) {
        // Stored before drawing, so the arrows and doReqData start from this page even while the
        // draw is in progress.
        currentPageData = pageData;
        PlantChartParam chartParam = pageData.getReqParam().getChartParam();
        List<? extends ChartModelImpl> pointers = pageData.getPointerDatas();
        float max = ChartUtil.getMaxValue(pointers);
        float min = ChartUtil.getMinValue(pointers);
        int scale = ChartUtil.parseValueScale(pointers);
        int unitKey = chartParam.getUnitKey();
        // The unit text depends on the page's largest value, so the unit can change from one page
        // to the next.
        tvChartUnit.setText(DeviceChartUtil.parseUnit(unitKey, max, getContext()));
        tvDate.setText(DeviceChartUtil.converStartEndDate(pageData.getStartDate(), pageData.getEndDate(), chartParam.getDateKey()));

        ChartLegendEntity legend = new ChartLegendEntity(0, chartParam.getPlantChartItem().name(),
                getContext().getString(chartParam.getPlantChartItem().getTextRes2()), unitKey,
                chartParam.getColorRes(), chartParam.getPlantChartItem().getDrawableRes());
        List<ChartPageDataEntity.ChartDataEntity> entities = new ArrayList<>();
        entities.add(new ChartPageDataEntity.ChartDataEntity(unitKey, scale, max, min, pointers, legend));
        // The single data set serves both axes, so the same unit key, scale, max and min are
        // passed for each.
        ChartPageDataEntity entity = new ChartPageDataEntity(unitKey, unitKey, scale, scale, max, max, min, min, entities);

        if (chartParam.getDateKey() == Type.PlantChartDate.DAY) {
            barChart.setVisibility(GONE);
            lineChart.setVisibility(VISIBLE);
            lineChart.setDataLineColorRes(chartParam.getColorRes());
            // The line chart uses a fixed set of day x entries, and each point is placed by its x
            // index in seconds.
            lineChart.updatePageDatas(entity, ChartUtil.createDayXEntrys());
        } else {
            lineChart.setVisibility(GONE);
            barChart.setVisibility(VISIBLE);
            barChart.setBarColorRes(chartParam.getColorRes());
            List<XEntry> xEntries = new ArrayList<>();
            for (int i = 0; i < pointers.size(); i++) {
                // Bars are placed by their order in the list and labelled with each point's date
                // text.
                xEntries.add(new XEntry(pointers.get(i).getXValue(), i));
            }
            barChart.updatePageDatas(entity, xEntries);
        }

        if (pageDataChangedListener != null) {
            pageDataChangedListener.onPageDataChanged(pageData);
        }
    }

    /** Power for a day, percent for self-consumption, money for income, energy otherwise. */
    private static int unitKeyOf(Type.PlantChartDate chartDate, Type.PlantChartItem item) {
        // Percent and income are checked first, so an INCOME day page uses the money unit rather
        // than power.
        if (item == Type.PlantChartItem.SELF_CONSUME_PERCENT) {
            return UnitUtil.UNIT_KEY_PERCENT;
        }
        if (item == Type.PlantChartItem.INCOME) {
            return UnitUtil.UNIT_KEY_MONEY;
        }
        return chartDate == Type.PlantChartDate.DAY ? UnitUtil.UNIT_KEY_POWER : UnitUtil.UNIT_KEY_ENERGY;
    }

    private static int colorResOf(Type.PlantChartItem item) {
        switch (item) {
            case INCOME:
                return R.color.plant_chart_income;
            case CONSUME:
                return R.color.plant_chart_consume;
            case IN_GRID:
                return R.color.plant_chart_in_grid;
            case FROM_GRID:
                return R.color.plant_chart_from_grid;
            case CHARGE_BATTERY:
                return R.color.plant_chart_charge;
            case DISCHARGE_BATTERY:
                return R.color.plant_chart_discharge;
            case SELF_CONSUME_PERCENT:
                return R.color.plant_chart_percent;
            case PRODUCT:
            default:
                return R.color.plant_chart_product;
        }
    }


    /**
     * Empty implementation, so callers override only the callbacks they need.
     */
    public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<PlantChartPageData> {

        @Override
        public void onParamChanged(BaseChartParam param) {

        }

        @Override
        public void onPageDataChanged(PlantChartPageData pageData) {

        }

        @Override
        public void onChartValueSelected(float valY, String dateTime) {

        }

        @Override
        public void onChartNothingSelected() {

        }

        @Override
        public void onLongPressed(float valY, String dateTime) {

        }
    }

    /**
     * Only the empty base class, or a subclass of it, can be passed here, although the field holds
     * the interface type; null removes the listener.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener listener) {
        this.pageDataChangedListener = listener;
    }
}
