/*
 * Lets the user set a new login password. A right-bar tap checks that both fields are filled, then
 * runs annotation validation on them. On success it sends the new password to the server, updates
 * the locally stored user record and closes the screen. Back is refused with a toast while no
 * account ciphertext is stored and the caller asked for back to be blocked.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

/**
 * 修改用户登录密码
 */
public class ChangePwdActivity extends AbstractActivity {
    /**
     * The first field needs at least 6 characters, and the second field must equal the first. The
     * sequence values order the first rule ahead of the second.
     */
    @Password(sequence = 1, min = 6, messageResId = R.string.reset_pwd_1)
    SubEditText mEtPwd;
    @ConfirmPassword(sequence = 2, messageResId = R.string.reset_pwd_2)
    SubEditText mEtNewPwd;

    private Validator mValidator;
    boolean isBlockBack = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.change_pwd_activity);
        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, which replaces the field's initial true.
        isBlockBack = getIntent().getExtras().getBoolean("isBlockBack", false);
        afterView();
    }

    private void afterView() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                onValidSuccess();
            }
        });
    }

    @Override
    public void onBackKey() {
        String ciphertext = SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null);

        // Back is blocked only when both conditions hold: no stored ciphertext and blocking
        // requested. Otherwise normal back handling runs.
        if (TextUtils.isEmpty(ciphertext) && isBlockBack) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_3), -1);
        } else {
            super.onBackKey();
        }
    }

    @Override
    public void onRightClick() {
        // Empty fields get a toast without running the validator. Only non-empty input is checked
        // against the annotation rules.
        if (mEtPwd.getText().toString().equals("") || mEtNewPwd.getText().toString().equals("")) {

            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_1), -1);
        } else {
            mValidator.validate();
        }
    }

    public void onValidSuccess() {
        // Sends the confirmation field's trimmed text, which validation has already required to
        // equal the first field.
        HttpApi.modifyUserPwd(mEtNewPwd.getText().toString().trim(), null,
                new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean ret) {

                        UserBean entity = UserDao.getInStance().getUserBean();

                        // With no stored user there is nothing to update locally, but the screen
                        // still closes.
                        if (entity != null) {
                            entity.setPassword(mEtNewPwd.getText().toString().trim());
                            UserDao.getInStance().createOrUpdate(entity);

                        }
                        AppUtil.finish_(ChangePwdActivity.this);
                    }
                });

    }

}
