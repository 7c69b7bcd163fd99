/*
 * Handles the case where the account is logged in elsewhere. It shows a non-activity-bound or
 * activity-bound dialog whose texts and buttons depend on whether a saved user with a password
 * exists. The buttons lead to relogin, login, register or logout (back). If the dialog cannot be
 * shown, the user is cleared locally and sent to the login screen instead. The private helpers all
 * start activities with FLAG_ACTIVITY_NEW_TASK, because they may run from the application context.
 */
package com.draradex.rrgf.util;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.activity.RegisterActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.LoginRetBean;

/**
 *@Description 业务相关工具类
 */
public class BusinessUtil {


    /**
     * 账号在别处登录,同一账号在别处登录弹出提示框，可重新登录或跳转到登陆界面。
     */
    public static void handOtherLogin(final Activity mActivity) {
        // The application context is captured for strings, preferences and starting activities,
        // since mActivity may be null.
        final Context context = MyApplication.getAppContext();
        // The user is read once here; both button handlers use this snapshot, not a fresh read.
        final UserBean userBean = UserDao.getInStance().getUserBean();

        String msg;
        String pBtnStr;
        String nBtnStr;
        // A saved password selects the texts that offer to log in again; otherwise the dialog
        // offers login or register.
        if(userBean != null && userBean.getPassword() != null){
            msg = context.getString(R.string.businessutil_4);
            pBtnStr = context.getString(R.string.businessutil_5);
            nBtnStr = context.getString(R.string.businessutil_6);
        }else{
            msg = MyApplication.getAppContext().getString(R.string.businessutil_1);
            pBtnStr = context.getString(R.string.businessutil_2);
            nBtnStr = context.getString(R.string.businessutil_3);
        }

        // With no activity, the dialog is built on the application context and gets a special
        // window type below.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity == null ? context : mActivity);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(pBtnStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Relogin runs the HTTP login in the background with the stored account
                        // and password. Without them, the login screen opens instead.
                        if(userBean != null && userBean.getPassword() != null){
                            relogin(mActivity, userBean.getAccount(), userBean.getPassword());
                        }else{
                            login(context);
                        }
                    }
                });
        builder.setNegativeButton(nBtnStr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Register is offered whenever there is no saved user or password; otherwise
                // back() logs out.
                if(userBean == null || userBean.getPassword() == null){
                    register(context);
                }else{
                    back(context);
                }
            }
        });
        // The modified flag is set before the show attempt, so it holds whether or not the dialog
        // appears.
        SharedPrefUtil.putBoolean(context, SharedPreKey.USER_INFO_IS_MODIFYED, true);
        try {
            AlertDialog alert = builder.create();
            // This overrides the builder's setCancelable(false), so the created dialog can be
            // dismissed with the back key.
            alert.setCancelable(true);
            // A dialog on the application context has no activity window token, so it needs an
            // overlay window type. TYPE_TOAST is used from KitKat on, and TYPE_SYSTEM_ALERT before
            // that.
            if(mActivity == null){
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
                    alert.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                }else{
                    alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            alert.show();

        } catch (Exception e) {
            // 如果用applicationContext弹出错误，先弹出吐司，再进行退出操作
            ToastUtil.showViewToastShort(context, context.getString(R.string.businessutil_9), -1);
            ExceptionUtil.handleException(e);

            // The fallback clears stored messages, the push SN and the push alias before opening
            // the login screen.
            MsgDao.getInStance().deleteAll();
            SharedPrefUtil.putString(context, SharedPreKey.PUSH_SN, null);
            JpushUtil.setMyAliasAndTags(context, "", null);
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is required when an activity is started from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            ExceptionUtil.handleException(e);
        }
    }

    private static void register(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * On success, the login response's uid, token, mobile, email and nickname, plus the given
     * credentials, are copied into the stored user, which is then saved. On failure, only a toast
     * is shown.
     */
    private static void relogin(Activity mPActivity, final String account, final String password) {
        HttpApi.login(account, password, null, new AbsHttpResponseListener<LoginRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(LoginRetBean reponse) {
                super.onSuccessResultCode(reponse);
                ToastUtil.showShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.businessutil_7));
                UserBean userBean = UserDao.getInStance().getUserBean();
                if(userBean != null){
                    userBean.setAccount(account);
                    userBean.setPassword(password);
                    userBean.setUid(reponse.getUid());
                    userBean.setToken(reponse.getToken());
                    userBean.setMobile(reponse.getMobile());
                    userBean.setEmail(reponse.getEmail());
                    userBean.setNikeName(reponse.getNikename());
                }

                UserDao.getInStance().createOrUpdate(userBean);
            }

            @Override
            protected void onFailed() {
                super.onFailed();
                ToastUtil.showShort(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.businessutil_8));
            }
        });
    }

    /**
     * Logs the user out in UserDao, then opens the login screen.
     */
    private static void back(Context context) {
        UserDao.getInStance().doLogout();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
