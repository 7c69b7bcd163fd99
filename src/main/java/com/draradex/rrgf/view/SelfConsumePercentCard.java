/*
 * Shows the plant's self-consumption percentages for today and this month, taken from the
 * usage_self block of a GetPlantOverviewRetBean. A missing usage_self leaves both views unchanged.
 * Each rate is formatted as a percent, and its number and the "%" sign are then shown as separate
 * value and unit parts. The help icon opens a tips dialog whose positive button asks
 * StationMainActivity to switch the plant type.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class SelfConsumePercentCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {

    /**
     * Bound by SelfConsumePercentCard_ViewBinding and cleared on unbind.
     */
    @BindView(R.id.tvTodayPercent)
    TextView tvTodayPercent;
    @BindView(R.id.tvMonthPercent)
    TextView tvMonthPercent;

    public SelfConsumePercentCard(Context context) {
        super(context, null, R.layout.self_consume_percent_card_layout);
    }

    /**
     * The "%" added by FormatUtils.toPercent is stripped so that TextSpanUtils can append it as a
     * separate unit span. For example, "35%" becomes the value "35" and the unit "%".
     */
    private void updateUi(String km, String kt, String kmtd) {
        //今日
        tvTodayPercent.setText(TextSpanUtils.getValueWithUnit(FormatUtils.toPercent(kt).replace("%", ""), "%", 27, 12));
        //月
        tvMonthPercent.setText(TextSpanUtils.getValueWithUnit(FormatUtils.toPercent(kmtd).replace("%", ""), "%", 27, 12));
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean getPlantOverviewRetBean) {
        // The bean must not be null, because it is read before any check.
        GetPlantOverviewRetBean.UsageSelfEntity usage_self = getPlantOverviewRetBean.getUsage_self();
        if (usage_self == null) {
            return;
        } else {
            // The day rate goes to the today view and the month rate to the month view.
            updateUi(usage_self.getRate(), usage_self.getRate_day(), usage_self.getRate_month());
        }
    }

    @OnClick(R.id.ivDoubtPer)
    void showDialog() {
        // The positive button leads to the plant-type switch only while mPActivity is set. The
        // negative button only dismisses the dialog.
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_percent_view_7))
                .setMessage(getResources().getString(R.string.plant_percent_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_percent_view_9),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mPActivity != null) {
                                    mPActivity.gotoSwitchPlantType();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.plant_percent_view_10),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                .create().show();
    }
}
