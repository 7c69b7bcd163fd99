/*
 * Shows the screen where a six-digit SMS code is entered and confirmed for one of three flows,
 * chosen by the "vcode_type" extra: registration, the mobile flow that goes on to
 * ResetPwdActivity, and account change. onCreate reads the extras and binds the views, then
 * afterView starts the resend countdown and turns on the next button only at six characters.
 * onNext checks the code, sends the confirm request for the current type and, on success, routes
 * to the next screen. CountDownRunnable, posted on mHandler, ticks each second and, at zero,
 * offers a dialog that asks for the code again and restarts the countdown.
 */
package com.draradex.rrgf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.SmsLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubTextView;

/**
 * 短信验证码输入框页
 */

public class SmsVcodeConfirmActivity extends AbstractActivity {

    CodeInput mEt_1;
    SubTextView mTvTip;
    SubTextView mTvRemainTime;
    ImageView mIv1;
    SubButton mBtnNext;
    /**
     * Filled from the intent extras in onCreate. mNikeName is sent only by the registration
     * resend, and mPwd is also stored on the user after registration succeeds.
     */
    private String mPhoneEmail;
    private String mNikeName;
    private String mPwd;
    /**
     * Defaults to -1 when the extra is absent. That matches no VcodeType constant, so neither
     * onNext nor the resend dialog sends any request.
     */
    private int vcodeType;
    /**
     * Created in afterView. CountDownRunnable reposts itself on it, and onDestroy clears it.
     */
    private Handler mHandler;
    private StationIntroActivity.Type type;
    /**
     * type and reqBean are passed on unchanged to StationIntroActivity or ResetPwdActivity.
     * Whether reqBean is null decides where a successful registration leads.
     */
    private CompleteIntentionReqBean reqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_vcode_confirm_activity);
        // Binding must happen before afterView, which dereferences mIv1, mTvTip and mEt_1.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        mPhoneEmail = bundle.getString("phoneEmail", "");
        mNikeName = bundle.getString("nikeName", "");
        mPwd = bundle.getString("pwd", "");
        vcodeType = bundle.getInt("vcode_type", -1);
        reqBean = bundle.getParcelable("completeIntentionReqBean");
        type = (StationIntroActivity.Type) bundle.getSerializable("type");
        afterView();
    }



    private void afterView() {
        // The cast assumes the image's drawable is Animatable. It is started only if it is not
        // already running.
        Animatable animatable = (Animatable) mIv1.getDrawable();
        if (!animatable.isRunning()) {
            animatable.start();
        }
        mTvTip.setText(String.format(mAppContext.getString(R.string.smsvcodeconfirmactivity_9), mPhoneEmail));
        mHandler = new Handler();
        // The first tick runs after one second, and the runnable then reposts itself each second,
        // as traced at CountDownRunnable.
        mHandler.postDelayed(new CountDownRunnable(), 1000);

        mEt_1.setTextWatcher(new CodeInput.TextWatcher() {
            @Override
            public void onTextWatcher(int length) {
                // Enables the button only at exactly six characters. onNext still checks what
                // those characters are.
                mBtnNext.setEnabled(length == 6);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback, so no countdown tick touches the views
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    void onNext() {
        String code = StringUtil.charactersToString(mEt_1.getCode());
        // Requires exactly six ASCII digits. For example, "123456" passes, while "12345a" shows a
        // toast and sends nothing.
        if (!code.matches("[0-9]{6}")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_10), -1);
            return;
        }
        // Paired with the disableProgress call in each listener's onFinish, which restores the
        // button with a string specific to that flow.
        ProgressUtil.enableProgress(mBtnNext, mIv1);
        //注册
        switch (vcodeType) {
            case VcodeType.REG_V_CODE:
                HttpApi.smsRegConfirm(mPhoneEmail, code, null, new AbsHttpResponseListener<SmsRegConfirmRetBean>(mPActivity) {

                    @Override
                    protected void onSuccessResultCode(SmsRegConfirmRetBean responseResultBean) {
                        super.onSuccessResultCode(responseResultBean);
                        // Reuses the stored user if there is one, so its other fields survive.
                        // Otherwise it builds a user with only account, password, uid, token and
                        // the returned nikename set.
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean == null) {
                            userBean = new UserBean(
                                    mPhoneEmail,
                                    mPwd,
                                    responseResultBean.getUid(),
                                    responseResultBean.getToken(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    responseResultBean.getNikename()
                            );
                        } else {
                            userBean.setAccount(mPhoneEmail);
                            userBean.setPassword(mPwd);
                            userBean.setUid(responseResultBean.getUid());
                            userBean.setToken(responseResultBean.getToken());
                            userBean.setNikeName(responseResultBean.getNikename());
                        }
                        // The user is saved before this screen finishes and before the stack is
                        // popped with MainActivity.class.
                        UserDao.getInStance().createOrUpdate(userBean);
                        AppUtil.finish_(SmsVcodeConfirmActivity.this);
                        ActivityManager.getStackManager().popTopActivitys(MainActivity.class);

                        // When reqBean is non-null, type and the bean go on to
                        // StationIntroActivity. Without it, the flow ends at MainActivity.
                        if (reqBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", type);
                            bundle.putParcelable("completeIntentionReqBean", reqBean);
                            AppUtil.startActivity_(SmsVcodeConfirmActivity.this, StationIntroActivity.class, bundle);
                        } else {
                            AppUtil.startActivity_(SmsVcodeConfirmActivity.this, MainActivity.class);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.smsvcodeconfirmactivity_11));
                    }
                });
                break;
            //登陆
            case VcodeType.RESET_V_CODE_BY_MOBILE:
                HttpApi.smsLoginConfirm(mPhoneEmail, code, null, new AbsHttpResponseListener<SmsLoginConfirmRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(SmsLoginConfirmRetBean responseResultBean) {
                        // This flow stores nothing locally. It finishes, then hands phoneEmail,
                        // uid, token, userName, type and reqBean to ResetPwdActivity as extras.
                        AppUtil.finish_(SmsVcodeConfirmActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneEmail", mPhoneEmail);
                        bundle.putLong("uid", responseResultBean.getUid());
                        bundle.putString("token", responseResultBean.getToken());
                        bundle.putString("userName", responseResultBean.getUsrname());
                        bundle.putSerializable("type", type);
                        bundle.putParcelable("completeIntentionReqBean", reqBean);
                        AppUtil.startActivity_(SmsVcodeConfirmActivity.this, ResetPwdActivity.class, bundle);
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.smsvcodeconfirmactivity_12));
                    }
                });
                break;
            //修改账号
            case VcodeType.MODIFY_MOBILE_V_CODE:
                HttpApi.smsModifyConfirm(mPhoneEmail, code, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

                    @Override
                    protected void onSuccessResultCode(BaseResponseBean responseResultBean) {
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean != null) {
                            if (!TextUtils.isEmpty(userBean.getAccount()) && userBean.getAccount().matches("1[0-9]{10}")) {
                                userBean.setAccount(mPhoneEmail);
                            } else if (TextUtils.isEmpty(userBean.getAccount())) {
                                userBean.setAccount(mPhoneEmail);
                            }

                        }
                        UserDao.getInStance().createOrUpdate(userBean);
                        // A non-empty value under CUR_ACCOUNT_CIPHERTEXT finishes mPActivity. When
                        // it is missing, ChangePwdActivity is opened with an empty bundle and this
                        // screen finishes.
                        String token = SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null);
                        if (!TextUtils.isEmpty(token)) {
                            AppUtil.finish_(SmsVcodeConfirmActivity.this.mPActivity);
                        } else {
                            Bundle bundle = new Bundle();
                            AppUtil.startActivity_(SmsVcodeConfirmActivity.this.mPActivity, ChangePwdActivity.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.smsvcodeconfirmactivity_13));
                    }
                });
                break;
        }


    }

    /**
     * count starts at 60. The first tick, one second after posting, shows 60. The tick that finds
     * 0 overwrites the text and makes the label clickable, so the resend link appears about 61
     * seconds after posting.
     */
    private class CountDownRunnable implements Runnable {
        private int count = 60;

        @Override
        public void run() {
            mTvRemainTime.setText(String.format(mAppContext.getString(R.string.smsvcodeconfirmactivity_1), count));
            // While count is above zero, the label stays disabled and the runnable decrements the
            // count and reposts itself, so each tick shows one less than the last.
            if (count > 0) {
                mTvRemainTime.setEnabled(false);
                --count;
                mHandler.postDelayed(this, 1000);
            } else {
                mTvRemainTime.setEnabled(true);
                mTvRemainTime.setText(mAppContext.getString(R.string.smsvcodeconfirmactivity_2));
                // The listener is set only once the countdown ends. Each successful resend clears
                // it and posts a fresh runnable that starts again at 60.
                mTvRemainTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(SmsVcodeConfirmActivity.this)
                                .setMessage(mAppContext.getString(R.string.smsvcodeconfirmactivity_3))
                                .setPositiveButton(mAppContext.getString(R.string.smsvcodeconfirmactivity_4), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //注册
                                        if (vcodeType == VcodeType.REG_V_CODE) {
                                            // The registration resend sends mNikeName and mPwd
                                            // again along with mPhoneEmail.
                                            HttpApi.smsReg(mPhoneEmail, mNikeName, mPwd, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean responseResultBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_5), R.drawable.ic_confirm);
                                                    mTvRemainTime.setOnClickListener(null);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        } else if (vcodeType == VcodeType.RESET_V_CODE_BY_MOBILE) {
                                            //登陆
                                            HttpApi.smsLogin(mPhoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean responseResultBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_6), R.drawable.ic_confirm);
                                                    mTvRemainTime.setOnClickListener(null);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        } else if (vcodeType == VcodeType.MODIFY_MOBILE_V_CODE) {
                                            //修改账号，再次获取验证码
                                            HttpApi.smsModify(mPhoneEmail, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean responseResultBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.smsvcodeconfirmactivity_7), R.drawable.ic_confirm);
                                                    mTvRemainTime.setOnClickListener(null);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        }
                                    }
                                })
                                .setNegativeButton(mAppContext.getString(R.string.smsvcodeconfirmactivity_8), new DialogInterface.OnClickListener() {
                                    // The negative button's handler is empty, so choosing it only
                                    // closes the dialog.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }
                });
            }
        }
    }

    /**
     * Int codes read from the "vcode_type" extra and matched both in onNext and in the resend
     * dialog.
     */
    public static class VcodeType {
        public static final int REG_V_CODE = 0;
        public static final int RESET_V_CODE_BY_MOBILE = 1;
        public static final int MODIFY_MOBILE_V_CODE = 2;
    }
}
