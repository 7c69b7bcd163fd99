/*
 * Takes a new password twice, checks it with Saripaar, and sends it with the uid and token from
 * the extras. On success it stores the account locally before moving on. onRightClick first
 * rejects empty fields with a toast, then runs the validator, whose success calls onValidSuccess.
 * After the reset, the stored UserBean is updated or created, the next screen is started, and this
 * one finishes.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

/**
 * New password after a confirmed code (from SmsVcodeConfirmActivity or EmailVcodeConfirmActivity,
 * extras phoneEmail, uid, token, userName, type, completeIntentionReqBean). Saved, the user is
 * logged in with it and goes on like after a login.
 */
public class ResetPwdActivity extends AbstractActivity {

    /**
     * Saripaar checks these in sequence order: first a password of at least 6 characters, then a
     * confirmation that must match it.
     */
    @Password(sequence = 1, min = 6, messageResId = R.string.reset_pwd_1)
    SubEditText mEtPwd;
    @ConfirmPassword(sequence = 2, messageResId = R.string.reset_pwd_2)
    SubEditText mEtNewPwd;

    /**
     * Only the success callback of AbsValidationListener is overridden here.
     */
    private Validator mValidator;
    private String phoneEmail;
    private long uid;
    private String token;
    private String userName;
    private StationIntroActivity.Type type;
    private CompleteIntentionReqBean reqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd_activity);
        mEtPwd = (SubEditText) findViewById(R.id.et_1);
        mEtNewPwd = (SubEditText) findViewById(R.id.et_2);

        // Callers must pass extras, since getExtras is used without a null check.
        Bundle extras = getIntent().getExtras();
        phoneEmail = extras.getString("phoneEmail");
        // getLong gives 0 when uid is absent.
        uid = extras.getLong("uid");
        token = extras.getString("token");
        userName = extras.getString("userName");
        type = (StationIntroActivity.Type) extras.getSerializable("type");
        reqBean = extras.getParcelable("completeIntentionReqBean");

        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                onValidSuccess();
            }
        });
    }

    @Override
    public void onRightClick() {
        // The empty check runs before validation, so an empty form gets a single toast. The
        // comparison uses untrimmed text, so a field holding only spaces passes this step.
        if (mEtPwd.getText().toString().equals("") || mEtNewPwd.getText().toString().equals("")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_1), -1);
        } else {
            mValidator.validate();
        }
    }

    private void onValidSuccess() {
        // The trimmed confirmation field is the value that is both sent and stored.
        final String pwd = mEtNewPwd.getText().toString().trim();
        ServiceFactory.instanceUserService().resetPwd(pwd, uid, token)
                .compose(Transformer.<BaseResponseBean>apiTransformer(mPActivity, true))
                .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        // No stored user yet: a new bean is made with the account, password, uid,
                        // token and name, and its other fields are null.
                        if (userBean == null) {
                            userBean = new UserBean(phoneEmail, pwd, uid, token, null, null, null, null, null, userName);
                        } else {
                            userBean.setAccount(phoneEmail);
                            userBean.setPassword(pwd);
                            userBean.setUid(uid);
                            userBean.setToken(token);
                            userBean.setNikeName(userName);
                        }
                        UserDao.getInStance().createOrUpdate(userBean);
                        // With a pending request bean, the user goes on to StationIntroActivity
                        // with the type and the bean; without one, the user goes to MainActivity.
                        if (reqBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", type);
                            bundle.putParcelable("completeIntentionReqBean", reqBean);
                            AppUtil.startActivity_(ResetPwdActivity.this, StationIntroActivity.class, bundle);
                        } else {
                            AppUtil.startActivity_(ResetPwdActivity.this, MainActivity.class);
                        }
                        // Finishes only after the next screen is started, in both branches.
                        finish();
                    }
                });
    }
}
