/*
 * Sets up the power grid card: power_grid_card_layout is inflated into it a single time, and its
 * six TextViews and one ImageView are assigned to PowerGridCard fields by id. The card registers
 * itself with its own notifier in the constructor, so the notification sent from onFinishInflate
 * calls onViewChanged.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PowerGridCard_ extends PowerGridCard implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PowerGridCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Cards made in code need this: it runs onFinishInflate at once, so the children exist and the
     * fields are bound on return.
     */
    public static PowerGridCard build(Context context, AttributeSet attrs) {
        PowerGridCard_ instance = new PowerGridCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.power_grid_card_layout, this);
            // Notifying after inflate means the ids can be found; before it the card has no
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCurGridPower = ((TextView) hasViews.findViewById(R.id.tvCurGridPower));
        tvETodayInGrid = ((TextView) hasViews.findViewById(R.id.tvETodayInGrid));
        tvEMonthInGird = ((TextView) hasViews.findViewById(R.id.tvEMonthInGird));
        tvETodayFromGrid = ((TextView) hasViews.findViewById(R.id.tvETodayFromGrid));
        tvEMonthFromGrid = ((TextView) hasViews.findViewById(R.id.tvEMonthFromGrid));
        tvGridStatus = ((TextView) hasViews.findViewById(R.id.tvGridStatus));
        // iv is a plain ImageView; any id missing from the layout leaves its field null.
        iv = ((ImageView) hasViews.findViewById(R.id.iv));
    }

}
