/*
 * Turns two message notifications on and off with switches that mirror the server's message
 * settings. Each onResume fetches the settings with getMyMindProfile and sets both switches, then
 * requests the user info from onFinish of that call. Flipping a switch sends the whole settings
 * set back through setMyMindProfile with the flipped value in place, updates msgSetEntity only on
 * success, and flips the switch back otherwise. Until both msgSetEntity and mGetUserInfoRetBean
 * are loaded, every flip is undone at once.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MessageSetNotifyActivity extends AbstractActivity {

    @BindView(R.id.swOffline)
    ShSwitchView swOffline;
    @BindView(R.id.swConfig)
    ShSwitchView swConfig;

    /**
     * Latest settings from the server, or all-zero defaults when the response has none; null until
     * the first fetch succeeds.
     */
    private GetMyMindProfileRetBean.MessageSettingEntity msgSetEntity;
    /**
     * Filled by doGetUserInfo; its email decides whether swOffline may be changed.
     */
    private GetUserInfoRetBean mGetUserInfoRetBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.message_set_notify_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        swConfig.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(final boolean isOn) {
                if (msgSetEntity == null) {
                    swConfig.setOn(!isOn, false, false);
                } else if (mGetUserInfoRetBean != null) {
                    // Sends the stored value of each field except the sixth, which gets isOn;
                    // swOffline fills that slot from getIs_manage_msg, so only the
                    // management-message setting changes.
                    HttpApi.setMyMindProfile(msgSetEntity.getIs_my_station_alarm(), msgSetEntity.getIs_my_station_notification(), msgSetEntity.getIs_my_station_alarm_email(),
                            msgSetEntity.getIs_my_station_alarm_sms(), msgSetEntity.getIs_hidden(),
                            isOn, msgSetEntity.getIs_offline_msg(),
                            mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean ret) {
                                    super.onSuccessResultCode(ret);
                                    // The local copy changes only after success, so a later
                                    // swOffline request sends the confirmed value.
                                    msgSetEntity.setIs_manage_msg(isOn ? 1 : 0);
                                }

                                @Override
                                protected void onFailed() {
                                    super.onFailed();
                                    // A failed request reverts the switch so it keeps showing the
                                    // server's value.
                                    swConfig.setOn(!isOn, false, false);
                                }
                            });
                } else {
                    swConfig.setOn(!isOn, false, false);
                }
            }
        });

        swOffline.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(final boolean isOn) {
                if (msgSetEntity == null) {
                    swOffline.setOn(!isOn, false, false);
                } else if (mGetUserInfoRetBean != null && !TextUtils.isEmpty(mGetUserInfoRetBean.getEmail())) {
                    // The same isOn goes in as the third argument, which swConfig fills from
                    // getIs_my_station_alarm_email, and as the seventh, the offline-message slot,
                    // so both settings change together.
                    HttpApi.setMyMindProfile(msgSetEntity.getIs_my_station_alarm(), msgSetEntity.getIs_my_station_notification(),
                            isOn, msgSetEntity.getIs_my_station_alarm_sms(), msgSetEntity.getIs_hidden(),
                            msgSetEntity.getIs_manage_msg(), isOn,
                            mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean ret) {
                                    super.onSuccessResultCode(ret);
                                    // Mirrors both fields that were sent, keeping msgSetEntity in
                                    // step with the request.
                                    msgSetEntity.setIs_my_station_alarm_email(isOn ? 1 : 0);
                                    msgSetEntity.setIs_offline_msg(isOn ? 1 : 0);
                                }

                                @Override
                                protected void onFailed() {
                                    super.onFailed();
                                    swOffline.setOn(!isOn, false, false);
                                }
                            });
                } else {
                    swOffline.setOn(!isOn, false, false);
                }
            }
        });
    }

    private void doGet() {
        HttpApi.getMyMindProfile(mPActivity, new AbsHttpResponseListener<GetMyMindProfileRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetMyMindProfileRetBean ret) {
                if (ret.getMessageSettingEntity() != null) {
                    msgSetEntity = ret.getMessageSettingEntity();
                } else {
                    //默认为屏蔽
                    msgSetEntity = new GetMyMindProfileRetBean.MessageSettingEntity();
                    msgSetEntity.setIs_my_station_alarm(0);
                    msgSetEntity.setIs_my_station_alarm_email(0);
                    msgSetEntity.setIs_my_station_alarm_sms(0);
                    msgSetEntity.setIs_manage_msg(0);
                    msgSetEntity.setIs_offline_msg(0);
                }

                // Only the value 1 counts as on; any other number shows the switch off.
                swConfig.setOn(msgSetEntity.getIs_manage_msg() == 1, true, false);
                swOffline.setOn(msgSetEntity.getIs_offline_msg() == 1, true, false);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // User info is requested only after the profile request, so right after the
                // switches show their values mGetUserInfoRetBean may still be unset and flips are
                // undone.
                doGetUserInfo();
            }
        });
    }

    private void doGetUserInfo() {
        HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetUserInfoRetBean ret) {
                super.onSuccessResultCode(ret);
                mGetUserInfoRetBean = ret;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made elsewhere show when the user returns;
        // mGetUserInfoRetBean keeps its earlier value until the new request succeeds.
        doGet();
    }
}
