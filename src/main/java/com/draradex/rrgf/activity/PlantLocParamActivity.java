/*
 * Collects a new plant's location and parameters on one form, then creates it in two steps.
 * onCreate reads plantAction, sets default radio choices and seek bar ranges, and asks for a
 * location fix at once. The coordinates in lat/lon can come from that fix, from the map screen's
 * result or from the manual pickers, and the currency comes back from CurrencyActivity.
 * onRightClick checks the address and capacity and sends a first request with the position. Its
 * reply supplies the time zone for a full CompleteIntentionReqBean built from every field, which
 * is passed with the stored logger serial to StationIntroActivity.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.location.AMapLocation;
import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.LocationHelper;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.rxjava.transformer.LocationTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.MapUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.LocationPicker;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import butterknife.ButterKnife;
import rx.functions.Action1;

/**
 * 添加采集器时创建电站：一页填写位置（定位、地图或手动经纬度、地址）和参数（类型、并网方式、容量、倾角/方位角、电价、
 * 补贴、造价、贷款、币种），下一步由服务器按位置算出时区后进入电站资料页完成创建。
 */
public class PlantLocParamActivity extends AbstractActivity implements LocationPicker.ValueChoosedListener {

    SubToolbar toolbar;
    RadioGroupLinear rgPlantType;
    RadioGroupLinear rgInstallation;
    RadioGroupLinear rgRepay;
    LinearLayout lyCurrency;
    LinearLayout lyConsumePrice;
    LinearLayout lyOnlinePrice;
    LinearLayout lyAddr;
    LinearLayout lyScrollviewRoot;
    LinearLayout lyStandardPrice;
    LinearLayout lySubsidyCountry;
    ScrollView myscrollView;
    DiscreteSeekBar seekbarSubsidyCountryYear;
    DiscreteSeekBar seekbarSubsidyLocalYear;
    DiscreteSeekBar seekbarSubsidyCityYear;
    DiscreteSeekBar seekbarSubsidyCountyYear;
    DiscreteSeekBar seekbarPercent;
    DiscreteSeekBar seekbarYear;
    SubEditText etStandardPrice;
    SubEditText etPrice;
    SubEditText etNetPrice;
    SubEditText etSubsidyCountry;
    SubEditText etSubsidyState;
    SubEditText etSubsidyCity;
    SubEditText etSubsidyCounty;
    SubEditText etBuildCost;
    SubEditText etSubsidyBuild;
    SubEditText etInterest;
    SubEditText etAddr;
    SubEditText etCapacity;
    SubEditText etDip;
    SubEditText etAzimuth;
    SubTextView tvCurrency;
    SubTextView tvStandardPrice;
    SubTextView tvPrice;
    SubTextView tvNetPrice;
    SubTextView tvCountrySubsidy;
    SubTextView tvStateSubsidy;
    SubTextView tvCitySubsidy;
    SubTextView tvCountySubsidy;
    SubTextView tvBuidCost;
    SubTextView tvBuidSubsidy;
    TextView tvLat;
    TextView tvLon;
    CircularSeekBar circularSeekbar;
    ToggleButton tbtnDip;
    ToggleButton tbtnAzimuth;

    /**
     * Decides which StationIntroActivity type the next screen gets.
     */
    private Type.PlantAction plantAction;
    /**
     * Decimal degrees, 0 until a fix, map result or picker value sets them. Both requests and the
     * map's start point read them.
     */
    private double lat;
    private double lon;
    /**
     * 0 until a currency is chosen; it is handed to CurrencyActivity to mark the current choice.
     */
    private int currencyId;

