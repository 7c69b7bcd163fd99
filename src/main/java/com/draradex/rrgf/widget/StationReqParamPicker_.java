/*
 * Subclass of StationReqParamPicker that inflates station_req_param_picker_layout into itself and
 * binds the spinner group, two spinner items and root layout. Its constructor's init_ sets
 * mListViewPop and calls afterInject while this view is registered with its own notifier.
 * onFinishInflate inflates once and notifies, so onViewChanged binds the views and then calls
 * afterview.
 */
package com.draradex.rrgf.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationReqParamPicker_
    extends StationReqParamPicker
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and binding to one run if onFinishInflate is called by both build and an
     * inflater.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StationReqParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate itself because no inflater does so for a view made in code.
     */
    public static StationReqParamPicker build(Context context, AttributeSet attrs) {
        StationReqParamPicker_ instance = new StationReqParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.station_req_param_picker_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is in place only during registration; the previous one is restored
        // after afterInject.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mListViewPop = ListViewPop_.getInstance_(getContext());
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        mSpinnerGroup = ((SpinnerGroup) hasViews.internalFindViewById(R.id.mSpinnerGroup));
        item1 = ((SpinnerItem) hasViews.internalFindViewById(R.id.item1));
        item2 = ((SpinnerItem) hasViews.internalFindViewById(R.id.item2));
        rootLy = ((LinearLayout) hasViews.internalFindViewById(R.id.rootLy));
        // Last, so afterview sees all four bound fields.
        afterview();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
