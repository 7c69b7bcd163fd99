/*
 * Loads one plant's introduction record from the plant service, fills the bound labels with it,
 * and then enables or disables the editable rows according to the viewer's relationship to the
 * plant. onCreate reads the station id from the host activity and builds the service. onCreateView
 * binds the views and starts the first load, and onResume reloads only when a shared preference
 * dirty flag is set. The latest record is kept in intro, where the click handlers read it to
 * prefill edit screens. onActivityResult either patches the shown values in place or asks the host
 * to refresh after a short delay.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.CompanyDetailActivity;
import com.draradex.rrgf.activity.CompanyOfPlantActivity;
import com.draradex.rrgf.activity.PlantLocEditActivity;
import com.draradex.rrgf.activity.PlantParamActivity;
import com.draradex.rrgf.activity.SingleEditTextActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.activity.TimezoneActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 电站概况Frag
 */

public class StationIntroFragment extends AbstractFragment<StationMainActivity> {

    /**
     * These fields are assigned only when ButterKnife.bind runs in onCreateView, which happens
     * before afterView starts the first load, so the load's callback finds them set.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddr)
    TextView tvAddr;

    @BindView(R.id.lyLoc)
    LinearLayout lyLoc;

    @BindView(R.id.tvCapacity)
    TextView tvCapacity;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvCurrency)
    TextView tvCurrency;

    @BindView(R.id.tvPriceNet)
    TextView tvPriceNet;

    @BindView(R.id.tvSubsidyCountry)
    TextView tvSubsidyCountry;

    @BindView(R.id.tvSubsidyState)
    TextView tvSubsidyState;

    @BindView(R.id.tvSubsidyCity)
    TextView tvSubsidyCity;

    @BindView(R.id.tvSubsidyCounty)
    TextView tvSubsidyCounty;

    @BindView(R.id.tvInstallation)
    TextView tvInstallation;
    @BindView(R.id.tvTimeZone)
    TextView tvTimeZone;

    @BindView(R.id.tvCost)
    TextView tvCost;

    @BindView(R.id.tvSubsidyBuild)
    TextView tvSubsidyBuild;

    @BindView(R.id.tvContact)
    TextView tvContact;

    @BindView(R.id.tvInstaller)
    TextView tvInstaller;

    @BindView(R.id.tvStandPrice)
    TextView tvStandPrice;

    @BindView(R.id.tvLoanPercent)
    TextView tvLoanPercent;

    @BindView(R.id.tvLoanInterest)
    TextView tvLoanInterest;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.tvAzimuth)
    TextView tvAzimuth;

    @BindView(R.id.tvDip)
    TextView tvDip;

    /**
     * Row containers whose enabled state is set by updateUiWithIsAdmin; a disabled row is how the
     * fragment limits which values a user may edit.
     */
    @BindView(R.id.ly_name)
    LinearLayout lyName;
    @BindView(R.id.ly_timeZone)
    LinearLayout lyTimeZone;
    @BindView(R.id.ly_contact)
    LinearLayout lyContact;
    @BindView(R.id.ly_other)
    LinearLayout lyOther;

    @BindView(R.id.ly_installer)
    LinearLayout lyInstaller;
    @BindView(R.id.ly_parameter)
    LinearLayout lyParam;
    /**
     * These price and subsidy rows are shown or hidden by update depending on the parsed
     * installation type.
     */
    @BindView(R.id.ly_standPrice)
    LinearLayout lyStandPrice;
    @BindView(R.id.ly_price)
    LinearLayout lyPrice;
    @BindView(R.id.ly_priceNet)
    LinearLayout lyPriceNet;
    @BindView(R.id.ly_subsidyCountry)
    LinearLayout lySubsidyCountry;
    /**
     * The participant section is hidden together with the parameter section when the installation
     * type is NO_IN.
     */
    @BindView(R.id.ly_plantParticipant)
    LinearLayout lyPlantRelationShip;

    @BindView(R.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R.id.ly_distributor)
    LinearLayout lyDistributor;

    @BindView(R.id.tvRepay)
    TextView tvRepay;

    @BindView(R.id.tv_creator)
    TextView tvCreator;

    @BindView(R.id.tv_createDate)
    TextView tvCreateDate;


    ViewGroup mLyroot;