    public static void startByCreatePlantAction(Activity ctx, Type.PlantAction plantAction) {
        Bundle bundle = new Bundle();
        // Travels as a Serializable extra and is read back with the same key in onCreate.
        bundle.putSerializable("plantAction", plantAction);
        AppUtil.startActivity_(ctx, PlantLocParamActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_loc_param_activity);
        ButterKnife.bind(this);
        plantAction = (Type.PlantAction) getIntent().getSerializableExtra("plantAction");
        toolbar.setRightText(getString(R.string.plantlocationactivity_15));
        // Default choices: the first plant type, installation and repayment buttons.
        rgPlantType.check(R.id.rdBtn_1);
        rgInstallation.check(R.id.rdBtn_21);
        rgRepay.check(R.id.rdBtn_31);
        // All year seek bars run from 0 to 25.
        for (DiscreteSeekBar bar : new DiscreteSeekBar[]{seekbarSubsidyCountryYear, seekbarSubsidyLocalYear,
                seekbarSubsidyCityYear, seekbarSubsidyCountyYear, seekbarYear}) {
            bar.setMax(25);
        }
        // Percent runs from 0 to 100 and is sent as a fraction in onRightClick, e.g. 80 becomes
        // 0.8.
        seekbarPercent.setMax(100);
        // Locates as soon as the page opens, so the coordinates and address are prefilled when a
        // fix arrives.
        onLocClicked();
    }

