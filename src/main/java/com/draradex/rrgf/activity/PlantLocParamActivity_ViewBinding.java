/*
 * Binds the views of PlantLocParamActivity's parameter form onto the activity's fields and routes
 * five clickable views to its handlers. The constructor resolves each required id from the source
 * view and casts it to the field's widget type. For lyCurrency, tvLat, tvLon, lyLocAction and
 * lyMapAction it also keeps the view and attaches a debounced listener calling onCurrency,
 * onLatClicked, onLonClicked, onLocClicked or onMapClicked. unbind reverses this: it clears every
 * field it set, then detaches and forgets the five listeners, and throws if run a second time.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class PlantLocParamActivity_ViewBinding implements Unbinder {
    /**
     * This is held only between construction and unbind; its null state is how unbind detects a
     * repeated call.
     */
    private PlantLocParamActivity target;

    /**
     * Kept only so unbind can remove listeners; views bound purely as fields need no entry here.
     */
    private View lyCurrencyView;
    private View tvLatView;
    private View tvLonView;
    private View lyLocActionView;
    private View lyMapActionView;

    /**
     * Binds against the window's decor view, which holds the form only after the activity has set
     * its content view.
     */
    public PlantLocParamActivity_ViewBinding(PlantLocParamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from the layout or the view is not of the requested
     * type. A layout change that drops a view therefore fails at bind time, not later through a
     * null field.
     */
    public PlantLocParamActivity_ViewBinding(final PlantLocParamActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
        target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rgPlantType, "field 'rgPlantType'", RadioGroupLinear.class);
        target.rgInstallation = Utils.findRequiredViewAsType(source, R.id.rgInstallation, "field 'rgInstallation'", RadioGroupLinear.class);
        // lyCurrency is both a field and a click target. It is fetched as a plain View, cast for
        // the field, and that same view object gets the listener.
        view = Utils.findRequiredView(source, R.id.lyCurrency, "field 'lyCurrency' and method 'onCurrency'");
        target.lyCurrency = Utils.castView(view, R.id.lyCurrency, "field 'lyCurrency'", LinearLayout.class);
        lyCurrencyView = view;
        // Debounced so that a quick double tap calls onCurrency once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCurrency();
            }
        });
        // The price, address and scroll containers are bound as LinearLayout or ScrollView fields,
        // with no listener.
        target.lyConsumePrice = Utils.findRequiredViewAsType(source, R.id.lyConsumePrice, "field 'lyConsumePrice'", LinearLayout.class);
        target.lyOnlinePrice = Utils.findRequiredViewAsType(source, R.id.lyOnlinePrice, "field 'lyOnlinePrice'", LinearLayout.class);
        target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
        target.lyScrollviewRoot = Utils.findRequiredViewAsType(source, R.id.lyScrollviewRoot, "field 'lyScrollviewRoot'", LinearLayout.class);
        target.myscrollView = Utils.findRequiredViewAsType(source, R.id.myscrollView, "field 'myscrollView'", ScrollView.class);
        // These six fields are DiscreteSeekBar widgets; a view of another class under these ids
        // fails the cast.
        target.seekbarSubsidyCountryYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountryYear, "field 'seekbarSubsidyCountryYear'", DiscreteSeekBar.class);
        target.seekbarSubsidyLocalYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyLocalYear, "field 'seekbarSubsidyLocalYear'", DiscreteSeekBar.class);
        target.seekbarSubsidyCityYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCityYear, "field 'seekbarSubsidyCityYear'", DiscreteSeekBar.class);
        target.seekbarSubsidyCountyYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountyYear, "field 'seekbarSubsidyCountyYear'", DiscreteSeekBar.class);
        target.seekbarPercent = Utils.findRequiredViewAsType(source, R.id.seekbarPercent, "field 'seekbarPercent'", DiscreteSeekBar.class);
        target.seekbarYear = Utils.findRequiredViewAsType(source, R.id.seekbarYear, "field 'seekbarYear'", DiscreteSeekBar.class);
        target.rgRepay = Utils.findRequiredViewAsType(source, R.id.rgRepay, "field 'rgRepay'", RadioGroupLinear.class);
        // Numeric and text inputs are SubEditText fields; tvCurrency among them is a SubTextView.
        target.etStandardPrice = Utils.findRequiredViewAsType(source, R.id.etStandardPrice, "field 'etStandardPrice'", SubEditText.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
        target.etNetPrice = Utils.findRequiredViewAsType(source, R.id.etNetPrice, "field 'etNetPrice'", SubEditText.class);
        target.etSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.etSubsidyCountry, "field 'etSubsidyCountry'", SubEditText.class);
        target.etSubsidyState = Utils.findRequiredViewAsType(source, R.id.etSubsidyState, "field 'etSubsidyState'", SubEditText.class);
        target.etSubsidyCity = Utils.findRequiredViewAsType(source, R.id.etSubsidyCity, "field 'etSubsidyCity'", SubEditText.class);
        target.etSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.etSubsidyCounty, "field 'etSubsidyCounty'", SubEditText.class);
        target.etBuildCost = Utils.findRequiredViewAsType(source, R.id.etBuildCost, "field 'etBuildCost'", SubEditText.class);
        target.etSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.etSubsidyBuild, "field 'etSubsidyBuild'", SubEditText.class);
        target.etInterest = Utils.findRequiredViewAsType(source, R.id.etInterest, "field 'etInterest'", SubEditText.class);
        // etAddr and the coordinate views below use the same R.id names as
        // PlantLocEditActivity_ViewBinding, and they call handlers of the same names.
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
        target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);
        // tvLat is fetched as a View, kept for unbind, cast to TextView for the field, and given a
        // listener that calls onLatClicked.
        view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
        target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
        tvLatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLatClicked();
            }
        });
        // Same pattern as tvLat, calling onLonClicked.
        view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
        target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", TextView.class);
        tvLonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLonClicked();
            }
        });
        // The CircularSeekBar, the two ToggleButtons and their paired edit fields are plain field
        // bindings.
        target.circularSeekbar = Utils.findRequiredViewAsType(source, R.id.circularSeekbar, "field 'circularSeekbar'", CircularSeekBar.class);
        target.tbtnDip = Utils.findRequiredViewAsType(source, R.id.tbtnDip, "field 'tbtnDip'", ToggleButton.class);
        target.tbtnAzimuth = Utils.findRequiredViewAsType(source, R.id.tbtnAzimuth, "field 'tbtnAzimuth'", ToggleButton.class);
        target.etDip = Utils.findRequiredViewAsType(source, R.id.etDip, "field 'etDip'", SubEditText.class);
        target.etAzimuth = Utils.findRequiredViewAsType(source, R.id.etAzimuth, "field 'etAzimuth'", SubEditText.class);
        // The label and row views for the price and subsidy section follow; they are fields only.
        target.tvStandardPrice = Utils.findRequiredViewAsType(source, R.id.tvStandardPrice, "field 'tvStandardPrice'", SubTextView.class);
        target.lyStandardPrice = Utils.findRequiredViewAsType(source, R.id.lyStandardPrice, "field 'lyStandardPrice'", LinearLayout.class);
        target.lySubsidyCountry = Utils.findRequiredViewAsType(source, R.id.lySubsidyCountry, "field 'lySubsidyCountry'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", SubTextView.class);
        target.tvNetPrice = Utils.findRequiredViewAsType(source, R.id.tvNetPrice, "field 'tvNetPrice'", SubTextView.class);
        target.tvCountrySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountrySubsidy, "field 'tvCountrySubsidy'", SubTextView.class);
        target.tvStateSubsidy = Utils.findRequiredViewAsType(source, R.id.tvStateSubsidy, "field 'tvStateSubsidy'", SubTextView.class);
        target.tvCitySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCitySubsidy, "field 'tvCitySubsidy'", SubTextView.class);
        target.tvCountySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountySubsidy, "field 'tvCountySubsidy'", SubTextView.class);
        target.tvBuidCost = Utils.findRequiredViewAsType(source, R.id.tvBuidCost, "field 'tvBuidCost'", SubTextView.class);
        target.tvBuidSubsidy = Utils.findRequiredViewAsType(source, R.id.tvBuidSubsidy, "field 'tvBuidSubsidy'", SubTextView.class);
        // lyLocAction and lyMapAction have no field on the activity. Only their views are kept, so
        // unbind can clear the listeners.
        view = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
        lyLocActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
        lyMapActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PlantLocParamActivity target = this.target;
        // Reading target into a local first lets its fields be cleared after this.target is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer references the
        // widgets after unbind.
        target.toolbar = null;
        target.rgPlantType = null;
        target.rgInstallation = null;
        target.lyCurrency = null;
        target.lyConsumePrice = null;
        target.lyOnlinePrice = null;
        target.lyAddr = null;
        target.lyScrollviewRoot = null;
        target.myscrollView = null;
        target.seekbarSubsidyCountryYear = null;
        target.seekbarSubsidyLocalYear = null;
        target.seekbarSubsidyCityYear = null;
        target.seekbarSubsidyCountyYear = null;
        target.seekbarPercent = null;
        target.seekbarYear = null;
        target.rgRepay = null;
        target.etStandardPrice = null;
        target.tvCurrency = null;
        target.etPrice = null;
        target.etNetPrice = null;
        target.etSubsidyCountry = null;
        target.etSubsidyState = null;
        target.etSubsidyCity = null;
        target.etSubsidyCounty = null;
        target.etBuildCost = null;
        target.etSubsidyBuild = null;
        target.etInterest = null;
        target.etAddr = null;
        target.etCapacity = null;
        target.tvLat = null;
        target.tvLon = null;
        target.circularSeekbar = null;
        target.tbtnDip = null;
        target.tbtnAzimuth = null;
        target.etDip = null;
        target.etAzimuth = null;
        target.tvStandardPrice = null;
        target.lyStandardPrice = null;
        target.lySubsidyCountry = null;
        target.tvPrice = null;
        target.tvNetPrice = null;
        target.tvCountrySubsidy = null;
        target.tvStateSubsidy = null;
        target.tvCitySubsidy = null;
        target.tvCountySubsidy = null;
        target.tvBuidCost = null;
        target.tvBuidSubsidy = null;

        // Listeners are removed before the stored views are dropped, so the views stop calling
        // into the activity.
        lyCurrencyView.setOnClickListener(null);
        lyCurrencyView = null;
        tvLatView.setOnClickListener(null);
        tvLatView = null;
        tvLonView.setOnClickListener(null);
        tvLonView = null;
        lyLocActionView.setOnClickListener(null);
        lyLocActionView = null;
        lyMapActionView.setOnClickListener(null);
        lyMapActionView = null;
    }
}
