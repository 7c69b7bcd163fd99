/*
 * Shows a plant's battery charge and discharge energy for the day on a card inflated from
 * plant_battery_no_in_card_layout. The host screen passes each plant overview to updateDate, which
 * reads the battery block, derives a state of charge and hands everything to updateUi. updateUi
 * writes the energy texts into the two labels that the generated view binding fills in.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StringUtil;

import java.math.BigDecimal;

public class PlantBatteryCardNoIn extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {

    TextView tvTodayOut;
    TextView tvTodayIn;

    public PlantBatteryCardNoIn(Context mContext) {
        super(mContext, null, R.layout.plant_battery_no_in_card_layout);
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean data) {
        // With no battery block the labels keep whatever text they had before.
        GetPlantOverviewRetBean.BatteryEntity battery = data.getBattery();
        if (battery == null) {
            return;
        }

        // The SOC string is turned into a fraction by dividing by 100, so 85 becomes 0.85; when it
        // is not valid, null is passed instead.
        if (StringUtil.isStringValueValid(data.getBattery().getSoc())) {
            BigDecimal soc = BigDecimalUtils.divide(new BigDecimal(data.getBattery().getSoc()), new BigDecimal("100"), 2);
            updateUi(battery.getPower(), soc, battery.getState(), battery.getBattery_in(), battery.getBattery_out());
        } else {
            updateUi(battery.getPower(), null, battery.getState(), battery.getBattery_in(), battery.getBattery_out());
        }
    }

    private void updateUi(String power, BigDecimal soc, Type.BatteryStatus batteryStatus, String batteryIn, String batteryOut) {
        tvTodayIn.setText(UnitUtils.convertEnergy(mAppContext, batteryIn, 27, 12));
        tvTodayOut.setText(UnitUtils.convertEnergy(mAppContext, batteryOut, 27, 12));
    }
}
