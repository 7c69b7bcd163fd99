/*
 * Reduced form of the production card that shows only today's energy and total energy from a
 * GetPlantOverviewRetBean. It has no power, efficiency, hours or capacity views. A null bean is
 * ignored. A bean without power_out sets both fields to "--". The total uses energy_accu when
 * energy_type is 1 and energy_accu_real otherwise. The help icon opens the same energy-mode radio
 * dialog as PlantProductionCard and forwards the chosen type to
 * StationMainActivity.handleEnergyModeAction.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.dialog.CustomRadioDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class PlantProductionCardNoIn extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {
    /**
     * Bound and later cleared by PlantProductionCardNoIn_ViewBinding, so it is null once the card
     * is unbound.
     */
    @BindView(R.id.tvEToday)
    TextView tvEToday;
    @BindView(R.id.tvETotal)
    TextView tvETotal;

    public PlantProductionCardNoIn(Context context) {
        super(context, null, R.layout.plant_prodution_no_in_card_layout);
    }

    /**
     * Both energy values go through UnitUtils.convertEnergy with the same numeric arguments 27 and
     * 12 used by the other cards, so they match them visually.
     */
    @Override
    public void updateDate(GetPlantOverviewRetBean getPlantOverviewRetBean) {
        if (getPlantOverviewRetBean == null) {
            return;
        }

        //可能输出数据为空
        GetPlantOverviewRetBean.PowerOutEntity power_out = getPlantOverviewRetBean.getPower_out();
        if (power_out != null) {
            //今日发电量
            tvEToday.setText(UnitUtils.convertEnergy(mAppContext, power_out.getEnergy_day(), 27, 12));
            // An energy_type of 1 selects the accumulated value and any other value the real one,
            // the same rule PlantProductionCard applies.
            if (getPlantOverviewRetBean.getEnergy_type() == 1) {
                tvETotal.setText(UnitUtils.convertEnergy(mAppContext, power_out.getEnergy_accu(), 27, 12));
            } else {
                tvETotal.setText(UnitUtils.convertEnergy(mAppContext, power_out.getEnergy_accu_real(), 27, 12));
            }
        } else {
            tvEToday.setText("--");
            tvETotal.setText("--");
        }
    }

    @OnClick(R.id.ivDoubtPower)
    void showTip() {
        // The mode read from mPActivity.energyType preselects the radio choice. Only the
        // check-type listener triggers a change through handleEnergyModeAction.
        new CustomRadioDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_rt_generate_power_view_8))
                .setMessage1(getResources().getString(R.string.plant_rt_generate_power_view_9))
                .setMessage2(getResources().getString(R.string.plant_rt_generate_power_view_10))
                .setMode(mPActivity.energyType)
                .setNegativeButton(getResources().getString(R.string.plant_rt_generate_power_view_11),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.plant_rt_generate_power_view_12),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        },
                        new CustomRadioDialog.OnCheckTypeListener() {
                            @Override
                            public void onInPutStringCompleted(int type) {
                                if (mPActivity != null) {
                                    mPActivity.handleEnergyModeAction(type);
                                }
                            }
                        })
                .create().show();
    }
}
