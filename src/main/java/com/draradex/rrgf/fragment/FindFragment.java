/*
 * A station finder screen that loads stations page by page from PlantServiceImpl into a
 * pull-to-refresh list. Every control (toolbar, parameter picker, area picker, search screen,
 * empty view) edits the one shared StationSearchParam and then forces a list refresh. The refresh
 * listener calls handleSearchReq. That method first fills in the device location when it is
 * missing, then queries the service and either replaces or extends the adapter data. The nested
 * classes supply the row views, a footer, and an empty view that offers station creation or a
 * global search.
 */
package com.draradex.rrgf.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.FindAreasActivity;
import com.draradex.rrgf.activity.FindAreasActivity;
import com.draradex.rrgf.activity.FindStationSearchActivity_;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.PlantLocationActivity;
import com.draradex.rrgf.activity.PlantsInMapActivity;
import com.draradex.rrgf.activity.SelfInfoActivity;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.PermissionRefuseException;
import com.draradex.rrgf.exception.PermissionRefusedNeverAskException;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.rxjava.transformer.PermissionTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.CharacterUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.util.Variant;
import com.draradex.rrgf.widget.FindParamPicker;
import com.draradex.rrgf.widget.FindToolbar;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@EFragment(R.layout.find_fragment)
public class FindFragment extends AbstractFragment<MainActivity> {
    @ViewById(R.id.toolbar)
    FindToolbar mToolBar;
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;
    private LvEmptyView mLvEmptyViewForCreate;
    @ViewById(R.id.findparampicker)
    FindParamPicker mFindParamPicker;
    /**
     * Single search state shared by every control. It is created in afterView, so nothing may use
     * it before the views are bound.
     */
    private StationSearchParam mStationSearchParam;
    @Bean
    Adapter mAdapter;
    private PlantServiceImpl plantService;
    /**
     * The two request codes route activity results to onStationSearchResult and onFindAreaResult
     * respectively.
     */
    private final int SEARCH_REQUEST_CODE = 0;
    private final int FIND_AREA_REQUEST_CODE = 1;
    /**
     * Starts at -1 so the first onResume sees a different uid and triggers a refresh, unless the
     * uid happens to be -1.
     */
    private long lastUid = -1;

