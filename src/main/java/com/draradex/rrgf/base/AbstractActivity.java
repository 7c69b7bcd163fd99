package com.draradex.rrgf.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import com.draradex.commonwidget.widget.SubToolbar;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the activity itself, the application context and the fragment
 * manager, the toolbar's buttons and the back key, a listener for touches that go down anywhere on
 * the screen, and listeners of the activity's life.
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

    /** The back key: leaves the screen. */
    @Override
    public void onBackPressed() {
        onBackKey();
    }

    /** Back (the key, or the toolbar's left button): finishes the screen. */
    public void onBackKey() {
        AppUtil.finish_(this);
    }

    /** The toolbar's left button: goes back. */
    @Override
    public void onLeftClick() {
        onBackKey();
    }

    /** The toolbar's right button: nothing by default. */
    @Override
    public void onRightClick() {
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
