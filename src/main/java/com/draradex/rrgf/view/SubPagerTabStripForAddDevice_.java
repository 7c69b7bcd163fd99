/*
 * Builds SubPagerTabStripForAddDevice: the constructor registers for view changes and runs
 * afterInject, and the first onFinishInflate inflates sub_pager_tab_strip_for_adddevice, binds rg
 * and the indicator image, and runs afterView. This order means halfwidthLength is ready before
 * any tab change can use it.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubPagerTabStripForAddDevice_
    extends SubPagerTabStripForAddDevice
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so later onFinishInflate calls skip inflating and binding again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SubPagerTabStripForAddDevice_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SubPagerTabStripForAddDevice build(Context context, AttributeSet attrs) {
        SubPagerTabStripForAddDevice_ instance = new SubPagerTabStripForAddDevice_(context, attrs);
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
     * afterInject runs while this view's notifier is current, and the previous notifier is
     * restored afterwards so outer views keep theirs.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        afterInject();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast; a view of the wrong type surfaces as a ClassCastException where the result
     * is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        rg = ((RadioGroup) hasViews.internalFindViewById(R.id.rg));
        mIvViewIndex = ((ImageView) hasViews.internalFindViewById(R.id.iv_viewPageIndex));
        afterView();
    }

}
