/*
 * Builds SubPagerTabStripForCollector the same way: registration and afterInject happen in the
 * constructor, then the first onFinishInflate inflates sub_pager_tab_strip_for_adddevice, binds
 * rg, the indicator image and both radio buttons, and calls afterView.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubPagerTabStripForCollector_
    extends SubPagerTabStripForCollector
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when build has already called onFinishInflate and the framework
     * calls it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubPagerTabStripForCollector_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For views made in code: calls onFinishInflate directly, since no layout inflater will call
     * it.
     */
    public static SubPagerTabStripForCollector build(Context context, AttributeSet attrs) {
        SubPagerTabStripForCollector_ instance = new SubPagerTabStripForCollector_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.sub_pager_tab_strip_for_adddevice, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Restoring the previous notifier keeps nested construction from leaving this one current.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * All four fields are set before afterView runs; an id missing from the layout leaves its
     * field null.
     */
    public void onViewChanged(HasViews hasViews) {
        rg = ((RadioGroup) hasViews.internalFindViewById(R.id.rg));
        mIvViewIndex = ((ImageView) hasViews.internalFindViewById(R.id.iv_viewPageIndex));
        rbtnsub_1 = ((RadioButton) hasViews.internalFindViewById(R.id.rbtnsub_1));
        rbtnsub_2 = ((RadioButton) hasViews.internalFindViewById(R.id.rbtnsub_2));
        afterView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
