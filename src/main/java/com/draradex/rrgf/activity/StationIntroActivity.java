/*
 * Lets the user name a plant, and in some modes give a phone number, to finish setting it up. The
 * Type extra picks the hints and title. A right toolbar click runs annotation-based validation,
 * and success sends the request only for COMPLETE_STATION or IMPLEMENT_INTENTION. The request goes
 * to one of two endpoints, depending on whether a logger serial came with the intent. After a
 * successful call it flags the plant list as recently updated, may open StationMainActivity for
 * the new plant id, finishes, and calls the stack manager's popTopActivitys with MainActivity.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CompletePlantReqBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.PlantCreateAndAddLoggerRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class StationIntroActivity extends AbstractActivity {

    /**
     * COMPLETE_INTENTION hides the phone field and sends nothing on validation success; the other
     * two values submit the plant.
     */
    public enum Type {COMPLETE_INTENTION, COMPLETE_STATION, IMPLEMENT_INTENTION}

    SubToolbar subToolbar;

    /**
     * Names of 0 to 50 characters pass, so an empty name is allowed and replaced with a default in
     * doCompleteStation.
     */
    @Length(max = 50, messageResId = R.string.stationintroactivity_5, min = 0)
    EditText mEtName;
    /**
     * The phone may be empty or up to 32 characters made only of digits, plus and minus signs.
     */
    @Pattern(regex = "[0-9+-]{0,32}", messageResId = R.string.stationintroactivity_6, sequence = 1)
    EditText mEtPhone;
    private Validator mValidator;

    CompleteIntentionReqBean reqBean;
    Type type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = (Type) intent.getSerializableExtra("type");
        // doCompleteStation writes the name into this bean, so the extra must be present.
        reqBean = intent.getParcelableExtra("completeIntentionReqBean");
        setContentView(R.layout.station_intro_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        // The type extra must be present, since a switch on a null enum throws
        // NullPointerException.
        switch (type) {
            case COMPLETE_INTENTION:
                // The hidden phone field stays empty, which still matches its pattern.
                mEtPhone.setVisibility(View.GONE);
                mEtName.setHint(mAppContext.getString(R.string.stationintroactivity_1));
                subToolbar.setMidText(mAppContext.getString(R.string.station_intro_activity_6));
                break;
            default:
                mEtName.setHint(mAppContext.getString(R.string.stationintroactivity_2));
                subToolbar.setMidText(mAppContext.getString(R.string.station_intro_activity_2));
                break;
        }
        // The Validator reads the annotations on mEtName and mEtPhone.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                switch (type) {
                    case COMPLETE_STATION:
                    case IMPLEMENT_INTENTION:
                        doCompleteStation();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Validation success reaches the listener set in afterView.
        mValidator.validate();
    }

    private void doCompleteStation() {
        String name;
        // An empty name becomes the nickname plus one suffix string, or the account plus another
        // when there is no nickname. A result over 50 characters falls back to
        // home_page_toolbar_2. For example, a 48-character nickname plus a 5-character suffix
        // gives 53, so the fallback is used.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            if (!TextUtils.isEmpty(UserDao.getInStance().getNikeName())) {
                name = UserDao.getInStance().getNikeName() + mAppContext.getString(R.string.stationintroactivity_3);
            } else {
                name = UserDao.getInStance().getAccount() + mAppContext.getString(R.string.stationintroactivity_4);
            }
            if (name.length() > 50) {
                name = mAppContext.getString(R.string.home_page_toolbar_2);
            }
            reqBean.setName(name);
        } else {
            // A typed name is trimmed before sending; the 50-character check was made on the
            // untrimmed text.
            reqBean.setName(mEtName.getText().toString().trim());
        }
        PlantServiceImpl plantService = new PlantServiceImpl(this);
        // The serial typed for this plant (InputDataLoggerActivity → PlantLocParamActivity) selects
        // the endpoint: none means complete the plant only, present means complete it and add that logger.
        String datalogger_sn = getIntent().getStringExtra("datalogger_sn");
        CompletePlantReqBean completePlantReqBean = new CompletePlantReqBean(reqBean);
        // The phone is trimmed and may be empty.
        completePlantReqBean.setPhone(mEtPhone.getText().toString().trim());
        completePlantReqBean.setUid(UserDao.getInStance().getUid());

        if (TextUtils.isEmpty(datalogger_sn)) {
            plantService.completePlant(completePlantReqBean).subscribe(new CommonSubscriber<CompleteIntentionPlantRetBean>(this) {
                @Override
                protected void onRightReturn(CompleteIntentionPlantRetBean completeIntentionPlantRetBean) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
                    Bundle bundle = new Bundle();
                    bundle.putLong("stationId", completeIntentionPlantRetBean.getPlantId());
                    AppUtil.startActivity_(mPActivity, StationMainActivity.class, R.anim.activity_close_in_anim, R.anim.activity_close_out_anim, bundle);
                    finish();
                    ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                }
            });
        } else {
            plantService.completePlantAndAddDataLogger(completePlantReqBean, datalogger_sn).subscribe(new CommonSubscriber<PlantCreateAndAddLoggerRetBean>(this) {

                @Override
                protected void onRightReturn(PlantCreateAndAddLoggerRetBean plantCreateAndAddLoggerRetBean) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);

                    // The plant screen opens only when the returned logger list holds a logger
                    // whose gsn equals the typed serial. Otherwise, including when the list is
                    // null, this screen just finishes and pops back without opening it.
                    if (plantCreateAndAddLoggerRetBean.getGetDeviceListRetBean() != null && plantCreateAndAddLoggerRetBean.getGetDeviceListRetBean().getLogger_list() != null) {
                        for (GetDeviceListRetBean.LoggerListEntity entity : plantCreateAndAddLoggerRetBean.getGetDeviceListRetBean().getLogger_list()) {
                            if (entity.getGsn().equals(datalogger_sn)) {
                                finish();
                                Bundle bundle = new Bundle();
                                bundle.putLong("stationId", plantCreateAndAddLoggerRetBean.getPlantCreateRetBean().getPlantId());
                                Intent intent = new Intent(mPActivity, StationMainActivity.class);
                                intent.putExtras(bundle);
                                // The plant screen is started with FLAG_ACTIVITY_BROUGHT_TO_FRONT
                                // and the closing animation pair.
                                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                startActivity(intent);
                                overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim);
                                finish();
                                ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                                return;
                            }
                        }
                        finish();
                        ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                        return;
                    }
                    finish();
                    ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                }

                @Override
                protected void onErrorReturn(int error_code) {
                    // Codes 50 to 54, 1001 and 1002 are first handed to the superclass handler.
                    // Every error code, listed or not, then finishes this screen and pops to
                    // MainActivity.
                    switch (error_code) {
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 1001:
                        case 1002:
                            super.onErrorReturn(error_code);
                            finish();
                            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                            return;
                        default:
                            finish();
                            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                            return;
                    }

                }
            });
        }
    }
}
