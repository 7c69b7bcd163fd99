/*
 * Screen for picking a city, either to return it to the caller or to save it as the user's
 * residence, chosen by the "type" intent extra. Pull-to-refresh pages load the area list from the
 * server and accumulate it. Each response is saved to the local database, sorted, and grouped into
 * lettered sections behind a leading hot-areas section. In find mode a header shows the current
 * location, obtained after permission requests. Every selection path ends in either
 * handleFindFinish or doModifyResidence, and both finish the activity with a result.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.FindAreaAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.db.DbDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetResidenceReqbean;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.CharacterUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class FindAreasActivity extends AbstractActivity {

    public enum Type {
        FOR_FIND, /*查找电站所在区域, Click返回值*/
        FOR_CHOOSE_RESIDENT, /*设置用户居住地*/
    }

    /**
     * Read once in onCreate before any view is built; the header and every click handler switch on
     * it.
     */
    Type mType;

    public static final String GLOBAL_CODE = "";
    @BindView(R.id.lv)
    PullToRefreshPinnedHeaderListView mLv;

    private LvHeaderView mLvHeaderView;

    private FindAreaAdapter adapter;
    /**
     * Passed to each area request; nothing in this class changes it from 0.
     */
    private int type = 0;
    /**
     * Starts at 1; pull-down resets it and pull-up increments it before requesting.
     */
    private int pageNum = 1;

    /**
     * Null means the next response replaces the list; otherwise that response's areas are
     * appended, so pages accumulate.
     */
    private List<GetResidenceRetBean.ArealistEntity> arealistEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before afterView so the header's own afterView can read mPActivity.mType.
        mType = (Type) getIntent().getSerializableExtra("type");
        setContentView(R.layout.find_areas_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void afterView()
    {
        adapter = new FindAreaAdapter();

        // Only find mode gets the location header; residence mode shows just the list.
        if (mType == Type.FOR_FIND) {
            mLvHeaderView = LvHeaderView.build(mPActivity, null);
            mLv.getRefreshableView().addHeaderView(mLvHeaderView);

            new RxPermissions(mPActivity)
                    .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .compose(PermissionTransformer.retryTransformer(mPActivity,
                            mAppContext.getString(R.string.findareasactivity_5),
                            mAppContext.getString(R.string.findareasactivity_6),
                            mAppContext.getString(R.string.findareasactivity_7),
                            mAppContext.getString(R.string.findareasactivity_8),
                            mAppContext.getString(R.string.findareasactivity_5),
                            mAppContext.getString(R.string.findareasactivity_10),
                            mAppContext.getString(R.string.customalertdialog_3),
                            mAppContext.getString(R.string.customalertdialog_4),
                            R.class.getPackage().getName()))
                    .last() // continue once, after all permission results
                    .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                        // The permission value is ignored: location is fetched after the last
                        // result, whatever was granted or refused.
                        @Override
                        public Observable<AMapLocation> call(Permission permission)
                        {
                            return OnSubscribeAmapLocation.createObservable(mPActivity)
                                    .subscribeOn(Schedulers.io());
                        }
                    })
                    .compose(Transformer.commonTransformer(this))
                    .subscribe(new Action1<AMapLocation>() {
                        @Override
                        public void call(AMapLocation aMapLocation)
                        {
                            // The header keeps the code computed from latitude and longitude,
                            // which a tap on the header returns.
                            mLvHeaderView.update(aMapLocation.getCity(),
                                    mAppContext.getString(R.string.findareasactivity_1),
                                    PlantGeoUtil.formCityCode(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable)
                        {
                            // Refusal only shows a toast; the header is left as built, so taps on
                            // it do nothing until a code is set.
                            if (throwable instanceof PermissionRefuseException
                                    || throwable instanceof PermissionRefusedNeverAskException) {
                                ToastUtil.showViewToastShort(mAppContext,
                                        mAppContext.getString(R.string.findareasactivity_9),
                                        -1);
                            } else if (throwable instanceof LocationFailedException) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.findareasactivity_11), -1);
                                // Clearing the code makes the header's root click return early,
                                // since TextUtils treats the empty string as empty. Throwables of
                                // other types are dropped silently.
                                mLvHeaderView.update(mAppContext.getString(R.string.findareasactivity_2), "", "");
                            }
                        }
                    });
        }

        mLv.getRefreshableView().setFastScrollEnabled(true);
        mLv.setAdapter(adapter);
        adapter.setOnHotAreaClickedListener(new FindAreaAdapter.OnHotAreaClickedListener() {
            @Override
            public void onHotAreaClicked(CityBean bean)
            {
                switch (mType) {
                    case FOR_CHOOSE_RESIDENT:
                        doModifyResidence(bean.getAreaId(), bean.getCityNameStr());
                        break;
                    case FOR_FIND:
                        handleFindFinish(bean.getCityCode(), bean.getCityNameStr());
                        break;
                    default:
                        break;
                }
            }
        });

        mLv.getRefreshableView().setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id)
            {
                // Acts only when the list wraps FindAreaAdapter in a HeaderViewListAdapter;
                // otherwise the click is ignored.
                if (mLv.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter
                        && ((HeaderViewListAdapter) mLv.getRefreshableView().getAdapter()).getWrappedAdapter() instanceof FindAreaAdapter) {

                    List<CityBean.AlphabetGroupBean> data = ((FindAreaAdapter) ((HeaderViewListAdapter) mLv.getRefreshableView().getAdapter()).getWrappedAdapter()).getDatas();
                    switch (mType) {
                        case FOR_CHOOSE_RESIDENT:
                            // Section and position index the grouped data built in doGetArea, so
                            // section 0 is the hot-areas group.
                            CityBean cityBean = data.get(section).getCityBeans().get(position);
                            doModifyResidence(cityBean.getAreaId(), cityBean.getCityNameStr());
                            break;
                        case FOR_FIND:
                            cityBean = data.get(section).getCityBeans().get(position);
                            handleFindFinish(cityBean.getCityCode(), cityBean.getCityNameStr());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> parent, View view, int section, long id)
            {

            }
        });

        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView)
            {
                pageNum = 1;
                // Nulling the list makes the first-page response replace stale pages instead of
                // appending to them.
                arealistEntities = null;
                doGetArea(type, pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView)
            {
                doGetArea(type, ++pageNum);
            }
        });

        // Runs after the refresh listener is set, so that entering the refreshing state can
        // trigger the first page load.
        mLv.setRefreshing();
    }

    private void doGetArea(int type, int pageNum)
    {
        HttpApi.getResidenceList(new GetResidenceReqbean(3, "", type, pageNum), null, new AbsHttpResponseListener<GetResidenceRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetResidenceRetBean getResidenceRetBean)
            {
                super.onSuccessResultCode(getResidenceRetBean);
                // The server list is used directly for page 1, so later pages are appended into
                // that same object.
                if (arealistEntities == null) {
                    arealistEntities = getResidenceRetBean.getArealist();
                } else {
                    arealistEntities.addAll(getResidenceRetBean.getArealist());
                }


                List<CityBean> list = new ArrayList<>();
                for (GetResidenceRetBean.ArealistEntity entity : arealistEntities) {
                    list.add(new CityBean(entity));
                }

                // The whole table is replaced with every page loaded so far, not just the new
                // page.
                DbDao<CityBean, Integer> dao = new DbDao<>(mAppContext, CityBean.class);
                dao.deleteAll();
                dao.add(list);

                // Grouping below only merges neighbours, so it depends on this sort putting cities
                // with the same first letter next to each other. Otherwise one letter would appear
                // as several sections.
                Collections.sort(list, new CityBean.CityBeanCompartor());

                List<CityBean.AlphabetGroupBean> groups = new ArrayList<>();
                List<CityBean> hotAreas = new ArrayList<>();
                for (GetResidenceRetBean.FavorlistEntity cityBean : getResidenceRetBean.getFavorlist()) {
                    CityBean city = new CityBean(cityBean);
                    hotAreas.add(city);
                }
                CityBean.HotAreasBean hotAreasBean = new CityBean.HotAreasBean(hotAreas);
                // The hot-areas group carries no city list, only the favourite areas from the
                // latest response, and it is always section 0.
                groups.add(new CityBean.AlphabetGroupBean(mAppContext.getString(R.string.findareasactivity_3), null, hotAreasBean));

                CityBean.AlphabetGroupBean currentGroup = null;

                // Walks the sorted list and starts a new section whenever the upper-case first
                // letter changes. For example, a sorted list of Anshan, Baoding, Beijing gives
                // sections A[Anshan] and B[Baoding, Beijing].
                for (CityBean cityBean : list) {
                    if (currentGroup == null) {
                        currentGroup = new CityBean.AlphabetGroupBean(cityBean.getFirstAlphabetUpperCase(), new ArrayList<CityBean>(), null);
                        groups.add(currentGroup);
                        currentGroup.getCityBeans().add(cityBean);
                        continue;
                    }

                    if (currentGroup.getAlphabetStr().equals(cityBean.getFirstAlphabetUpperCase())) {
                        currentGroup.getCityBeans().add(cityBean);
                        continue;
                    } else {
                        currentGroup = new CityBean.AlphabetGroupBean(cityBean.getFirstAlphabetUpperCase(), new ArrayList<CityBean>(), null);
                        groups.add(currentGroup);
                        currentGroup.getCityBeans().add(cityBean);
                    }
                }

                adapter.setDatas(groups);
            }

            @Override
            protected void onFinish()
            {
                super.onFinish();
                // Stops the pull-to-refresh indicator once the request ends, so the list can be
                // pulled again.
                mLv.onRefreshComplete();
            }
        });
    }

    /**
     * 修改用户居住城市
     *
     * @param areaId
     * @param name
     */
    private void doModifyResidence(long areaId, final String name)
    {
        // Fields other than the city are sent as fixed values.
        ModifyUserInfoReqbean reqbean = new ModifyUserInfoReqbean();
        reqbean.setLocale_id(1L);
        reqbean.setLocaleId(1);
        reqbean.setExt("");
        reqbean.setPhoto("");
        reqbean.setNick_name("");
        reqbean.setSignature("");
        // The area id is narrowed to int; an id from a search result that lacked "areaId" arrives
        // here as -1.
        reqbean.setCity_id((int) areaId);
        HttpApi.modifyUserInfo(reqbean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(BaseResponseBean baseResponseBean)
            {
                // Returns the chosen name under "residence" only after the server accepts the
                // change; on failure the screen stays open.
                Intent result = new Intent();
                result.putExtra("residence", name);
                setResult(RESULT_OK, result);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    @OnClick(R.id.ivSearch)
    void onSearch()
    {
        // Request code 0 here is what onActivityResult matches to handle the search result.
        AppUtil.startActivityForResult_(this, FindAreaSearchActivity.class, null, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            String cityCode = data.getStringExtra("cityCode");
            String cityName = data.getStringExtra("cityName");
            // Defaults to -1 when the search result carries no area id.
            long areaId = data.getLongExtra("areaId", -1);
            switch (mType) {
                case FOR_FIND:
                    handleFindFinish(cityCode, cityName);
                    break;
                case FOR_CHOOSE_RESIDENT:
                    doModifyResidence(areaId, cityName);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.ivBack)
    void onBack()
    {
        // The back button and the back key both cancel with the same closing animation.
        setResult(RESULT_CANCELED);
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }

    @Override
    public void onBackKey()
    {
        setResult(RESULT_CANCELED);
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }

    /**
     * 当选择好城市时，处理返回
     *
     * @param cityCode
     * @param cityName
     */
    private void handleFindFinish(String cityCode, String cityName)
    {
        // Hands the chosen code and name back under "cityCode" and "cityName", the same keys read
        // from the search result.
        Intent result = new Intent();
        result.putExtra("cityCode", cityCode);
        result.putExtra("cityName", cityName);
        setResult(RESULT_OK, result);
        AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom);
    }

    /**
     * List header showing the located city; its owning activity's mType decides whether the extra
     * view is shown and what a tap does.
     */
    public static class LvHeaderView extends AbsFrameLayout<FindAreasActivity> {

        @BindView(R.id.tv_1)
        TextView mTvCity;

        @BindView(R.id.tv_2)
        TextView mTvLocation;

        @BindView(R.id.lyGloable)
        ViewGroup lyGloable;

        private String cityCode;

        void afterView()
        {
            // Residence mode hides the lyGloable view, so onGlobalClicked can only fire in find
            // mode.
            switch (mPActivity.mType) {
                case FOR_CHOOSE_RESIDENT:
                    lyGloable.setVisibility(GONE);
                    break;
                case FOR_FIND:
                default:
                    break;
            }
        }

        public LvHeaderView(Context context, AttributeSet attrs)
        {
            // The attrs argument is not passed on; the layout comes from
            // find_area_lv_item_location.
            super(context, null, R.layout.find_area_lv_item_location);
            afterView();
        }

        @OnClick(R.id.lyGloable)
        void onGlobalClicked()
        {
            // Returns GLOBAL_CODE as the city code together with a fixed display name.
            mPActivity.handleFindFinish(FindAreasActivity.GLOBAL_CODE, mAppContext.getString(R.string.findareasactivity_4));
        }

        @OnClick(R.id.root)
        void onclicked()
        {
            // No code is set until a location update succeeds, so taps before then do nothing.
            if (TextUtils.isEmpty(getCityCode())) {
                return;
            }
            switch (mPActivity.mType) {
                case FOR_CHOOSE_RESIDENT:
                    break;
                case FOR_FIND:
                    // Returns the displayed city text, which update may have converted to
                    // initials, rather than the raw name.
                    mPActivity.handleFindFinish(getCityCode(), mTvCity.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }

        public void update(String city, String location, String cityCode)
        {
            // The code is stored before the labels are set, so a later tap returns the code of the
            // most recent update.
            this.cityCode = cityCode;

            // For the "zh" app language the name is shown as given; otherwise it is shown in the
            // upper-case initials form from CharacterUtil.
            if (AppUtil.getLan(mAppContext).equals("zh")) {
                mTvCity.setText(city);
            } else {
                String headUpCase = CharacterUtil.getSpellingHeadUpCase(city);
                mTvCity.setText(headUpCase);
            }
            mTvLocation.setText(location);
        }

        public String getCityCode()
        {
            return cityCode;
        }
    }
}
