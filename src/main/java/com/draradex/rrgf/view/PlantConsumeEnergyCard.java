/*
 * Shows a plant's current consumption power and its daily and monthly consumed energy, taken from
 * the power_in block of each overview passed to updateDate. An info icon, wired by the generated
 * binding, calls showDialog, which offers to open the plant type switch in the host activity.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class PlantConsumeEnergyCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {

    TextView tvTodayEConsume;
    TextView tvEMonthConsume;
    TextView tvCurConsumePower;

    public PlantConsumeEnergyCard(Context mContext) {
        super(mContext, null, R.layout.plant_consume_energy_card_layout);
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean data) {
        GetPlantOverviewRetBean.PowerInEntity power_in = data.getPower_in();
        // Without a power_in block all three labels keep their previous text.
        if (power_in == null) {
            return;
        }
        // Power and energy go through different UnitUtils converters; the energy labels use the
        // same 27 and 12 arguments as the other cards.
        tvCurConsumePower.setText(UnitUtils.convertPower(mAppContext, power_in.getPower(), 40, 15));
        tvTodayEConsume.setText(UnitUtils.convertEnergy(mAppContext, power_in.getEnergy_useage_day(), 27, 12));
        tvEMonthConsume.setText(UnitUtils.convertEnergy(mAppContext, power_in.getEnergy_useage_month(), 27, 12));
    }

    /**
     * Package-private so the generated binding in this package can call it.
     */
    void showDialog() {
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_consume_view_7))
                .setMessage(getResources().getString(R.string.plant_consume_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_consume_view_9), (dialog, which) -> {
                    // The host activity reference may be null, in which case confirming switches
                    // nothing.
                    if (mPActivity != null) {
                        mPActivity.gotoSwitchPlantType();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_consume_view_10), (dialog, which) -> {
                }).create().show();
    }
}
