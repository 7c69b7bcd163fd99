/*
 * Lets the user type or confirm a datalogger serial number and then acts on it in one of three
 * flows, chosen by the launch extras. On confirm, a Saripaar validator checks the field is not
 * empty. The serial is then extracted with DataLoggerUtil and either checked for scan-to-config,
 * checked for duplicates before plant creation, or bound to an existing plant. The static starters
 * set plantId, isScanToConfig or the request bean that onCreate reads back.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.help.ConfigHelper;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DataLoggerUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class InputDataLoggerActivity extends AbstractActivity {

    /**
     * Saripaar trims the text before the not-empty check, so whitespace alone fails with
     * configutil_2.
     */
    @NotEmpty(messageResId = R.string.configutil_2, trim = true)
    EditText etSn;
    SubToolbar toolbar;
    private LoggerServiceImpl loggerService;
    /**
     * -1 means no plant was supplied; that selects the duplicate-check and create-plant flow.
     */
    private long plantId;
    private CompleteIntentionReqBean reqBean;

    private Validator mvalidator;
    private boolean isScanToConfig;


    public static void startFrom(Activity activity, CompleteIntentionReqBean reqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }

    public static void startFrom(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);

        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }

    /**
     * Sets plantId as well, but onValidationSucceeded tests isScanToConfig first, so the config
     * check takes priority.
     */
    public static void startFromConfig(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isScanToConfig", true);
        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        plantId = intent.getLongExtra("plantId", -1);
        isScanToConfig = intent.getBooleanExtra("isScanToConfig",false);
        reqBean = intent.getParcelableExtra("completeIntentionReqBean");
        // Registered with ActivityManager's stack so popTopActivitys can later close it with the
        // screens around it.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.input_datalogger_activity);
        ButterKnife.bind(this);
        // A scanned serial (ScanDataLoggerActivity) is shown for the user to confirm.
        etSn.setText(intent.getStringExtra("sn"));
        // Clears any previously saved serial. A value is stored again only after the server's
        // duplicate check succeeds, so skipping with the right toolbar action leaves none.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, null);
        // With a plant supplied the title changes and the right toolbar text is emptied. In the
        // create flow, plantId -1, the layout's title and right text stay.
        if(plantId != -1 && !isScanToConfig) {
            toolbar.setMidText(mAppContext.getString(R.string.scandataloggeractivity_13));
            toolbar.setRightText("");
        }else if (plantId != -1 && isScanToConfig){
            toolbar.setMidText(mAppContext.getString(R.string.wifi_config_logger_list_activity_2));
            toolbar.setRightText("");
        }
        loggerService = new LoggerServiceImpl(this);
        // Built after ButterKnife.bind so the annotated etSn field is already set when validation
        // reads it.
        mvalidator = new Validator(this);
        mvalidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Runs only when etSn passed the not-empty rule. The typed or scanned text is
                // reduced to the serial used in all three branches.
                final String sn = DataLoggerUtil.getDataLoggerSnFromScanResult(etSn.getText().toString());
                if (isScanToConfig) {
                    new ConfigHelper(mPActivity).checkLSWDatalogger("",sn);
                }else if (plantId == -1) {
                    //make sure whether it is duplicated
                    loggerService.checkDatalogger(sn).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseResponseBean responseBean) {
                            // The confirmed serial is saved for the plant-creation screens. Plant
                            // creation starts here only when no request bean was passed in.
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
                            if (reqBean == null) {
                                PlantLocParamActivity.startByCreatePlantAction(mPActivity, Type.PlantAction.CREATE_STATION);
                            }
                        }

                        @Override
                        protected void onFailed() {
                            super.onFailed();
                            // The superclass handles the failure first, then the field is cleared
                            // so the user re-enters a serial.
                            etSn.setText("");
                        }
                    });
                }else{
                    // Binds the serial to the given plant for the current user's uid.
                    new PlantServiceImpl(mPActivity).bindPlantDevice(plantId,sn,UserDao.getInStance().getUid()).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseResponseBean responseBean) {
                            // Marks the collector list as changed, then asks ActivityManager to
                            // pop activities back to StationMainActivity.
                            SharedPrefUtil.putBoolean(mAppContext,SharedPreKey.COLLECTOR_LIST_DIRTY,true);
                            ActivityManager.getStackManager().popTopActivitys(StationMainActivity.class);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        //Go on to create a plant
        if (reqBean == null) {
            PlantLocParamActivity.startByCreatePlantAction(mPActivity, Type.PlantAction.CREATE_STATION);
        }
    }

    void confirm() {
        // Validation runs synchronously and calls the listener set in onCreate.
        mvalidator.validate();
    }

    void onHelp() {
        //Show where to find the barcode
        AppUtil.startActivity_(mPActivity, FindBarcodeActivity.class);

    }
}
