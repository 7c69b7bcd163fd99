/*
 * Lets the user correct a plant's location: latitude and longitude held as decimal numbers and
 * shown through PlantGeoUtil.convertToSexagesimal, plus a free-text address. The launcher passes a
 * plant id and a CompleteIntentionReqBean whose coordinates and address seed the screen. New
 * coordinates come from the device locator, from PlantMapActivity through onActivityResult, or
 * from LocationPicker dialogs, and every path writes the shared lat and lon fields. onRightClick
 * runs the address validation. On success the location goes to PlantServiceImpl, the plant intro
 * is flagged dirty in shared preferences, and the screen closes.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.LocationHelper;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.LocationTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.KeyboardUtil;
import com.draradex.rrgf.util.MapUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.LocationPicker;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;

import rx.functions.Action1;

public class PlantLocEditActivity extends AbstractActivity implements
        LocationPicker.ValueChoosedListener {
    /**
     * The address must be 1 to 255 characters. The Saripaar validator checks it only when
     * onRightClick fires, and a pass is what triggers the upload.
     */
    @Length(min = 1, max = 255, messageResId = R.string.plantparamactivity_21, sequence = 9)
    SubEditText etAddr;
    /**
     * Besides showing the coordinates as text, tvLat and tvLon are the tap targets that open a
     * LocationPicker for their axis.
     */
    TextView tvLat;
    TextView tvLon;

    private Validator mValidator;
    /**
     * These stay 0.0 until a seed bean, the locator, the map or a picker sets them. handleFinish
     * sends whatever they hold at that moment.
     */
    private double lon;
    private double lat;
    private Type.PlantAction plantAction;
    /**
     * When this is null, nothing is prefilled and the coordinates keep their 0.0 defaults.
     */
    private CompleteIntentionReqBean completeIntentionReqBean;
    /**
     * This is -1 when the launching intent lacks the extra, and it is passed unchanged to
     * modifyPlantLocation.
     */
    private long plantId;
    /**
     * 地址栏是否有用户从键盘输入
     */
    private boolean isModifyAddressByUserInput = false;

    /**
     * The bundle keys written here must stay in step with the extras read in onCreate. The result
     * comes back under REQUEST_EDIT_STATION_LOCATION.
     */
    public static void startByModifyPlantLocation(Activity activity, Fragment f,
                                                  long plantId, CompleteIntentionReqBean completeIntentionReqBean) {
        Bundle b = new Bundle();
        b.putLong("plantId", plantId);
        b.putSerializable("plantAction", Type.PlantAction.EDIT_STATION);
        b.putParcelable("completeIntentionReqBean", completeIntentionReqBean);
        AppUtil.startActivityForResult_(activity, f,
                PlantLocEditActivity.class, b, RequestCodeConstant.REQUEST_EDIT_STATION_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_loc_edit_activity);
        // Views must be bound before init, because init registers a listener on etAddr and may
        // write to tvLat, tvLon and etAddr.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        this.plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
        this.completeIntentionReqBean = intent.getParcelableExtra("completeIntentionReqBean");
        this.plantId = intent.getLongExtra("plantId", -1L);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mValidator = new Validator(this);
        // Only the success callback is overridden here; validation failures are left to
        // AbsValidationListener.
        mValidator.setValidationListener(new AbsValidationListener() {

            @Override
            public void onValidationSucceeded() {
                handleFinish();
            }

        });
        // Any edit that SubEditText reports as user-made marks the address as user-owned, which
        // stops updateLoc from replacing a non-empty address later.
        etAddr.setSubEditTextChangedByUser(new SubEditText.SubEditTextChangedByUser() {
            @Override
            public void onTextChanged(String s) {
                isModifyAddressByUserInput = true;
            }
        });
        if (completeIntentionReqBean == null) {
            return;
        }
        // This runs while the flag is still false, so a seeded address fills the empty field. An
        // empty seed address shows the locate-failure toast instead.
        updateLoc(completeIntentionReqBean.getLatitude(),
                completeIntentionReqBean.getLongitude(),
                completeIntentionReqBean.getAddr());

        // Once a seeded address is shown it is treated like user input, so later location fixes
        // only refill the field if the user empties it.
        if (!TextUtils.isEmpty(completeIntentionReqBean.getAddr())) {
            isModifyAddressByUserInput = true;
        }

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Submission always goes through the validator; handleFinish runs only from
        // onValidationSucceeded.
        mValidator.validate();
    }

    private void handleFinish() {
        PlantServiceImpl build = new PlantServiceImpl(mPActivity);
        // The city code and the rectangle string are both derived from the current lat and lon, so
        // they match the coordinates sent. The address is taken from etAddr as typed.
        build.modifyPlantLocation(plantId, lat, lon,
                PlantGeoUtil.formCityCode(lat,lon), MapUtil.createRectString(lat, lon),
                        etAddr.getText().toString())
                .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseResponseBean result) {
                        // The IS_PLANTINTRO_DIRTY flag is set only after the server call returns
                        // through onRightReturn, so readers of the key see a change only for a
                        // saved location.
                        SharedPrefUtil.putBoolean(mAppContext,
                                SharedPreKey.IS_PLANTINTRO_DIRTY, true);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }

    /**
     * 刷新位置
     */
    private void updateLoc(double lat, double lon, String addr) {
        this.lat = lat;
        this.lon = lon;
        // Coordinates always update, even in the cases below where the address is kept.
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
        // Address rules by flag and field state. Not user-edited and empty: fill from addr, or
        // toast if addr is empty. Not user-edited and non-empty: replace only with a non-empty
        // addr. User-edited and empty: fill or toast. User-edited and non-empty: leave untouched.
        // For example, after the user types an address, a new GPS fix moves the coordinates but
        // keeps the typed text.
        if (!isModifyAddressByUserInput && TextUtils.isEmpty(etAddr.getText().toString())) {
            if (!TextUtils.isEmpty(addr)) {
                etAddr.setText(addr);
            } else {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.locate_failure_msg), -1);
            }
        } else if (!isModifyAddressByUserInput && !TextUtils.isEmpty(etAddr.getText().toString())) {
            if (!TextUtils.isEmpty(addr)) {
                etAddr.setText(addr);
            }
        } else if (isModifyAddressByUserInput && TextUtils.isEmpty(etAddr.getText().toString())) {
            if (!TextUtils.isEmpty(addr)) {
                etAddr.setText(addr);
            } else {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.locate_failure_msg), -1);
            }
        }
    }

    void onLocClicked() {
        // Locator results pass through LocationTransformer before reaching updateLoc. A null
        // location falls back to fixed coordinates with an empty address.
        LocationHelper.locObservale(this)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            updateLoc(aMapLocation.getLatitude(),
                                    aMapLocation.getLongitude(),
                                    aMapLocation.getAddress());
                        } else {
                            // Default position depends on the app language
                            if (AppUtil.getLan(mAppContext).equals("zh")) {
                                // With an empty address, an empty field gets the locate-failure
                                // toast instead of text.
                                updateLoc(31.508301, 120.362177, "");
                            } else {
                                updateLoc(52.5200066, 13.404954, "");
                            }
                        }
                    }
                });

    }

    void onMapClicked() {
        // The map screen opens at the current coordinates and replies through onActivityResult
        // with PlantMapActivity.REQUEST_CODE.
        PlantMapActivity.startFrom(mPActivity, lat, lon);
    }


    void onLatClicked() {
        // The keyboard is hidden before the dialog opens, because the address field may still hold
        // focus.
        KeyboardUtil.hideKeyboardAnyWay(this, etAddr);
        // The picker starts at the current value and reports back through onValueChooseed on this
        // activity.
        new LocationPicker(this, LocationPicker.Type.LAT, lat, this).show();
    }

    void onLonClicked() {
        KeyboardUtil.hideKeyboardAnyWay(this, etAddr);
        new LocationPicker(this, LocationPicker.Type.LON, lon, this).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored. The map returns lat and lon as
        // string extras, so they are parsed before use.
        if (requestCode == PlantMapActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            lat = Double.parseDouble(data.getStringExtra("lat"));
            lon = Double.parseDouble(data.getStringExtra("lon"));
            String address = data.getStringExtra("address");
            // The fields just assigned are passed back in, so updateLoc refreshes the coordinate
            // text and applies its address rules to the map's address.
            updateLoc(lat, lon, address);
        }
    }

    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        // The picker returns a formatted string. It is shown as is and converted back to decimal
        // for the field, and the address is not touched.
        switch (type) {
            case LAT:
                tvLat.setText(value);
                lat = PlantGeoUtil.convertToDecimalByString(value);
                break;
            case LON:
                tvLon.setText(value);
                lon = PlantGeoUtil.convertToDecimalByString(value);
                break;
        }
    }

}
