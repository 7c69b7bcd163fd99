/*
 * Shows the details of one station intention, chosen by the intentionId extra, by fetching it from
 * the server on every resume and writing its fields into the labelled text views. The fetched
 * response is kept in a field. That field is the state shared by the popup actions and the two
 * click handlers, and all of them except delete do nothing while it is still null, that is, before
 * the first fetch succeeds. The toolbar's right button opens an edit popup. Its create and edit
 * actions start other screens with the loaded bean, and its delete action removes the intention on
 * the server and closes this screen.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionDetailReqbean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.pop.AbsPop;
import com.draradex.rrgf.pop.IntentionEditPop;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.FormatUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.SpannableUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.intention_detail_activity)
public class IntentionDetailActivity extends AbstractActivity {
    /**
     * Key for the detail fetch and the delete request, and forwarded to every follow-up screen.
     */
    @Extra("intentionId")
    long intentionId;
    @ViewById
    SubToolbar toolbar;
    @ViewById
    LinearLayout root;
    @ViewById
    TextView tvCapcity,
            tvRepay,
            tvYear,
            tvInterest,
            tvType,
            tvPrice,
            tvAddr,
            tvReduction,
            tvSubsidy,
            tvTotalYield,
            tvCompare,
            tvTotalCost,
            tvTotalEarning,
            tvTotalElc,
            tvAverageYearlyElc,
            tvAverageAnnualEarning, tvArea1, tvDip, tvAzimuth, tvPercent, tvBingwangType,
            tvCost, tvSubsidyAll, tvelcFee, tvNetPrice,tvCapcity_;

    @ViewById
    TextView tvSubsidyCity, tvSubsidyCityYear, tvSubsidyLocal, tvSubsidyLocalYear, tvSubsidyCounty, tvSubsidyCountyYear, tvSubsidyYear;

    /**
     * Null until the first successful detail response, then replaced by each later response.
     */
    private GetIntentionDetailRetBean getIntentionDetailRetBean;
    @Bean
    IntentionEditPop pop;

    /**
     * First size argument for the main value labels; other labels pass 25, 50 or 13 directly.
     */
    private final int textSizeForm = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes this activity onto the shared activity stack right after creation.
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.pushActivity(IntentionDetailActivity.this);
    }

    @AfterViews
    void afterView() {
        pop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case IntentionEditPop.ActionType.CREATE: {
                        // Like case 1, this case does nothing until the detail has loaded.
                        if (getIntentionDetailRetBean == null) break;
                        // Converts the loaded bean into a completion request and hands both, with
                        // the id, to the plant location screen.
                        CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(getIntentionDetailRetBean);
                        PlantLocationActivity.startByImplIntention(mPActivity, intentionId, reqBean, getIntentionDetailRetBean);
                        break;
                    }
                    case IntentionEditPop.ActionType.EDIT:
                        if (getIntentionDetailRetBean != null) {
                            // The same bean goes in twice, under "extra" and "intentionDetail",
                            // together with its irradiance and light values and the id.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("extra", getIntentionDetailRetBean);
                            bundle.putFloat("irradiance", getIntentionDetailRetBean.getYear_effect_irradiance());
                            bundle.putFloat("light", getIntentionDetailRetBean.getYear_effect_light());
                            bundle.putLong("intentionId", intentionId);
                            bundle.putParcelable("intentionDetail",getIntentionDetailRetBean);
                            AppUtil.startActivity_(mPActivity, EditStationIntentionActivity_.class,bundle);
                        }
                        break;
                    case IntentionEditPop.ActionType.DELETE:
                        // Delete needs only the id, so it runs even before the detail has loaded.
                        GetIntentionDetailReqbean reqBean = new GetIntentionDetailReqbean(intentionId);
                        HttpApi.deleteIntention(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                            @Override
                            protected void onSuccessResultCode(BaseResponseBean reponse) {
                                // Records in shared preferences that intentions changed recently,
                                // then closes this screen; this only happens on a success result
                                // code.
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, true);
                                AppUtil.finish_(mPActivity);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows changes made on the edit screens when the user returns;
        // the first load also happens here.
        doGetIntentDetail();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Shows the popup anchored to the root layout at the top with no offset.
        pop.showAtLocation(root, Gravity.TOP, 0, 0);
    }

    ///网络请求
    private void doGetIntentDetail() {
        GetIntentionDetailReqbean reqBean = new GetIntentionDetailReqbean(intentionId);
        HttpApi.getIntentionDetail(reqBean, mPActivity, new AbsHttpResponseListener<GetIntentionDetailRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetIntentionDetailRetBean reponse) {
                // Stored before update runs so the popup actions and click handlers see the same
                // data that is on screen.
                getIntentionDetailRetBean = reponse;
                // The city code is computed locally from latitude and longitude and written into
                // the bean, so it is set before the bean is forwarded to other screens.
                getIntentionDetailRetBean.setCity_code(
                        PlantGeoUtil.formCityCode(reponse.getLatitude(), reponse.getLongitude()));
                update(reponse);
            }
        });
    }

    private void update(GetIntentionDetailRetBean reponse) {
        toolbar.setMidText(reponse.getName());
        tvAddr.setText(reponse.getAddr());
        tvCapcity.setText(UnitUtil.convertCapacity(reponse.getCapacity(), textSizeForm, 13));
        // Non-storage installations show the yield, cost and energy figures; storage installations
        // show "--" in those eight labels instead.
        if (StationUtil.parseInstallation(reponse.getInstallation()) != Type.InstallationType.STORAGE) {
            tvReduction.setText(UnitUtil.convertWeight(reponse.getEnergy_save(), 25, 13));
            // The annual rate is a fraction scaled by 100 with one decimal, e.g. 0.083 becomes
            // "8.3" followed by "%".
            tvTotalYield.setText(SpannableUtil.getValueWithUnit(FormatUtil.format(reponse.getIncome_annual_rate() * 100, "#0.0"), "%", 50, 15));
            // Net cost is cost minus the build subsidy at scale 2, e.g. 50000 minus 12000.5 gives
            // 37999.50, which is then passed to the money converter as a float.
            BigDecimal totalCost = BigDecimalUtil.minus(reponse.getCost(), reponse.getSubsidy_build(), 2);
            tvTotalCost.setText(UnitUtil.convertMoney(totalCost.floatValue(), 25, 13));
            tvAverageYearlyElc.setText(UnitUtil.convertEnergy(reponse.getEnergy_annual(), textSizeForm, 13));
            tvTotalElc.setText(UnitUtil.convertEnergy(reponse.getEnergy_total(), textSizeForm, 13));
            tvAverageAnnualEarning.setText(UnitUtil.convertMoney(reponse.getIncome_annual(), textSizeForm, 13));
            tvTotalEarning.setText(UnitUtil.convertMoney(reponse.getIncome_all(), textSizeForm, 13));
            // Concatenating with "" turns the payback years into text for the value-with-unit
            // span.
            tvCompare.setText(SpannableUtil.getValueWithUnit("" + reponse.getCover_cost_years(), mAppContext.getString(R.string.intentiondetailactivity_17), textSizeForm, 15));
        } else {
            tvReduction.setText("--");
            tvTotalYield.setText("--");
            tvTotalCost.setText("--");
            tvAverageYearlyElc.setText("--");
            tvTotalElc.setText("--");
            tvAverageAnnualEarning.setText("--");
            tvTotalEarning.setText("--");
            tvCompare.setText("--");
        }
        // Everything from here down is shown for every installation type.
        tvType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(reponse.getType())));
        tvBingwangType.setText(StationUtil.parseInstallationStr(StationUtil.parseInstallation(reponse.getInstallation())));
        // Area keeps up to two decimals and drops trailing zeros; the monthly electricity fee on
        // the next line is rounded to a whole number.
        tvArea1.setText(FormatUtil.format(reponse.getArea(), "#0.##") + mAppContext.getString(R.string.intentiondetailactivity_2));
        tvelcFee.setText(FormatUtil.format(reponse.getFee_m_elc(), "#0") + mAppContext.getString(R.string.intentiondetailactivity_3));
        tvCapcity_.setText(UnitUtil.convertCapacity(reponse.getCapacity(), 13, 13));
        tvAzimuth.setText(reponse.getAzimuth() + mAppContext.getString(R.string.intentiondetailactivity_4));
        tvDip.setText(reponse.getDip() + mAppContext.getString(R.string.intentiondetailactivity_5));
        // Price is printed with 2 decimals, while net price and subsidies use 3, all without
        // scientific notation.
        tvPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getPrice(), 2) + mAppContext.getString(R.string.intentiondetailactivity_6));
        tvNetPrice.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getPrice_net(), 3) + mAppContext.getString(R.string.intentiondetailactivity_7));
        tvSubsidy.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getSubsidyCountry(), 3) + mAppContext.getString(R.string.intentiondetailactivity_8));
        tvSubsidyYear.setText(reponse.getSubsidy_years() + mAppContext.getString(R.string.intentiondetailactivity_9));
        tvSubsidyLocal.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getSubsidy_local(), 3) + mAppContext.getString(R.string.intentiondetailactivity_10));
        tvSubsidyLocalYear.setText(reponse.getSubsidy_local_years() + mAppContext.getString(R.string.intentiondetailactivity_11));

        tvSubsidyCity.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getSubsidy_city(), 3) + mAppContext.getString(R.string.intentiondetailactivity_12));
        tvSubsidyCityYear.setText(reponse.getSubsidy_city_years() + mAppContext.getString(R.string.intentiondetailactivity_13));

        // The county rows use the same unit strings as the city rows.
        tvSubsidyCounty.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getSubsidy_county(), 3) + mAppContext.getString(R.string.intentiondetailactivity_12));
        tvSubsidyCountyYear.setText(reponse.getSubsidy_county_years() + mAppContext.getString(R.string.intentiondetailactivity_13));
        tvCost.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getCost(), 2) + mAppContext.getString(R.string.intentiondetailactivity_14));
        tvSubsidyAll.setText(BigDecimalUtil.getNoScientificValueWithScale(reponse.getSubsidy_build(), 2) + mAppContext.getString(R.string.intentiondetailactivity_15));
        tvPercent.setText(FormatUtil.convertFloatToPercentStr(reponse.getPercent()));

        // Interest arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException and a null value throws NullPointerException, after the labels
        // above have already been set.
        tvInterest.setText(FormatUtil.convertFloatToPercentStr(Double.parseDouble(reponse.getInterest())));
        tvYear.setText(reponse.getYears() + mAppContext.getString(R.string.intentiondetailactivity_16));
        tvRepay.setText(StationUtil.parseRepay(reponse.getRepay()));

    }

    /**
     * The public method taking a View matches the signature of an android:onClick layout handler.
     * It ignores clicks until the detail has loaded, then opens the location screen in modify
     * mode.
     */
    public void onEditArea(View v) {
        if (getIntentionDetailRetBean != null) {
            CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(getIntentionDetailRetBean);
            PlantLocationActivity.startByModifyIntention(this, intentionId, reqBean);
        }
    }

    public void onEdit(View v) {
        // Ignores clicks until the detail has loaded, then opens the second creation step in edit
        // mode with the request, the bean and its irradiance and light values.
        if (getIntentionDetailRetBean != null) {
            CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(getIntentionDetailRetBean);
            CreateStationSecStepActivity.startByEditIntentionAction(this, intentionId, reqBean, getIntentionDetailRetBean,
                    getIntentionDetailRetBean.getYear_effect_irradiance(), getIntentionDetailRetBean.getYear_effect_light());
        }
    }
}
