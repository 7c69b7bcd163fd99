/*
 * Displays device charts on pages: each page of a pull-to-refresh ViewPager holds one period's
 * chart, with a picker above and labels for the unit and date range. The picker callback set up in
 * init, the two pull gestures and doReqData build DeviceChartReqParam requests for
 * DeviceChartDataHelper. Its onSuccess adds the page to the adapter, clearing the adapter first
 * when the item or date key changed, and refreshes the labels. vpState carries the pull direction
 * from request to reply so that a later period is selected when it arrives. init must run before
 * any request because it sets deviceId and starts the first load, and events are passed on to an
 * optional listener.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.DeviceChartPageAdapter;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.bean.chart.DeviceChartParam;
import com.draradex.rrgf.bean.chart.DeviceChartReqParam;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.DeviceChartDataHelper;
import com.draradex.rrgf.help.OnPageDataReceiveListener;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.view.devicechartpicker.DeviceChartParamPicker;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.Date;

public class DeviceChartView extends FrameLayout {

    private TextView tvChartUnit, tvDate;

    private PullToRefreshViewPager viewPager;

    private DeviceChartParamPicker paramPicker;

    private DeviceChartDataHelper chartDataHelper;
    /**
     * Only a pull-up sets TO_RIGHT and only a pull-down sets TO_LEFT; no other path resets it.
     */
    private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;

    private DeviceChartPageAdapter adapter;

    private ViewPagerChartEventListener<DeviceChartPageData> pageDataChangedListener;

    /**
     * Passed to the data helper at construction; setPlantId keeps the two in step.
     */
    private long plantId;

    private String deviceId;

    public DeviceChartView(Context context, AttributeSet attrs) {
        // This constructor passes a plant id of 0.
        this(context, attrs, 0);
    }

    public DeviceChartView(Context context, AttributeSet attrs, long plantId) {
        super(context, attrs);
        inflate(getContext(), R.layout.chart_view_layout, this);
        this.plantId = plantId;
        tvChartUnit = (TextView) findViewById(R.id.tvChartUnit);
        tvDate = (TextView) findViewById(R.id.tvDate);
        viewPager = (PullToRefreshViewPager) findViewById(R.id.view_pager);
        paramPicker = (DeviceChartParamPicker) findViewById(R.id.picker);

        // Pulling down loads the period before the current page's; pulling up loads the one after
        // it, if there is one.
        viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                DeviceChartPageData currentPageData = getCurrentPageData();
                if (currentPageData != null) {
                    // Set before the request so onSuccess does not jump to the last page.
                    vpState = Type.ViewPagerDirection.TO_LEFT;// 方便请求完数据后使用
                    DeviceChartReqParam reqParam = currentPageData.getReqParam();
                    // The new request reuses this same chart param object, so the appointed-date
                    // flag is cleared on it for the page and the request alike.
                    reqParam.getChartParam().setAppointedDate(false);
                    Date date = DeviceChartUtil.rollPrevDate(reqParam.getRequestDate(), reqParam.getChartParam().getDateKey());
                    DeviceChartReqParam req = new DeviceChartReqParam(reqParam.getChartParam(), date, deviceId);
                    chartDataHelper.reqData(req);
                } else {
                    // Without a current page there is nothing to step from, so only the refresh
                    // indicator is stopped.
                    viewPager.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                DeviceChartPageData currentPageData = getCurrentPageData();
                if (currentPageData != null) {
                    DeviceChartReqParam reqParam = currentPageData.getReqParam();
                    reqParam.getChartParam().setAppointedDate(false);
                    // At the latest period a toast is shown and no request is sent.
                    if (DeviceChartUtil.hasNextDate(reqParam.getRequestDate(), reqParam.getChartParam().getDateKey())) {
                        vpState = Type.ViewPagerDirection.TO_RIGHT;// 方便请求完数据后使用
                        Date date = DeviceChartUtil.rollNextDate(reqParam.getRequestDate(), reqParam.getChartParam().getDateKey());
                        DeviceChartReqParam req = new DeviceChartReqParam(reqParam.getChartParam(), date, deviceId);
                        chartDataHelper.reqData(req);
                    } else {
                        ToastUtil.showViewToastShort(getContext(), getContext().getString(R.string.devicechartview_1), -1);
                        viewPager.onRefreshComplete();
                    }
                } else {
                    viewPager.onRefreshComplete();
                }
            }
        });

        viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting a page recomputes the unit from that page's unit key and its largest
                // point value, and updates the date range on the labels and picker.
                DeviceChartPageData item = adapter.getItem(position);
                DeviceChartParam chartParam = item.getReqParam().getChartParam();
                float maxValue = ChartUtil.getMaxValue(item.getPointerDatas());
                String unitStr = DeviceChartUtil.parseUnit(chartParam.getUnitKey(), maxValue, getContext());
                tvChartUnit.setText(unitStr);
                tvDate.setText(DeviceChartUtil.converStartEndDate(item.getStartDate(), item.getEndDate(), chartParam.getDateKey()));
                paramPicker.updateDate(item.getStartDate(), item.getEndDate(), chartParam.getDateKey());

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(item);
                }
            }
        });

        // The host context is cast to RxFragmentActivity, so this view only works inside such an
        // activity.
        chartDataHelper = new DeviceChartDataHelper(plantId, (RxFragmentActivity) getContext(), new OnPageDataReceiveListener<DeviceChartPageData>() {

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                viewPager.onRefreshComplete();
            }

            @Override
            public void onSuccess(DeviceChartPageData deviceChartPageData) {

                DeviceChartPageData currentPageData = getCurrentPageData();
                DeviceChartParam chartParam = deviceChartPageData.getReqParam().getChartParam();

                if (currentPageData != null) {
                    DeviceChartParam oldDeviceChartParam = currentPageData.getReqParam().getChartParam();
					
					// A different item or date key means the old pages belong to another series,
					// so they are all dropped before the new page is added.
					if (!oldDeviceChartParam.getItem().equals(chartParam.getItem()) || oldDeviceChartParam.getDateKey() != chartParam.getDateKey()) {
                        adapter.clear(); 
                    }
                }
				
                adapter.addChartPageData(deviceChartPageData);
                if (vpState == Type.ViewPagerDirection.TO_RIGHT) {
                    // The last page is selected without animation only after a pull-up. Because
                    // vpState is not reset, a later picker request or doReqData after a pull-up
                    // selects the last page too.
                    viewPager.getRefreshableView().setCurrentItem(adapter.getCount() - 1, false);// 每次增加数据后手动选中最后一个
                }

                // Labels and picker follow the page just received, which after a pull-down may not
                // be the selected page.
                float maxValue = ChartUtil.getMaxValue(deviceChartPageData.getPointerDatas());
                String unitStr = DeviceChartUtil.parseUnit(chartParam.getUnitKey(), maxValue, getContext());
                tvChartUnit.setText(unitStr);

                tvDate.setText(DeviceChartUtil.converStartEndDate(deviceChartPageData.getStartDate(), deviceChartPageData.getEndDate(), chartParam.getDateKey()));
                paramPicker.updateDate(deviceChartPageData.getStartDate(), deviceChartPageData.getEndDate(), chartParam.getDateKey());

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(deviceChartPageData);
                }
            }

        });

        // The adapter is built after the listeners that use it, which is fine since they read it
        // only when events fire.
        adapter = new DeviceChartPageAdapter(getContext(), new ChartGuestListener() {
            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                if (pageDataChangedListener != null) {
                    // The entry data is cast to String, so every chart entry must carry its date
                    // text as data.
                    pageDataChangedListener.onChartValueSelected(entry.getVal(), (String) entry.getData());
                }
            }

            @Override
            public void onLongPressed(float valY, String dateTime) {

            }
        });
        viewPager.getRefreshableView().setAdapter(adapter);

    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
        chartDataHelper.setPlantId(plantId);
    }

    public void init(DeviceChartPickerStruct pickerStruct, String deviceId, boolean isShowDate, int datePos, int typePos, int paramPos, final Date date) {
        tvDate.setVisibility(isShowDate ? VISIBLE : GONE);
        this.deviceId = deviceId;
        // The picker starts from the current date and calls back with the chosen param, which is
        // what triggers each request.
        paramPicker.init(pickerStruct, datePos, typePos, paramPos, DateTimeUtil.getCurrentDate(), new DeviceChartParamPicker.ParamChoosedListener() {
            @Override
            public void onParamChoosed(DeviceChartParam chartParam, boolean isAppointDate) {
                // An appointed date drops all pages so the chosen period starts a fresh series.
                if (chartParam.isAppointedDate()) {
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                // For the TOTAL key both pull directions are turned off; every other key allows
                // both.
                if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                    viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    viewPager.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // Date choice: the init date wins when isAppointDate is true and it is non-null;
                // else the param's request date; else today. For example, a null param date with
                // isAppointDate false falls back to the current date.
                Date finalDate = chartParam.getRequestDate();
                if (isAppointDate && date != null) {
                    finalDate = date;
                } else if (finalDate == null) {
                    finalDate = DateTimeUtil.getCurrentDate();
                }
                DeviceChartReqParam reqParam = new DeviceChartReqParam(chartParam, finalDate, deviceId);

                chartDataHelper.reqData(reqParam);

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onParamChanged(chartParam);
                }
            }
        });
    }

    /**
     * Keeps the current page's chart param with a new date; with no current page nothing happens.
     * Pages are cleared before the request.
     */
    public void doReqData(Date date) {
        DeviceChartReqParam reqParam = getCurrentReqParam();
        if (reqParam != null) {
            DeviceChartReqParam req = new DeviceChartReqParam(reqParam.getChartParam(), date, deviceId);
            adapter.clear();
            chartDataHelper.reqData(req);
        }
    }

    public DeviceChartReqParam getCurrentReqParam() {
        DeviceChartPageData item = getCurrentPageData();
        if (item != null) {
            return item.getReqParam();
        }
        return null;
    }

    public DeviceChartPageData getCurrentPageData() {
        // Callers check for null, so an empty adapter is expected to yield null here.
        return adapter.getItem(viewPager.getRefreshableView().getCurrentItem());
    }

    /**
     * Empty implementations, so a caller can override only the events it needs.
     */
    public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<DeviceChartPageData> {

        @Override
        public void onParamChanged(BaseChartParam param) {

        }

        @Override
        public void onPageDataChanged(DeviceChartPageData pageData) {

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
     * Only this no-op base class or its subclasses are accepted, though the field holds the
     * general interface.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener listener) {
        this.pageDataChangedListener = listener;
    }

    /**
     * These positions match the datePos, typePos and paramPos arguments of init.
     */
    public int getCurrentDatePos() {
        return paramPicker.getCurrentDatePos();
    }

    public int getCurrentTypePos() {
        return paramPicker.getCurrentTypePos();
    }

    public int getCurrentTypeParamPos() {
        return paramPicker.getCurrentTypeParamPos();
    }
}
