/*
 * Subclass of WarningReqParamPicker that inflates warning_type_picker_layout into itself and binds
 * the spinner group and root layout. init_ sets mListViewPop and calls afterInject while this view
 * is registered with its own notifier. onFinishInflate inflates once and notifies it, running
 * onViewChanged, which binds both fields before calling afterview.
 */
package com.draradex.rrgf.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draradex.rrgf.R;
import com.yingzhen.mutilspinner.SpinnerGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarningReqParamPicker_
    extends WarningReqParamPicker
    implements HasViews, OnViewChangedListener
{

    /**
     * The unchecked cast lets the caller choose the type; the explicit casts in onViewChanged
     * check it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * Guards against a second inflation and binding when onFinishInflate runs twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WarningReqParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly since no inflater does so for a view built in code.
     */
    public static WarningReqParamPicker build(Context context, AttributeSet attrs) {
        WarningReqParamPicker_ instance = new WarningReqParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.warning_type_picker_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous static notifier is restored once registration and afterInject are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mListViewPop = ListViewPop_.getInstance_(getContext());
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        mSpinnerGroup = ((SpinnerGroup) hasViews.internalFindViewById(R.id.mSpinnerGroup));
        lyroot = ((LinearLayout) hasViews.internalFindViewById(R.id.lyroot));
        // Runs after both fields are bound, as afterview relies on them.
        afterview();
    }

}
