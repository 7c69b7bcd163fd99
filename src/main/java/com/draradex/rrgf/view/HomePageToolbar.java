/*
 * Home page toolbar that switches between two tabs and between guest and signed-in controls. The
 * constructor inflates the layout, looks up the views by id and wires their listeners. Radio
 * changes report a STATION_FRAG or INTENTION_FRAG Action to the registered listener; login and
 * register open their screens only while UserDao's uid is 0. The add button opens either the
 * plant-build tip screen or the logger scan screen. onResume derives button visibility from the
 * uid, while updateStatus takes it from a given Status. The click handlers cast the context to
 * Activity, so the toolbar must be inflated with an Activity context.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.activity.PlantBuildTipActivity;
import com.draradex.rrgf.activity.RegisterActivity;
import com.draradex.rrgf.activity.ScanDataLoggerActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.RadioGroupLinear;

public class HomePageToolbar extends FrameLayout {

    RadioGroupLinear radioGroupLinear;
    TextView tvLogin;
    TextView tvRegister;
    ImageButton btnAdd;
    /**
     * Stays null until setActionToggledListener is called; tab changes before then are dropped.
     */
    private onActionToggledListener listener;

    public HomePageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.home_page_toolbar, this);
        radioGroupLinear = ButterKnife.findById(this, R.id.rg1);
        tvLogin = ButterKnife.findById(this, R.id.tvLogin);
        tvRegister = ButterKnife.findById(this, R.id.tvRegister);
        btnAdd = ButterKnife.findById(this, R.id.btnAdd);

        radioGroupLinear.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Checked ids other than rbtn1 and rbtn2 produce no callback.
                switch (checkedId) {
                    case R.id.rbtn1:
                        if (HomePageToolbar.this.listener != null)
                            HomePageToolbar.this.listener.onActionToggled(Action.STATION_FRAG);
                        break;
                    case R.id.rbtn2:
                        if (HomePageToolbar.this.listener != null)
                            HomePageToolbar.this.listener.onActionToggled(Action.INTENTION_FRAG);
                        break;
                }
            }
        });


        tvLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens login only when uid is 0; with any other uid the click does nothing.
                if (UserDao.getInStance().getUid() == 0) {
                    AppUtil.startActivity_((Activity) getContext(), LoginActivity.class);
                }

            }
        });

        tvRegister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDao.getInStance().getUid() == 0) {
                    // Same uid rule as login; register opens with the bottom slide-in animation
                    // and 0 as the second animation.
                    AppUtil.startActivity_((Activity) getContext(), RegisterActivity.class, R.anim.activity_open_in_from_bottom, 0);
                }
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startQuickAction();

            }
        });
    }

    public void onResume() {
        // A uid above 0 shows only the add button; 0 or a negative uid shows login and register
        // instead.
        if (UserDao.getInStance().getUid() > 0) {
            tvRegister.setVisibility(GONE);
            tvLogin.setVisibility(GONE);
            btnAdd.setVisibility(VISIBLE);
        } else {
            tvRegister.setVisibility(VISIBLE);
            tvLogin.setVisibility(VISIBLE);
            btnAdd.setVisibility(GONE);
        }
    }

    public void setActionToggledListener(onActionToggledListener listener) {

        this.listener = listener;

    }

    private void startQuickAction() {
        // The preference defaults to true, so the tip screen opens until the key is stored as
        // false; after that the add button goes straight to the logger scan screen.
        boolean isShowPlantTip =  SharedPrefUtil.getBoolean(getContext(), SharedPreKey.IS_SHOW_PLANT_BUILD_TIP,true);
        if (!isShowPlantTip) {
            ScanDataLoggerActivity.startFrom((Activity) getContext());
        } else {
            PlantBuildTipActivity.startFrom((Activity) getContext());
        }
    }

    /**
     * Sets the same visibility as onResume, but from the caller's status without reading UserDao.
     */
    public void updateStatus(Status status) {
        switch (status) {
            case GUEST:
                tvRegister.setVisibility(VISIBLE);
                tvLogin.setVisibility(VISIBLE);
                btnAdd.setVisibility(GONE);
                break;
            case USER:
                tvRegister.setVisibility(GONE);
                tvLogin.setVisibility(GONE);
                btnAdd.setVisibility(VISIBLE);
                break;
        }
    }

    public enum Action {
        STATION_FRAG,
        INTENTION_FRAG
    }

    public enum Status {
        GUEST,
        USER
    }

    public interface onActionToggledListener {
        void onActionToggled(Action action);

    }

}
