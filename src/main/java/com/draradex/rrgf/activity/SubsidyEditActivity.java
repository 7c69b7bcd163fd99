/*
 * Edits a station's subsidy figures: a build subsidy plus country, local, city and county amounts,
 * each except the build subsidy with a number of years on a seek bar. Fields start from the
 * GetPlantIntroRetBean passed in. Per-field watchers cap the decimal places typed, at two for the
 * build subsidy and three for the others. The right action sends every value with the unchanged
 * prices and, on success, returns them to the caller as extras.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantFinaceProfileReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.SubEditText;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.subsidy_edit_activity)
public class SubsidyEditActivity extends AbstractActivity {
    @ViewById
    SubEditText etSubsidyAll;
    @ViewById
    SubEditText etSubsidy;
    @ViewById
    SubEditText etSubsidyLocal;
    @ViewById
    SubEditText etSubsidyCity;
    @ViewById
    SubEditText etSubsidyCounty;
    @ViewById
    DiscreteSeekBar seekbarSubsidyYear;
    @ViewById
    DiscreteSeekBar seekbarSubsidyLocalYear;
    @ViewById
    DiscreteSeekBar seekbarSubsidyCityYear;
    @ViewById
    DiscreteSeekBar seekbarSubsidyCountyYear;

    @Extra("stationId")
    long stationId;
    /**
     * Starting values and prices. When null, the fields start empty and the right action just goes
     * back without sending anything.
     */
    @Extra("extra")
    GetPlantIntroRetBean mStationIntroRet;

    /**
     * Shared by all five watchers. It is raised while a watcher rewrites its own field, so the
     * text change caused by setText does not toast or rewrite again.
     */
    private boolean blockWatchListener = false;

    @AfterViews
    void afterview() {
        if (mStationIntroRet != null) {
            // The build subsidy is shown at scale 2 and the other amounts at scale 3, matching the
            // limits the watchers enforce below.
            etSubsidyAll.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getSubsidy_build(), 2));
            etSubsidy.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getSubsidyCountry(), 3));
            etSubsidyLocal.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getSubsidy_local(), 3));
            etSubsidyCity.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getSubsidy_city(), 3));
            etSubsidyCounty.setText(BigDecimalUtil.getNoScientificValueWithScale(mStationIntroRet.getSubsidy_county(), 3));
            // Each seek bar's progress is the number of years for the amount beside it.
            seekbarSubsidyYear.setProgress(mStationIntroRet.getSubsidy_years());
            seekbarSubsidyLocalYear.setProgress(mStationIntroRet.getSubsidy_local_years());
            seekbarSubsidyCityYear.setProgress(mStationIntroRet.getSubsidy_city_years());
            seekbarSubsidyCountyYear.setProgress(mStationIntroRet.getSubsidy_county_years());
        }
        etSubsidyAll.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int delStartPos, String showString) {
                if (!TextUtils.isEmpty(showString)) {
                    // For example, typing "12.345" gives 3 decimal digits, more than 2, so the
                    // user sees a toast and the field is rewritten at scale 2. An empty field is
                    // never checked.
                    if (BigDecimalUtil.getNumberDecimalDigits(showString) > 2 && !blockWatchListener) {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.subsidyeditactivity_1));
                        blockWatchListener = true;
                        // The flag wraps only this setText, so the normal limit check applies
                        // again to the next change the user makes.
                        etSubsidyAll.setText(BigDecimalUtil.getNoScientificValueWithScale(showString, 2));
                        blockWatchListener = false;
                    }
                }
            }
        });

        etSubsidy.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int delStartPos, String showString) {
                if (!TextUtils.isEmpty(showString)) {
                    // The remaining four watchers work the same way with a limit of 3; for example
                    // "1.2345" has 4 digits and is rewritten at scale 3.
                    if (BigDecimalUtil.getNumberDecimalDigits(showString) > 3 && !blockWatchListener) {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.subsidyeditactivity_2));
                        blockWatchListener = true;
                        etSubsidy.setText(BigDecimalUtil.getNoScientificValueWithScale(showString, 3));
                        blockWatchListener = false;
                    }
                }
            }
        });

        etSubsidyLocal.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int delStartPos, String showString) {
                if (!TextUtils.isEmpty(showString)) {
                    if (BigDecimalUtil.getNumberDecimalDigits(showString) > 3 && !blockWatchListener) {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.subsidyeditactivity_3));
                        blockWatchListener = true;
                        etSubsidyLocal.setText(BigDecimalUtil.getNoScientificValueWithScale(showString, 3));
                        blockWatchListener = false;
                    }
                }
            }
        });

        etSubsidyCity.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int delStartPos, String showString) {
                if (!TextUtils.isEmpty(showString)) {
                    if (BigDecimalUtil.getNumberDecimalDigits(showString) > 3 && !blockWatchListener) {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.subsidyeditactivity_4));
                        blockWatchListener = true;
                        etSubsidyCity.setText(BigDecimalUtil.getNoScientificValueWithScale(showString, 3));
                        blockWatchListener = false;
                    }
                }
            }
        });

        etSubsidyCounty.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int delStartPos, String showString) {
                if (!TextUtils.isEmpty(showString)) {
                    if (BigDecimalUtil.getNumberDecimalDigits(showString) > 3 && !blockWatchListener) {
                        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.subsidyeditactivity_5));
                        blockWatchListener = true;
                        etSubsidyCounty.setText(BigDecimalUtil.getNoScientificValueWithScale(showString, 3));
                        blockWatchListener = false;
                    }
                }
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Without intro data there are no prices to send back, so nothing is submitted.
        if (mStationIntroRet == null) {
            onBackKey();
        } else {
            ModifyPlantFinaceProfileReqBean reqBean = new ModifyPlantFinaceProfileReqBean(stationId);
            // Prices are not editable here; they are copied from the intro bean so the request
            // carries the full finance profile.
            reqBean.setPrice(mStationIntroRet.getPrice());
            reqBean.setPrice_net(mStationIntroRet.getPrice_net());
            // Amounts are sent as the text currently shown, which may be empty; years are sent as
            // seek-bar progress.
            reqBean.setSubsidy_build(etSubsidyAll.getText().toString());
            reqBean.setSubsidy(etSubsidy.getText().toString());
            reqBean.setSubsidy_years(seekbarSubsidyYear.getProgress());
            reqBean.setSubsidy_local(etSubsidyLocal.getText().toString());
            reqBean.setSubsidy_local_years(seekbarSubsidyLocalYear.getProgress());
            reqBean.setSubsidy_city(etSubsidyCity.getText().toString());
            reqBean.setSubsidy_city_years(seekbarSubsidyCityYear.getProgress());
            reqBean.setSubsidy_county(etSubsidyCounty.getText().toString());
            reqBean.setSubsidy_county_years(seekbarSubsidyCountyYear.getProgress());
            // The activity is finished only on a success result code; otherwise it stays open with
            // the edited values.
            HttpApi.modifyPlantFinaceProfile(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean reponse) {
                    Intent intent = new Intent();
                    // The result extras repeat exactly what was sent, so the caller can update its
                    // display without reloading.
                    intent.putExtra("subsidyAll", reqBean.getSubsidy_build());
                    intent.putExtra("subsidy", reqBean.getSubsidy());
                    intent.putExtra("subsidyYear", reqBean.getSubsidy_years());
                    intent.putExtra("subsidyLocal", reqBean.getSubsidy_local());
                    intent.putExtra("subsidyLocalYear", reqBean.getSubsidy_local_years());
                    intent.putExtra("subsidyCity", reqBean.getSubsidy_city());
                    intent.putExtra("subsidyCityYear", reqBean.getSubsidy_city_years());
                    intent.putExtra("subsidyCounty", reqBean.getSubsidy_county());
                    intent.putExtra("subsidyCountyYear", reqBean.getSubsidy_county_years());
                    setResult(Activity.RESULT_OK, intent);
                    AppUtil.finish_(mPActivity);
                }
            });
        }
    }
}
