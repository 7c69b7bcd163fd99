package com.draradex.basecomponent.activity;

import android.content.Context;
import android.os.Bundle;

import com.draradex.commonwidget.widget.SubToolbar;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

/**
 * Base of the component library's screens: the activity itself and the application context;
 * the title bar's back button and the back key go through onBackKey.
 */
public abstract class AbstractActivity extends RxFragmentActivity implements SubToolbar.OnToolbarClickListener {

    protected AbstractActivity mPActivity;

    protected Context mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPActivity = this;
        mAppContext = getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLeftClick() {
        onBackKey();
    }

    @Override
    public void onRightClick() {
    }

    /** Leaves the screen. */
    public void onBackKey() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }
}
