package com.draradex.rrgf.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import com.draradex.commonwidget.widget.SubToolbar;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the activity itself, the application context and the fragment
 * manager, a listener for touches that go down anywhere on the screen, and listeners of the
 * activity's life. The title bar's back button and the back key go through onBackKey.
 */
public abstract class AbstractActivity extends RxFragmentActivity implements SubToolbar.OnToolbarClickListener {

    protected AbstractActivity mPActivity;

    protected Context mAppContext;

    protected FragmentManager fragManager;

    private OnActivityTouchDownListener onActivityTouchDownListener;

    private final List<SampleActivityStatusListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPActivity = this;
        mAppContext = getApplicationContext();
        fragManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onActivityTouchDownListener != null) {
            onActivityTouchDownListener.OnActivityTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLeftClick() {
        onBackKey();
    }

    @Override
    public void onRightClick() {
    }

    /** Leaves the screen; screens override it to hand back a result first. */
    public void onBackKey() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    public void setOnActivityTouchDownListener(OnActivityTouchDownListener listener) {
        this.onActivityTouchDownListener = listener;
    }

    public void addListener(SampleActivityStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (SampleActivityStatusListener listener : new ArrayList<>(listeners)) {
            listener.onDestroy();
        }
        listeners.clear();
    }

    /** Told of each touch that goes down on the screen, before the views get it. */
    public interface OnActivityTouchDownListener {
        void OnActivityTouch(MotionEvent ev);
    }
}
