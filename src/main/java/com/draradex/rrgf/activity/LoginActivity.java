/*
 * Runs the login screen, with account and password login plus QQ, WeChat and Weibo sign-in through
 * ShareSDK; on success it saves the user through UserDao and moves to the next screen. Password
 * login goes through the Saripaar Validator: a click calls validate, and UserServiceImpl.login is
 * subscribed only once validation succeeds. Third-party login first authorizes with this activity
 * as the PlatformActionListener, then onComplete passes the platform's user id, icon and name to
 * regThird. Both paths reuse or create the single stored UserBean. When the launching intent
 * carried a CompleteIntentionReqBean, they forward it with the type to StationIntroActivity,
 * otherwise they open MainActivity, then finish.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.mangager.shared.SharedManager;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JpushUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.ShareSdkUtil;
import com.draradex.rrgf.util.UpdateNoticeUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

/**
 * 登陆
 */

public class LoginActivity extends AbstractActivity implements PlatformActionListener {

    /**
     * The view fields have no annotations here and are assigned by LoginActivity_ViewBinding
     * during ButterKnife.bind, so they are null until onCreate has bound them.
     */
    SubEditText mEtAccount;

    /**
     * Saripaar rejects a password shorter than 6 characters and reports R.string.login_2.
     */
    @Password(sequence = 2, min = 6, messageResId = R.string.login_2)
    SubEditText mEtPwd;

    SubButton mBtnLogin;

    ImageView mIv1;

    /**
     * Built in afterView; its listener holds the whole password-login request, so nothing is sent
     * unless validation passes.
     */
    private Validator mValidator;

    // 第三方登录类型: 1 QQ, 2 微信, 3 微博
    private int mThirdLoginType = 0;

    /**
     * type and reqBean come from the launching intent and are passed on unchanged to the next
     * screens; a null reqBean means a plain login that ends in MainActivity.
     */
    StationIntroActivity.Type type;

    CompleteIntentionReqBean reqBean;

    /**
     * Shown while a third-party authorization is pending and dismissed by every callback path;
     * onCreate lets the back key cancel it.
     */
    private ProgressFragDialog dialog = new ProgressFragDialog();

    SharedManager sharedManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Both extras may be absent, in which case these fields stay null and the routing below
        // falls back to MainActivity.
        this.type = (StationIntroActivity.Type) intent.getSerializableExtra("type");
        this.reqBean = (CompleteIntentionReqBean) intent.getParcelableExtra("completeIntentionReqBean");
        dialog.setCanCancelByBackKey(true);

        setContentView(R.layout.login_activity);
        // Binding must follow setContentView because it looks the views up in the window's decor
        // view, and afterView must follow binding because it uses mIv1 and both edit texts at
        // once.
        ButterKnife.bind(this);

        sharedManager = new SharedManager(this);

