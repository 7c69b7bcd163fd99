/*
 * Renders the battery section of a plant overview response on a card. updateDate reads the battery
 * entity and turns its soc percentage string into a fraction when the string is valid. It then
 * passes power, fraction, state and today's in and out energy to updateUi, which formats each into
 * its view. showDialog builds a tip dialog whose positive button asks the hosting
 * StationMainActivity to switch plant type.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.BatteryQuantityImageView;

import java.math.BigDecimal;

public class PlantBatteryCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {

	TextView tvTodayIn;

	TextView tvTodayOut;

	BatteryQuantityImageView ivBatteryQuantity;

	TextView tvCurBatteryPower;

	TextView tvBatterState;

	TextView tvBatteryQuantity;

	public PlantBatteryCard(Context context) {
		super(context, null, R.layout.plant_battery_card_layout);
	}


	@Override
	public void updateDate(GetPlantOverviewRetBean data) {
		GetPlantOverviewRetBean.BatteryEntity batteryEntity = data.getBattery();
		// Without a battery entity the card keeps its previous content.
		if (batteryEntity == null) {
			return;
		}
		if (StringUtil.isStringValueValid(data.getBattery().getSoc())) {
			// soc is read as a percentage, for example "85"; dividing by 100 below turns it into
			// 0.85.
			BigDecimal batteryQuantity = new BigDecimal(data.getBattery().getSoc());
			// The resulting fraction drives both the battery image fill and the text shown by
			// FormatUtils.toPercent.
			batteryQuantity = BigDecimalUtils.divide(batteryQuantity, new BigDecimal("100"), 2);
			updateUi(batteryEntity.getPower(), batteryQuantity, batteryEntity.getState(), batteryEntity.getBattery_in(), batteryEntity.getBattery_out());
		} else {
			// An invalid or missing soc passes null, which hides the percentage text in updateUi.
			updateUi(batteryEntity.getPower(), null, batteryEntity.getState(), batteryEntity.getBattery_in(), batteryEntity.getBattery_out());
		}
	}

	/**
	 * 需要展示的数据：当前电池输出输入功率、电量、状态及今日输入输出电量
	 *
	 * @param currentPower 当前电池的输出、输入功率
	 * @param batteryQuantity 当前电量
	 * @param batteryState 电池状态
	 * @param energyIn 电池今日输入电量
	 * @param energyOut 电池今日输出电量
	 */
	private void updateUi(String currentPower, BigDecimal batteryQuantity, Type.BatteryStatus batteryState, String energyIn, String energyOut) {
		// A power string that does not parse shows "--" instead of stopping the rest of the card
		// update.
		try {
			BigDecimal bigDecimal = BigDecimalUtils.valueOfString(currentPower);
			// The absolute value is displayed, so charging and discharging power both appear
			// positive; direction comes only from the state label.
			tvCurBatteryPower.setText(UnitUtils.convertPower(mAppContext, bigDecimal.abs(), 40, 15));
		}  catch (NumberFormatIncorrectException e) {
			e.printStackTrace();
			tvCurBatteryPower.setText("--");
		}

		if (batteryQuantity != null) {
			ivBatteryQuantity.setVisibility(VISIBLE);
			ivBatteryQuantity.setImageResource(R.drawable.selector_battery_quantity);
			ivBatteryQuantity.setElectricQuantity(batteryQuantity);
			tvBatteryQuantity.setVisibility(VISIBLE);
			tvBatteryQuantity.setText(FormatUtils.toPercent(batteryQuantity));
		} else {
			// Only the fill-less icon is set here; the image's visibility is left as it was.
			ivBatteryQuantity.setImageResource(R.drawable.ic_battery_quantity);
			tvBatteryQuantity.setVisibility(View.GONE);
		}

		// CHARGING and DISCHARGING show a label with an icon above it, STATIC shows a label with
		// no icon, and ERROR hides the label.
		switch (batteryState) {

			case CHARGING:
				tvBatterState.setVisibility(VISIBLE);
				tvBatterState.setText(mAppContext.getString(R.string.plantbatterycard_1));
				tvBatterState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chongdian, 0, 0);
				break;
			case DISCHARGING:
				tvBatterState.setVisibility(VISIBLE);
				tvBatterState.setText(mAppContext.getString(R.string.plantbatterycard_2));
				tvBatterState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_fangdian, 0, 0);
				break;
			case STATIC:
				tvBatterState.setVisibility(VISIBLE);
				tvBatterState.setText(mAppContext.getString(R.string.plantbatterycard_3));
				tvBatterState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;
			case ERROR:
				tvBatterState.setVisibility(View.GONE);
				break;
		}

		// The energy strings are not parsed here; they go straight to UnitUtils.convertEnergy with
		// 27 and 12 as its numeric arguments.
		tvTodayIn.setText(UnitUtils.convertEnergy(mAppContext, energyIn, 9 * 3, 12));
		tvTodayOut.setText(UnitUtils.convertEnergy(mAppContext, energyOut, 9 * 3, 12));
	}


	/**
	 * Built on mPActivity; the positive button calls gotoSwitchPlantType only when that activity
	 * is non-null, and the negative button's handler does nothing itself.
	 */
	void showDialog() {
		CustomTipsDialog.Builder builder = new
				CustomTipsDialog.Builder(mPActivity);
		builder.setTitle(getResources().getString(R.string.plant_battery_view_12))
				.setMessage(getResources().getString(R.string.plant_battery_view_13))
				.setPositiveButton(getResources().getString(R.string.plant_battery_view_14),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (mPActivity != null) {
									mPActivity.gotoSwitchPlantType();
								}
							}
						}).setNegativeButton(getResources().getString(R.string.plant_battery_view_15),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {//设置取消按钮的点击事件
					}
				});
		builder.create().show();
	}

}
