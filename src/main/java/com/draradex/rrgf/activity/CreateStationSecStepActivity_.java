package com.draradex.rrgf.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.rrgf.R;
import com.draradex.rrgf.view.StatoinDipIndicatorView;
import com.draradex.rrgf.widget.ExpandCollapseToggleButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateStationSecStepActivity_
        extends CreateStationSecStepActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so the listener that init_ registers, and any
        // registered during super.onCreate, land here rather than in whatever notifier was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier right after super.onCreate, so registrations made later by
        // other components do not reach this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which binds every view field and then runs
        // afterview().
        setContentView(R.layout.create_station_sec_step_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies, so the view fields are rebound whichever overload
     * installs a new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout leaves its field null. A view of a different
        // type throws ClassCastException here.
        rgPlantType = ((RadioGroupLinear) hasViews.findViewById(R.id.rgPlantType));
        rgInstallation = ((RadioGroupLinear) hasViews.findViewById(R.id.rgInstallation));
        rgRepay = ((RadioGroupLinear) hasViews.findViewById(R.id.rgRepay));
        seekbarFeeElcM = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarFeeElcM));
        seekbarCapacity = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarCapacity));
        seekbarSelfUsePercent = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarSelfUsePercent));
        seekbarDip = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarDip));
        seekbarSubsidyCountryYear = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarSubsidyCountryYear));
        seekbarSubsidyLocalYear = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarSubsidyLocalYear));
        seekbarSubsidyCityYear = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarSubsidyCityYear));
        seekbarSubsidyCountyYear = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarSubsidyCountyYear));
        seekbarPercent = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarPercent));
        seekbarYear = ((DiscreteSeekBar) hasViews.findViewById(R.id.seekbarYear));
        swCaculateCapacity = ((ShSwitchView) hasViews.findViewById(R.id.swCaculateCapacity));
        etPrice = ((SubEditText) hasViews.findViewById(R.id.etPrice));
        etNetPrice = ((SubEditText) hasViews.findViewById(R.id.etNetPrice));
        etSubsidyCountry = ((SubEditText) hasViews.findViewById(R.id.etSubsidyCountry));
        etSubsidyState = ((SubEditText) hasViews.findViewById(R.id.etSubsidyState));
        etSubsidyCity = ((SubEditText) hasViews.findViewById(R.id.etSubsidyCity));
        etSubsidyCounty = ((SubEditText) hasViews.findViewById(R.id.etSubsidyCounty));
        etBuildCost = ((SubEditText) hasViews.findViewById(R.id.etBuildCost));
        etSubsidyBuild = ((SubEditText) hasViews.findViewById(R.id.etSubsidyBuild));
        etInterest = ((SubEditText) hasViews.findViewById(R.id.etInterest));
        tvReduction = ((TextView) hasViews.findViewById(R.id.tvReduction));
        tvTotalYield = ((TextView) hasViews.findViewById(R.id.tvTotalYield));
        tvTotalCost = ((TextView) hasViews.findViewById(R.id.tvTotalCost));
        tvCapcity = ((TextView) hasViews.findViewById(R.id.tvCapcity));
        tvAverageYearlyElc = ((TextView) hasViews.findViewById(R.id.tvAverageYearlyElc));
        tvTotalElc = ((TextView) hasViews.findViewById(R.id.tvTotalElc));
        tvAverageAnnualEarning = ((TextView) hasViews.findViewById(R.id.tvAverageAnnualEarning));
        tvTotalEarning = ((TextView) hasViews.findViewById(R.id.tvTotalEarning));
        tvCompare = ((TextView) hasViews.findViewById(R.id.tvCompare));
        tvArea = ((TextView) hasViews.findViewById(R.id.tvArea));
        tvStatus = ((TextView) hasViews.findViewById(R.id.tvStatus));
        expandCollapseToggleButton = ((ExpandCollapseToggleButton) hasViews.findViewById(R.id.expandCollapseToggleButton));
        lyMore = ((LinearLayout) hasViews.findViewById(R.id.lyMore));
        lySelfUsePercent = ((LinearLayout) hasViews.findViewById(R.id.lySelfUsePercent));
        lyConsumePrice = ((LinearLayout) hasViews.findViewById(R.id.lyConsumePrice));
        lyOnlinePrice = ((LinearLayout) hasViews.findViewById(R.id.lyOnlinePrice));
        lyScrollviewRoot = ((LinearLayout) hasViews.findViewById(R.id.lyScrollviewRoot));
        lyFeeElcM = ((LinearLayout) hasViews.findViewById(R.id.lyFeeElcM));
        dipIndicatorView = ((StatoinDipIndicatorView) hasViews.findViewById(R.id.dipIndicatorView));
        toolbar = ((SubToolbar) hasViews.findViewById(R.id.toolbar));
        circularSeekbar = ((CircularSeekBar) hasViews.findViewById(R.id.circularSeekbar));
        // afterview() must stay last, because it can rely on every field above being bound.
        afterview();
    }

    @Override
    void delayToActionInEditListener() {
        // Runs the base implementation 800 ms later on the UI thread under the id "delay_action".
        // Tasks with that id can be cancelled together through UiThreadExecutor.cancelAll.
        UiThreadExecutor.runTask("delay_action", new Runnable() {

            @Override
            public void run() {
                // Calls the superclass version explicitly, so this override is not re-entered and
                // the delay is not applied twice.
                CreateStationSecStepActivity_.super.delayToActionInEditListener();
            }
        }, 800);
    }

    /**
     * Builds the launch intent. When created from a fragment, the result is delivered to that
     * fragment's onActivityResult instead of the activity's.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateStationSecStepActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, otherwise getActivity() returns null and the builder
            // has no context.
            super(fragment.getActivity(), CreateStationSecStepActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreateStationSecStepActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then the plain context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overload that takes an options bundle exists only from API 16. Below
                    // that, lastOptions is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat performs the API-level check on the options bundle
                        // itself.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored on this path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
