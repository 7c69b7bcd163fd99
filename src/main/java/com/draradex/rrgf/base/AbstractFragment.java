package com.draradex.rrgf.base;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of the app's fragments: the hosting activity, typed, and the application context.
 *
 * @param <A> the activity that hosts the fragment
 */
public abstract class AbstractFragment<A extends AbstractActivity> extends RxFragment {

    protected A mPActivity;

    protected Context mAppContext;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        mPActivity = (A) context;
        mAppContext = context.getApplicationContext();
    }

    /** Asks the fragment to refresh what it shows (for example when its tab is chosen). */
    public void onUpdate() {
    }

    /** A double tap on the fragment's tab: refreshes it. */
    public void onDoubleClickedUpdate() {
        onUpdate();
    }
}