    void onLocClicked() {
        LocationHelper.locObservale(this)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation location) {
                        // A null location changes nothing, so earlier coordinates remain.
                        if (location != null) {
                            updateLoc(location.getLatitude(), location.getLongitude(), location.getAddress());
                        }
                    }
                });
    }

    void onMapClicked() {
        // The map opens at the current coordinates; its answer comes back in onActivityResult
        // under PlantMapActivity.REQUEST_CODE.
        PlantMapActivity.startFrom(mPActivity, lat, lon);
    }

    void onLatClicked() {
        // The picker starts at the current value and reports back through onValueChooseed.
        new LocationPicker(this, LocationPicker.Type.LAT, lat, this).show();
    }

    void onLonClicked() {
        new LocationPicker(this, LocationPicker.Type.LON, lon, this).show();
    }

    void onCurrency() {
        CurrencyActivity.startFrom(mPActivity, currencyId);
    }

    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        if (type == LocationPicker.Type.LAT) {
            tvLat.setText(value);
            lat = PlantGeoUtil.convertToDecimalByString(value);
        } else {
            tvLon.setText(value);
            lon = PlantGeoUtil.convertToDecimalByString(value);
        }
    }

    /**
     * The parameters shadow the fields, so the assignments below must use this.
     */
    private void updateLoc(double lat, double lon, String addr) {
        this.lat = lat;
        this.lon = lon;
        // Coordinates are stored as decimals but shown in sexagesimal form.
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
        // An empty address keeps whatever is already in the address field.
        if (!TextUtils.isEmpty(addr)) {
            etAddr.setText(addr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result intent leaves the form as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PlantMapActivity.REQUEST_CODE) {
            // The map returns its coordinates as strings, which are parsed to doubles here.
            updateLoc(Double.parseDouble(data.getStringExtra("lat")), Double.parseDouble(data.getStringExtra("lon")),
                    data.getStringExtra("address"));
        } else if (requestCode == RequestCodeConstant.REQUEST_CURRENCY) {
            GetCurrencyRetBean.CurrenciesEntity currency = (GetCurrencyRetBean.CurrenciesEntity) data.getSerializableExtra("currency");
            // Without a currency in the result, the previous choice stays.
            if (currency != null) {
                currencyId = currency.getId();
                tvCurrency.setText(currency.getCurrencyCode());
            }
        }
    }

    /**
     * Trims the input and returns the fallback when nothing is left, e.g. "  " with "0" gives "0".
     */
    private static String text(SubEditText et, String empty) {
        String s = et.getText().toString().trim();
        return TextUtils.isEmpty(s) ? empty : s;
    }

    /**
     * Unparsable input counts as 0, e.g. "12.5" gives 12.5f and "abc" gives 0f.
     */
    private static float number(SubEditText et) {
        try {
            return Float.parseFloat(text(et, "0"));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** 下一步：地址和容量必填；服务器按位置给出时区后进入电站资料页 */
    @Override
    public void onRightClick() {
        // Capacity is 0 when empty or not a number, so the check below rejects it together with a
        // blank address.
        final float capacity = number(etCapacity);
        final String addr = text(etAddr, "");
        if (TextUtils.isEmpty(addr) || capacity <= 0) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.plantlocparam_required), -1);
            return;
        }
        // Computed once from the coordinates and reused in the second request.
        final String cityCode = PlantGeoUtil.formCityCode(lat, lon);
        CreateIntentionReqBean rq = new CreateIntentionReqBean((float) lat, (float) lon, cityCode, addr, 0f,
                AppUtil.getCountry(mAppContext), AppUtil.getLan(mAppContext));
        rq.setCapacity(capacity);
        // Only a successful reply continues; the rest of the form is read at that moment, not when
        // the button was pressed.
        new PlantServiceImpl(this).createPlant(rq).subscribe(new CommonSubscriber<CreateIntentionRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CreateIntentionRetBean ret) {
                CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean();
                reqBean.setLatitude((float) lat);
                reqBean.setLongitude((float) lon);
                reqBean.setAddr(addr);
                reqBean.setCity_code(cityCode);
                reqBean.setRectangle(MapUtil.createRectString(lat, lon));
                // The time zone is the one value taken from the server's reply.
                reqBean.setTime_zone(ret.getTime_zone());
                reqBean.setCapacity(capacity);
                reqBean.setType(StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum());
                reqBean.setInstallation(StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()).toNum());
                reqBean.setDip(number(etDip));
                // Azimuth is truncated to an int, e.g. 12.7 becomes 12.
                reqBean.setAzimuth((int) number(etAzimuth));
                // Money fields go as the typed strings, "0" when blank.
                reqBean.setPrice(text(etPrice, "0"));
                reqBean.setPrice_net(text(etNetPrice, "0"));
                reqBean.setSubsidy(text(etSubsidyCountry, "0"));
                reqBean.setSubsidy_years(seekbarSubsidyCountryYear.getProgress());
                reqBean.setSubsidy_local(text(etSubsidyState, "0"));
                reqBean.setSubsidy_local_years(seekbarSubsidyLocalYear.getProgress());
                reqBean.setSubsidy_city(text(etSubsidyCity, "0"));
                reqBean.setSubsidy_city_years(seekbarSubsidyCityYear.getProgress());
                reqBean.setSubsidy_county(text(etSubsidyCounty, "0"));
                reqBean.setSubsidy_county_years(seekbarSubsidyCountyYear.getProgress());
                reqBean.setCost(text(etBuildCost, "0"));
                reqBean.setSubsidy_build(text(etSubsidyBuild, "0"));
                reqBean.setPercent(seekbarPercent.getProgress() / 100f);
                reqBean.setInterest(text(etInterest, "0"));
                reqBean.setYears(seekbarYear.getProgress());
                reqBean.setRepay(StationUtil.reverseRepayResToValue(rgRepay.getCheckedRadioButtonId()));
                Bundle bundle = new Bundle();
                // IMPLEMENT_INTENTION carries over, and any other action opens the intro page as
                // COMPLETE_STATION.
                bundle.putSerializable("type", plantAction == Type.PlantAction.IMPLEMENT_INTENTION
                        ? StationIntroActivity.Type.IMPLEMENT_INTENTION : StationIntroActivity.Type.COMPLETE_STATION);
                bundle.putParcelable("completeIntentionReqBean", reqBean);
                // The logger serial comes from shared preferences and is null if none was stored.
                bundle.putString("datalogger_sn", SharedPrefUtil.getString(mAppContext, SharedPreKey.DATAlOGGER_SN, null));
                AppUtil.startActivity_(mPActivity, StationIntroActivity.class, bundle);
            }
        });
    }
}
