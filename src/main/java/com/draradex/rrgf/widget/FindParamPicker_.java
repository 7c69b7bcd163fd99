/*
 * Subclass of FindParamPicker that inflates find_param_picker into itself and binds the spinner
 * group, two spinner items, two text views and root layout to the parent's fields. The constructor
 * runs init_, which registers this view with its own OnViewChangedNotifier, fills both pop-up
 * fields and calls afterInject. onFinishInflate then inflates once and notifies, so onViewChanged
 * binds the views before afterview runs.
 */
package com.draradex.rrgf.widget;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindParamPicker_
    extends FindParamPicker
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and view binding to a single run even if onFinishInflate is called twice,
     * once by build and again by a framework inflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creation from code: no layout inflater will call onFinishInflate here, so it is called
     * directly to inflate and bind the children before the instance is returned.
     */
    public static FindParamPicker build(Context context, AttributeSet attrs) {
        FindParamPicker_ instance = new FindParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.find_param_picker, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this instance's one only while init_ runs, so the
        // registration below goes to it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mListViewPop = ListViewPop_.getInstance_(getContext());
        mFindParamPickerPop = FindParamPickerPop_.getInstance_(getContext());
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // R.id.item3 feeds the filter item and R.id.item1 the sort item; afterview comes last
        // because it relies on these fields.
        mSpinnerGroup = ((SpinnerGroup) hasViews.internalFindViewById(R.id.mSpinnerGroup));
        mFilterSpinnerItem = ((SpinnerItem) hasViews.internalFindViewById(R.id.item3));
        mSortSpinnerItem = ((SpinnerItem) hasViews.internalFindViewById(R.id.item1));
        mTv1 = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
        mTv2 = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        rootLy = ((LinearLayout) hasViews.internalFindViewById(R.id.rootLy));
        afterview();
    }

}
