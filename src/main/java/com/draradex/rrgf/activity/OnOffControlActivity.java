package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;

import butterknife.ButterKnife;

/**
 * Inverter on/off control page of an older version (nothing in the app starts it): shows the
 * inverter's name and serial number, the status panel and the status/on/off buttons its binding
 * names. The tree names no on/off command or register, so the buttons send nothing.
 */
public class OnOffControlActivity extends AbstractActivity {

    LinearLayout lyGetStatus;
    NumberProgressBar progressbar;
    TextView tvActioning;
    LinearLayout lyGetStatusRet;
    ImageView ivShortShowStatus;
    TextView tvShortShowStatus;
    LinearLayout lyGetStatusAction;
    LinearLayout lySwitchAction;
    TextView tvSn;
    TextView tvName;
    Button btnStatus;
    Button btnOn;
    Button btnOff;
    TextView tvStatus;
    TextView tvTimeWait;
    ImageView ivInvertorStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_off_control_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tvSn.setText(intent.getStringExtra("inverterSn"));
        tvName.setText(intent.getStringExtra("inverterName"));
    }

    void onBackClicked() {
        onBackKey();
    }
}
