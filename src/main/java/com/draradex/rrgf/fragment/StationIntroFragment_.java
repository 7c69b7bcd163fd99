/*
 * Connects StationIntroFragment to its layout and to the results of the activities it starts.
 * onCreate registers this object as a listener on its own notifier. onCreateView supplies the root
 * view, inflating station_intro_frag if the parent returns none. onViewCreated then fires the
 * notifier, so onViewChanged binds the widget fields, attaches click handlers that call the
 * parent's edit methods, and calls afterView. onActivityResult unpacks each returned Intent by
 * request code into typed values for a matching parent callback, and onDestroyView clears every
 * view reference; FragmentBuilder_ creates instances that carry an arguments Bundle.
 */
package com.draradex.rrgf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationIntroFragment_
        extends StationIntroFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys for the values this fragment reads back from results. onActivityResult reads the
     * same strings as inline literals, not through these constants, so renaming a constant here
     * alone does not change what is read there.
     */
    public static final String RET_EXTRA = "ret";
    public static final String STATION_TYPE_EXTRA = "stationType";
    public static final String INSTALLATION_EXTRA = "installation";
    public static final String ADDRESS_EXTRA = "address";
    public static final String STATION_DESC_EXTRA = "stationDesc";
    public static final String CAPACITY_EXTRA = "capacity";
    public static final String AZIMUTH_EXTRA = "azimuth";
    public static final String DIP_EXTRA = "dip";
    public static final String TIMEZONE_EXTRA = "timezone";
    public static final String TIMEZONE_DESC_EXTRA = "timezoneDesc";
    public static final String PRICE_EXTRA = "price";
    public static final String PRICE_NET_EXTRA = "price_net";
    public static final String SUBSIDY_EXTRA = "subsidy";
    public static final String SUBSIDY_ALL_EXTRA = "subsidyAll";
    public static final String SUBSIDY_LOCAL_EXTRA = "subsidyLocal";
    public static final String SUBSIDY_COUNTY_EXTRA = "subsidyCounty";
    public static final String SUBSIDY_CITY_EXTRA = "subsidyCity";
    public static final String SUBSIDY_YEAR_EXTRA = "subsidyYear";
    public static final String SUBSIDY_LOCAL_YEAR_EXTRA = "subsidyLocalYear";
    public static final String SUBSIDY_CITY_YEAR_EXTRA = "subsidyCityYear";
    public static final String SUBSIDY_COUNTY_YEAR_EXTRA = "subsidyCountyYear";
    public static final String COST_EXTRA = "cost";
    public static final String YEAR_EXTRA = "year";
    public static final String INTEREST_EXTRA = "interest";
    public static final String PERCENT_EXTRA = "percent";
    public static final String REPAY_EXTRA = "repay";
    public static final String COMPANY_ID_EXTRA = "companyId";
    public static final String COMPANY_NAME_EXTRA = "companyName";
    public static final String COMPANY_TYPE_EXTRA = "companyType";
    /**
     * Owned by this instance only. Listeners registered while it is the current notifier, which is
     * during onCreate, are told once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView. It is null before the view is created and again after
     * onDestroyView, and findViewById depends on that.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so that the static registration in init_
        // and anything super.onCreate registers attach here. The previous notifier is restored
        // afterwards so that components created later do not register with this fragment's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens before super.onCreate, so the listener is in place before any
        // parent setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only this fragment's own root view. onViewChanged looks up every widget through
        // this method, and before the view exists or after it is destroyed, each lookup returns
        // null instead of throwing.
        return ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to build the view. The fallback inflates only when the
        // parent returns null; it passes false for attaching because the fragment manager adds the
        // returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.station_intro_frag, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent's teardown runs first while the fields are still set. Afterwards every widget
        // field is null until the next onViewChanged, so parent code that touches them between
        // views sees null.
        super.onDestroyView();
        contentView_ = null;
        mLyroot = null;
        tvType = null;
        tvTypeTitle = null;
        tvInstallation = null;
        tvName = null;
        tvLocArea = null;
        tvDesc = null;
        tvCapacity = null;
        tvTimeZone = null;
        tvAzimuth = null;
        tvDip = null;
        tvCreateDate = null;
        tvCreator = null;
        tvInstaller = null;
        lyInstaller = null;
        lyType = null;
        lyInstallation = null;
        lyName = null;
        lyMap = null;
        lyDesc = null;
        lyCapacity = null;
        lyTimeZone = null;
        lyAzimuth = null;
        lyDip = null;
        lyElcPrice = null;
        lySubsidy = null;
        lyCost = null;
        lyLoan = null;
    }

    /**
     * The static call attaches this object to whichever notifier is current. That is why it must
     * run inside the notifier swap in onCreate and not after it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, and by then contentView_ has been set by
        // onCreateView. The notifier calls onViewChanged with this object as the view source, so
        // every lookup goes through findViewById into that root view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment. Callers chain argument setters on the builder, then
     * call build.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is not in the current layout, so a field can be null
        // even after binding. A view of a different type under the same id makes the cast throw
        // ClassCastException.
        mLyroot = ((ViewGroup) hasViews.findViewById(R.id.root));
        tvType = ((TextView) hasViews.findViewById(R.id.tvType));
        tvTypeTitle = ((TextView) hasViews.findViewById(R.id.tvTypeTitle));
        tvInstallation = ((TextView) hasViews.findViewById(R.id.tvInstallation));
        tvName = ((TextView) hasViews.findViewById(R.id.tvName));
        tvLocArea = ((TextView) hasViews.findViewById(R.id.tvLocArea));
        tvDesc = ((TextView) hasViews.findViewById(R.id.tvDesc));
        tvCapacity = ((TextView) hasViews.findViewById(R.id.tvCapacity));
        tvTimeZone = ((TextView) hasViews.findViewById(R.id.tvTimeZone));
        tvAzimuth = ((TextView) hasViews.findViewById(R.id.tvAzimuth));
        tvDip = ((TextView) hasViews.findViewById(R.id.tvDip));
        tvCreateDate = ((TextView) hasViews.findViewById(R.id.tvCreateDate));
        tvCreator = ((TextView) hasViews.findViewById(R.id.tvCreator));
        tvInstaller = ((TextView) hasViews.findViewById(R.id.tvInstaller));
        lyInstaller = ((LinearLayout) hasViews.findViewById(R.id.lyInstaller));
        lyType = ((LinearLayout) hasViews.findViewById(R.id.lyType));
        lyInstallation = ((LinearLayout) hasViews.findViewById(R.id.lyInstallation));
        lyName = ((LinearLayout) hasViews.findViewById(R.id.lyName));
        lyMap = ((LinearLayout) hasViews.findViewById(R.id.lyMap));
        lyDesc = ((LinearLayout) hasViews.findViewById(R.id.lyDesc));
        lyCapacity = ((LinearLayout) hasViews.findViewById(R.id.lyCapacity));
        lyTimeZone = ((LinearLayout) hasViews.findViewById(R.id.lyTimeZone));
        lyAzimuth = ((LinearLayout) hasViews.findViewById(R.id.lyAzimuth));
        lyDip = ((LinearLayout) hasViews.findViewById(R.id.lyDip));
        lyElcPrice = ((LinearLayout) hasViews.findViewById(R.id.lyElcPrice));
        lySubsidy = ((LinearLayout) hasViews.findViewById(R.id.lySubsidy));
        lyCost = ((LinearLayout) hasViews.findViewById(R.id.lyCost));
        lyLoan = ((LinearLayout) hasViews.findViewById(R.id.lyLoan));
        {
            // Each clickable row is looked up again instead of reusing the field set above, and a
            // listener is attached only when the row exists. A layout without that id simply gets
            // no handler.
            View view = hasViews.findViewById(R.id.lyInstaller);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Clicks are forwarded to the parent through the outer instance. Each row
                        // below follows the same pattern with its own parent method.
                        StationIntroFragment_.this.onInstaller();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyType);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onStationType();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyInstallation);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onInstallation();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyName);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onStationName();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyMap);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The map row calls onStationLocation. Its result comes back under request
                        // code 16 as an address string.
                        StationIntroFragment_.this.onStationLocation();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyDesc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onStationDesc();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyCapacity);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onCapacity();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyTimeZone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onTimezone();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyAzimuth);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onAzimuth();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyDip);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onDip();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyElcPrice);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Electricity price row. Its edit result comes back under request code 22
                        // as two strings.
                        StationIntroFragment_.this.onElcPrice();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lySubsidy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onSubsidy();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyCost);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onCost();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.lyLoan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StationIntroFragment_.this.onLoan();
                    }

                }
                );
            }
        }
        // Runs last, after every field is bound and every listener is attached, so afterView can
        // use any of them. On a later view creation, it runs again with the new widgets.
        afterView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handler runs first. The switch then only adds typed dispatch for the
        // request codes listed below.
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here fall through with no further action, apart from the call
        // to super.
        switch (requestCode) {
            case 10 :
                {
                    // A missing Intent or missing extras is replaced by an empty Bundle, so a
                    // cancelled edit with no data still dispatches. In that case getString gives
                    // null and getInt or getFloat give 0, e.g. onEditStationNameResult(resultCode,
                    // null). resultCode is passed through unchanged, so the callee decides whether
                    // to use the value.
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String ret = _extras_.getString("ret");
                    onEditStationNameResult(resultCode, ret);
                    break;
                }
            case 14 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    // getInt returns 0 when the key is absent or holds another type. A callee
                    // cannot tell a real 0 from missing data.
                    int stationType = _extras_.getInt("stationType");
                    onEditStationTypeResult(resultCode, stationType);
                    break;
                }
            case 15 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    int installation = _extras_.getInt("installation");
                    onEditStationInstallationResult(resultCode, installation);
                    break;
                }
            case 16 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String address = _extras_.getString("address");
                    onEditStationLocationResult(resultCode, address);
                    break;
                }
            case 17 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String stationDesc = _extras_.getString("stationDesc");
                    onEditStationDescResult(resultCode, stationDesc);
                    break;
                }
            case 18 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    // getFloat returns 0.0f when capacity is absent.
                    float capacity = _extras_.getFloat("capacity");
                    onEditStationCapacityResult(resultCode, capacity);
                    break;
                }
            case 19 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    int timezone = _extras_.getInt("timezone");
                    // This case reads two extras, a numeric timezone and its text description, and
                    // passes both together.
                    String timezoneDesc = _extras_.getString("timezoneDesc");
                    onEditStationTimezoneResult(resultCode, timezone, timezoneDesc);
                    break;
                }
            case 20 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    int azimuth = _extras_.getInt("azimuth");
                    onEditAzimuthResult(resultCode, azimuth);
                    break;
                }
            case 21 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    int dip = _extras_.getInt("dip");
                    onEditDipResult(resultCode, dip);
                    break;
                }
            case 22 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String price = _extras_.getString("price");
                    // Both price values are strings and may be null independently if the result
                    // omits one.
                    String price_net = _extras_.getString("price_net");
                    onEditPriceResult(resultCode, price, price_net);
                    break;
                }
            case 23 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String subsidy = _extras_.getString("subsidy");
                    String subsidyAll = _extras_.getString("subsidyAll");
                    String subsidyLocal = _extras_.getString("subsidyLocal");
                    String subsidyCity = _extras_.getString("subsidyCity");
                    // The year fields are ints that default to 0. The amount fields are strings
                    // that default to null.
                    int subsidyYear = _extras_.getInt("subsidyYear");
                    String subsidyCounty = _extras_.getString("subsidyCounty");
                    int subsidyLocalYear = _extras_.getInt("subsidyLocalYear");
                    int subsidyCityYear = _extras_.getInt("subsidyCityYear");
                    int subsidyCountyYear = _extras_.getInt("subsidyCountyYear");
                    // The argument order differs from the read order above: subsidyCounty is
                    // passed after subsidyYear. It must match the parameter order of
                    // onEditSubsidyResult, not the order of the reads.
                    onEditSubsidyResult(resultCode, subsidy, subsidyAll, subsidyLocal, subsidyCity, subsidyYear, subsidyCounty, subsidyLocalYear, subsidyCityYear, subsidyCountyYear);
                    break;
                }
            case 24 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String cost = _extras_.getString("cost");
                    onEditCostResult(resultCode, cost);
                    break;
                }
            case 25 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    String interest = _extras_.getString("interest");
                    // Types differ per key: percent is a float, while repay and year are ints. The
                    // call order is interest, percent, repay, year.
                    float percent = _extras_.getFloat("percent");
                    int repay = _extras_.getInt("repay");
                    int year = _extras_.getInt("year");
                    onEditLoanResult(resultCode, interest, percent, repay, year);
                    break;
                }
            case 26 :
                {
                    Bundle _extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                    // companyId and companyType default to 0 and companyName to null when the
                    // result carries no extras.
                    int companyId = _extras_.getInt("companyId");
                    String companyName = _extras_.getString("companyName");
                    int companyType = _extras_.getInt("companyType");
                    onEditCompanyResult(resultCode, companyId, companyName, companyType);
                    break;
                }
        }
    }

    /**
     * Builds this subclass while exposing it as StationIntroFragment. The args Bundle it attaches
     * comes from the FragmentBuilder base class.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, StationIntroFragment>
    {


        @Override
        public StationIntroFragment build() {
            // Each call to build creates a new instance. Calling it twice gives two fragments that
            // share the same args Bundle object.
            StationIntroFragment_ fragment_ = new StationIntroFragment_();
            // Arguments are attached before the instance is returned and added to any fragment
            // manager. Android allows setArguments only on a fragment whose state has not been
            // saved.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
