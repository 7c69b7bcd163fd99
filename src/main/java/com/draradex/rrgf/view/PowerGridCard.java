/*
 * Shows the plant's exchange with the power grid: the current grid power, the grid status with its
 * icon, and the energy sent into and bought from the grid today and this month. updateDate takes
 * the power_net block of a GetPlantOverviewRetBean and passes its values to updateUi. updateUi is
 * public, so it can also be called with the values directly. The help icon opens a tips dialog
 * whose positive button asks StationMainActivity to switch the plant type.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

import java.math.BigDecimal;

/**
 * area:power grid card
 */

public class PowerGridCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {
    /**
     * These views are filled by PowerGridCard_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.tvETodayInGrid)
    TextView tvETodayInGrid;
    @BindView(R.id.tvEMonthInGird)
    TextView tvEMonthInGird;
    @BindView(R.id.tvETodayFromGrid)
    TextView tvETodayFromGrid;
    @BindView(R.id.tvEMonthFromGrid)
    TextView tvEMonthFromGrid;
    @BindView(R.id.tvGridStatus)
    TextView tvGridStatus;
    @BindView(R.id.tvCurGridPower)
    TextView tvCurGridPower;
    /**
     * The image is hidden together with the status text when the status is ERROR.
     */
    @BindView(R.id.iv)
    ImageView iv;

    public PowerGridCard(Context context) {
        super(context, null, R.layout.power_grid_card_layout);
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean getPlantOverviewRetBean) {
        // The bean itself must not be null here, because only power_net is checked before use.
        GetPlantOverviewRetBean.PowerNetEntity power_net = getPlantOverviewRetBean.getPower_net();
        if(power_net == null){
            return;
        }
        //update ui
        updateUi(power_net.getPower(), power_net.getState(), power_net.getEnergy_sal_day(),
                power_net.getEnergy_buy_day(), power_net.getEnergy_sal_month(),
                power_net.getEnergy_buy_month());

    }

    //update ui
    public void updateUi(String power, Type.PowerGridStatus powerGridStatus,
                         String eTodayInGrid, String eTodayFromGrid,
                         String eMonthInGrid, String eMonthFromGrid) {

        // Both views are shown again on every update, because an earlier ERROR status hides them.
        // Without this reset they would stay hidden after the grid recovers.
        iv.setVisibility(View.VISIBLE);
        tvGridStatus.setVisibility(View.VISIBLE);

        //power
        try {
            // The sign of the power is dropped and the direction is shown by the status instead;
            // for example "-1200" and "1200" display the same. If parsing fails, the previous
            // power text stays on screen.
            BigDecimal bigDecimalPower = BigDecimalUtils.valueOfString(power).abs();
            tvCurGridPower.setText(UnitUtils.convertPower(mAppContext, bigDecimalPower, 40, 15));
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        //today energy into grid
        tvETodayInGrid.setText(UnitUtils.convertEnergy(mAppContext, eTodayInGrid, 27, 12));
        //month energy into grid
        tvEMonthInGird.setText(UnitUtils.convertEnergy(mAppContext, eMonthInGrid, 27, 12));
        //today energy from grid
        tvETodayFromGrid.setText(UnitUtils.convertEnergy(mAppContext, eTodayFromGrid, 27, 12));
        //month energy from grid
        tvEMonthFromGrid.setText(UnitUtils.convertEnergy(mAppContext, eMonthFromGrid, 27, 12));
        //grid status
        switch (powerGridStatus) {
            case IN:
                tvGridStatus.setText(mAppContext.getString(R.string.powergridcard_1));
                tvGridStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chongdian, 0, 0);
                break;
            case BUY_FROM:
                tvGridStatus.setText(mAppContext.getString(R.string.powergridcard_2));
                tvGridStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_fangdian, 0, 0);
                break;
            // The idle status clears any icon left by an earlier IN or BUY_FROM update.
            case STATAIC:
                tvGridStatus.setText(mAppContext.getString(R.string.powergridcard_3));
                tvGridStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case ERROR:
                // ERROR hides the image and the status text but leaves the power and energy fields
                // showing their new values.
                iv.setVisibility(View.GONE);
                tvGridStatus.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.ivDoubtGrid)
    void showDialog() {
        // The positive button only calls gotoSwitchPlantType when the activity is still attached,
        // and the negative button just closes the dialog.
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_grid_view_12))
                .setMessage(getResources().getString(R.string.plant_grid_view_13))
                .setPositiveButton(getResources().getString(R.string.plant_grid_view_14),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mPActivity != null) {
                                    mPActivity.gotoSwitchPlantType();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.plant_grid_view_15),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                .create().show();
    }


}