        afterView();
    }

    void afterView() {
        ActivityManager.getStackManager().pushActivity(this);

        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                //登陆
                ProgressUtil.enableProgress(mBtnLogin, mIv1);

                new UserServiceImpl(mPActivity)
                        .login(mEtAccount.getText().toString(), mEtPwd.getText().toString())
                        .subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(LoginRetBean loginRetBean) {
                                // An existing stored user is updated in place, so fields not
                                // written here, such as the three passed as null to the
                                // constructor, keep their stored values.
                                UserBean userBean = UserDao.getInStance().getUserBean();
                                if (userBean == null) {
                                    userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString().trim(), loginRetBean.getUid(), loginRetBean.getToken(), loginRetBean.getMobile(), loginRetBean.getEmail(), null, null, null, loginRetBean.getNikename());
                                } else {
                                    userBean.setAccount(mEtAccount.getText().toString().trim());
                                    userBean.setPassword(mEtPwd.getText().toString().trim());
                                    userBean.setUid(loginRetBean.getUid());
                                    userBean.setToken(loginRetBean.getToken());
                                    userBean.setMobile(loginRetBean.getMobile());
                                    userBean.setEmail(loginRetBean.getEmail());
                                    userBean.setNikeName(loginRetBean.getNikename());
                                }

                                // Saved before the next activity is started and before this one
                                // finishes.
                                UserDao.getInStance().createOrUpdate(userBean);

                                // With a reqBean the pending station flow resumes with the same
                                // type and request; otherwise the user lands on MainActivity.
                                if (reqBean != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("type", type);
                                    bundle.putParcelable("completeIntentionReqBean", reqBean);
                                    AppUtil.startActivity_(LoginActivity.this, StationIntroActivity.class, bundle);
                                } else {
                                    AppUtil.startActivity_(LoginActivity.this, MainActivity.class);
                                }

                                // 设置推送别名和标签
                                JpushUtil.setMyAliasAndTags(mAppContext,
                                        AppUtil.getPushSn(mAppContext));

                                finish();
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                // Undoes enableProgress when the request ends and sets the button
                                // text back to R.string.loginactivity_1.
                                ProgressUtil.disableProgress(mBtnLogin, mIv1, mAppContext.getString(R.string.loginactivity_1));
                            }
                        });
            }
        });

        // 开始动画
        Animatable animatable = (Animatable) mIv1.getDrawable();
        // mIv1's drawable must implement Animatable or the cast above throws; start is skipped if
        // the animation is already running.
        if (!animatable.isRunning()) {
            animatable.start();
        }

        //监听账号框
        mEtAccount.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String key) {
                if (length == 0) {
                    // Emptying the account box also calls UserDao.setAccountNull, so a later
                    // initEditView finds no account and leaves the box blank.
                    UserDao.getInStance().setAccountNull();
                }
                // Re-run on every change so the button follows both boxes.
                enableLoginBtn();
            }
        });

        //监听密码框
        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String key) {
                if (length == 0) {
                    UserDao.getInStance().setPasswordNull();
                }
                enableLoginBtn();
            }
        });

        new UpdateNoticeUtil().initUpdate(mPActivity);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Closes any authorization dialog still showing when the screen returns, before the boxes
        // are refilled.
        onDialogDismiss();
        //设置自动填充
        initEditView();
    }

    //对输入账号密码进行初始化赋值
    private void initEditView() {
        // Fills the boxes from the stored user; a null user or a null account or password leaves
        // that box as it is.
        UserBean userBean = UserDao.getInStance().getUserBean();

        if (userBean != null) {

            if (userBean.getAccount() != null) {
                mEtAccount.setTextToggleWatcher(userBean.getAccount());
            }

            if (userBean.getPassword() != null) {
                mEtPwd.setTextToggleWatcher(userBean.getPassword());
            }
        }
    }

    private void enableLoginBtn() {
        // Enabled only when both boxes are non-empty; for example account "a" with an empty
        // password disables it. The 6-character rule is checked later by the Validator.
        if (mEtAccount.getText().length() > 0 && mEtPwd.getText().length() > 0) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        // The station flow data is forwarded only when present, so registration can continue it.
        if (reqBean != null) {
            bundle.putSerializable("type", type);
            bundle.putParcelable("completeIntentionReqBean", reqBean);
        }
        // 跳转到RegisterActivity
        AppUtil.startActivity_(this, RegisterActivity.class, R.anim.activity_open_in_from_bottom, 0, bundle);
        finish();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }

    void onLogin() {
        this.mValidator.validate();
    }

    void onForgetPwd() {
        Bundle bundle = new Bundle();
        // The int under "type" shares this Bundle with the station type, so the station type uses
        // the key "type_" to avoid overwriting it.
        bundle.putInt("type", 0);
        if (reqBean != null) {
            bundle.putSerializable("type_", type);
            bundle.putParcelable("completeIntentionReqBean", reqBean);
        }
        AppUtil.startActivity_(this, ForgetPwdActivity.class, bundle);
    }

    void onQQLogin() {
        try {
            // Must be set before authorizing, because onLoginThird later sends it as the platform
            // code (1 QQ, 2 WeChat, 3 Weibo).
            mThirdLoginType = 1;
            ShareSdkUtil.authorize(mAppContext, QQ.NAME, this);
            // If authorize throws, the exception goes to ExceptionUtil and the dialog is not
            // shown.
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    void onWeixinLogin() {
        try {
            mThirdLoginType = 2;
            ShareSdkUtil.authorize(mAppContext, Wechat.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    void onWeiboLogin() {
        try {
            mThirdLoginType = 3;
            ShareSdkUtil.authorize(mAppContext, SinaWeibo.NAME, this);
            dialog.singletonShow(fragManager, "FragmentDialog");
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // The dialog is closed first; the registration request then starts from runOnUiThread with
        // the platform's stored user id, icon and name.
        onDialogDismiss();
        final PlatformDb platDB = platform.getDb();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 使用第三方账号注册登录
                onLoginThird(platDB.getUserId(), platDB.getUserIcon(), platDB.getUserName());
            }
        });
    }

    void onLoginThird(String userId, String headPhoto, String nickname) {
        // The platform code is sent as a string: WeChat's 2 becomes "2".
        new UserServiceImpl(mPActivity)
                .regThird("" + mThirdLoginType, userId, nickname, headPhoto)
                .subscribe(new CommonSubscriber<RegisterThirdRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(RegisterThirdRetBean registerThirdRetBean) {
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        if (userBean == null) {
                            // Account is set to null for a third-party user, so initEditView will
                            // not refill the account box afterwards.
                            userBean = new UserBean(null, mEtPwd.getText().toString().trim(), registerThirdRetBean.getUid(), registerThirdRetBean.getToken(), null, null, null, null, null, registerThirdRetBean.getNikename());
                        } else {
                            userBean.setAccount(null);
                            userBean.setPassword(mEtPwd.getText().toString().trim());
                            userBean.setUid(registerThirdRetBean.getUid());
                            userBean.setToken(registerThirdRetBean.getToken());
                            userBean.setNikeName(registerThirdRetBean.getNikename());
                        }
                        UserDao.getInStance().createOrUpdate(userBean);

                        if (reqBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("type", type);
                            bundle.putParcelable("completeIntentionReqBean", reqBean);
                            AppUtil.startActivity_(LoginActivity.this, StationIntroActivity.class, bundle);
                        } else {
                            AppUtil.startActivity_(LoginActivity.this, MainActivity.class);
                        }

                        finish();
                    }
                });
    }

    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        Logger.d(throwable);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The three WeChat client exceptions share the loginactivity_2 toast; any other
                // failure shows loginactivity_3, and both handlers dismiss the dialog.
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
        // A cancelled authorization only closes the dialog and leaves the screen as it was.
        onDialogDismiss();
    }

    void onWxFailedHandle() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.loginactivity_2));
        dialog.singletonDismiss();
    }

    void onThreeLoginFailedHandle() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.loginactivity_3));
        dialog.singletonDismiss();
    }

    void onDialogDismiss() {
        dialog.singletonDismiss();
    }
}
