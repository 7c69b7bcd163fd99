/*
 * Shows a plant's current income, total income and saving from a GetPlantOverviewRetBean, and
 * opens an explanatory dialog when the ivDoubtIncome icon is clicked. updateUI writes all three
 * text views on every call and uses the bean's currency code for money when one is present. When
 * data is missing it writes "--" instead.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.dialog.CustomScrollDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.UnitUtil;

public class PlantIncomCardView extends AbsFrameLayout<MainActivity> {

    @BindView(R.id.tvReduce)
    TextView tvReduce;
    @BindView(R.id.tvIncomeTotal)
    TextView tvIncomeTotal;
    @BindView(R.id.tvCurIncome)
    TextView tvCurIncome;

    public PlantIncomCardView(Context context) {
        super(context, null,R.layout.plant_income_cardview_layout);
    }

    public void updateUI(GetPlantOverviewRetBean value) {
        // A null income entity blanks all three values with "--".
        GetPlantOverviewRetBean.IncomeEntity iem = value.getIncome();
        if (iem != null) {
            // A non-empty currency code is applied through a new CurrencykConvertOperator;
            // otherwise CurrencyUtils uses its default formatting. The total below repeats the
            // same choice.
            if (value.getCurrency() != null && !TextUtils.isEmpty(value.getCurrency().getCurrencyCode())) {
                CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
                currencykConvertOperator.setCurrency(value.getCurrency().getCurrencyCode());
                tvCurIncome.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, iem.getIncome(), 46, 15, currencykConvertOperator));
            } else {
                tvCurIncome.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, iem.getIncome(), 46, 15));
            }
            // energy_type 1 selects getIncome_accu() for the total; any other value selects
            // getIncome_accu_real().
            if (value.getEnergy_type() == 1) {
                if (value.getCurrency() != null && !TextUtils.isEmpty(value.getCurrency().getCurrencyCode())) {
                    CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
                    currencykConvertOperator.setCurrency(value.getCurrency().getCurrencyCode());
                    tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, iem.getIncome_accu(), 27, 12, currencykConvertOperator));
                } else {
                    tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, iem.getIncome_accu(), 27, 12));
                }
            } else {
                if (value.getCurrency() != null && !TextUtils.isEmpty(value.getCurrency().getCurrencyCode())) {
                    CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
                    currencykConvertOperator.setCurrency(value.getCurrency().getCurrencyCode());
                    tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, iem.getIncome_accu_real(), 27, 12, currencykConvertOperator));
                } else {
                    tvIncomeTotal.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, iem.getIncome_accu_real(), 27, 12));
                }
            }
            // Saving is parsed only when it is non-empty and not "-". For example, "12.5" reaches
            // convertWeightT as 12.5f, while "" or "-" shows "--".
            if (!TextUtils.isEmpty(iem.getSaving()) && !iem.getSaving().equals("-")) {
                float f = Float.parseFloat(value.getIncome().getSaving());
                tvReduce.setText(UnitUtil.convertWeightT(f, 27, 12));
            } else {
                tvReduce.setText("--");
            }
        } else {
            tvCurIncome.setText("--");
            tvIncomeTotal.setText("--");
            tvReduce.setText("--");
        }
    }

    /**
     * Bound by PlantIncomCardView_ViewBinding to clicks on ivDoubtIncome.
     */
    @OnClick(R.id.ivDoubtIncome)
    void showDialog() {
        new CustomScrollDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_income_view_6))
                .setMessage(getResources().getString(R.string.plant_income_view_7))
                .setPositiveButton(getResources().getString(R.string.plant_income_view_8), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }
}
