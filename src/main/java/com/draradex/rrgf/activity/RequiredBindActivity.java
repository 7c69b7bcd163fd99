/*
 * Tells the user that an e-mail address or a mobile number still has to be bound, chosen by the
 * int "type" extra matched against Type. The button opens ForgetPwdActivity for that case and then
 * finishes this screen. The "param" extra is used only in the e-mail case, both as display text
 * and as the address passed on.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

public class RequiredBindActivity extends AbstractActivity {
    @BindView(R.id.toolbar)
    SubToolbar mToolbar;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    String param;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        param = intent.getStringExtra("param");
        // Defaults to -1 when the extra is absent. That matches neither Type constant, so the
        // layout's own texts stay and the button only finishes the screen.
        type = intent.getIntExtra("type", -1);
        setContentView(R.layout.required_bind_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        switch (type) {
            case Type.TYPE_EMAIL:
                mToolbar.setMidText(mAppContext.getString(R.string.requiredbindactivity_1));
                mTv2.setText(mAppContext.getString(R.string.requiredbindactivity_2));
                mTvTip.setText(mAppContext.getString(R.string.requiredbindactivity_3));
                // The address line is set only for a non-empty param; otherwise tv_3 keeps its
                // layout text.
                if (param != null && !param.equals(""))
                    mTv3.setText(param + mAppContext.getString(R.string.requiredbindactivity_4));
                break;
            case Type.TYPE_MOBILE:
                mToolbar.setMidText(mAppContext.getString(R.string.requiredbindactivity_5));
                mTv2.setText(mAppContext.getString(R.string.requiredbindactivity_6));
                mTvTip.setText(mAppContext.getString(R.string.requiredbindactivity_7));
                break;
        }
    }

    @OnClick(R.id.btn_1)
    void onBind() {
        Bundle bundle = new Bundle();
        switch (type) {
            case Type.TYPE_EMAIL:
                // ForgetPwdActivity receives 1 for e-mail and 2 for mobile, not the Type values 0
                // and 1.
                bundle.putInt("type", 1);
                bundle.putString("emailToActive", param);
                AppUtil.startActivity_(mPActivity, ForgetPwdActivity.class, bundle);
                break;
            case Type.TYPE_MOBILE:
                bundle.putInt("type", 2);
                AppUtil.startActivity_(mPActivity, ForgetPwdActivity.class, bundle);
                break;
        }
        finish();
    }

    /**
     * The values accepted in the incoming "type" extra.
     */
    public static class Type {
        public final static int TYPE_EMAIL = 0;
        public final static int TYPE_MOBILE = 1;
    }
}
