/*
 * Collects the password for the logger's Wi-Fi and passes it on to ConfigingActivity. The right
 * button only triggers validation. The listener set in afterView does the forwarding once the
 * field passes, so nothing is sent while the field is empty.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ConfigReqBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.config_input_logger_wifi_pwd_layout)
public class ConfigInputLoggerWiFiPwdActivity extends AbstractActivity {

    /**
     * trim is false, so a password made only of spaces counts as not empty and is kept as typed.
     */
    @NotEmpty(messageResId = R.string.configinputloggerwifipwdactivity_1,
            trim = false, sequence = 1)
    @ViewById(R.id.et)
    SubEditText et;

    @Extra
    ConfigReqBean configReqBean;
    @Extra
    ConfigingActivity.Type type;

    private Validator mValidator;

    @AfterViews
    void afterView() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                Bundle bundle = new Bundle();
                // The password is stored on the configReqBean extra received here. That bean and
                // the flow type are forwarded under the same keys they arrived with.
                configReqBean.setDevicePwd(et.getText().toString());
                bundle.putSerializable("configReqBean", configReqBean);
                bundle.putSerializable("type", type);

                AppUtil.startActivity_(mPActivity, ConfigingActivity_.class, bundle);
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // mValidator is created in afterView, so this relies on the views having been bound first.
        mValidator.validate();
    }
}
