/*
 * Shows a chart for one device and lets the user move through its date ranges. The sensor extra
 * selects a picker-structure JSON asset. That structure is parsed, trimmed of parameters the
 * device data does not support, and handed to a DeviceChartView placed in pickerContainer. Each
 * page or parameter change from the chart refreshes the title, date range, current value and
 * calendar icon in the three text views. Tapping the date opens a TimePopupWindow whose
 * granularity follows the chart's date key, and the chosen date goes back into the chart as a new
 * data request.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.bigkoo.pickerview.TimePopupWindow.OnTimeSelectListener;
import com.bigkoo.pickerview.TimePopupWindow.Type;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.bean.chart.DeviceChartReqParam;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.util.FileUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.view.chart.DeviceChartView;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct.PDescriptor;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct.PDescriptor.TypeParam;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.device_chart_activity)
public class DeviceChartActivity extends AbstractActivity {

	/**
	 * Passed unchanged to DeviceChartView.init as the device whose data the chart loads.
	 */
	@Extra("invert_id")
	String invertId;

	/**
	 * Initial date for the chart and the preset date of the time picker; the local startDate in
	 * onPageDataChanged shadows it, so paging the chart never changes this field.
	 */
	@Extra
	Date startDate;

	/**
	 * sensor selects the picker asset and the trimming rules in afterView; the three positions go
	 * to DeviceChartView.init as the initially selected date, type and parameter. A missing sensor
	 * extra stays 0 and takes the default asset.
	 */
	@Extra
	int sensor, typeParamChoosedPos, dateCheckedPos, typeCheckedPos;

	/**
	 * JSON of an InverterDataEntityForAll, read only for sensors 0x7A02, 0x9C01 and 0x7802; when
	 * it is empty no parameters are trimmed.
	 */
	@Extra
	String data;

	@Extra
	boolean isOffline;

	@ViewById
	FrameLayout pickerContainer;

	/**
	 * Built in code in afterView, so it is null until then; onTimePickerShow and the time listener
	 * rely on it being set.
	 */
	private DeviceChartView deviceChartView;

	@ViewById(R.id.tv_1)
	TextView mTvCurChartInfo;

	@ViewById(R.id.tv_2)
	TextView mTvCurChartValue;

	@ViewById(R.id.tv_3)
	TextView mTvDate;

	/**
	 * Replaced by initTimePicker on each tap whose date key allows picking.
	 */
	private TimePopupWindow pwTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The detector is created only when the stored orientation preference is 1; with the
		// default 0 it stays null and the lifecycle hooks below skip it.
		if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION,
				0) == 1) {
			myOrientationDetector = new MyOrientationDetector(mPActivity);
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// The null check is needed because the detector exists only when the preference enabled
		// it; enabling here and disabling in onPause limits sensor callbacks to the time the
		// activity is in front.
		if (myOrientationDetector != null) {
			myOrientationDetector.enable();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (myOrientationDetector != null) {
			myOrientationDetector.disable();
		}
	}

	@AfterViews
	void afterView() {
		String pickerStr = null;
		// Each listed sensor code maps to an asset named after its hex value; any other code,
		// 0x9C01 included, loads the 0x0102 structure.
		switch (sensor) {
		case 0x0102:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x0102_chart_picker_struct.txt");
			break;
		case 0x0501:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x0501_chart_picker_struct.txt");
			break;
		case 0x0503:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x0503_chart_picker_struct.txt");
			break;
		case 0x2701:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x2701_chart_picker_struct.txt");
			break;
		case 0x2703:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x2703_chart_picker_struct.txt");
			break;
		case 0x3603:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x3603_chart_picker_struct.txt");
			break;
		case 0x5604:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x5604_chart_picker_struct.txt");
			break;
		case 0x6406:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x6406_chart_picker_struct.txt");
			break;
		case 0x7801:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x7801_chart_picker_struct.txt");
			break;
		case 0x7802:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x7802_chart_picker_struct.txt");
			break;
		case 0x7A02:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x7A02_chart_picker_struct.txt");
			break;
		default:
			pickerStr = FileUtil.getStringFromAssert(mAppContext,
					"0x0102_chart_picker_struct.txt");
			break;
		}
		// The parsed structure is changed in place by the sensor-specific blocks below before it
		// reaches the chart view.
		DeviceChartPickerStruct pickerStruct = JsonUtil.parseObject(pickerStr,
				DeviceChartPickerStruct.class, false, false);

		// Drops the params of unused MPPT inputs; the MPPT count from the data is clamped so that
		// values above 8 or at most 0 become 2.
		if (sensor == 0x7A02 && !TextUtils.isEmpty(data)) {
			InverterDataEntityForAll entity = JsonUtil.parseObject(data,
					InverterDataEntityForAll.class, false, false);
			int countOfMppt = entity.getCountOfMppt();
			if (countOfMppt > 8 || countOfMppt <= 0) {
				countOfMppt = 2;
			}
			String[] mttp = new String[] { "1pw", "1qe", "1pv", "1qd", "1pu",
					"1qc", "1pt", "1qb", "1ps", "1qa", "1pr", "1pz", "1pq",
					"1py", "1pp", "1px", };
			// The first 16 - 2*count keys are removed. Example: count 3 gives length 10, removing
			// the first ten keys and keeping 1pr, 1pz, 1pq, 1py, 1pp and 1px; count 8 gives length
			// 0 and removes nothing.
			String[] mttpRemoved = new String[16 - countOfMppt * 2];
			System.arraycopy(mttp, 0, mttpRemoved, 0, mttpRemoved.length);
			for (PDescriptor pdDescriptor : pickerStruct
					.getTypeParamDescriptors()) {
				Iterator<TypeParam> iterator = pdDescriptor.getTypeParams()
						.iterator();
				// Removal goes through the iterator so the list can shrink while it is walked;
				// here a descriptor may be left with no params, unlike in the 0x9C01 block.
				while (iterator.hasNext()) {
					TypeParam typeParam = iterator.next();
					for (String string : mttpRemoved) {
						if (!TextUtils.isEmpty(string)
								&& typeParam.getParam().equals(string)) {
							iterator.remove();
						}
					}
				}
			}
		}

		// This sensor has no case in the switch, so it trims the 0x0102 structure against the
		// fields the parsed data actually holds.
		if (sensor == 0x9C01 && !TextUtils.isEmpty(data)) {
			InverterDataEntityForAll entity = JsonUtil.parseObject(data,
					InverterDataEntityForAll.class, false, false);
			// Keep only params present in the data (active power 1ao and
			// reactive power 1bc, 1bd are always kept)
			Iterator<PDescriptor> pdDescriptorIterator = pickerStruct
					.getTypeParamDescriptors().iterator();
			while (pdDescriptorIterator.hasNext()) {
				PDescriptor pdDescriptor = pdDescriptorIterator.next();
				Iterator<TypeParam> iterator = pdDescriptor.getTypeParams()
						.iterator();
				while (iterator.hasNext()) {
					TypeParam typeParam = iterator.next();
					String param = typeParam.getParam();
					if (param.equals("1ao") || param.equals("1bc")
							|| param.equals("1bd")) {
						continue;
					}
					// Reflection looks up a field named underscore plus the param key on the
					// entity; a null value drops the param, while a key with no such field is
					// logged and kept.
					try {
						Field field = entity.getClass().getDeclaredField(
								"_" + param);
						field.setAccessible(true);
						if (field.get(entity) == null) {
							iterator.remove();
						}
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
				// Descriptors emptied by the trimming are removed as well, so the picker offers no
				// type that has no params.
				if (pdDescriptor.getTypeParams().size()==0) {
					pdDescriptorIterator.remove();
				}
			}
		}
		// Same trimming for up to four MPPT inputs with three params each; counts above 4 or at
		// most 0 become 2.
		if (sensor == 0x7802 && !TextUtils.isEmpty(data)) {
			InverterDataEntityForAll entity = JsonUtil.parseObject(data,
					InverterDataEntityForAll.class, false, false);
			int countOfMppt = entity.getCountOfMppt();
			if (countOfMppt > 4 || countOfMppt <= 0) {
				countOfMppt = 2;
			}
			String[] pv = new String[] { "1d", "1m", "1v", "1c", "1l", "1u",
					"1b", "1k", "1t", "1a", "1j", "1s" };
			// pvRemoved always has 12 slots but only the first 12 - 3*count are filled; the rest
			// stay null and are skipped by the isEmpty check. Example: count 2 copies 1d, 1m, 1v,
			// 1c, 1l, 1u and keeps the last six; count 4 copies nothing.
			String[] pvRemoved = new String[12];
			System.arraycopy(pv, 0, pvRemoved, 0, 12 - countOfMppt * 3);
			for (PDescriptor pdDescriptor : pickerStruct
					.getTypeParamDescriptors()) {
				Iterator<TypeParam> iterator = pdDescriptor.getTypeParams()
						.iterator();
				while (iterator.hasNext()) {
					TypeParam typeParam = iterator.next();
					for (String string : pvRemoved) {
						if (!TextUtils.isEmpty(string)
								&& typeParam.getParam().equals(string)) {
							iterator.remove();
						}
					}
				}
			}
		}

		// The view is built only after trimming, so it never sees removed params; it fills the
		// container's width and wraps its height.
		deviceChartView = new DeviceChartView(mPActivity, null);
		pickerContainer.addView(deviceChartView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		deviceChartView.init(pickerStruct, invertId, true, dateCheckedPos,
				typeCheckedPos, typeParamChoosedPos, startDate);

		deviceChartView
				.setOnPageDataChangedListener(new DeviceChartView.SimpleViewPagerChartEventListener() {

					@Override
					public void onPageDataChanged(
							DeviceChartPageData chartPageData) {
						// If the page data, its request or its chart param is missing, the
						// previous texts stay on screen.
						if (chartPageData != null
								&& chartPageData.getReqParam() != null
								&& chartPageData.getReqParam().getChartParam() != null) {
							String showName = DeviceChartUtil
									.parseShowNameWithLanEnv(
											mAppContext,
											chartPageData
													.getReqParam()
													.getChartParam()
													.getShowNames());
							// The title is a format string filled with the show name picked for
							// the current language.
							mTvCurChartInfo
									.setText(String
											.format(mAppContext
													.getString(R.string.devicechartactivity_1),
													showName));

							Date startDate = chartPageData.getStartDate();
							Date endDate = chartPageData.getEndDate();
							mTvDate.setText(DeviceChartUtil
									.converStartEndDate(startDate, endDate,
											chartPageData.getReqParam()
													.getChartParam().getDateKey()));

							// The current value is read from the page's data JSON by the chart's
							// data key, formatted with its unit key and drawn in the chart's
							// colour resource.
							String valueKey = chartPageData.getReqParam()
									.getChartParam().getDataKey();
							String dataJson = chartPageData.getData();
							int unitKey = chartPageData.getReqParam()
									.getChartParam().getUnitKey();
							int color = getResources().getColor(
									chartPageData.getReqParam()
											.getChartParam().getColorRes());
							mTvCurChartValue.setTextColor(color);
							mTvCurChartValue.setText(DeviceChartUtil
									.parseDeviceCurrentValue(dataJson, valueKey,
											unitKey));
						}
					};

					@Override
					public void onParamChanged(BaseChartParam baseChartParam) {
						super.onParamChanged(baseChartParam);
						// Date-key ordinal 3 is the one for which onTimePickerShow opens no
						// picker, so the calendar icon is hidden for it and for a null param.
						if (baseChartParam != null
								&& baseChartParam.getDateKey().ordinal() != 3) {
							mTvDate.setCompoundDrawablesWithIntrinsicBounds(
									null, null,
									getResources().getDrawable(
											R.drawable.ic_chart_calendar), null);
						} else {
							mTvDate.setCompoundDrawablesWithIntrinsicBounds(
									null, null, null, null);
						}
					};
				});
	}

	@Click(R.id.tv_3)
	void onTimePickerShow() {
		// Nothing opens while the chart has no current request.
		DeviceChartReqParam curReqParam = deviceChartView.getCurrentReqParam();
		if (curReqParam != null) {
			int currentDateKey = curReqParam.getChartParam().getDateKey().ordinal();
			// Ordinals 0 and 1 pick a full date, 2 picks year and month, and 3 returns without a
			// picker.
			switch (currentDateKey) {
			case 0:
				initTimePicker(Type.YEAR_MONTH_DAY);
				break;
			case 1:
				initTimePicker(Type.YEAR_MONTH_DAY);
				break;
			case 2:
				initTimePicker(Type.YEAR_MONTH);
				break;
			case 3:
				return;
			default:
				break;
			}
			// The picker opens preset to the startDate extra, not to the date the chart currently
			// shows.
			pwTime.showAtLocation(mTvDate, Gravity.BOTTOM, 0, 0, startDate);
		}
	}

	/**
	 * Each call creates a new popup with its own listener, replacing the previous one in pwTime.
	 */
	private void initTimePicker(Type timePickerType) {
		pwTime = new TimePopupWindow(this, timePickerType);
		// 时间选择后回调
		pwTime.setOnTimeSelectListener(new OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				// The request is read at selection time, so the date-key check uses the chart's
				// state when the date is chosen.
				DeviceChartReqParam curReqParam = deviceChartView
						.getCurrentReqParam();
				if (curReqParam != null && curReqParam.getChartParam() != null
						&& curReqParam.getChartParam().getDateKey().ordinal() == 1) {
					// 当前dateKey为周视图，则将需要将选中的周的数据展现出来
					deviceChartView.doReqData(DateTimeUtil.getSunDayInWeek(date));
				} else {
					deviceChartView.doReqData(date);
				}
			}

		});
	}

	@Click(R.id.btn_back)
	void onBackBtn() {
		// Sets RESULT_OK after onBackKey; the orientation detector calls this same method for its
		// gesture.
		onBackKey();
		setResult(RESULT_OK);
	}

	/**
	 * Bit flags set by MyOrientationDetector: 2 once a sideways angle is seen, 1 for an upright
	 * angle.
	 */
	private byte oriented;
	private MyOrientationDetector myOrientationDetector;

	/**
	 * Angles strictly between 80 and 100 or 260 and 280 degrees count as sideways; those strictly
	 * between 0 and 10 or 350 and 359 count as upright, and the bounds themselves match neither.
	 */
	public class MyOrientationDetector extends OrientationEventListener {

		public MyOrientationDetector(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
				return;
			if ((orientation > 260 && orientation < 280)
					|| (orientation > 80 && orientation < 100)) {
				oriented |= 2;
			} else if ((orientation > 0 && orientation < 10)
					|| (orientation > 350 && orientation < 359)) {
				// Only an upright reading after a sideways one closes the screen: 90 sets 2, then
				// 5 sets 1, making 3, which clears the flags and calls onBackBtn. Upright readings
				// alone leave the flags at 1.
				oriented |= 1;
				if ((oriented & 3) == 3) {
					oriented = 0;
					onBackBtn();
				}
			}
		}
	}

}
