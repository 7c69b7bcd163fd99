/*
 * Builds the Ethernet collector detail view from ethernet_collector_detail_view and binds its nine
 * TextViews to fields of EthernetCollectorDetailView. The constructor registers the view with its
 * own change notifier. onFinishInflate then inflates the layout into the view and fires that
 * notifier, which calls onViewChanged to look up each child by id.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EthernetCollectorDetailView_ extends EthernetCollectorDetailView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EthernetCollectorDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Creating the view in code does not trigger onFinishInflate, so build calls it to inflate and
     * bind right away.
     */
    public static EthernetCollectorDetailView build(Context context, AttributeSet attrs) {
        EthernetCollectorDetailView_ instance = new EthernetCollectorDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ethernet_collector_detail_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Binding happens before super.onFinishInflate, so the code run there already sees the
        // fields set.
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping this view's notifier in around registration ties the listener to it alone, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCommStyle = ((TextView) hasViews.findViewById(R.id.tvCommStyle));
        tvMaxDevice = ((TextView) hasViews.findViewById(R.id.tvMaxDevice));
        tvKitVersion = ((TextView) hasViews.findViewById(R.id.tvKitVersion));
        tvIp = ((TextView) hasViews.findViewById(R.id.tvIp));
        tvMac = ((TextView) hasViews.findViewById(R.id.tvMac));
        tvUploadFreq = ((TextView) hasViews.findViewById(R.id.tvUploadFreq));
        tvHeartFreq = ((TextView) hasViews.findViewById(R.id.tvHeartFreq));
        tvSamplingFreq = ((TextView) hasViews.findViewById(R.id.tvSamplingFreq));
        tvLossNum = ((TextView) hasViews.findViewById(R.id.tvLossNum));
    }

}
