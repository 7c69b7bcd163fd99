/*
 * Reads the user's privacy acceptance from the server into the switch, and sends an acceptance for
 * the stored user id when the switch is turned on.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.retbean.GetUserAcceptRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * Privacy settings: the switch shows whether the user accepted the privacy statement, and
 * turning it on accepts it.
 */
public class PrivacyActivity extends AbstractActivity {

    ShSwitchView mSw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);
        ButterKnife.bind(this);

        mSw.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // Only the on state sends a request; turning the switch off sends nothing.
                if (isOn) {
                    new UserServiceImpl(mPActivity).setUserPrivacy(UserDao.getInStance().getUid())
                            .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity));
                }
            }
        });

        // The server read starts after the listener is attached; the switch shows its initial
        // state until the answer arrives.
        new UserServiceImpl(mPActivity).getUserPrivacyInfo()
                .subscribe(new CommonSubscriber<GetUserAcceptRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetUserAcceptRetBean bean) {
                        // "1" means accepted; any other value, null included, shows the switch as
                        // off.
                        mSw.setOn("1".equals(bean.getIsAccept()), false, false);
                    }
                });
    }
}
