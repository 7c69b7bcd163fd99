/*
 * Shows a plant's output overview: an efficiency dial, current power, average daily hours, today's
 * and total energy, and the plant capacity, all read from a GetPlantOverviewRetBean passed to
 * updateDate. A null bean leaves every view unchanged. A missing power_out block turns the value
 * fields into "--" placeholders. Text 2 of the dial is still always set to the capacity last. The
 * help icon opens a CustomRadioDialog whose choice of energy mode goes to
 * StationMainActivity.handleEnergyModeAction. That activity also owns the energyType the dialog
 * starts with.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.dialog.CustomRadioDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.EfficiencyInstrument;

public class PlantProductionCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {
    /**
     * The annotated views are filled in by PlantProductionCard_ViewBinding when the card is bound
     * and set back to null on unbind, so they must not be used after unbind.
     */
    @BindView(R.id.tvDailyHour)
    TextView tvDailyHour;
    @BindView(R.id.tvEToday)
    TextView tvEToday;
    @BindView(R.id.tvETotal)
    TextView tvETotal;
    @BindView(R.id.tvCurPower)
    TextView tvCurPower;
    /**
     * Dial that shows the efficiency through text 1 and its ratio, and the capacity through text
     * 2.
     */
    @BindView(R.id.panel)
    EfficiencyInstrument panel;

    public PlantProductionCard(Context context) {
        super(context, null, R.layout.plant_prodution_card_layout);
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean getPlantOverviewRetBean) {
        if (getPlantOverviewRetBean == null) {
            return;
        }

        //可能输出数据为空
        GetPlantOverviewRetBean.PowerOutEntity power_out = getPlantOverviewRetBean.getPower_out();
        if (power_out != null) {
            //当前功率 可能为空
            if (!TextUtils.isEmpty(power_out.getPower())) {
                String strEfficiency = null;
                try {
                    // The capacity is multiplied by 1000 at scale 2 before it is compared with the
                    // power; for example "5" becomes "5000.00". If this or the efficiency call
                    // throws, strEfficiency stays null and the dial falls back to "--" with ratio
                    // 0.
                    String convertCapacity = BigDecimalUtils.multiply(getPlantOverviewRetBean.getCapacity(), 1000, 2).toPlainString();
                    strEfficiency = StationUtil.caculateEfficiency(power_out.getPower(), convertCapacity);
                } catch (NumberFormatIncorrectException e) {
                    e.printStackTrace();
                }
                //效率
                if(!TextUtils.isEmpty(strEfficiency) && !strEfficiency.equals("--")){
                    panel.setText1(FormatUtils.format(strEfficiency, "0%"));
                    // The same efficiency string drives both the label (pattern "0%") and the dial
                    // ratio, so the ratio expects the raw fraction and not a percentage.
                    panel.setRatio(Float.parseFloat(strEfficiency));
                } else{
                    panel.setText1("--");
                    panel.setRatio(0);
                }
                //当前输出功率
                tvCurPower.setText(UnitUtils.convertPower(mAppContext, power_out.getPower(), 40, 15));

            }
            else{
                panel.setText1("--");
                // Text 2 is cleared here, but it is always overwritten with the capacity at the
                // end of updateDate.
                panel.setText2("");
                panel.setRatio(0);

                tvCurPower.setText("--");
            }
            // Text size 2 is only set when power_out exists. The placeholder path keeps whatever
            // size the layout gave it.
            panel.setTextSize2(10);



            //日平均发电时间
            String format = String.format(mAppContext.getString(R.string.plantproductioncard_5),
                    UnitUtils.convertHour(mAppContext, power_out.getAverage_hours(), 13, 13).toString());
            tvDailyHour.setText(format);
            //今日发电量
            tvEToday.setText(UnitUtils.convertEnergy(mAppContext, power_out.getEnergy_day(), 27, 12));
            //累计发电量
            if (getPlantOverviewRetBean.getEnergy_type() == 1) {
                tvETotal.setText(UnitUtils.convertEnergy(mAppContext, power_out.getEnergy_accu(), 27, 12));
            } else {
                tvETotal.setText(UnitUtils.convertEnergy(mAppContext, power_out.getEnergy_accu_real(), 27, 12));
            }
        } else {
            panel.setText1("--");
            panel.setText2("");
            panel.setRatio(0);

            tvCurPower.setText("--");

            // The average-hours placeholder comes from a string resource rather than a literal
            // "--", unlike the other fields.
            tvDailyHour.setText(mAppContext.getString(R.string.stationoverviewfragment_5));
            tvEToday.setText("--");
            tvETotal.setText("--");
        }

        //容量
        panel.setText2(UnitUtils.convertCapacityBaseOnKwp(mAppContext, getPlantOverviewRetBean.getCapacity(), 13, 7));
    }

    @OnClick(R.id.ivDoubtPower)
    void showTip() {
        // The dialog starts in the activity's current energyType. Only the OnCheckTypeListener
        // acts: it passes the chosen type to the activity, which decides how the totals are shown.
        // Both buttons do nothing themselves.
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