    @AfterViews
    void afterView() {
        plantService = new PlantServiceImpl(mPActivity);
        mStationSearchParam = new StationSearchParam();
        mLv.setAdapter(mAdapter);
        // The footer is added to the inner ListView, so it sits below the last station row.
        mLv.getRefreshableView().addFooterView(FindFragment_.LvBottomWhite_.build(mAppContext));
        mLvEmptyViewForCreate = FindFragment_.LvEmptyView_.build(mPActivity, (AttributeSet) null);
        // The empty view needs this back-reference because its global button edits this fragment's
        // search parameter and list directly.
        mLvEmptyViewForCreate.setFindFragment(this);
        mLv.setEmptyView(mLvEmptyViewForCreate);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes onRightReturn replace the adapter data instead of
                // appending to it.
                mStationSearchParam.setPageNum(1);
                handleSearchReq();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page; onRightReturn appends it to the existing rows because
                // the page is no longer 1.
                mStationSearchParam.setPageNum(mStationSearchParam.getPageNum() + 1);
                handleSearchReq();
            }
        });
        // set tool bar
        mToolBar.setOnActionClickedListener(new FindToolbar.OnActionClickedListener() {
            @Override
            public void onRightClicked() {
                // In FIND_1 the right button opens the search screen with the current parameters.
                // Otherwise a keyword search is showing, so it clears the name filter, returns to
                // FIND_1 and reloads the full list.
                if (mToolBar.getCurType() == FindToolbar.Type.FIND_1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("stationSearchParam", mStationSearchParam);
                    AppUtil.startActivityForResult_(mPActivity, FindFragment.this,
                            FindStationSearchActivity_.class, bundle, SEARCH_REQUEST_CODE);
                } else {
                    mStationSearchParam.setName("");
                    mToolBar.setCurType(FindToolbar.Type.FIND_1);
                    mStationSearchParam.setCityName(mStationSearchParam.getCityName());
                    // Forcing PULL_FROM_START before setRefreshing makes the triggered refresh
                    // take the pull-down branch, which resets the page to 1.
                    mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mLv.setRefreshing();
                }
            }

            @Override
            public void onMidClicked() {
                // In FIND_1 the middle button opens the area picker, whose result arrives in
                // onFindAreaResult. In the keyword state it reopens the search screen instead.
                if (mToolBar.getCurType() == FindToolbar.Type.FIND_1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", FindAreasActivity.Type.FOR_FIND);
                    AppUtil.startActivityForResult_(mPActivity, FindFragment.this, FindAreasActivity.class, R.anim.activity_open_in_from_bottom,
                            0, bundle, FIND_AREA_REQUEST_CODE);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("stationSearchParam", mStationSearchParam);
                    AppUtil.startActivityForResult_(mPActivity, FindFragment.this,
                            FindStationSearchActivity_.class, bundle, SEARCH_REQUEST_CODE);
                }
            }

            @Override
            public void onLeftClicked() {
                // Opens the map view with the same filters as the list, so both show the same
                // selection.
                PlantsInMapActivity.startFrom(mPActivity,
                        mStationSearchParam.getLowCapacity(),
                        mStationSearchParam.getUpperCapacity(),
                        mStationSearchParam.getCityCode(),
                        mStationSearchParam.getGridType(),
                        mStationSearchParam.getLatitude(),
                        mStationSearchParam.getLongtitude(),
                        mStationSearchParam.getName(),
                        mStationSearchParam.getSortType(),
                        0,
                        mStationSearchParam.getStationType());
            }
        });
        // set param picker
        mFindParamPicker.init(mStationSearchParam);
        mFindParamPicker.setOnParamChangedListener(new FindParamPicker.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationSearchParam param) {
                // Copies into the existing object rather than replacing it, so the field-change
                // listener and the picker's reference stay attached to the state the list uses.
                mStationSearchParam.copy(param);
                mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mLv.setRefreshing();
            }
        });
        // param change listener
        mStationSearchParam.setOnFiedlChangedListener(new StationSearchParam.onFieldChangedListener() {
            @Override
            public void onFieldChanged(String fieldName, Variant value) {
                // Only city name changes are mirrored to the toolbar; other field changes are
                // ignored here.
                if (fieldName.equals("cityName")) {
                    mToolBar.setCity(value.toStringValue());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the logged-in user changed since the last resume. For example, logging in
        // moves the uid from 0 to a user id, so the list is refreshed with that user's view.
        long uid = UserDao.getInStance().getUid();
        if (uid != lastUid) {
            mLv.setRefreshing();
        }
        lastUid = uid;
    }

    @Override
    public void onDoubleClickedUpdate() {
        mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLv.setRefreshing();
    }

    private void handleSearchReq() {
        // The chain has three steps: make sure the parameter has a location, search with it, then
        // update the list and empty view in CommonSubscriber callbacks bound to mLv.
        Observable.just(mStationSearchParam)
                .flatMap(new Func1<StationSearchParam, Observable<StationSearchParam>>() {
                    @Override
                    public Observable<StationSearchParam> call(StationSearchParam stationSearchParam) {
                        // Location lookup is skipped only when both coordinates are nonzero and a
                        // city name is set. A coordinate of exactly 0 therefore counts as missing.
                        if (mStationSearchParam.getLatitude() != 0
                                && mStationSearchParam.getLongtitude() != 0
                                && !TextUtils.isEmpty(mStationSearchParam.getCityName())) {
                            return Observable.just(mStationSearchParam);
                        }
                        // Asks for fine location permission through RxPermissions with a retry
                        // dialog built from the string resources. Refusal ends in onError, which
                        // maps those exception types to a toast.
                        return new RxPermissions(mPActivity)
                                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                                .compose(PermissionTransformer.retryTransformer((AbstractActivity) mPActivity,
                                        mAppContext.getString(R.string.findfragment_6),
                                        mAppContext.getString(R.string.findfragment_7),
                                        mAppContext.getString(R.string.findfragment_8),
                                        mAppContext.getString(R.string.findfragment_9),
                                        mAppContext.getString(R.string.findfragment_6),
                                        mAppContext.getString(R.string.findfragment_11)))
                                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                                    @Override
                                    public Observable<AMapLocation> call(Permission permission) {
                                        // Each permission emission starts one location fetch on
                                        // the io scheduler.
                                        return OnSubscribeAmapLocation.createObservable(mPActivity).subscribeOn(Schedulers.io());
                                    }
                                })
                                .map(new Func1<AMapLocation, StationSearchParam>() {
                                    @Override
                                    public StationSearchParam call(AMapLocation loc) {
                                        // The fix always overwrites the stored coordinates,
                                        // narrowed from double to float.
                                        mStationSearchParam.setLatitude((float) loc.getLatitude());
                                        mStationSearchParam.setLongtitude((float) loc.getLongitude());
                                        // The city is filled in only when empty, so a city already
                                        // chosen in the area picker is kept.
                                        if (TextUtils.isEmpty(mStationSearchParam.getCityName())) {
                                            if (!TextUtils.isEmpty(loc.getCity())) {
                                                // For the "zh" language the located city name is
                                                // used as is; otherwise it is converted with
                                                // CharacterUtil.getSpellingHeadUpCase.
                                                if (AppUtil.getLan(mAppContext).equals("zh")) {//中文不用转拼音
                                                    mStationSearchParam.setCityName(loc.getCity());
                                                } else {
                                                    String cityNamePinYin = CharacterUtil.getSpellingHeadUpCase(loc.getCity());
                                                    mStationSearchParam.setCityName(cityNamePinYin);
                                                }
                                            } else {
                                                // A fix without a city sets an empty name, so the
                                                // next search tries location again because of the
                                                // empty-city check above.
                                                mStationSearchParam.setCityName("");
                                            }
                                        }
                                        // 定位形成距离的城市对象
                                        if (mStationSearchParam.getSortType() != 3 &&
                                                mStationSearchParam.getCityCode() == null) {
                                            mStationSearchParam.setCityCode(PlantGeoUtil.formCityCode(loc.getLatitude(), loc.getLongitude()));
                                        }
                                        return mStationSearchParam;
                                    }
                                });
                    }
                })
                .flatMap(new Func1<StationSearchParam, Observable<SearchStationsRetBean>>() {
                    @Override
                    public Observable<SearchStationsRetBean> call(StationSearchParam param) {
                        // Every filter goes to the service together with the current page number,
                        // so paging and filters travel in one request.
                        return plantService.searchPlantList(param.getPageNum(),
                                param.getSortType(), param.getCityCode(), param.getMapType(), param.getLongtitude(),
                                param.getLatitude(), param.getName(), param.getStationType(),
                                param.getUpperCapacity(), param.getLowCapacity(), param.getGridType());
                    }
                })
                .subscribe(new CommonSubscriber<SearchStationsRetBean>(mLv) {
                    @Override
                    protected void onRightReturn(SearchStationsRetBean reponse) {
                        // An empty city code is the global-search marker set by
                        // LvEmptyView.onGlobal. In that case the "to global" option is hidden;
                        // otherwise it is shown.
                        if (mStationSearchParam.getCityCode() != null && mStationSearchParam.getCityCode().equals("")) {
                            mLvEmptyViewForCreate.showTipForGlobal();
                        } else {
                            mLvEmptyViewForCreate.showTipForCreateStation();
                        }
                        // Page 1 replaces the rows. Later pages are appended to the current list,
                        // and only when the adapter already holds one.
                        if (mStationSearchParam.getPageNum() == 1) {
                            mAdapter.setDatas(reponse.getList());
                        } else {
                            if (mAdapter.getDatas() != null) {
                                mAdapter.getDatas().addAll(reponse.getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Both permission-refusal types get the same toast, and a failed location
                        // fix gets its own. Other errors get only the base class handling.
                        if (throwable instanceof PermissionRefuseException ||
                                throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.findfragment_10), -1);
                        } else if (throwable instanceof LocationFailedException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.findfragment_12), -1);
                        }
                    }

                    @Override
                    protected void onFailed() {
                        super.onFailed();
                        // The empty-view choice mirrors onRightReturn, so the tip is correct even
                        // when the request fails.
                        if (mStationSearchParam.getCityCode() != null && mStationSearchParam.getCityCode().equals("")) {
                            mLvEmptyViewForCreate.showTipForGlobal();
                        } else {
                            mLvEmptyViewForCreate.showTipForCreateStation();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // A forced refresh narrows the mode to pull-from-start. Restoring BOTH
                        // re-enables pull-up paging once the request ends.
                        if (mLv != null) {
                            mLv.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                });
    }

    @OnActivityResult(SEARCH_REQUEST_CODE)
    void onStationSearchResult(int resultCode,
                               @OnActivityResult.Extra("searchResults") ArrayList<SearchStationsRetBean.ListEntity> result,
                               @OnActivityResult.Extra("searchKey") String searchKey) {
        // Applies only on RESULT_OK with a non-null result list and a non-empty key. The search
        // screen's results are shown directly, without a new request.
        if (resultCode == Activity.RESULT_OK && result != null && searchKey != null && !searchKey.equals("")) {
            mAdapter.setDatas(result);
            mToolBar.setCurType(FindToolbar.Type.FIND_2);
            mToolBar.setSearchKey(searchKey);
            // Storing the key as the name filter keeps later pull-down and pull-up requests
            // limited to that keyword until the right button clears it.
            mStationSearchParam.setName(searchKey);
        }
    }

    @OnActivityResult(FIND_AREA_REQUEST_CODE)
    void onFindAreaResult(int resultCode, @OnActivityResult.Extra("cityCode") String cityCode,
                          @OnActivityResult.Extra("cityName") String cityName) {
        if (resultCode == Activity.RESULT_OK) {
            // Set before the refresh so it runs as a pull-down from page 1 with the new area.
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mStationSearchParam.setCityName(cityName);
            mStationSearchParam.setCityCode(cityCode);
            // A city code containing a comma selects the "google" map type. Any other code,
            // including null or empty, selects "gaode". For example, "a,b" gives google and "a"
            // gives gaode.
            if (!TextUtils.isEmpty(cityCode) && cityCode.contains(",")) {
                mStationSearchParam.setMapType("google");
            } else {
                mStationSearchParam.setMapType("gaode");
            }
            mLv.setRefreshing();
        }
    }

    /**
     * Injected by AndroidAnnotations as mAdapter. Each row is built through the generated
     * ItemView_ subclass so its view bindings and click handlers are wired.
     */
    @EBean
    static class Adapter extends
            AbsSingleTypeLvAdapter<SearchStationsRetBean.ListEntity, MainActivity> {
        @RootContext
        Activity mContext;

        @Override
        protected AbsLvItemView<SearchStationsRetBean.ListEntity, MainActivity> onCreateItemView() {
            return FindFragment_.ItemView_.build(mContext);
        }
    }

    @EViewGroup(R.layout.find_lv_item)
    static class ItemView extends AbsLvItemView<SearchStationsRetBean.ListEntity, MainActivity> {

        @ViewById(R.id.tv_1)
        TextView mTvStationType;
        @ViewById(R.id.tv_2)
        TextView mTvCapacity;
        @ViewById(R.id.tv_5)
        TextView mTvStationName;
        @ViewById(R.id.tv_6)
        TextView mTvTotalEnergy;
        @ViewById(R.id.tv_8)
        TextView mTvHour;
        @ViewById(R.id.tv_10)
        TextView mTvDistance;
        @ViewById(R.id.iv_1)
        ImageView mIvStationPic;
        @ViewById(R.id.iv_portrait)
        ImageView mIvPortrait;

        public ItemView(Context context) {
            super(context);
        }

        /**
         * Opens the station page with the plant id and owner id of the row's entity, which the
         * base class sets in updateUi.
         */
        @Click(R.id.item)
        void onItemClicked() {
            Bundle bundle = new Bundle();
            bundle.putLong("stationId", entity.getPlant_id());
            bundle.putLong("ownId", entity.getOwner_id());
            AppUtil.startActivity_(mPActivity, StationMainActivity.class, bundle);
        }

        /**
         * Opens the owner's profile with id, signature, name and a portrait URL built by the same
         * rule as in updateUi.
         */
        @Click(R.id.ly_self)
        void onSelf() {
            Bundle bundle = new Bundle();
            bundle.putLong("ownerId", entity.getOwner_id());
            bundle.putString("desc", entity.getSignature());
            bundle.putString("name", entity.getOwner());
            String purl;
            // A photo value that contains "http" is treated as a full URL. Otherwise it is
            // appended to the entity path; for example, path "p/" and photo "a.jpg" give
            // "p/a.jpg".
            if (entity.getPhoto() != null && entity.getPhoto().contains("http")) {
                purl = entity.getPhoto();
            } else {
                purl = entity.getPath() + entity.getPhoto();
            }
            bundle.putString("portraitUrl", purl);
            AppUtil.startActivity_(mPActivity, SelfInfoActivity.class, bundle);
        }

        @Override
        public void updateUi(int pos, List<SearchStationsRetBean.ListEntity> data) {
            // The base call must come first because it sets the entity that the lines below read.
            super.updateUi(pos, data);
            mTvStationType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(entity.getType())));
            // The capacity is multiplied by 1000 before being passed to UnitUtil.convertCapacity.
            mTvCapacity.setText(UnitUtil.convertCapacity(entity.getCapacity() * 1000, 12, 9));
            mTvStationName.setText(entity.getName());
            // A total energy of -1 means no value and is shown as "--"; the hours field below uses
            // the same rule.
            if (entity.getEnergy_total() != -1)
                mTvTotalEnergy.setText(UnitUtil.convertEnergy(entity.getEnergy_total(), 25, 12));
            else
                mTvTotalEnergy.setText("--");
            if (entity.getEnergy_hours() != -1)
                mTvHour.setText(UnitUtil.convertHour(entity.getEnergy_hours(), 25, 12));
            else
                mTvHour.setText("--");
            mTvDistance.setText(entity.getDistance() + "km");
            // When the entity has no url object, only the path is passed as the picture address.
            LoadImageUtil.loadStationViewpagerPic(entity.getPath() + (entity.getUrl() == null ? "" : entity.getUrl().getPic_1()), mIvStationPic);
            String purl;
            if (entity.getPhoto() != null && entity.getPhoto().contains("http")) {
                purl = entity.getPhoto();
            } else {
                purl = entity.getPath() + entity.getPhoto();
            }
            LoadImageUtil.loadPortrait(purl, mIvPortrait);
        }
    }

    /**
     * Inflated footer with no behaviour, added below the list in afterView.
     */
    @EViewGroup(R.layout.find_frg_lv_bottom_white)
    static class LvBottomWhite extends FrameLayout {

        public LvBottomWhite(Context context) {
            super(context);
        }
    }

    /**
     * Shown by the list when the adapter is empty. The subscriber switches it between offering
     * station creation only and also offering a global search.
     */
    @EViewGroup(R.layout.search_stations_no_data)
    static class LvEmptyView extends AbsFrameLayout<MainActivity> {
        @ViewById(R.id.tip_to_create)
        ViewGroup mToCreate;
        @ViewById(R.id.ly_toglobal)
        LinearLayout mLyToGlobal;
        /**
         * Set through setFindFragment in afterView; onGlobal needs it before it can run.
         */
        FindFragment mFragment;

        public LvEmptyView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setFindFragment(FindFragment frag) {
            this.mFragment = frag;
        }

        @Click(R.id.tv_to_create_station)
        void onCreateStationClicked() {
            // A uid of 0 means nobody is logged in, so the user is sent to log in instead of
            // creating a station.
            if (UserDao.getInStance().getUid() == 0l) {
                AppUtil.startActivity_(mPActivity, LoginActivity.class);
            } else {
                PlantLocationActivity.startByCreatePlant(mPActivity, Type.PlantAction.CREATE_STATION);
            }
        }

        @Click(R.id.tv_toglobal)
        void onGlobal() {
            // The global search uses a resource string as the displayed city and an empty city
            // code. The empty code is the marker the subscriber checks, and it also stops a
            // location-derived code from replacing it.
            mFragment.mStationSearchParam.setCityName(getContext().getString(R.string.findfragment_5));
            mFragment.mStationSearchParam.setCityCode("");
            mFragment.mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mFragment.mLv.setRefreshing();
        }

        /**
         * Shows the "to global" option beside the create tip, for searches that are limited to a
         * city.
         */
        public void showTipForCreateStation() {
            mLyToGlobal.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the "to global" option because the search is already global.
         */
        public void showTipForGlobal() {
            mLyToGlobal.setVisibility(View.GONE);
        }
    }

}
