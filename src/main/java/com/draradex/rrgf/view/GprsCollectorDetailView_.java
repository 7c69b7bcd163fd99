/*
 * Sets up the GPRS collector detail view: gprs_collector_detail_view is inflated into it once, and
 * its thirteen TextViews plus a StateImageView are looked up by id into fields of
 * GprsCollectorDetailView. Registration in the constructor has to come first, because
 * onFinishInflate fires the notifier that triggers onViewChanged, and only a registered listener
 * receives it.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GprsCollectorDetailView_ extends GprsCollectorDetailView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call skips inflating and binding and only runs
     * the parent's handler.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GprsCollectorDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For instances made in code: construct, then call onFinishInflate at once, returning the view
     * typed as GprsCollectorDetailView.
     */
    public static GprsCollectorDetailView build(Context context, AttributeSet attrs) {
        GprsCollectorDetailView_ instance = new GprsCollectorDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.gprs_collector_detail_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it displaced; putting that back afterwards leaves
        // other views' setup untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // ivSignal is cast to StateImageView; findViewById gives null for an id absent from the
        // layout, leaving that field null.
        ivSignal = ((com.draradex.rrgf.widget.StateImageView) hasViews.findViewById(R.id.ivSignal));
        tvCommStyle = ((TextView) hasViews.findViewById(R.id.tvCommStyle));
        tvMaxDevice = ((TextView) hasViews.findViewById(R.id.tvMaxDevice));
        tvVersion = ((TextView) hasViews.findViewById(R.id.tvVersion));
        tvTotalSendFrame = ((TextView) hasViews.findViewById(R.id.tvTotalSendFrame));
        tvTotalRecvFrame = ((TextView) hasViews.findViewById(R.id.tvTotalRecvFrame));
        tvUploadFreq = ((TextView) hasViews.findViewById(R.id.tvUploadFreq));
        tvHeartFreq = ((TextView) hasViews.findViewById(R.id.tvHeartFreq));
        tvSamplingFreq = ((TextView) hasViews.findViewById(R.id.tvSamplingFreq));
        tvCCID = ((TextView) hasViews.findViewById(R.id.tvCCID));
        tvOperator = ((TextView) hasViews.findViewById(R.id.tvOperator));
        tvLossFrame = ((TextView) hasViews.findViewById(R.id.tvLossFrame));
        tvBaseStationId = ((TextView) hasViews.findViewById(R.id.tvBaseStationId));
        tvSignal = ((TextView) hasViews.findViewById(R.id.tvSignal));
    }

}
