/*
 * Registration screen: the user enters an optional nickname, a phone number or e-mail and a
 * password, ticks the statement box, and onRegister starts the Saripaar checks. When they pass,
 * onValidSuccess sends either an SMS registration, which hands over to SmsVcodeConfirmActivity, or
 * an e-mail registration, which stores the user and leaves. QQ and Weibo use ShareSDK
 * authorization, which answers through onComplete, onError and onCancel, while WeChat uses
 * SharedManager's own listener; both routes end in onLoginThird. mThirdLoginType must be set
 * before each third-party request, because onLoginThird sends it as the platform code. The reqBean
 * and type extras are passed unchanged to whichever screen comes next.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.mangager.shared.SharedManager;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.ShareSdkUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.yz.sharedsdk.bean.WeiXinUserInfo;

import java.util.HashMap;
import java.util.regex.Matcher;

public class RegisterActivity extends AbstractActivity implements PlatformActionListener {

    /**
     * Checked first (sequence 1). It allows at most 25 characters, so an empty nickname passes,
     * and on the SMS path onValidSuccess then uses the phone number in its place.
     */
    @Pattern(regex = "[\u4e00-\u9fa5A-Z0-9a-z~!@#$%^&amp;*()-_=+?/]{0,25}", sequence = 1, messageResId = R.string.register_3)
    SubEditText mEtNikeName;
    /**
     * Accepts either an e-mail address or an 11-digit number starting with 1, such as
     * "12345678901". onValidSuccess tests the trimmed text against each half again to choose which
     * request to send.
     */
    @Pattern(regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$", sequence = 2, messageResId = R.string.register_1)
    SubEditText mEtPhoneEmail;
    /**
     * Checked last (sequence 3). A password shorter than 6 characters fails with register_2.
     */
    @Password(min = 6, sequence = 3, messageResId = R.string.register_2)
    SubEditText mEtPwd;
    SubButton mBtnNext;
    ImageView mIv1;
    SubToolbar toolbar;
    CheckBox cbStatement;
    SubTextView tvStatementTips;
    SubTextView tvStatement;
    /**
     * Built in afterView. validate() is called only from onRegister, and only after the statement
     * checkbox check has passed.
     */
    private Validator mValidator;
    // 1 = QQ, 2 = WeChat, 3 = Weibo
    private int mThirdLoginType = 0;
    /**
     * One dialog instance is shared by all three third-party logins. After onCreate it is only
     * shown with singletonShow and closed with singletonDismiss.
     */
    private ProgressFragDialog dialog = new ProgressFragDialog();
    /**
     * Both extras are read in onCreate and forwarded. When both are non-null, a finished
     * registration opens StationIntroActivity instead of MainActivity. When type is null,
     * afterView adds no right text to the toolbar.
     */
    CompleteIntentionReqBean reqBean;
    StationIntroActivity.Type type;
    /**
     * Drives the WeChat login in onWeixinLogin.
     */
    SharedManager sharedManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        reqBean = intent.getParcelableExtra("completeIntentionReqBean");
        type = (StationIntroActivity.Type) intent.getSerializableExtra("type");
        dialog.setCanCancelByBackKey(true);
        setContentView(R.layout.register_activity);
        // setContentView must run before ButterKnife.bind. bind finds RegisterActivity_ViewBinding
        // and fills the view fields from this layout, and every step after it uses those fields.
        ButterKnife.bind(this);
        sharedManager = new SharedManager(this);
        setEtPhoneEmailHint();
        afterView();
    }

    /**
     * Reads both stored language values. If either equals 2, the hint is the literal "Email";
     * otherwise it is the localized hint. isEmail uses the same test, so the hint and the
     * e-mail-only rule always switch together.
     */
    private void setEtPhoneEmailHint() {
        int language = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN);
        int languageDefault = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN_DEFAULT);
        if (language == 2 || languageDefault == 2) {
            mEtPhoneEmail.setHint("Email");
        } else {
            mEtPhoneEmail.setHint(R.string.register_activity_4);
        }
    }

    void afterView() {
        // The right toolbar text appears only when a type extra arrived. A tap on it is handled by
        // onRightClick.
        if (type != null) {
            toolbar.setRightText(mAppContext.getString(R.string.registeractivity_5));
        }
        // The image's drawable must implement Animatable, or this cast throws. The isRunning check
        // avoids restarting an animation that is already running.
        Animatable animatable = (Animatable) mIv1.getDrawable();
        if (!animatable.isRunning()) {
            animatable.start();
        }
        // The Validator checks this activity's annotated fields in sequence order. The listener
        // only overrides the success case, so a successful check continues in onValidSuccess.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                onValidSuccess();
            }
        });
        // All three watchers re-evaluate the button. enableLoginBtn ignores the nickname, so
        // typing only a nickname never enables it.
        mEtNikeName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String text) {
                enableLoginBtn();
            }
        });
        mEtPhoneEmail.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String text) {
                enableLoginBtn();
            }
        });
        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String text) {
                enableLoginBtn();
            }
        });
        // Ticking the box hides the warning that onRegister shows. Unticking does not show it
        // again; that happens on the next register tap.
        cbStatement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvStatementTips.setVisibility(View.GONE);
                }
            }
        });
    }

    private void enableLoginBtn() {
        if (mEtPhoneEmail.getText().length() > 0 && mEtPwd.getText().length() > 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    /**
     * Bound to the next button. The checkbox is tested before validation, so with the box unticked
     * only the statement warning appears and no validation messages are shown.
     */
    void onRegister() {
        if (!cbStatement.isChecked()) {
            tvStatementTips.setVisibility(View.VISIBLE);
            return;
        }
        mValidator.validate();
    }

    /**
     * Bound to the statement text. It picks the Chinese or the other privacy page by the app
     * language and opens it in WebViewActivity with a title.
     */
    void onTips() {
        String url = AppUtil.getLanInt(mAppContext) == LangConstant.LANGUAGE_ZH ? "http://www.privacy-site.example/privacy.html" : "http://www.privacy-site.example/en/privacy.html";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", mAppContext.getString(R.string.custom_privacy_tips_dialog_1));
        AppUtil.startActivity_(this, WebViewActivity.class, bundle);
    }

    // With language 2 only e-mail registration is allowed
    private boolean isEmail() {
        int language = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN);
        int languageDefault = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN_DEFAULT);
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
        Matcher matcher = pattern.matcher(mEtPhoneEmail.getText().toString().trim());
        // Returns true whenever neither language value is 2, whatever the text is. With language 2
        // only an e-mail match passes, so "12345678901" shows the toast and returns false.
        if (!(language == 2 || languageDefault == 2) || matcher.matches()) {
            return true;
        }
        ToastUtil.showShort(mAppContext, "Please register by email");
        return false;
    }

    public void onValidSuccess() {
        // Runs before the progress state starts, so a phone number rejected under language 2
        // leaves the button untouched.
        if (!isEmail()) return;
        // Puts the button and icon into their progress state. Each request's onFinish calls
        // disableProgress with its own label to reverse it.
        ProgressUtil.enableProgress(mBtnNext, mIv1);
        final String phoneEmail = mEtPhoneEmail.getText().toString().trim();
        String nikeName = mEtNikeName.getText().toString().trim();
        final String pwd = mEtPwd.getText().toString().trim();
        // Phone path: exactly 11 digits starting with 1. Any other text falls through to the
        // e-mail test below.
        if (phoneEmail.matches("1[0-9]{10}")) {
            // An empty nickname is replaced by the phone number. For example, "12345678901" with
            // no nickname registers with that number as its nickname.
            if (nikeName == null || nikeName.equals("")) {
                nikeName = phoneEmail;
            }
            // A final copy is needed because the anonymous listener can only capture effectively
            // final locals.
            final String nikeNameFinal = nikeName;
            HttpApi.smsReg(phoneEmail, nikeName, pwd, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean rBean) {
                    // Nothing is stored here. The nickname, phone, password and vcode_type are
                    // passed with the forwarded type and reqBean to SmsVcodeConfirmActivity, which
                    // continues the registration.
                    Bundle bundle = new Bundle();
                    bundle.putString("nikeName", nikeNameFinal);
                    bundle.putString("phoneEmail", phoneEmail);
                    bundle.putString("pwd", pwd);
                    bundle.putInt("vcode_type", SmsVcodeConfirmActivity.VcodeType.REG_V_CODE);
                    bundle.putSerializable("type", type);
                    bundle.putParcelable("completeIntentionReqBean", reqBean);
                    AppUtil.finish_(RegisterActivity.this);
                    AppUtil.startActivity_(RegisterActivity.this, SmsVcodeConfirmActivity.class, bundle);
                }

                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.registeractivity_1));
                }
            });
        } else if (phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
            HttpApi.regEmail(phoneEmail, nikeName, pwd, null, new AbsHttpResponseListener<RegEmailRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(RegEmailRetBean rBean) {
                    super.onSuccessResultCode(rBean);
                    // Only one user record is kept. An existing record is overwritten with the new
                    // account, password, uid, token and nickname; otherwise a new one is created.
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    if (userBean == null) {
                        userBean = new UserBean(phoneEmail, pwd, rBean.getUid(), rBean.getToken(), null, null, null, null, null, rBean.getNikename());
                    } else {
                        userBean.setAccount(phoneEmail);
                        userBean.setPassword(pwd);
                        userBean.setUid(rBean.getUid());
                        userBean.setToken(rBean.getToken());
                        userBean.setNikeName(rBean.getNikename());
                    }
                    UserDao.getInStance().createOrUpdate(userBean);
                    AppUtil.finish_(RegisterActivity.this);
                    ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
                    // Both extras must be present to continue to StationIntroActivity. If either
                    // is null, the user lands on MainActivity.
                    if (reqBean != null && type != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("type", type);
                        bundle.putParcelable("completeIntentionReqBean", reqBean);
                        AppUtil.startActivity_(RegisterActivity.this, StationIntroActivity.class, bundle);
                    } else {
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        AppUtil.startActivity_(RegisterActivity.this, intent);
                    }
                }

                @Override
                protected void onFinish() {
                    ProgressUtil.disableProgress(mBtnNext, mIv1, mAppContext.getString(R.string.registeractivity_2));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the progress dialog each time the screen comes back to the front. This covers the
        // user returning from a QQ, WeChat or Weibo app without any callback having dismissed the
        // dialog.
        onDialogDismiss();
    }

    void onQQLogin() {
        try {
            // Set before authorize, so onLoginThird later sends "1". The dialog is shown after
            // authorize returns, so an exception skips showing it, and the exception goes to
            // ExceptionUtil.
            mThirdLoginType = 1;
            ShareSdkUtil.authorize(mAppContext, QQ.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    void onWeixinLogin() {
        mThirdLoginType = 2;
        // WeChat results come through this listener, not through onComplete or onError. On
        // success, the openid, avatar URL and nickname are passed to onLoginThird.
        sharedManager.wxLogin(new SharedManager.OnOauthListener() {
            @Override
            public void onSuccessed(WeiXinUserInfo userInfo) {
                onDialogDismiss();
                onLoginThird(userInfo.getOpenid(), userInfo.getHeadimgurl(), userInfo.getNickname());
            }

            @Override
            public void onFailed() {
                onThreeLoginFailedHandle();
            }

            @Override
            public void onCanceled() {
                onDialogDismiss();
            }
        });
        dialog.singletonShow(fragManager, "FragmentDialog");
    }

    void onWeiboLogin() {
        try {
            // Same flow as QQ, with platform code 3.
            mThirdLoginType = 3;
            ShareSdkUtil.authorize(mAppContext, SinaWeibo.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        onDialogDismiss();
        // ShareSDK success for QQ and Weibo. The platform's stored user id, icon and name become
        // the openid, headimg and nickname.
        final PlatformDb platDB = platform.getDb();
        // runOnUiThread runs the block at once if the callback is already on the main thread, and
        // otherwise posts it there. Either way, the request and its UI updates start from the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoginThird(platDB.getUserId(), platDB.getUserIcon(), platDB.getUserName());
            }
        });
    }

    void onLoginThird(String openid, String headimg, String nickname) {
        // Sends the platform code as a string, for example "2" after onWeixinLogin. On a good
        // reply, the single stored user gets the new uid and token with no account, then the
        // screen routes as in the e-mail path and finishes.
        new UserServiceImpl(mPActivity)
                .regThird("" + mThirdLoginType, openid, nickname, headimg)
                .subscribe(new CommonSubscriber<RegisterThirdRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(RegisterThirdRetBean bean) {
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean == null) {
                            // The password saved is whatever is in the password field, and it may
                            // be empty.
                            userBean = new UserBean(null, mEtPwd.getText().toString().trim(), bean.getUid(), bean.getToken(), null, null, null, null, null, bean.getUsrname());
                        } else {
                            userBean.setPassword(mEtPwd.getText().toString().trim());
                            userBean.setUid(bean.getUid());
                            userBean.setToken(bean.getToken());
                            userBean.setAccount(null);
                            userBean.setNikeName(bean.getNikename());
                        }
                        UserDao.getInStance().createOrUpdate(userBean);
                        if (reqBean != null && type != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", type);
                            bundle.putParcelable("completeIntentionReqBean", reqBean);
                            AppUtil.startActivity_(RegisterActivity.this, StationIntroActivity.class, bundle);
                        } else {
                            AppUtil.startActivity_(RegisterActivity.this, MainActivity.class);
                        }
                        RegisterActivity.this.finish();
                    }
                });
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        // Runs on the main thread. The three WeChat-specific exception types get the WeChat
        // message, and any other error gets the generic third-party failure message. Both handlers
        // also close the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (throwable instanceof WechatClientNotExistException) {
                    onWxFailedHandle();
                } else if (throwable instanceof WechatTimelineNotSupportedException) {
                    onWxFailedHandle();
                } else if (throwable instanceof WechatFavoriteNotSupportedException) {
                    onWxFailedHandle();
                } else {
                    onThreeLoginFailedHandle();
                }
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled authorization only closes the dialog and shows no message.
        onDialogDismiss();
    }

    void onWxFailedHandle() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.registeractivity_3));
        dialog.singletonDismiss();
    }

    void onThreeLoginFailedHandle() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.registeractivity_4));
        dialog.singletonDismiss();
    }

    void onDialogDismiss() {
        dialog.singletonDismiss();
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left button and the back key both finish with the slide-to-bottom exit
        // animation.
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }

    @Override
    public void onRightClick() {
        // Switches to LoginActivity with the same type and reqBean, so the flow that opened this
        // screen continues there, then finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        AppUtil.startActivity_(this, LoginActivity.class, R.anim.activity_open_in_from_bottom, 0, bundle);
        finish();
    }

    @Override
    public void onBackKey() {
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }
}
