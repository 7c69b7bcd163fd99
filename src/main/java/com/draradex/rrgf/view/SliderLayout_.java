/*
 * Inflates slider_layout into this SliderLayout once, binds the pager, the index text and the
 * clickable ly view, then runs afterView. Construction registers the view as a listener on its own
 * notifier, and onFinishInflate fires that notifier, which calls onViewChanged. build gives the
 * same sequence for views made in code.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SliderLayout_
    extends SliderLayout
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one pass; without it a second onFinishInflate would add another copy of
     * the layout as children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SliderLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SliderLayout build(Context context, AttributeSet attrs) {
        SliderLayout_ instance = new SliderLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.slider_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier only for the registration, then puts the previous one back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        tvViewPagerIndex = ((TextView) hasViews.internalFindViewById(R.id.tvViewPagerIndex));
        View view_ly = hasViews.internalFindViewById(R.id.ly);
        // If the layout has no ly view, no click handler is set and on is never reached from a
        // tap.
        if (view_ly!= null ) {

            view_ly.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    SliderLayout_.this.on();
                }

            }
            );
        }
        afterView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
