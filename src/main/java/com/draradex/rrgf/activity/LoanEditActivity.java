/*
 * An edit screen for a plant's loan terms: repayment type, loan percent, years and interest rate.
 * afterview fills the controls from the GetPlantIntroRetBean extra and installs a watcher that
 * limits the interest field to two decimals. onRightClick reads the controls back, sends them with
 * HttpApi.modifyPlantCost, and on success returns the new values as an OK result and finishes.
 * Interest is shown as a percentage (stored value times 100) and sent back as a fraction (entered
 * value divided by 100, four decimals).
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantCostReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;

import java.math.BigDecimal;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.loan_edit_activity)
public class LoanEditActivity extends AbstractActivity {

    /**
     * May be null when the extra is absent. afterview then leaves the controls at their layout
     * defaults, and onRightClick goes back without sending anything.
     */
    @Extra("extra")
    GetPlantIntroRetBean mStationIntroRet;

    /**
     * Sent as the request's station id. It stays 0 when the extra is missing.
     */
    @Extra("stationId")
    long stationId;

    @ViewById
    SubEditText etInterest;

    @ViewById
    RadioGroupLinear rg_3;

    @ViewById
    DiscreteSeekBar seekbarPercent;

    @ViewById
    DiscreteSeekBar seekbarYear;

    @AfterViews
    void afterview() {
        if (mStationIntroRet != null) {
            int res = StationUtil
                    .convertRepayToRes(mStationIntroRet.getRepay());
            rg_3.check(res);
            // The fraction is scaled to whole seekbar steps and truncated by the int cast; for
            // example, 0.3 gives progress 30.
            seekbarPercent.setProgress((int) (mStationIntroRet.getPercent() * 100f));
            seekbarYear.setProgress(mStationIntroRet.getYears());
            // Example: a stored 0.049 becomes 4.900 after the multiply and "4.90" after setScale.
            // setScale(2) is given no rounding mode, so it throws ArithmeticException if digits
            // other than zero remain beyond two places.
            BigDecimal interest = new BigDecimal(mStationIntroRet.getInterest());
            interest = interest.multiply(new BigDecimal("100"));
            interest = interest.setScale(2);
            etInterest.setText(interest.toPlainString());
        }

        etInterest.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int count, String s) {
                // An empty field is allowed while typing and is not checked.
                if(TextUtils.isEmpty(s)) {
                    return;
                }
                int numberDecimalDigits = BigDecimalUtil.getNumberDecimalDigits(s);
                // Input such as "4.125" triggers a toast, and the field is rewritten through
                // BigDecimalUtil with a scale of two.
                if(numberDecimalDigits > 2) {
                    // setText fires this watcher again. The flag makes that nested call skip the
                    // toast and the rewrite, so they happen only once per edit.
                    if(blockWatchListener == false) {
                        ToastUtil.showShort(mAppContext , mAppContext.getString(R.string.loaneditactivity_1));
                        blockWatchListener = true;
                        etInterest.setText(BigDecimalUtil.getNoScientificValueWithScale(s, 2));
                        blockWatchListener = false;
                    }
                }
            }
        });
    }

    /**
     * Raised only around the programmatic setText in the interest watcher.
     */
    private boolean blockWatchListener = false;

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (mStationIntroRet == null) {
            onBackKey();
            return;
        }
        final ModifyPlantCostReqBean reqBean = new ModifyPlantCostReqBean(
                stationId);
        // Cost is not editable on this screen, so the loaded value is sent back unchanged.
        reqBean.setCost(mStationIntroRet.getCost());

        String interestText = etInterest.getText().toString().trim();
        // An empty interest field makes the click do nothing: no request is sent and the screen
        // stays as it is.
        if (TextUtils.isEmpty(interestText)) {
            return;
        }
        // Text that is not a valid decimal, such as ".", throws NumberFormatException here.
        BigDecimal bitc = new BigDecimal(interestText);
        // Reverses the percentage display: "4.90" becomes "0.0490", rounded half-up to four
        // places.
        String interStr = bitc.divide(new BigDecimal("100"), 4, BigDecimal.ROUND_HALF_UP).toPlainString();
        reqBean.setInterest(interStr);

        // Converts the seekbar progress back to a fraction with two decimals, the reverse of the
        // scaling done in afterview.
        reqBean.setPercent(BigDecimalUtil.divide(seekbarPercent.getProgress(), 100f, 2));
        // Maps the checked radio button back to a repayment value, the reverse of
        // convertRepayToRes in afterview.
        reqBean.setRepay(StationUtil.reverseRepayResToValue(rg_3
                .getCheckedRadioButtonId()));
        reqBean.setYears(seekbarYear.getProgress());

        HttpApi.modifyPlantCost(reqBean, mPActivity,
                new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

                    @Override
                    protected void onSuccessResultCode(
                            BaseResponseBean reponse) {
                        // The result carries the values that were sent, with interest in its
                        // fraction form, under the keys interest, percent, year and repay.
                        Intent intent = new Intent();
                        intent.putExtra("interest",
                                reqBean.getInterest());
                        intent.putExtra("percent",
                                reqBean.getPercent());
                        intent.putExtra("year",
                                reqBean.getYears());
                        intent.putExtra("repay",
                                reqBean.getRepay());
                        setResult(RESULT_OK, intent);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }
}
