/*
 * Prepares the plant battery card by inflating plant_battery_card_layout into itself. It then
 * fills the PlantBatteryCard fields with the layout's five TextViews and its
 * BatteryQuantityImageView. Construction registers the card with a private notifier, and
 * onFinishInflate inflates once, then notifies so onViewChanged can do the lookups.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantBatteryCard_ extends PlantBatteryCard implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlantBatteryCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this when making the card in code; a card made with the constructor alone has no
     * children and unbound fields until onFinishInflate runs.
     */
    public static PlantBatteryCard build(Context context, AttributeSet attrs) {
        PlantBatteryCard_ instance = new PlantBatteryCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.plant_battery_card_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, always after the fields are bound.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCurBatteryPower = ((TextView) hasViews.findViewById(R.id.tvCurBatteryPower));
        tvBatteryQuantity = ((TextView) hasViews.findViewById(R.id.tvBatteryQuantity));
        tvBatterState = ((TextView) hasViews.findViewById(R.id.tvBatterState));
        tvTodayOut = ((TextView) hasViews.findViewById(R.id.tvTodayOut));
        tvTodayIn = ((TextView) hasViews.findViewById(R.id.tvTodayIn));
        // ivBatteryQuantity is the only child that is not a TextView, cast to
        // BatteryQuantityImageView.
        ivBatteryQuantity = ((com.draradex.rrgf.widget.BatteryQuantityImageView) hasViews.findViewById(R.id.ivBatteryQuantity));
    }

}
