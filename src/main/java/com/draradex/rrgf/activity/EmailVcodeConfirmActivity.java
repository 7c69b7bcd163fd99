/*
 * Confirms a six-digit code sent to an address, for one of two flows chosen by the vcode_type
 * extra: resetting login by email, or changing the account's email. afterView starts the animated
 * image and a 60-second countdown on mHandler, and enables the next button only when six
 * characters are entered. onNext validates the code and calls the confirm request for the flow. On
 * success, the reset flow opens ResetPwdActivity with the returned uid and token, and the modify
 * flow updates the stored user. When the countdown ends, the remaining-time label becomes
 * clickable to resend a code and restart the countdown.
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
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.ModifyEmailConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubTextView;

public class EmailVcodeConfirmActivity extends AbstractActivity {

    /**
     * Values expected in the vcode_type extra. Any other value, including the -1 default for a
     * missing extra, sends no request from onNext or from the resend dialog.
     */
    public static class VcodeType {
        public static final int RESET_V_CODE_BY_EMAIL = 0;
        public static final int MODIFY_EMAIL_V_CODE = 1;
    }

    /**
     * Assigned by EmailVcodeConfirmActivity_ViewBinding during ButterKnife.bind. They are null
     * before onCreate calls bind, and they stay non-private so the binding class can set them.
     */
    CodeInput mEt_1;
    SubTextView mTvTip;
    SubButton mBtnNext;
    SubTextView mTvRemainTime;
    ImageView mIv1;
    /**
     * Created in afterView and shared by every CountDownRunnable. onDestroy clears its pending
     * callbacks so no tick touches views after the activity is gone.
     */
    private Handler mHandler;

    private String phoneEmail;
    private int vcodeType;

    /**
     * reqBean and type are only forwarded to ResetPwdActivity in the reset flow.
     */
    private CompleteIntentionReqBean reqBean;
    private StationIntroActivity.Type type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_vcode_comfirm_activity);
        ButterKnife.bind(this);
        // getExtras() is assumed non-null. Missing keys give an empty address, vcodeType -1, and
        // null reqBean and type.
        Bundle bundle = getIntent().getExtras();
        phoneEmail = bundle.getString("phoneEmail", "");
        vcodeType = bundle.getInt("vcode_type", -1);
        reqBean = bundle.getParcelable("completeIntentionReqBean");
        type = (StationIntroActivity.Type) bundle.getSerializable("type");
        afterView();
    }

    private void afterView() {
        // The image's drawable must implement Animatable or this cast throws. The same view is
        // handed to ProgressUtil while a request runs.
        Animatable drawable = (Animatable) mIv1.getDrawable();
        if (!drawable.isRunning()) {
            drawable.start();
        }
        mTvTip.setText(String.format(mAppContext.getString(R.string.emailvcodeconfirmactivity_9), phoneEmail));
        mHandler = new Handler();
        // The first tick fires after one second, and CountDownRunnable then reschedules itself
        // every second.
        mHandler.postDelayed(new CountDownRunnable(), 1000);
        mEt_1.setTextWatcher(new CodeInput.TextWatcher() {
            @Override
            public void onTextWatcher(int textCount) {
                // Enabled exactly at six characters: five typed gives false, six gives true.
                // onNext still checks that they are digits.
                mBtnNext.setEnabled(textCount == 6);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending runnable, including countdowns restarted after a
            // resend.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    void onNext() {
        final String vcodeStr = StringUtil.charactersToString(mEt_1.getCode());
        // Requires exactly six ASCII digits, so "12a456" shows the error toast and sends nothing.
        if (!(vcodeStr.matches("[0-9]{6}"))) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.emailvcodeconfirmactivity_10), -1);
            return;
        }
        // Puts the button and image into progress state. Each confirm listener's onFinish restores
        // it with its own label.
        ProgressUtil.enableProgress(mBtnNext, mIv1);
        if (vcodeType == VcodeType.RESET_V_CODE_BY_EMAIL) {
            // Reset flow: on success this screen finishes. ResetPwdActivity then receives the
            // address, the uid, token and user name from the response, and the forwarded type and
            // reqBean.
            HttpApi.emailLoginConfirm(phoneEmail, vcodeStr, null, new AbsHttpResponseListener<EmailLoginConfirmRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(EmailLoginConfirmRetBean responseBean) {
                    AppUtil.finish_(EmailVcodeConfirmActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneEmail", phoneEmail);
                    bundle.putLong("uid", responseBean.getUid());
                    bundle.putString("token", responseBean.getToken());
                    bundle.putString("userName", responseBean.getUsrname());
                    bundle.putSerializable("type", type);
                    bundle.putParcelable("completeIntentionReqBean", reqBean);
                    AppUtil.startActivity_(EmailVcodeConfirmActivity.this, ResetPwdActivity.class, bundle);
                }

                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.emailvcodeconfirmactivity_11));
                }
            });
        } else if (vcodeType == VcodeType.MODIFY_EMAIL_V_CODE) {
            HttpApi.modifyEmailConfirm(phoneEmail, vcodeStr, null, new AbsHttpResponseListener<ModifyEmailConfirmRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(ModifyEmailConfirmRetBean responseBean) {
                    // Modify flow: the cached user gets the new address and the uid and token
                    // returned by the server.
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    if (userBean != null) {
                        // Matches an address-like string, optionally surrounded by whitespace. The
                        // account is replaced only when it currently looks like such an address,
                        // so an account such as a phone number is kept.
                        final String reg = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
                        if (userBean.getAccount() != null && userBean.getAccount().matches(reg)) {
                            userBean.setAccount(phoneEmail);
                        }
                        userBean.setEmail(phoneEmail);
                        userBean.setUid(responseBean.getUid());
                        userBean.setToken(responseBean.getToken());
                    }
                    UserDao.getInStance().createOrUpdate(userBean);

                    // 已保存加密账号时直接返回，否则进入修改密码
                    if (!TextUtils.isEmpty(SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null))) {
                        AppUtil.finish_(mPActivity);

                    } else {
                        // The bundle carries no extras. This screen finishes after starting
                        // ChangePwdActivity, so Back does not return here.
                        Bundle bundle = new Bundle();
                        AppUtil.startActivity_(mPActivity, ChangePwdActivity.class, bundle);
                        finish();
                    }
                }

                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.emailvcodeconfirmactivity_12));
                }
            });
        }
    }

    /**
     * Each instance owns its count, so the instance posted after a resend starts again from 60.
     */
    private class CountDownRunnable implements Runnable {

        private int count = 60;

        @Override
        public void run() {
            mTvRemainTime.setText(String.format(mAppContext.getString(R.string.emailvcodeconfirmactivity_1), count));
            // While counting, the label is disabled. Starting from 60 there are 61 ticks, and the
            // last one, at 0, runs about 61 seconds after it was first posted; that tick
            // overwrites the formatted text with the resend label.
            if (count > 0) {
                mTvRemainTime.setEnabled(false);
                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                mTvRemainTime.setEnabled(true);
                mTvRemainTime.setText(mAppContext.getString(R.string.emailvcodeconfirmactivity_2));
                // A new listener replaces the previous one each time a countdown ends. Enabling
                // the view above is what lets clicks through.
                mTvRemainTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {   // 重新获取验证码
                        AlertDialog alertDialog = new AlertDialog.Builder(EmailVcodeConfirmActivity.this)
                                .setMessage(mAppContext.getString(R.string.emailvcodeconfirmactivity_3))
                                .setPositiveButton(mAppContext.getString(R.string.emailvcodeconfirmactivity_4), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The resend request matches the flow: emailLogin for
                                        // reset, modifyUserEmail for modify. Only a successful
                                        // send posts a fresh countdown, whose first tick disables
                                        // the label again.
                                        if (vcodeType == VcodeType.RESET_V_CODE_BY_EMAIL) {
                                            HttpApi.emailLogin(phoneEmail, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean responseBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.emailvcodeconfirmactivity_5), R.drawable.ic_confirm);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }
                                            });
                                        } else if (vcodeType == VcodeType.MODIFY_EMAIL_V_CODE) {
                                            HttpApi.modifyUserEmail(phoneEmail, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                                @Override
                                                protected void onSuccessResultCode(BaseResponseBean responseBean) {
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.emailvcodeconfirmactivity_6), R.drawable.ic_confirm);
                                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                                }

                                                @Override
                                                protected void onFinish() {
                                                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.emailvcodeconfirmactivity_7));
                                                }
                                            });
                                        }
                                    }
                                }).setNegativeButton(mAppContext.getString(R.string.emailvcodeconfirmactivity_8), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    }
                });
            }
        }
    }
}
