/*
 * Builds the plant energy flow card from plant_energy_flow_card. The layout is inflated into the
 * card once, and onViewChanged then binds the PlantEnergyFlowWidget, four LinearLayouts and four
 * TextViews to PlantEnergyFlowCard fields. The constructor's notifier registration is what makes
 * notifyViewChanged reach onViewChanged.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantEnergyFlowCard_ extends PlantEnergyFlowCard implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate from adding the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlantEnergyFlowCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PlantEnergyFlowCard build(Context context, AttributeSet attrs) {
        PlantEnergyFlowCard_ instance = new PlantEnergyFlowCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this card as root attaches the layout's views directly as the card's
            // children.
            inflate(getContext(), R.layout.plant_energy_flow_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener record this card on its own notifier; the
        // old notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the expected type, so a child of another type under that id would
        // throw ClassCastException here.
        energyFlowWidget = ((com.draradex.rrgf.widget.PlantEnergyFlowWidget) hasViews.findViewById(R.id.energyFlowWidget));
        lyDianWang = ((LinearLayout) hasViews.findViewById(R.id.lyDianWang));
        lyFadian = ((LinearLayout) hasViews.findViewById(R.id.lyFadian));
        lyYongdian = ((LinearLayout) hasViews.findViewById(R.id.lyYongdian));
        lyDianchi = ((LinearLayout) hasViews.findViewById(R.id.lyDianchi));
        tvDianwangPower = ((TextView) hasViews.findViewById(R.id.tvDianwangPower));
        tvFadianPower = ((TextView) hasViews.findViewById(R.id.tvFadianPower));
        tvYongdianPower = ((TextView) hasViews.findViewById(R.id.tvYongdianPower));
        tvDianchiPower = ((TextView) hasViews.findViewById(R.id.tvDianchiPower));
    }

}
