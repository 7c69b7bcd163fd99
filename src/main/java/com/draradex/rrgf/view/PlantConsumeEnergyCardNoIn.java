/*
 * Variant of the consumption card without the current power label: it fills the daily and monthly
 * consumed energy from each overview's power_in block, using the layout
 * plant_consume_energy_no_in_card_layout.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class PlantConsumeEnergyCardNoIn extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {
    TextView tvTodayEConsume;
    TextView tvEMonthConsume;

    public PlantConsumeEnergyCardNoIn(Context mContext) {
        super(mContext, null, R.layout.plant_consume_energy_no_in_card_layout);
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean data) {
        GetPlantOverviewRetBean.PowerInEntity power_in = data.getPower_in();
        // A missing power_in block leaves both labels unchanged.
        if (power_in == null) {
            return;
        }

        // Both values go through convertEnergy with the same 27 and 12 arguments, so day and month
        // read alike.
        tvTodayEConsume.setText(UnitUtils.convertEnergy(mAppContext, power_in.getEnergy_useage_day(), 27, 12));
        tvEMonthConsume.setText(UnitUtils.convertEnergy(mAppContext, power_in.getEnergy_useage_month(), 27, 12));
    }
}
