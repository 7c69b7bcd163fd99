/*
 * Inflates wifi_collector_detail_view into a WifiCollectorDetailView once and binds its signal
 * icon and nine text fields. The constructor registers the view on its own notifier, and the first
 * onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged. build
 * runs both steps for views created in code.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.StateImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WifiCollectorDetailView_
    extends WifiCollectorDetailView
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate, so the layout is added and the fields are bound only
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WifiCollectorDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WifiCollectorDetailView build(Context context, AttributeSet attrs) {
        WifiCollectorDetailView_ instance = new WifiCollectorDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.wifi_collector_detail_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration happens while this view's notifier is current, so onViewChanged is tied to this
     * instance; the previous notifier is then restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups go through findViewById, so any id absent from the layout leaves its field null;
     * binding is the whole job, with no follow-up hook.
     */
    public void onViewChanged(HasViews hasViews) {
        ivSignal = ((StateImageView) hasViews.findViewById(R.id.ivSignal));
        tvCommStyle = ((TextView) hasViews.findViewById(R.id.tvCommStyle));
        tvMaxDevice = ((TextView) hasViews.findViewById(R.id.tvMaxDevice));
        tvKitVersion = ((TextView) hasViews.findViewById(R.id.tvKitVersion));
        tvKitModel = ((TextView) hasViews.findViewById(R.id.tvKitModel));
        tvMac = ((TextView) hasViews.findViewById(R.id.tvMac));
        tvUploadFreq = ((TextView) hasViews.findViewById(R.id.tvUploadFreq));
        tvHeartFreq = ((TextView) hasViews.findViewById(R.id.tvHeartFreq));
        tvSamplingFreq = ((TextView) hasViews.findViewById(R.id.tvSamplingFreq));
        tvSignal = ((TextView) hasViews.findViewById(R.id.tvSignal));
    }

}
