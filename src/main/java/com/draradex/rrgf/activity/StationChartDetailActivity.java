/*
 * Shows one plant's chart on its own screen for the plant, chart item, period and date passed as
 * intent extras. It builds a PlantChartView inside lyChart and refreshes the title, date range and
 * current value labels each time the chart reports new page data. Tapping the date label opens a
 * date picker, and the chosen date asks the chart for that period. When the saved ORIENTATION
 * preference equals 1, a rotation listener runs while the screen is resumed. Turning the device to
 * landscape and then back upright closes the screen, tracked through the shared oriented flags.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.PlantChartPageData;
import com.draradex.rrgf.bean.chart.PlantChartReqParam;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.util.NumStrParseUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.chart.PlantChartView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class StationChartDetailActivity extends AbstractActivity {
    /**
     * 电站id
     */
    long plantId;
    /**
     * 时区
     */
    TimeZone plantTimezone;
    /**
     * 装机功率代码
     */
    int installation;
    /**
     * 显示的图表
     */
    Type.PlantChartItem plantChartItem;
    /**
     * 时间维度
     */
    Type.PlantChartDate plantChartDate;
    /**
     * 要显示的时间
     */
    Date date;

    private PlantChartView plantChartView;
    TextView tvCurValue;
    TextView tvDate;
    TextView tvChartItem;
    FrameLayout lyChart;

    private MyOrientationDetector myOrientationDetector;

    /**
     * Bit flags written by MyOrientationDetector: 2 means a landscape reading was seen and 1 means
     * an upright reading was seen. Once both are set (value 3) the flags reset to 0 and the screen
     * closes.
     */
    private byte oriented;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        date = (Date) intent.getSerializableExtra("date");
        plantChartItem = (Type.PlantChartItem) intent.getSerializableExtra("plantChartItem");
        plantChartDate = (Type.PlantChartDate) intent.getSerializableExtra("plantChartDate");
        plantTimezone = (TimeZone) intent.getSerializableExtra("plantTimezone");
        // A missing extra leaves -1 for the installation code and the plant id.
        installation = intent.getIntExtra("installation", -1);
        plantId = intent.getLongExtra("plantId", -1);

        // The detector is created only when the preference is 1; otherwise it stays null, and the
        // resume and pause handlers skip it.
        int orientation = SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0);
        if (orientation == 1) {
            myOrientationDetector = new MyOrientationDetector(mPActivity);
        }

        // The layout must be set before binding, because the binding looks views up in the
        // window's decor view, and afterView needs lyChart already bound.
        setContentView(R.layout.station_chart_detail_activity);
        ButterKnife.bind(this);
        afterView();
    }


    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (null != myOrientationDetector) {
            // The listener is enabled on resume and disabled in onPause, so rotation is only
            // tracked while this screen is in front.
            myOrientationDetector.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != myOrientationDetector) {
            myOrientationDetector.disable();
        }
    }

    void afterView() {
        // The chart is created in code and added with full width and wrapped height; init runs
        // before the listener is attached and before the first request.
        plantChartView = new PlantChartView(mPActivity, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lyChart.addView(plantChartView, layoutParams);
        plantChartView.init(plantId, plantChartDate, plantChartItem, StationUtil.parseInstallation(installation), plantTimezone, false);
        plantChartView.setOnPageDataChangedListener(new PlantChartView.SimpleViewPagerChartEventListener() {

            @Override
            public void onPageDataChanged(PlantChartPageData plantChartPageData) {
                // Page data without a request or chart parameter is ignored, and the labels keep
                // their previous text.
                if (null != plantChartPageData && null != plantChartPageData.getReqParam() && null != plantChartPageData.getReqParam().getChartParam()) {
                    Type.PlantChartItem plantChartItem = plantChartPageData.getReqParam().getChartParam().getPlantChartItem();

                    Type.PlantChartDate dateKey = plantChartPageData.getReqParam().getChartParam().getDateKey();

                    // Day charts use format stationchartdetailactivity_1. Other periods use
                    // stationchartdetailactivity_3, except the self-consume percentage, which
                    // shows its bare name.
                    if (dateKey == Type.PlantChartDate.DAY) {
                        String textRes2 = mAppContext.getResources().getString(plantChartItem.getTextRes2());
                        tvChartItem.setText(String.format(mAppContext.getString(R.string.stationchartdetailactivity_1), textRes2));
                    } else {

                        String textRes2 = mAppContext.getResources().getString(plantChartItem.getTextRes2());
                        if (plantChartItem != Type.PlantChartItem.SELF_CONSUME_PERCENT) {
                            tvChartItem.setText(String.format(mAppContext.getString(R.string.stationchartdetailactivity_3), textRes2));
                        } else {
                            tvChartItem.setText(textRes2);
                        }

                    }

                    Date startDate = plantChartPageData.getStartDate();
                    Date endDate = plantChartPageData.getEndDate();
                    String startEndDate = DeviceChartUtil.converStartEndDate(startDate, endDate, plantChartPageData.getReqParam().getChartParam().getDateKey());
                    tvDate.setText(startEndDate);

                    NumStrParseUtil.FloatV currentValue = plantChartPageData.getCurrentValue();
                    int unitKey = plantChartPageData.getReqParam().getChartParam().getUnitKey();

                    // Only the day chart with unit key 1 is shown in unit 2; for example, DAY with
                    // key 1 formats with 2, while MONTH with key 1 keeps 1.
                    if (dateKey == Type.PlantChartDate.DAY && unitKey == 1) {
                        unitKey = 2;
                    }

                    // The current value is tinted with the chart parameter's colour resource.
                    int color = getResources().getColor(plantChartPageData.getReqParam().getChartParam().getColorRes());
                    tvCurValue.setTextColor(color);
                    tvCurValue.setText(DeviceChartUtil.parseValue(currentValue, unitKey, 15, 13, null));
                }
            }

            @Override
            public void onParamChanged(BaseChartParam baseChartParam) {
                super.onParamChanged(baseChartParam);
                // The calendar icon is shown for every period except TOTAL and is removed when the
                // parameter is null. This matches onTimePickerShow, which opens no picker for
                // TOTAL.
                if (baseChartParam != null && baseChartParam.getDateKey() != Type.PlantChartDate.TOTAL) {
                    tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_chart_calendar), null);
                } else {
                    tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        // The first request uses the period, item and date from the intent.
        plantChartView.doReqDate(plantChartDate, plantChartItem, date);
    }


    /**
     * Runs on a tvDate click. DAY and WEEK pick a full date, MONTH picks year and month, YEAR
     * picks only a year, and any other period, such as TOTAL, does nothing. It also returns early
     * when the chart has no request yet.
     */
    void onTimePickerShow() {
        PlantChartReqParam currentReqParam = plantChartView.getCurrentReqParam();
        if (null == currentReqParam) {
            return;
        }
        Type.PlantChartDate dateKey = currentReqParam.getChartParam().getDateKey();
        switch (dateKey) {
            case DAY:
            case WEEK:
                showTimePicker(TimePickerView.Type.YEAR_MONTH_DAY);
                break;
            case YEAR:
                showTimePicker(TimePickerView.Type.YEAR);
                break;
            case MONTH:
                showTimePicker(TimePickerView.Type.YEAR_MONTH);
                break;
            default:
                break;
        }
    }

    private void showTimePicker(TimePickerView.Type type) {
        // The picker opens at the date field set in onCreate; a selection goes straight to the
        // chart and is not stored in that field.
        Calendar dufCal = Calendar.getInstance();
        dufCal.setTime(date);

        Calendar startCal = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range runs from 1 January 2000 (month
        // 0) to 31 December 2050 (month 11).
        startCal.set(2000, 0, 1);
        Calendar endCal = Calendar.getInstance();
        endCal.set(2050, 11, 31);
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This date parameter hides the field of the same name and holds the user's
                // selection.
                plantChartView.doReqData(date);
            }
        }).setSubmitText(getString(R.string.OK))//确定按钮文字
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(dufCal)
                .setRangDate(startCal, endCal)//起始终止年月日设定
                .build()
                .show();
    }

    /**
     * Called both by the back button and by the rotation listener.
     */
    void onBackBtn() {
        onBackKey();
    }

    public class MyOrientationDetector extends OrientationEventListener {
        public MyOrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            //记录翻转轨迹

            if (rotation == ORIENTATION_UNKNOWN) return;
            // Readings of 81 to 99 or 261 to 279 degrees count as landscape. Readings of 1 to 9 or
            // 351 to 358 count as upright. Close is checked only on an upright reading. For
            // example, 90 sets the flags to 2, then 5 makes them 3, so they reset and the screen
            // closes.
            if ((rotation > 260 && rotation < 280) || (rotation > 80 && rotation < 100)) {
                oriented |= (byte) 2;

            } else if ((rotation > 0 && rotation < 10) || (rotation > 350 && rotation < 359)) {
                oriented |= (byte) 1;
                if ((oriented & (byte) 3) == (byte) 3) {
                    oriented = 0;
                    onBackBtn();
                }
            }
        }

    }
}