    /**
     * Copied once from the host in onCreate and used for the load request and every bundle sent to
     * an edit screen.
     */
    private long mStationId;
    private PlantServiceImpl plantService;
    /**
     * The most recent successfully loaded record, or null before the first load; update replaces
     * it, and onActivityResult edits it in place after a successful edit.
     */
    private GetPlantIntroRetBean intro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must already hold stationId when this fragment is created; it is read only
        // here, so a later change in the host is not picked up.
        mStationId = mPActivity.stationId;
        plantService = new PlantServiceImpl(mPActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View v = inflater.inflate(R.layout.station_intro_frag, container, false);
        ButterKnife.bind(this, v);
        // The load is started only after binding, so the response handlers can write to the views.
        afterView();
        return v;
    }

    void afterView() {
        onUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag defaults to false when absent, so onResume reloads only after the flag has been
        // stored as true.
        boolean isDirty =
                SharedPrefUtil
                        .getBoolean(mAppContext, SharedPreKey.IS_PLANTINTRO_DIRTY, false);
        if (isDirty) {
            // The flag is cleared before reloading, so a later onResume with no new change does
            // not fetch again.
            SharedPrefUtil.putBoolean(mAppContext,
                    SharedPreKey.IS_PLANTINTRO_DIRTY, false);
            onUpdate();
        }
    }

    @Override
    public void onUpdate() {
        // Every refresh, from first view creation, from onResume or from the host, goes through
        // updateData.
        updateData();
    }

    /**
     * Passes the installation type on to the host activity, which owns the UI that depends on it.
     */
    public void updateUiWithInstallChanged(Type.InstallationType installationType) {
        mPActivity.updateUiWithInstallChanged(installationType);
    }

