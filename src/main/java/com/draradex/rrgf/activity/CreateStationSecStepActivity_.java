/*
 * Binds the widgets of CreateStationSecStepActivity to its layout and offers builders that start
 * it. onCreate briefly makes this instance's own notifier the current one, so the listener
 * registration in init_ lands on it, then restores the previous notifier. It then inflates the
 * layout. Every setContentView overload fires that notifier, which calls onViewChanged to look up
 * each widget field by id and finally run afterview. delayToActionInEditListener runs the parent's
 * version 800 ms later on the UI thread, and IntentBuilder_ picks how to launch the activity from
 * a context, a framework fragment or a support fragment.
 */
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

    /**
     * The unchecked cast means a wrong target type only fails later, with a ClassCastException at
     * the caller, such as the casts in onViewChanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    /**
     * This notifier belongs to this instance. Only listeners registered while it is the current
     * notifier are called when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: swap in this notifier, register in init_, run super.onCreate, then
        // restore the old one. Registrations made during super.onCreate also go to this notifier,
        // and later ones go back to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.create_station_sec_step_activity);
    }

    /**
     * The static register call targets whichever notifier is current. It must therefore run only
     * between the two replaceNotifier calls in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The notification comes after super.setContentView so the lookups in onViewChanged search the
     * new view tree. Calling it again rebinds every field and runs afterview again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * This overload has the same rule: notify only after the view is installed.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * This overload does the same for a view with no layout params.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The static entry points wrap each kind of caller in an IntentBuilder_ that targets this
     * class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Each field is looked up by id in the current tree. findViewById returns null for an id not
     * found, and the cast passes that null through. afterview runs last so it can rely on all
     * fields being set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rgPlantType = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgPlantType));
        rgInstallation = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgInstallation));
        rgRepay = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgRepay));
        seekbarFeeElcM = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarFeeElcM));
        seekbarCapacity = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarCapacity));
        seekbarSelfUsePercent = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSelfUsePercent));
        seekbarDip = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarDip));
        seekbarSubsidyCountryYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyCountryYear));
        seekbarSubsidyLocalYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyLocalYear));
        seekbarSubsidyCityYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyCityYear));
        seekbarSubsidyCountyYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyCountyYear));
        seekbarPercent = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarPercent));
        seekbarYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarYear));
        swCaculateCapacity = ((ShSwitchView) hasViews.internalFindViewById(R.id.swCaculateCapacity));
        etPrice = ((SubEditText) hasViews.internalFindViewById(R.id.etPrice));
        etNetPrice = ((SubEditText) hasViews.internalFindViewById(R.id.etNetPrice));
        etSubsidyCountry = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyCountry));
        etSubsidyState = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyState));
        etSubsidyCity = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyCity));
        etSubsidyCounty = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyCounty));
        etBuildCost = ((SubEditText) hasViews.internalFindViewById(R.id.etBuildCost));
        etSubsidyBuild = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyBuild));
        etInterest = ((SubEditText) hasViews.internalFindViewById(R.id.etInterest));
        tvReduction = ((TextView) hasViews.internalFindViewById(R.id.tvReduction));
        tvTotalYield = ((TextView) hasViews.internalFindViewById(R.id.tvTotalYield));
        tvTotalCost = ((TextView) hasViews.internalFindViewById(R.id.tvTotalCost));
        tvCapcity = ((TextView) hasViews.internalFindViewById(R.id.tvCapcity));
        tvAverageYearlyElc = ((TextView) hasViews.internalFindViewById(R.id.tvAverageYearlyElc));
        tvTotalElc = ((TextView) hasViews.internalFindViewById(R.id.tvTotalElc));
        tvAverageAnnualEarning = ((TextView) hasViews.internalFindViewById(R.id.tvAverageAnnualEarning));
        tvTotalEarning = ((TextView) hasViews.internalFindViewById(R.id.tvTotalEarning));
        tvCompare = ((TextView) hasViews.internalFindViewById(R.id.tvCompare));
        tvArea = ((TextView) hasViews.internalFindViewById(R.id.tvArea));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
        expandCollapseToggleButton = ((ExpandCollapseToggleButton) hasViews.internalFindViewById(R.id.expandCollapseToggleButton));
        lyMore = ((LinearLayout) hasViews.internalFindViewById(R.id.lyMore));
        lySelfUsePercent = ((LinearLayout) hasViews.internalFindViewById(R.id.lySelfUsePercent));
        lyConsumePrice = ((LinearLayout) hasViews.internalFindViewById(R.id.lyConsumePrice));
        lyOnlinePrice = ((LinearLayout) hasViews.internalFindViewById(R.id.lyOnlinePrice));
        lyScrollviewRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.lyScrollviewRoot));
        lyFeeElcM = ((LinearLayout) hasViews.internalFindViewById(R.id.lyFeeElcM));
        dipIndicatorView = ((StatoinDipIndicatorView) hasViews.internalFindViewById(R.id.dipIndicatorView));
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        circularSeekbar = ((CircularSeekBar) hasViews.internalFindViewById(R.id.circularSeekbar));
        afterview();
    }

    /**
     * The parent's action is posted to the UI thread with an 800 ms delay. The "delay_action" id
     * groups these posted tasks in UiThreadExecutor so they can be cancelled together by that id.
     */
    @Override
    void delayToActionInEditListener() {
        UiThreadExecutor.runTask("delay_action", new Runnable() {

            @Override
            public void run() {
                // The qualified super call reaches the parent's implementation rather than this
                // override, which would otherwise post itself again forever.
                CreateStationSecStepActivity_.super.delayToActionInEditListener();
            }
        }, 800);
    }

    /**
     * The builder stores at most one fragment, depending on the constructor used. startForResult
     * uses that fragment to decide where the result is delivered.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateStationSecStepActivity_.class);
        }

        /**
         * The fragment's activity becomes the builder's context. The fragment itself is kept so it
         * can receive the result.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreateStationSecStepActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreateStationSecStepActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch route is checked in this order: support fragment, framework fragment,
         * Activity context, any other context. For a plain context, startActivity is used with no
         * request code, so no result comes back. The options bundle goes along only on API 16
         * (JELLY_BEAN) or later, where those overloads exist.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The returned starter wraps the same context so the caller can chain post-launch
            // steps.
            return new PostActivityStarter(context);
        }

    }

}
