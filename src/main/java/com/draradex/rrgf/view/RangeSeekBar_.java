/*
 * Subclass of RangeSeekBar that, at construction, sets mSeekBarPop to the SeekBarPop_ instance for
 * its context and, on the first onFinishInflate, fires its own view-changed notifier. The build
 * methods mirror the three constructors and call onFinishInflate themselves for views made in
 * code. on runs the parent's on on the UI thread after 200 ms.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;

import com.draradex.rrgf.pop.SeekBarPop_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RangeSeekBar_<T extends Number>
    extends RangeSeekBar<T>
    implements HasViews
{

    /**
     * Keeps the notifier from firing twice when build and then the framework both call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RangeSeekBar_(Context context) {
        super(context);
        init_();
    }

    public RangeSeekBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RangeSeekBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static <T extends Number> RangeSeekBar<T> build(Context context) {
        RangeSeekBar_<T> instance = new RangeSeekBar_<>(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier current while SeekBarPop_ is fetched, so listeners registered
     * during that lookup attach here, then restores the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        mSeekBarPop = SeekBarPop_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static <T extends Number> RangeSeekBar<T> build(Context context, AttributeSet attrs) {
        RangeSeekBar_<T> instance = new RangeSeekBar_<>(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static <T extends Number> RangeSeekBar<T> build(Context context, AttributeSet attrs, int defStyle) {
        RangeSeekBar_<T> instance = new RangeSeekBar_<>(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Each call schedules its own task, so two quick calls run the parent's on twice, each 200 ms
     * after its own call.
     */
    void on() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                RangeSeekBar_.super.on();
            }

        }
        , 200L);
    }

}