    /**
     * 刷新电站概况数据
     */
    private void updateData() {
        // Only onRightReturn is overridden, so the labels and row states change only for a
        // response that the subscriber treats as successful.
        plantService
                .getPlantIntro(mStationId)
                .subscribe(new CommonSubscriber<GetPlantIntroRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetPlantIntroRetBean bean) {
                        update(bean);
                        // The same response bean drives the row permissions; owner_type is parsed
                        // into a relationship value first.
                        updateUiWithIsAdmin(StationUtil.parseAccoutRelationshipInPlant(bean.getOwner_type()), bean);
                    }
                });
    }

    /**
     * 更新UI,主要是基于当前用户对电站的权限，以限制可修改信息
     *
     * @param accountRelationshipInPlant
     * @param retBean
     */
    private void updateUiWithIsAdmin(Type.AccountRelationshipInPlant accountRelationshipInPlant, GetPlantIntroRetBean retBean) {
        // Guests cannot open the contact, name, location, time zone or other-parameter editors;
        // every other relationship can.
        lyContact.setEnabled(accountRelationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
        lyName.setEnabled(accountRelationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
        lyLoc.setEnabled(accountRelationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
        lyTimeZone.setEnabled(accountRelationshipInPlant != Type.AccountRelationshipInPlant.GUEST);

        // Installer and distributor rows: guests get none, authorized users get a row only when a
        // company of that type is bound, and any other relationship, such as OWNER, gets both. For
        // example, an authorized user with one distributor and no installer has the installer row
        // disabled and the distributor row enabled.
        if (accountRelationshipInPlant == Type.AccountRelationshipInPlant.GUEST) {
            lyInstaller.setEnabled(false);
            lyDistributor.setEnabled(false);
        } else if (accountRelationshipInPlant == Type.AccountRelationshipInPlant.AUTHORIZED_USER) {

            if (hasInstaller(retBean.getCompany())) {
                lyInstaller.setEnabled(true);
            } else {
                lyInstaller.setEnabled(false);
            }

            if (hasDistributor(retBean.getCompany())) {
                lyDistributor.setEnabled(true);
            } else {
                lyDistributor.setEnabled(false);
            }

        } else {
            lyInstaller.setEnabled(true);
            lyDistributor.setEnabled(true);
        }

        // The other-parameter row follows the same guest rule as the rows at the top of this
        // method.
        lyOther.setEnabled(accountRelationshipInPlant != Type.AccountRelationshipInPlant.GUEST);
    }

    /**
     * 更新电站概况UI
     *
     * @param intro
     */
    public void update(GetPlantIntroRetBean intro) {

        // The previous record is kept to detect an installation change; on the first load it is
        // null, so the first load never raises the flag.
        GetPlantIntroRetBean lastIntro = this.intro;
        this.intro = intro;

        String currencyCode;
        // When the currency or its code is missing or empty, CNY is used, and the chosen code is
        // appended to every price and cost label below.
        if (intro.getCurrency() != null && !TextUtils.isEmpty(intro.getCurrency().getCurrencyCode())) {
            currencyCode = intro.getCurrency().getCurrencyCode();
        } else {
            currencyCode = "CNY";
        }
        // 安装状态相对上次加载有变化时，通知总览页刷新
        if (lastIntro != null && lastIntro.getInstallation() != intro.getInstallation()) {
            // The overview flag and the HAVE_UPDATE_PLANTS_RECENTLY preference are set only when
            // the host already has an overview fragment.
            if ((mPActivity).mStationOverviewFrag != null) {
                mPActivity.mStationOverviewFrag.isNeedUpdateDueToInstallChanged = true;
                SharedPrefUtil.putBoolean(mAppContext,
                        SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
            }
        }

        // 1、更新电站的时区
        mPActivity.plantTimezone = TimeZone.getTimeZone(this.intro.getTime_zone_name());

        // 2、更新电站名字，状态
        mPActivity.updateStationNameStatus(this.intro.getName(), this.intro.getState(), null, null);

        // 3、根据经纬度计算城市代码
        this.intro.setCity_code(PlantGeoUtil.formCityCode(this.intro.getLatitude(), this.intro.getLongitude()));

        // 4、分布式或者地面，并加载不同的UI至电站信息页
        tvType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(this.intro.getType())));
        // The currency label shows the same code that is appended to the amounts.
        tvCurrency.setText(currencyCode);
        // The installation type is parsed once and drives both section visibility and the
        // installation label.
        Type.InstallationType installationType = StationUtil.parseInstallation(this.intro.getInstallation());

        // NO_IN hides the parameter and participant sections, and any other type shows them.
        if (installationType == Type.InstallationType.NO_IN) {
            lyParam.setVisibility(View.GONE);
            lyPlantRelationShip.setVisibility(View.GONE);
        } else {
            lyParam.setVisibility(View.VISIBLE);
            lyPlantRelationShip.setVisibility(View.VISIBLE);
        }

        // The two all-in types show only the single stand price row; every other type shows the
        // price, net price and national subsidy rows instead. The state, city and county subsidy
        // rows are not changed here.
        if (installationType == Type.InstallationType.ALL_IN_GROUND || installationType == Type.InstallationType.ALL_IN_DISTRIBUTED) {

            lyStandPrice.setVisibility(View.VISIBLE);
            lyPrice.setVisibility(View.GONE);
            lyPriceNet.setVisibility(View.GONE);
            lySubsidyCountry.setVisibility(View.GONE);
        } else {

            lyStandPrice.setVisibility(View.GONE);
            lyPrice.setVisibility(View.VISIBLE);
            lyPriceNet.setVisibility(View.VISIBLE);
            lySubsidyCountry.setVisibility(View.VISIBLE);
        }

        tvInstallation.setText(StationUtil.parseInstallationStr(installationType));
        tvName.setText(this.intro.getName());
        tvAddr.setText(this.intro.getAddress());
        tvCapacity.setText(UnitUtils.convertCapacityBaseOnKwp(mAppContext, this.intro.getCapacity(), 14, 12));

        // Only the language code "en" selects the English time zone display; any other language
        // uses the default display text.
        if (AppUtil.getLan(mAppContext).equals("en")) {
            tvTimeZone.setText("" + this.intro.getTime_zone_display_en());
        } else {
            tvTimeZone.setText("" + this.intro.getTime_zone_display());
        }
        // The azimuth is turned into orientation text by StationUtil, while the dip is shown as
        // its raw value with a degree sign.
        tvAzimuth.setText(StationUtil.calculateOrient(this.intro.getAzimuth()));
        tvDip.setText(this.intro.getDip() + "°");
        tvCreateDate.setText(this.intro.getCreate_time());
        // When no benchmark price is sent for the two all-in types, the stand price is derived as
        // price_net + subsidy_county. For example, "0.3779" and "0.05" add up to 0.4279, which is
        // passed to toPlantString with 4 and then shown as a per-kWh price. If either value fails
        // to parse, the label is cleared.
        if (TextUtils.isEmpty(this.intro.getBenchmark_price()) && (installationType == Type.InstallationType.ALL_IN_GROUND || installationType == Type.InstallationType.ALL_IN_DISTRIBUTED)) {
            try {
                BigDecimal power_net = BigDecimalUtils.valueOfString(this.intro.getPrice_net());
                BigDecimal subsidy_county = BigDecimalUtils.valueOfString(this.intro.getSubsidy_county());
                String standPrice = BigDecimalUtils.toPlantString(power_net.add(subsidy_county).toPlainString(), 4);
                tvStandPrice.setText(standPrice + currencyCode + "/kWh");
            } catch (NumberFormatIncorrectException e) {
                e.printStackTrace();
                tvStandPrice.setText("");
            }
        } else {
            // This branch runs when a benchmark price is present or the type is not all-in; for
            // non all-in types the stand price row is already hidden, so its text is seen only for
            // all-in plants that have a benchmark price.
            String standPrice = BigDecimalUtils.toPlantString(this.intro.getBenchmark_price(), 4);
            tvStandPrice.setText(standPrice + currencyCode + "/kWh");
        }
        // Price and net price use the same 4 argument and per-kWh suffix as the stand price.
        tvPrice.setText(BigDecimalUtils.toPlantString(this.intro.getPrice(), 4) + currencyCode + "/kWh");
        tvPriceNet.setText(BigDecimalUtils.toPlantString(this.intro.getPrice_net(), 4) + currencyCode + "/kWh");

        // Each subsidy line formats a string resource with the amount, the currency code and the
        // number of years; appending "" turns the getter's value into the String that
        // toPlantString takes.
        String subsidy_countryStr = String.format(mAppContext.getString(R.string.plantinfofrag_3),
                BigDecimalUtils.toPlantString(this.intro.getSubsidyCountry() + "", 4),
                currencyCode, this.intro.getSubsidy_years());
        tvSubsidyCountry.setText(subsidy_countryStr);
        String subsidy_localStr = String.format(mAppContext.getString(R.string.plantinfofrag_4),
                BigDecimalUtils.toPlantString(this.intro.getSubsidy_local() + "", 4), currencyCode,
                this.intro.getSubsidy_local_years());
        tvSubsidyState.setText(subsidy_localStr);
        String subsidy_cityStr = String.format(mAppContext.getString(R.string.plantinfofrag_5),
                BigDecimalUtils.toPlantString(this.intro.getSubsidy_city() + "", 4), currencyCode,
                this.intro.getSubsidy_city_years());
        tvSubsidyCity.setText(subsidy_cityStr);
        String subsidy_countyStr = String.format(mAppContext.getString(R.string.plantinfofrag_6),
                BigDecimalUtils.toPlantString(this.intro.getSubsidy_county() + "", 4), currencyCode,
                this.intro.getSubsidy_county_years());
        tvSubsidyCounty.setText(subsidy_countyStr);

        // Cost and build subsidy pass 2 to toPlantString and carry only the currency code, with no
        // per-kWh unit.
        tvCost.setText(BigDecimalUtils.toPlantString(this.intro.getCost(), 2) + currencyCode);
        tvSubsidyBuild.setText(BigDecimalUtils.toPlantString(this.intro.getSubsidy_build(), 2) + currencyCode);
        // Loan percent and interest are formatted by FormatUtils; the interest label also appends
        // the loan years and a resource suffix.
        tvLoanPercent.setText(FormatUtils.toPercent(this.intro.getPercent()));
        tvLoanInterest.setText(FormatUtils.toPercent(this.intro.getInterest())
                + " " + this.intro.getYears() + mAppContext.getString(R.string.stationintrofragment_8));
        tvRepay.setText(StationUtil.parseRepay(this.intro.getRepay()));
        tvContact.setText(this.intro.getPhone());

        // A null or empty company list shows the placeholder resource in both the installer and
        // the distributor label.
        if (this.intro.getCompany() == null || this.intro.getCompany().size() == 0) {
            tvInstaller.setText(mAppContext.getString(R.string.stationintrofragment_6));
            tvDistributor.setText(mAppContext.getString(R.string.stationintrofragment_7));
        } else {

            // The list is split by company_type; entries that are neither installers nor
            // distributors are ignored.
            List<GetPlantIntroRetBean.CompanyEntity> installers = separateInstallers(this.intro.getCompany());
            List<GetPlantIntroRetBean.CompanyEntity> distributors = separateDistributors(this.intro.getCompany());

            // One company shows its name, none shows the placeholder, and more than one shows the
            // count formatted into a resource plus a suffix. For example, three installers put 3
            // into the format string.
            if (installers.size() == 1) {
                tvInstaller.setText(installers.get(0).getCompany_name());
            } else if (installers.size() == 0) {
                tvInstaller.setText(mAppContext.getString(R.string.stationintrofragment_6));
            } else {
                tvInstaller.setText(String.format(mAppContext.getString(R.string.stationintrofragment_12),
                        installers.size()) + mAppContext.getString(R.string.stationutil_49));
            }

            if (distributors.size() == 1) {
                tvDistributor.setText(distributors.get(0).getCompany_name());
            } else if (distributors.size() == 0) {
                tvDistributor.setText(mAppContext.getString(R.string.stationintrofragment_7));
            } else {
                tvDistributor.setText(String.format(mAppContext.getString(R.string.stationintrofragment_12),
                        distributors.size()) + mAppContext.getString(R.string.stationutil_48));
            }
        }

        // The creator label shows owner_name from the record.
        tvCreator.setText(this.intro.getOwner_name());
    }


    /**
     * Both the back and intro views open the name editor; request code 10 is matched in
     * onActivityResult, and the prefill is empty when nothing has loaded yet.
     */
    @OnClick({R.id.ll_stationName_back, R.id.ll_stationName_intro})
    void onStationName() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", SingleEditTextActivity.EDIT_STATION_NAME);
        bundle.putString("title", mAppContext.getString(R.string.stationintrofragment_2));
        bundle.putString("initStr", intro == null ? "" : intro.getName());
        bundle.putString("hintText", mAppContext.getString(R.string.stationintrofragment_3));
        bundle.putLong("stationId", mStationId);
        AppUtil.startActivityForResult_(
                mPActivity,
                this,
                SingleEditTextActivity.class,
                bundle,
                10);
    }

    /**
     * Opens the same single-field editor for the contact phone; request code 12 is matched in
     * onActivityResult.
     */
    @OnClick(R.id.ll_contact)
    void onPlantContact() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", SingleEditTextActivity.EDIT_PLANT_CONTACT);
        bundle.putString("title", mAppContext.getString(R.string.stationintrofragment_9));
        bundle.putString("initStr", intro == null ? "" : intro.getPhone());
        bundle.putString("hintText", mAppContext.getString(R.string.stationintrofragment_10));
        bundle.putLong("stationId", mStationId);
        AppUtil.startActivityForResult_(
                mPActivity,
                this,
                SingleEditTextActivity.class,
                bundle,
                12);
    }

    @OnClick({R.id.ll_loc_back, R.id.ll_stationLoc_intro})
    void onStationLocation() {
        // Taps before the first successful load are ignored, because the handler reads intro.
        if (intro == null)
            return;
        // The location editor gets the loaded latitude, longitude, the city code computed in
        // update from those coordinates, the literal "google", the rectangle, the area and the
        // capacity as text; the address is set separately afterwards.
        CompleteIntentionReqBean bean = new CompleteIntentionReqBean(
                intro.getLatitude(),
                intro.getLongitude(),
                intro.getCity_code(),
                "google",
                intro.getRectangle(),
                intro.getArea(),
                intro.getCapacity() + ""
        );
        bean.setAddr(intro.getAddress());
        PlantLocEditActivity.startByModifyPlantLocation(mPActivity, this,
                mStationId, bean);
    }

    /**
     * The full record is passed as a parcel, and the result comes back under
     * REQUEST_EDIT_STATION_TIME_ZONE.
     */
    @OnClick(R.id.ll_timezone)
    void onTimezone() {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", mStationId);
        bundle.putParcelable("extra", intro);
        AppUtil.startActivityForResult_(
                mPActivity,
                this,
                TimezoneActivity.class,
                bundle,
                RequestCodeConstant.REQUEST_EDIT_STATION_TIME_ZONE);
    }

    /**
     * The owner always opens the installer list for editing. Anyone else opens the detail of the
     * single bound installer without a result, or the list when there are several, and nothing
     * happens when there are none.
     */
    @OnClick({R.id.ll_installer, R.id.ll_installer_back})
    void onInstaller() {

        if (intro == null)
            return;

        /**
         * owner 跳转到电站的公司列表界面
         */
        if (StationUtil.parseAccoutRelationshipInPlant(intro.getOwner_type()) == Type.AccountRelationshipInPlant.OWNER) {
            Bundle bundle = new Bundle();
            bundle.putLong("plantId", mStationId);

            bundle.putSerializable("isOwner", true);
            bundle.putSerializable("companyType", Type.CompanyType.INSTALLER);

            AppUtil.startActivityForResult_(
                    mPActivity,
                    this,
                    CompanyOfPlantActivity.class,
                    bundle,
                    RequestCodeConstant.REQUEST_EDIT_COMPANY);
        } else {

            // The filtered list is rebuilt on each call, so the size checks and the get(0) all see
            // the same filtering of intro's companies.
            if (separateInstallers(intro.getCompany()).size() == 1) {
                /**
                 * 仅绑定一个安装商，跳转到该公司详情
                 */
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);
                bundle.putInt("companyId", separateInstallers(intro.getCompany()).get(0).getCompany_id());
                bundle.putSerializable("isOwner", false);
                bundle.putBoolean("isBinded", true);

                bundle.putSerializable("companyType", Type.CompanyType.INSTALLER);
                AppUtil.startActivity_(mPActivity, CompanyDetailActivity.class, bundle);
            } else if (separateInstallers(intro.getCompany()).size() > 1) {

                /**
                 * 绑定多个安装商，跳转到安装商列表界面
                 */
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);

                bundle.putSerializable("isOwner", false);
                bundle.putSerializable("companyType", Type.CompanyType.INSTALLER);

                AppUtil.startActivityForResult_(
                        mPActivity,
                        this,
                        CompanyOfPlantActivity.class,
                        bundle,
                        RequestCodeConstant.REQUEST_EDIT_COMPANY);

            }
        }
    }

    /**
     * Follows the same owner, single and multiple rules as onInstaller, but for distributors; it
     * is bound only to the distributor row.
     */
    @OnClick({R.id.ly_distributor})
    void onDistributor() {

        if (intro == null)
            return;

        /**
         * owner 跳转到电站的公司列表界面
         */
        if (StationUtil.parseAccoutRelationshipInPlant(intro.getOwner_type()) == Type.AccountRelationshipInPlant.OWNER) {
            Bundle bundle = new Bundle();
            bundle.putLong("plantId", mStationId);

            bundle.putSerializable("isOwner", true);
            bundle.putSerializable("companyType", Type.CompanyType.DISTRIBUTOR);

            AppUtil.startActivityForResult_(
                    mPActivity,
                    this,
                    CompanyOfPlantActivity.class,
                    bundle,
                    RequestCodeConstant.REQUEST_EDIT_COMPANY);
        } else {

            if (separateDistributors(intro.getCompany()).size() == 1) {
                /**
                 * 仅绑定一个经销商，跳转到该公司详情
                 */
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);
                bundle.putInt("companyId", separateDistributors(intro.getCompany()).get(0).getCompany_id());
                bundle.putSerializable("isOwner", false);
                bundle.putBoolean("isBinded", true);

                bundle.putSerializable("companyType", Type.CompanyType.DISTRIBUTOR);
                AppUtil.startActivity_(mPActivity, CompanyDetailActivity.class, bundle);
            } else if (separateDistributors(intro.getCompany()).size() > 1) {

                /**
                 * 绑定多个经销商，跳转到经销商列表界面
                 */
                Bundle bundle = new Bundle();
                bundle.putLong("plantId", mStationId);

                bundle.putSerializable("isOwner", false);
                bundle.putSerializable("companyType", Type.CompanyType.DISTRIBUTOR);

                AppUtil.startActivityForResult_(
                        mPActivity,
                        this,
                        CompanyOfPlantActivity.class,
                        bundle,
                        RequestCodeConstant.REQUEST_EDIT_COMPANY);

            }
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled editor leaves the labels and intro
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // An empty returned name shows a placeholder in the label, but the empty string itself
            // is passed to the host and stored in intro.
            if (requestCode == 10) {
                String station_name = data.getStringExtra("ret");
                if (station_name != null) {
                    tvName.setText(station_name.equals("") ?
                            mAppContext.getString(R.string.stationintrofragment_4) : station_name);
                    mPActivity.setStationName(station_name);
                    if (intro != null)
                        intro.setName(station_name);
                }
            } else if (requestCode == 12) {
                // The contact follows the same rule: an empty value shows a placeholder while the
                // empty string is stored in intro.
                String station_contact = data.getStringExtra("ret");
                if (station_contact != null) {
                    tvContact.setText(station_contact.equals("") ?
                            mAppContext.getString(R.string.stationintrofragment_11) : station_contact);
                    if (intro != null) {
                        intro.setPhone(station_contact);
                    }
                }
            } else if (requestCode == RequestCodeConstant.REQUEST_EDIT_STATION_TIME_ZONE) {
                // The time zone id defaults to -1 when absent; intro and the label change only
                // when a record is loaded and a description came back, but the delayed refresh is
                // requested either way.
                String timezoneDesc = data.getStringExtra("timezoneDesc");
                int timezone = data.getIntExtra("timezone", -1);
                if (intro != null && timezoneDesc != null) {
                    intro.setTime_zone_id(timezone);
                    tvTimeZone.setText(timezoneDesc);
                }
                updateAll();
            } else if (requestCode == RequestCodeConstant.REQUEST_EDIT_COMPANY) {
                updateAll();
            }
        }
    }

    /**
     * Waits 500 ms and then calls the host scroll view's setRefreshing. In RxJava 1, delay emits
     * on the computation scheduler, so observeOn moves the call back to the main thread before the
     * view is touched.
     */
    private void updateAll() {
        Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        mPActivity.mScrollView.setRefreshing();
                    }
                });
    }


    @OnClick(R.id.ll_other)
    void onOther() {
        // Opens the plant parameter screen in EDIT_STATION mode with the currently loaded record.
        PlantParamActivity.startByModifyPlantAction(mPActivity, mStationId, intro, Type.PlantAction.EDIT_STATION);
    }

    /**
     * Returns true as soon as one entry's company_type equals the INSTALLER value, and false for a
     * null or unmatched list; this gives the same answer as a non-empty separateInstallers result.
     */
    private boolean hasInstaller(List<GetPlantIntroRetBean.CompanyEntity> companyEntityList) {

        if (companyEntityList == null) {
            return false;
        }
        boolean hasInstaller = false;

        for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntityList) {
            if (companyEntity.getCompany_type() == Type.CompanyType.INSTALLER.valueOf()) {
                hasInstaller = true;
                break;
            }
        }

        return hasInstaller;
    }

    /**
     * Always returns a new list, empty for null input, holding the installers in their original
     * order.
     */
    private List<GetPlantIntroRetBean.CompanyEntity> separateInstallers(List<GetPlantIntroRetBean.CompanyEntity> companyEntityList) {

        List<GetPlantIntroRetBean.CompanyEntity> installerList = new ArrayList<>();

        if (companyEntityList != null) {
            for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntityList) {
                if (companyEntity.getCompany_type() == Type.CompanyType.INSTALLER.valueOf()) {
                    installerList.add(companyEntity);
                }
            }
        }
        return installerList;
    }

    /**
     * Always returns a new list, empty for null input, holding the distributors in their original
     * order.
     */
    private List<GetPlantIntroRetBean.CompanyEntity> separateDistributors(List<GetPlantIntroRetBean.CompanyEntity> companyEntityList) {

        List<GetPlantIntroRetBean.CompanyEntity> distributorList = new ArrayList<>();

        if (companyEntityList != null) {
            for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntityList) {
                if (companyEntity.getCompany_type() == Type.CompanyType.DISTRIBUTOR.valueOf()) {
                    distributorList.add(companyEntity);
                }
            }
        }
        return distributorList;
    }

    /**
     * Returns true as soon as one entry's company_type equals the DISTRIBUTOR value, and false for
     * a null or unmatched list.
     */
    private boolean hasDistributor(List<GetPlantIntroRetBean.CompanyEntity> companyEntityList) {
        if (companyEntityList == null) {
            return false;
        }
        boolean hasDistributor = false;

        for (GetPlantIntroRetBean.CompanyEntity companyEntity : companyEntityList) {
            if (companyEntity.getCompany_type() == Type.CompanyType.DISTRIBUTOR.valueOf()) {
                hasDistributor = true;
                break;
            }
        }

        return hasDistributor;
    }

}
