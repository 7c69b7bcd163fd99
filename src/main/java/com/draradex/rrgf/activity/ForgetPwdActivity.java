/*
 * Collects a phone number or email address, re-checks it and asks the server to send a
 * verification code, then hands the address to a code-confirmation screen. The intent's "type"
 * extra picks one of three modes. Forgot-password accepts either form and branches to SMS or
 * email. Modify-email and modify-phone accept only their own form. The Next button is enabled only
 * while the field has text, and each request shows progress on the button and image until its
 * onFinish callback restores the button with a mode-specific label.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

public class ForgetPwdActivity extends AbstractActivity {

    /**
     * Values of the "type" extra, stored in type; initByType and onNext switch on them.
     */
    public static final int TYPE_FORGET_PWD = 0;
    public static final int TYPE_MODIFY_EMAIL = 1;
    public static final int TYPE_MODIFY_PHONE = 2;
    SubEditText mEtPhoneEmail;
    SubButton mBtnNext;
    ImageView mIv1;
    SubToolbar mSubToolbar;
    /**
     * Defaults to TYPE_FORGET_PWD (0) when the extra is absent, since Bundle.getInt returns 0 for
     * a missing key.
     */
    private int type;
    private String emailToActive;
    /**
     * Forwarded unchanged to the verification screen, and only in the forgot-password path.
     */
    private StationIntroActivity.Type mType;
    private CompleteIntentionReqBean reqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_activity);
        ButterKnife.bind(this);
        // The launching intent must carry extras, because bundle is dereferenced without a check.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        // Falls back to "" so initByType can test it with TextUtils.isEmpty.
        emailToActive = bundle.getString("emailToActive","");
        reqBean = bundle.getParcelable("completeIntentionReqBean");
        mType = (StationIntroActivity.Type) bundle.getSerializable("type_");
        // Runs after ButterKnife.bind because afterView uses the bound views.
        afterView();
    }

    private void afterView() {
        // The drawable of iv_1 must implement Animatable or this cast throws; it is started only
        // if not already running.
        Animatable animatable = (Animatable) mIv1.getDrawable();
        if(!animatable.isRunning()){
            animatable.start();
        }
        // Re-evaluates the button on every text change, so it never stays enabled for an empty
        // field.
        mEtPhoneEmail.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int flag, String text) {
                enableLoginBtn();
            }
        });
        initByType();
    }

    public void initByType() {
        switch (type){
            case TYPE_FORGET_PWD:{
                mSubToolbar.setMidText(mAppContext.getString(R.string.forgetpwdactivity_1));
                mEtPhoneEmail.setHint(mAppContext.getString(R.string.forgetpwdactivity_2));
                break;
            }
            case TYPE_MODIFY_EMAIL:{
                // With no address to prefill, a title is set. With one, the field is prefilled and
                // the toolbar keeps its layout title.
                if(TextUtils.isEmpty(emailToActive)) {
                    mSubToolbar.setMidText(mAppContext.getString(R.string.forgetpwdactivity_3));
                }else{
                    mEtPhoneEmail.setText(emailToActive);
                }
                mEtPhoneEmail.setHint(mAppContext.getString(R.string.forgetpwdactivity_4));
                break;
            }
            case TYPE_MODIFY_PHONE:{
                mSubToolbar.setMidText(mAppContext.getString(R.string.forgetpwdactivity_5));
                mEtPhoneEmail.setHint(mAppContext.getString(R.string.forgetpwdactivity_6));
                break;
            }
        }
    }

    private void enableLoginBtn() {
        // Uses the raw length, so a field holding only spaces still enables the button; onNext
        // then trims it to "" and fails the pattern check.
        int length = mEtPhoneEmail.getText().length();

        if (length > 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    void onNext(){
        // Trimmed before matching, so the email pattern's optional leading and trailing whitespace
        // never comes into play here.
        final String phoneEmail = mEtPhoneEmail.getText().toString().trim();
        if (type==TYPE_FORGET_PWD){
            boolean isPhoneOrEmail = phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$");
            if (!isPhoneOrEmail) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.register_1), -1);
                return;
            }
            // Email input longer than 45 characters is rejected with its own message before any
            // request is sent.
            if (phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
                if (phoneEmail.length() > 45){
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_11), -1);
                    return;
                }
            }else if (phoneEmail.matches("1[0-9]{10}")){
                if (phoneEmail.length() > 45){
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_12), -1);
                    return;
                }
            }
            // Progress starts before the branch below, and both request branches undo it in
            // onFinish.
            ProgressUtil.enableProgress(mBtnNext, mIv1);
            if (phoneEmail.matches("1[0-9]{10}")) {
                // Phone form: the server sends an SMS code; on success this screen closes and the
                // SMS confirmation screen opens in reset mode.
                HttpApi.smsLogin(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        Bundle bundle = new Bundle();
                        // The receiving screen reads these keys: the mode, the address that was
                        // sent, plus the mType and reqBean passed through.
                        bundle.putInt("vcode_type", SmsVcodeConfirmActivity.VcodeType.RESET_V_CODE_BY_MOBILE);
                        bundle.putString("phoneEmail", phoneEmail);
                        bundle.putSerializable("type", mType);
                        bundle.putParcelable("completeIntentionReqBean", reqBean);
                        // finish_ is called before startActivity_, so this screen is not left on
                        // the back stack behind the code screen.
                        AppUtil.finish_(ForgetPwdActivity.this);
                        AppUtil.startActivity_(ForgetPwdActivity.this, SmsVcodeConfirmActivity.class,bundle);
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1,mAppContext.getString(R.string.forgetpwdactivity_7));
                    }
                });
            }else if (phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")){
                HttpApi.emailLogin(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        //to vcode
                        Bundle bundle = new Bundle();
                        bundle.putInt("vcode_type", EmailVcodeConfirmActivity.VcodeType.RESET_V_CODE_BY_EMAIL);
                        bundle.putString("phoneEmail", phoneEmail);
                        bundle.putSerializable("type", mType);
                        bundle.putParcelable("completeIntentionReqBean", reqBean);
                        AppUtil.finish_(ForgetPwdActivity.this);
                        AppUtil.startActivity_(ForgetPwdActivity.this, EmailVcodeConfirmActivity.class,bundle);
                    }
                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1,mAppContext.getString(R.string.forgetpwdactivity_8));
                    }
                });
            }
        }else if (type==TYPE_MODIFY_EMAIL){
            // Only the email pattern is accepted here, so a valid phone number still gets the
            // register_1 message.
            boolean isEmail = phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
            if (!isEmail) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.register_1), -1);
                return;
            }
            if (phoneEmail.length() > 45){
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_11), -1);
                return;
            }
            ProgressUtil.enableProgress(mBtnNext, mIv1);
            HttpApi.modifyUserEmail(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean bean) {
                    AppUtil.finish_(ForgetPwdActivity.this);
                    Bundle bundle = new Bundle();
                    // Unlike the reset path, only the mode and address are passed on, not mType or
                    // reqBean.
                    bundle.putInt("vcode_type", EmailVcodeConfirmActivity.VcodeType.MODIFY_EMAIL_V_CODE);
                    bundle.putString("phoneEmail", phoneEmail);
                    AppUtil.startActivity_(ForgetPwdActivity.this,EmailVcodeConfirmActivity.class,bundle);
                }
                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1,mAppContext.getString(R.string.forgetpwdactivity_9));
                }
            });
        }else if (type==TYPE_MODIFY_PHONE){
            // Only "1" plus ten digits passes, e.g. "13800000000"; anything else stops here with
            // no request.
            boolean isPhone = phoneEmail.matches("1[0-9]{10}");
            if (!isPhone) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.register_1), -1);
                return;
            }
            if (phoneEmail.length() > 45){
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpwdactivity_12), -1);
                return;
            }
            ProgressUtil.enableProgress(mBtnNext, mIv1);
            // On success the SMS confirmation screen opens in modify-mobile mode; onFinish
            // restores the button whatever the outcome.
            HttpApi.smsModify(phoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean bean) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("vcode_type", SmsVcodeConfirmActivity.VcodeType.MODIFY_MOBILE_V_CODE);
                    bundle.putString("phoneEmail", phoneEmail);
                    AppUtil.finish_(ForgetPwdActivity.this);
                    AppUtil.startActivity_(ForgetPwdActivity.this, SmsVcodeConfirmActivity.class,bundle);
                }
                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1,mAppContext.getString(R.string.forgetpwdactivity_10));
                }
            });
        }
    }

}
