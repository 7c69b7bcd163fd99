/*
 * Lets the user switch three alert channels for their running stations (general notice, email and
 * SMS) and saves each change to the server. Every onResume loads the message settings into
 * msgSetEntity and sets the switches to match, then loads the user profile into
 * mGetUserInfoRetBean. Each switch listener sends the whole settings set with only its own flag
 * replaced. On success it updates the cached flag, and on failure it flips the switch back.
 * Toggles made before the settings load are undone at once, and email or SMS toggles open a
 * binding screen when the account has no address or number.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * 消息设置－我的运行电站
 *
 */

public class MessageSetRunStationsActivity extends AbstractActivity {

    /**
     * The three switches are filled in by ButterKnife.bind from the layout ids swNoticeSms,
     * swNotice and swNoticeEmail.
     */
    ShSwitchView swNoticeSms;
    ShSwitchView swNotice;
    ShSwitchView swNoticeEmail;

    /**
     * Null until getUserInfo succeeds, and while it is null a toggle sends no request and opens no
     * screen. Its email and mobile decide whether email and SMS toggles can be saved.
     */
    private GetUserInfoRetBean mGetUserInfoRetBean;

    /**
     * Holds the last settings read from or saved to the server, and is null until the first load
     * succeeds. Every save copies its other flags from here, so a change that succeeded earlier is
     * sent again unchanged by later toggles.
     */
    private GetMyMindProfileRetBean.MessageSettingEntity msgSetEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_set_run_stations_activity);
        // Binding must come before afterView, because afterView attaches listeners to the switch
        // fields that bind fills in.
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {

        swNotice.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(final boolean isOn) {
                // No settings are loaded yet, so there is nothing to merge the new value into, and
                // the toggle is undone.
                if (msgSetEntity == null) {
                    swNotice.setOn(!isOn, false, false);
                    return;
                }
                if (mGetUserInfoRetBean != null) {
                    // isOn takes the slot of the general alarm flag, and the other six values come
                    // from the cache unchanged.
                    HttpApi.setMyMindProfile(isOn,
                            msgSetEntity.getIs_my_station_notification(),
                            msgSetEntity.getIs_my_station_alarm_email(),
                            msgSetEntity.getIs_my_station_alarm_sms(),
                            msgSetEntity.getIs_hidden(),
                            msgSetEntity.getIs_manage_msg(),
                            msgSetEntity.getIs_offline_msg(),
                            mPActivity,
                            new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                                    super.onSuccessResultCode(baseResponseBean);
                                    // Keeps the cache in step so the next email or SMS save sends
                                    // this value; for example, turning the switch on stores 1.
                                    msgSetEntity.setIs_my_station_alarm(isOn ? 1 : 0);
                                }

                                @Override
                                protected void onFailed() {
                                    super.onFailed();
                                    // The server did not take the change, so the switch goes back
                                    // to its previous position.
                                    swNotice.setOn(!isOn, false, false);
                                }
                            });
                }
            }
        });
        swNoticeEmail.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(final boolean isOn) {
                if (msgSetEntity == null) {
                    swNoticeEmail.setOn(!isOn, false, false);
                    return;
                }
                // Email alerts can only be saved when the profile has a non-empty email address.
                if (mGetUserInfoRetBean != null && !TextUtils.isEmpty(mGetUserInfoRetBean.getEmail())) {
                    HttpApi.setMyMindProfile(msgSetEntity.getIs_my_station_alarm(), msgSetEntity.getIs_my_station_notification(),
                            isOn,
                            msgSetEntity.getIs_my_station_alarm_sms(),
                            msgSetEntity.getIs_hidden(),
                            msgSetEntity.getIs_manage_msg(),
                            msgSetEntity.getIs_offline_msg(),
                            mPActivity,
                            new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                                    super.onSuccessResultCode(baseResponseBean);
                                    msgSetEntity.setIs_my_station_alarm_email(isOn ? 1 : 0);
                                }

                                @Override
                                protected void onFailed() {
                                    super.onFailed();
                                    swNoticeEmail.setOn(!isOn, false, false);
                                }
                            });
                } else if (mGetUserInfoRetBean != null) {
                    Bundle args = new Bundle();
                    args.putInt("type", 0);//0表示要求绑定邮箱
                    // param carries the profile's email, which on this path is null or empty.
                    args.putString("param", mGetUserInfoRetBean.getEmail());
                    AppUtil.startActivity_(mPActivity, RequiredBindActivity.class, args);
                }
            }
        });
        swNoticeSms.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(final boolean isOn) {
                if (msgSetEntity == null) {
                    swNoticeSms.setOn(!isOn, false, false);
                    return;
                }
                // Follows the same pattern as email but is gated on a non-empty mobile number, and
                // isOn fills the SMS slot.
                if (mGetUserInfoRetBean != null && !TextUtils.isEmpty(mGetUserInfoRetBean.getMobile())) {
                    HttpApi.setMyMindProfile(msgSetEntity.getIs_my_station_alarm(), msgSetEntity.getIs_my_station_notification(),
                            msgSetEntity.getIs_my_station_alarm_email(),
                            isOn,
                            msgSetEntity.getIs_hidden(),
                            msgSetEntity.getIs_manage_msg(),
                            msgSetEntity.getIs_offline_msg(),
                            mPActivity,
                            new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                                    super.onSuccessResultCode(baseResponseBean);
                                    msgSetEntity.setIs_my_station_alarm_sms(isOn ? 1 : 0);
                                }

                                @Override
                                protected void onFailed() {
                                    super.onFailed();
                                    swNoticeSms.setOn(!isOn, false, false);
                                }
                            });
                } else if (mGetUserInfoRetBean != null) {
                    // With no mobile number, the binding screen opens with no param, unlike the
                    // email case.
                    Bundle args = new Bundle();
                    args.putInt("type", 1);//1表示要求绑定手机
                    AppUtil.startActivity_(mPActivity, RequiredBindActivity.class, args);
                }
            }
        });
    }

    /**
     * Fetches the settings and redraws the switches from them. It runs on every onResume, so
     * coming back from the binding screen reloads the state.
     */
    private void doGet() {
        HttpApi.getMyMindProfile(mPActivity,
                new AbsHttpResponseListener<GetMyMindProfileRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(GetMyMindProfileRetBean getMyMindProfileRetBean) {
                        if (getMyMindProfileRetBean.getMessageSettingEntity() != null) {
                            msgSetEntity = getMyMindProfileRetBean.getMessageSettingEntity();
                        } else {
                            // When the response has no settings, a local entity starts with the
                            // three alarm flags at 0, so all three switches show off.
                            msgSetEntity = new GetMyMindProfileRetBean.MessageSettingEntity();
                            msgSetEntity.setIs_my_station_alarm(0);
                            msgSetEntity.setIs_my_station_alarm_email(0);
                            msgSetEntity.setIs_my_station_alarm_sms(0);
                        }
                        // Only a stored value of exactly 1 shows as on, and 0 or any other number
                        // shows as off.
                        swNotice.setOn(msgSetEntity.getIs_my_station_alarm() == 1, true, false);
                        swNoticeEmail.setOn(msgSetEntity.getIs_my_station_alarm_email() == 1, true, false);
                        swNoticeSms.setOn(msgSetEntity.getIs_my_station_alarm_sms() == 1, true, false);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // User info is requested only after the settings request ends, so the two
                        // calls run one after the other.
                        doGetUserInfo();
                    }
                });
    }

    /**
     * Stores the profile on success, and on any other outcome the previous value, possibly null,
     * is kept.
     */
    private void doGetUserInfo() {
        HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetUserInfoRetBean getUserInfoRetBean) {
                super.onSuccessResultCode(getUserInfoRetBean);
                mGetUserInfoRetBean = getUserInfoRetBean;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        doGet();
    }
}
