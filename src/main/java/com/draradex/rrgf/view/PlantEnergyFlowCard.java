/*
 * Renders the plant energy-flow card from a GetPlantOverviewRetBean. updateDate resets the card's
 * sub-layouts, fills the battery gauge through updateBatteryPercent, and parses four power strings
 * into doubles that it writes as unit-converted text. It then derives a FlowStatus for each of six
 * flows from the bean's states, power signs and installation type, and moves some sub-layouts for
 * certain types. On most paths it passes all six statuses to PlantEnergyFlowWidget in one call.
 * Each call overwrites the bound view fields, so the same card can be updated repeatedly.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.BatteryQuantityImageView;
import com.draradex.rrgf.widget.PlantEnergyFlowWidget;
import com.draradex.rrgf.widget.PlantEnergyFlowWidget.FlowStatus;

import java.math.BigDecimal;

public class PlantEnergyFlowCard extends AbsFrameLayout<MainActivity> implements IPlantCard<GetPlantOverviewRetBean> {
    @BindView(R.id.energyFlowWidget)
    PlantEnergyFlowWidget energyFlowWidget;
    @BindView(R.id.lyFadian)
    LinearLayout lyFadian;
    @BindView(R.id.lyYongdian)
    LinearLayout lyYongdian;
    @BindView(R.id.layoutMicroinverter)
    LinearLayout layoutMicroinverter;
    @BindView(R.id.tvMicroinverter)
    TextView tvMicroinverter;
    @BindView(R.id.layoutGenerator)
    LinearLayout layoutGenerator;
    @BindView(R.id.tvGenerator)
    TextView tvGenerator;
    @BindView(R.id.lyDianchi)
    LinearLayout lyDianchi;
    @BindView(R.id.lyPanglu)
    LinearLayout lyPanglu;
    @BindView(R.id.lyDianWang)
    LinearLayout lyDianWang;
    @BindView(R.id.tvFadianPower)
    TextView tvFadianPower;
    @BindView(R.id.tvYongdianPower)
    TextView tvYongdianPower;
    @BindView(R.id.tvDianchiPower)
    TextView tvDianchiPower;
    @BindView(R.id.tvBatteryPercent)
    TextView tvBatteryPercent;
    @BindView(R.id.tvPanglu)
    TextView tvPanglu;
    @BindView(R.id.tvDianwangPower)
    TextView tvDianwangPower;
    @BindView(R.id.ivBatteryQuantity)
    BatteryQuantityImageView ivBatteryQuantity;

    public PlantEnergyFlowCard(Context context) {
        super(context, null, R.layout.plant_energy_flow_card);
    }

    /**
     * Expects a fraction such as 0.85. FormatUtils.toPercent renders it as a percentage, and
     * setElectricQuantity receives it unchanged.
     */
    private void updateBatteryPercent(BigDecimal value) {
        if (value != null) {
            ivBatteryQuantity.setVisibility(View.VISIBLE);
            ivBatteryQuantity.setImageResource(R.drawable.selector_battery_quantity_flow_card);
            ivBatteryQuantity.setElectricQuantity(value);
            tvBatteryPercent.setVisibility(View.VISIBLE);
            tvBatteryPercent.setText(FormatUtils.toPercent(value));
        } else {
            // With no level, only the icon image and the percent text change; ivBatteryQuantity
            // keeps whatever visibility it already had.
            ivBatteryQuantity.setImageResource(R.drawable.ic_battery_quantity_flow);
            tvBatteryPercent.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean value) {
        // Runs on every call because REMAIN_IN below disables and hides lyDianchi, and the bypass,
        // microinverter and generator rows are shown only conditionally. Without this reset, a
        // previous update's visibility would carry into the next one.
        lyDianchi.setEnabled(true);
        lyDianWang.setEnabled(true);
        lyFadian.setEnabled(true);
        lyYongdian.setEnabled(true);
        lyDianWang.setVisibility(View.VISIBLE);
        lyDianchi.setVisibility(View.VISIBLE);
        lyPanglu.setVisibility(View.GONE);
        layoutMicroinverter.setVisibility(View.GONE);
        layoutGenerator.setVisibility(View.GONE);
        // soc is a percentage string turned into a fraction with scale 2, so "85" becomes 0.85. A
        // missing battery or an invalid soc string falls back to the plain icon.
        if (value.getBattery() != null && StringUtil.isStringValueValid(value.getBattery().getSoc())){
            BigDecimal soc = new BigDecimal(value.getBattery().getSoc());
            updateBatteryPercent(BigDecimalUtils.divide(soc, new BigDecimal("100"), 2));
        }else {
            updateBatteryPercent(null);
        }
        FlowStatus currentPowerNetStatus;
        FlowStatus packPowerStatus;
        FlowStatus toolPowerStatus;
        FlowStatus currentIantallationPowerStatus;
        FlowStatus bypassStatus;
        FlowStatus microinverterStatus;
        // -1 marks a power that is absent or failed to parse. A parse exception is reported
        // through ExceptionUtil and the value stays -1, so the matching text view below keeps the
        // previous update's text.
        double loadPower = -1;
        if (value.getPower_net()!=null){
            try {
                loadPower = StringUtil.isStringValueValid(value.getPower_net().getPower()) ? Double.parseDouble(value.getPower_net().getPower()) : -1;
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        double batteryPower = -1;
        if (value.getPower_out()!=null){
            try {
                batteryPower = StringUtil.isStringValueValid(value.getPower_out().getPower()) ? Double.parseDouble(value.getPower_out().getPower()) : -1;
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        double pvPower = -1;
        if (value.getPower_in()!=null){
            try {
                pvPower = StringUtil.isStringValueValid(value.getPower_in().getPower()) ? Double.parseDouble(value.getPower_in().getPower()) : -1;
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        // Despite its name, batterySoc holds the battery's power from getBattery().getPower(), not
        // the state of charge used above.
        double batterySoc = -1;

        if (value.getBattery()!=null){
            try {
                batterySoc = StringUtil.isStringValueValid(value.getBattery().getPower()) ? Double.parseDouble(value.getBattery().getPower()) : -1;
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        // Grid and battery powers are shown as magnitudes, so -1500 displays as 1500, while
        // power_out (tvFadianPower) and power_in (tvYongdianPower) keep their sign.
        if (loadPower != -1) {
            tvDianwangPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(loadPower).abs(), 13, 10));
        }
        if (batteryPower != -1) {
            tvFadianPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(batteryPower), 13, 10));
        }
        if (pvPower != -1) {
            tvYongdianPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(pvPower), 13, 10));
        }
        if (batterySoc != -1) {
            tvDianchiPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(batterySoc).abs(), 13, 10));
        }
        // Only the installation-type switch below overwrites these. For a type it does not list,
        // toolPowerStatus and currentIantallationPowerStatus reach the widget as null.
        toolPowerStatus = null;
        currentIantallationPowerStatus = null;
        microinverterStatus = FlowStatus.HIDE;
        // For storage plants with a bypass power string, a positive value gives OUT and zero or a
        // negative value gives STATIC, so "250" gives OUT and "0" gives STATIC. If parsing throws,
        // bypassStatus stays null and lyPanglu stays hidden, because setVisibility comes after the
        // parse.
        if (value.getInstallation() == Type.InstallationType.STORAGE.toNum() && value.getBypass()!=null && !TextUtils.isEmpty(value.getBypass().getPower())) {
            bypassStatus = null;
            try {
                bypassStatus = BigDecimalUtils.valueOfString(value.getBypass().getPower()).compareTo(new BigDecimal(0))
                        == 1 ? FlowStatus.OUT : FlowStatus.STATIC;
                lyPanglu.setVisibility(View.VISIBLE);
                tvPanglu.setText(UnitUtils.convertPower(mAppContext,value.getBypass().getPower(), 13, 10));
            } catch (NumberFormatIncorrectException e) {
                e.printStackTrace();
            }
        } else {
            bypassStatus = FlowStatus.HIDE;
            lyPanglu.setVisibility(View.GONE);
        }
        // This block covers the storage case whose bypass power is empty, the opposite of the
        // branch above, so bypassStatus is decided again here. getPower_diagram() and its status1
        // must be non-null here, because switching on a null String throws NullPointerException.
        if (value.getInstallation() == Type.InstallationType.STORAGE.toNum() && value.getBypass()!=null && TextUtils.isEmpty(value.getBypass().getPower())){
            switch (value.getPower_diagram().getStatus1()){
                // Status "1" shows the microinverter row with a DISABLE flow and "2" with an IN
                // flow; any other value hides it. Both cases display getIn_power().
                case "1":
                    layoutMicroinverter.setVisibility(View.VISIBLE);
                    microinverterStatus = FlowStatus.DISABLE;
                    tvMicroinverter.setText(UnitUtils.convertPower(mAppContext,value.getPower_diagram().getIn_power(), 13, 10));
                    break;
                case "2":
                    layoutMicroinverter.setVisibility(View.VISIBLE);
                    microinverterStatus = FlowStatus.IN;
                    tvMicroinverter.setText(UnitUtils.convertPower(mAppContext,value.getPower_diagram().getIn_power(), 13, 10));
                    break;
                default:
                    layoutMicroinverter.setVisibility(View.GONE);
                    microinverterStatus = FlowStatus.HIDE;
                    break;

            }
            // Status2 "1" makes the bypass flow IN and shows the generator row, overriding the
            // HIDE set earlier. The generator text also uses getIn_power().
            if ("1".equals(value.getPower_diagram().getStatus2())){
                layoutGenerator.setVisibility(View.VISIBLE);
                bypassStatus = FlowStatus.IN;
                tvGenerator.setText(UnitUtils.convertPower(mAppContext,value.getPower_diagram().getIn_power(), 13, 10));
            }else {
                layoutGenerator.setVisibility(View.GONE);
                bypassStatus = FlowStatus.HIDE;
            }
        }

        //电网
        if (value.getPower_net() == null) {
            currentPowerNetStatus = FlowStatus.DISABLE;
        } else switch (value.getPower_net().getState()){
            case IN:
                currentPowerNetStatus = FlowStatus.OUT;
                break;
            case BUY_FROM:
                currentPowerNetStatus = FlowStatus.IN;
                break;
            case STATAIC:
                currentPowerNetStatus = FlowStatus.STATIC;
                break;
            case ERROR:
                currentPowerNetStatus = FlowStatus.DISABLE;
                break;
            default:
                currentPowerNetStatus = FlowStatus.DISABLE;
                break;
        }
        //电池
        if (value.getBattery() == null) {
            packPowerStatus = FlowStatus.DISABLE;
        } else switch (value.getBattery().getState()){
            case CHARGING:
                packPowerStatus = FlowStatus.OUT;
                break;
            case DISCHARGING:
                packPowerStatus = FlowStatus.IN;
                break;
            case STATIC:
                packPowerStatus = FlowStatus.STATIC;
                break;
            case ERROR:
                packPowerStatus = FlowStatus.DISABLE;
                break;
            default:
                packPowerStatus = FlowStatus.DISABLE;
                break;
        }
        Type.InstallationType type = StationUtil.parseInstallation(value.getInstallation());
        switch (type) {
            // Both all-in types return before updateFlowStatus. The widget therefore keeps the
            // statuses from an earlier update, while the texts and visibilities set above are
            // already applied.
            case ALL_IN_DISTRIBUTED:
            case ALL_IN_GROUND:
                return;
            case STORAGE:
                // For the power_out flow, a positive value gives IN, exactly zero gives STATIC,
                // and anything else, including the -1 marker, gives DISABLE. power_in maps the
                // same way but gives OUT when positive. For example, batteryPower 0.0 gives STATIC
                // and -1 gives DISABLE.
                toolPowerStatus = batteryPower > 0 ? FlowStatus.IN : batteryPower == 0 ? FlowStatus.STATIC : FlowStatus.DISABLE;
                currentIantallationPowerStatus = pvPower > 0 ? FlowStatus.OUT : pvPower == 0 ? FlowStatus.STATIC : FlowStatus.DISABLE;
                break;
            case NO_IN:
                // Repeats the net-state mapping without a default, so an unlisted state keeps the
                // DISABLE chosen earlier.
                if (value.getPower_net() != null) switch (value.getPower_net().getState()){
                    case IN:
                        currentPowerNetStatus = FlowStatus.OUT;
                        break;
                    case BUY_FROM:
                        currentPowerNetStatus = FlowStatus.IN;
                        break;
                    case STATAIC:
                        currentPowerNetStatus = FlowStatus.STATIC;
                        break;
                    case ERROR:
                        currentPowerNetStatus = FlowStatus.DISABLE;
                        break;
                }
                RelativeLayout.LayoutParams layoutLyDianchi = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Anchors lyDianchi bottom-left with a 25dp left margin and lyYongdian
                // bottom-right. The reset at the top of updateDate does not restore these
                // positions, so they persist into later updates.
                FrameLayout.LayoutParams layoutLyDianchi1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutLyDianchi1.setMargins(SizeUtils.dip2px(mAppContext,25),0,0,0);
                layoutLyDianchi1.gravity = Gravity.BOTTOM|Gravity.LEFT;
                lyDianchi.setLayoutParams(layoutLyDianchi1);
                FrameLayout.LayoutParams layoutLyYongdian1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutLyYongdian1.gravity = Gravity.BOTTOM|Gravity.RIGHT;
                lyYongdian.setLayoutParams(layoutLyYongdian1);
                toolPowerStatus = batteryPower > 0 ? FlowStatus.IN : batteryPower == 0 ? FlowStatus.STATIC : FlowStatus.DISABLE;
                currentIantallationPowerStatus = pvPower > 0 ? FlowStatus.OUT : pvPower == 0 ? FlowStatus.STATIC : FlowStatus.DISABLE;
                break;
            case REMAIN_IN:
                // This type drops the battery part of the card: lyDianchi is disabled and hidden,
                // and its flow is hidden. lyYongdian is centred at the bottom with a 5dp top
                // margin.
                lyDianchi.setEnabled(false);
                packPowerStatus = FlowStatus.HIDE;
                lyDianchi.setVisibility(GONE);
                FrameLayout.LayoutParams layoutLyYongDian = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutLyYongDian.setMargins(0,SizeUtils.dip2px(mAppContext,5),0,0);
                layoutLyYongDian.gravity = Gravity.BOTTOM|Gravity.CENTER;
                lyYongdian.setLayoutParams(layoutLyYongDian);
                toolPowerStatus = batteryPower > 0 ? FlowStatus.IN : batteryPower == 0 ? FlowStatus.STATIC : FlowStatus.DISABLE;
                currentIantallationPowerStatus = pvPower > 0 ? FlowStatus.OUT : pvPower == 0 ? FlowStatus.STATIC : FlowStatus.DISABLE;
                break;
        }


        // The widget takes the statuses in this order: tool, net, battery, installation, bypass,
        // microinverter.
        energyFlowWidget.updateFlowStatus(toolPowerStatus, currentPowerNetStatus, packPowerStatus,
                currentIantallationPowerStatus, bypassStatus, microinverterStatus);
    }
}
