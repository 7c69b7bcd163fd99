package com.draradex.rrgf.base;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;

/**
 * Base of the app's screens: the activity itself and the application context.
 */
public abstract class AbstractActivity extends RxFragmentActivity {

    protected AbstractActivity mPActivity;

    protected Context mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPActivity = this;
        mAppContext = getApplicationContext();
        super.onCreate(savedInstanceState);
    }
}
