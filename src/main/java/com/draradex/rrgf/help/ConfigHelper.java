/*
 * Drives the first step of configuring a data logger from an activity. It asks the server for the
 * logger's last frame and warns when that frame is recent. Then it fetches the logger's details
 * and opens the parameter input screen through ARouter. Control runs from checkLSWDatalogger,
 * through the optional dialog in onLoggerIsConfiged, to checkIsLSW and then navigation. The
 * failure callbacks of both server calls continue the flow rather than stopping it, and only the
 * dialog's negative button ends it. The optional listener hears only about that button.
 */
package com.draradex.rrgf.help;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.TimeZone;

/**
 * 配置模块辅助类.
 *
 */
public class ConfigHelper {
    /**
     * canSmartlink is reset on each lookup and set to true only when that lookup finds an LSW3
     * firmware.
     */
    private final RxFragmentActivity ctx;
    /**
     * Null when the one-argument constructor is used. The dialog checks for null before calling
     * it.
     */
    private CheckResultStatusListener listener;
    private boolean canSmartlink;

    /**
     * Without a listener, choosing the dialog's negative button does nothing beyond closing the
     * dialog.
     */
    public ConfigHelper(RxFragmentActivity ctx) {
        this.ctx = ctx;
    }

    public ConfigHelper(RxFragmentActivity ctx, CheckResultStatusListener listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    /**
     * 检查logger的状态.
     */
    public void checkLSWDatalogger(String logPwd, String logsn) {
        // Entry point. The subscriber's three callbacks each lead either to the "already
        // configured" dialog or to checkIsLSW.
        LoggerServiceImpl.getLastFrame(logsn, true, ctx)
                .subscribe(new CommonSubscriber<GetLastFrameRetBean>(ctx) {
                    @Override
                    protected void onRightReturn(GetLastFrameRetBean data) {
                        // A missing frame or an empty lastDate means the logger has not reported,
                        // so the flow goes straight to the detail lookup.
                        if (data != null && !TextUtils.isEmpty(data.getLastDate())) {
                            //手机当前时间与logger上次通讯时间不超过15分钟，提示用户已经配置过
                            long currTime = DateTimeUtil.changeStringFormat(DateTimeUtil
                                    .getCurrentDate(), TimeZone.getTimeZone("GMT+0")).getTime();
                            // Both values are millisecond times. lastTime parses lastDate with the
                            // pattern "yyyy-MM-dd HH:mm:ss", and currTime comes from DateTimeUtil
                            // with a GMT+0 time zone.
                            long lastTime = DateTimeUtil.getDateFromTimeStr(data.getLastDate(),
                                    "yyyy-MM-dd HH:mm:ss").getTime();
                            // The limit is 15 * 60 * 1000 = 900000 ms. For example, a last frame
                            // at 10:00:00 checked at 10:14:59 differs by 899000 ms and counts as
                            // configured. A lastDate later than now gives a negative difference
                            // and also counts as configured.
                            if (currTime - lastTime < 15 * 60 * 1000) {
                                //该数采器已经配置过
                                onLoggerIsConfiged(logPwd, logsn);
                            } else {
                                checkIsLSW(logPwd, logsn);
                            }
                        } else {
                            checkIsLSW(logPwd, logsn);
                        }
                    }

                    @Override
                    protected void onErrorReturn(int code) {
                        // A server error code is routed into onFailed, so it takes the same path
                        // as a network failure and still reaches checkIsLSW.
                        onFailed();
                    }

                    @Override
                    protected void onFailed() {
                        super.onFailed();
                        // The base handling runs first, then the flow continues, so a failed
                        // last-frame lookup never blocks configuration.
                        checkIsLSW(logPwd, logsn);
                    }
                });
    }

    /**
     * logger已经配置过.
     */
    public void onLoggerIsConfiged(String logPwd, String logsn) {
        // The negative button only notifies the listener. The positive button resumes the flow
        // through checkIsLSW.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.config_dialog_30))
                .setMessage(ctx.getString(R.string.config_dialog_29))
                .setNegativeButton(ctx.getString(R.string.configing_activity_2), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton(ctx.getString(R.string.config_dialog_40), new DialogInterface
                        .OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkIsLSW(logPwd, logsn);
                    }
                })
                .create();
        dialog.show();
    }


    /**
     * 检查获取是不是LSW数采器.
     */
    public void checkIsLSW(String logPwd, String logsn) {

        // Looks up the logger's details and always ends by opening ConfigInputParamActivity in
        // group "main". Only on success can canSmartlink be true.
        HttpApi.getCollectorDetail(new GetCollectorDetailReqBean(logsn), ctx, new
                AbsHttpResponseListener<GetCollectorDetailRetBean>(ctx) {
                    @Override
                    protected void onSuccessResultCode(GetCollectorDetailRetBean result) {
                        // The flag is written before the checks, so a result without logger_info
                        // or without a version leaves it false.
                        canSmartlink = false;
                        GetCollectorDetailRetBean.LoggerInfoEntity info = result
                                .getLogger_info();
                        if (info != null) {
                            String version = info.getFirmwareDeveloperVersion();
                            if (!TextUtils.isEmpty(version)) {
                                // This is a substring match, so any firmware developer version
                                // that contains "LSW3" anywhere qualifies.
                                if (version.contains("LSW3")) {
                                    //是LSW数采器
                                    canSmartlink = true;
                                }
                            }
                        }
                        // With no stored user, the route gets uid "0". Otherwise the uid is turned
                        // into a string by concatenation.
                        UserBean user = UserDao.getInStance().getUserBean();
                        ARouter.getInstance().build("/com/draradex/rrgf/activity/ConfigInputParamActivity", "main")
                                .withString("loggerSn", logsn)
                                .withString("loggerWifiPwd", logPwd)
                                .withBoolean("canSmartlink", canSmartlink)
                                .withString("uid", user == null ? "0" : user.getUid() + "")
                                .navigation();
                    }

                    @Override
                    protected void onErrorResultCode(int errorCode) {
                        // An error result code is treated like a failed request, so navigation
                        // still happens, with smartlink turned off.
                        onFailed();
                        //不做处理，继续流程
                    }

                    @Override
                    protected void onFailed() {
                        // Same route and extras as the success path, but canSmartlink is fixed to
                        // false because no firmware version was read.
                        UserBean user = UserDao.getInStance().getUserBean();
                        ARouter.getInstance().build("/com/draradex/rrgf/activity/ConfigInputParamActivity", "main")
                                .withString("loggerSn", logsn)
                                .withString("loggerWifiPwd", logPwd)
                                .withBoolean("canSmartlink", false)
                                .withString("uid", user == null ? "0" : user.getUid() + "")
                                .navigation();
                    }
                });
    }

    /**
     * Implemented by the caller that wants to know when the user stops the flow at the "already
     * configured" dialog.
     */
    public  interface CheckResultStatusListener {
        /**
         * 用户在"已配置过"提示框中选择取消.
         */
        void onCancel();
    }

}
