/*
 * Shows a profile header above a pull-to-refresh list of power stations. Name, portrait,
 * description, owner id and relationship type arrive as intent extras: the header shows the first
 * three, ownerId scopes the station query, and ownerType controls the edit button and the guest
 * wording in the rows. Each refresh asks for location and storage permissions, reads the device
 * position and queries the station list with it, falling back to zero coordinates when permission
 * or location fails. The reply becomes one totals row followed by one row per station, shown by a
 * two-type adapter, and a successful edit result refreshes the header.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.MyStationsItemBean;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.GetMyPlantReqBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 自己的个人中心(对自己是编辑，可以对别人是查看)
 *
 */
public class SelfInfoActivity extends AbstractActivity {
    /**
     * Pull-to-refresh wrapper: its inner ListView receives the header and the adapter, and its
     * refresh listener drives every reload.
     */
    PullToRefreshListView mLv;
    ViewGroup mLyRoot;

    ImageButton btnEdit;

    Adapter mAdapter;

    /**
     * Header values taken from the intent; any may be null, which the header update methods
     * handle.
     */
    String name;
    String portraitUrl;
    String desc;

    /**
     * 不为-1时表示当前账号在电站中的关系
     */
    int ownerType = -1;
    /**
     * Owner whose stations are listed; it is sent as-is in every query, so it stays -1 when the
     * intent carries no ownerId.
     */
    long ownerId=-1;

    /**
     * 对应于被查看者的头
     */
    private HeadLv mHeadLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set and bound, so afterView can use them straight
        // away.
        Intent mIntent = getIntent();
        ownerType = mIntent.getIntExtra("ownerType", -1);
        ownerId = mIntent.getLongExtra("ownerId", -1);
        desc = mIntent.getStringExtra("desc");
        portraitUrl = mIntent.getStringExtra("portraitUrl");
        name = mIntent.getStringExtra("name");
        setContentView(R.layout.self_info_activity);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede afterView, which uses mLv and btnEdit.
        ButterKnife.bind(this);
        afterView();
    }

    private UserServiceImpl userService;

    void afterView() {
        userService = new UserServiceImpl(mPActivity);
        // The edit button is made visible unless a relationship was passed and it parses to GUEST;
        // with no relationship (-1) it is always made visible.
        if (ownerType != -1) {
            if (StationUtil.parseAccoutRelationshipInPlant(ownerType) == Type.AccountRelationshipInPlant.GUEST) {
            } else {
                btnEdit.setVisibility(View.VISIBLE);
            }
        } else {
            btnEdit.setVisibility(View.VISIBLE);
        }
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                doupdate();
            }
        });

        // The header is added before the adapter is set, because older Android releases reject
        // ListView headers added after setAdapter.
        mHeadLv = HeadLv.build(this, HeadLv.class);
        mLv.getRefreshableView().addHeaderView(mHeadLv);

        mHeadLv.updateDesc(desc);
        mHeadLv.updateNikename(name);
        mHeadLv.updatePortrait(portraitUrl);

        mAdapter = new Adapter(SelfInfoActivity.this);
        mLv.setAdapter(mAdapter);
        // Puts the list into its refreshing state, which fires the listener above and so runs the
        // first doupdate without a user pull.
        mLv.setRefreshing();

    }

    /**
     * Runs one reload: permissions, then location, then the station query, with the result pushed
     * into the adapter. Each pull calls this again and builds a fresh chain, which starts only at
     * subscribe.
     */
    private void doupdate() {
        // requestEach emits one Permission per requested permission, three here; after the retry
        // transformer, last() keeps only the final emission, so location and the query run once
        // per refresh.
        new RxPermissions(mPActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(mPActivity
                        , mAppContext.getString(R.string.selfinfoactivity_9)
                        , mAppContext.getString(R.string.selfinfoactivity_10)
                        , mAppContext.getString(R.string.selfinfoactivity_11)
                        , mAppContext.getString(R.string.selfinfoactivity_12)
                        , mAppContext.getString(R.string.selfinfoactivity_9)
                        , mAppContext.getString(R.string.selfinfoactivity_13)
                        , mAppContext.getString(R.string.customalertdialog_3)
                        , mAppContext.getString(R.string.customalertdialog_4)
                        , R.class.getPackage().getName())).last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // Location is fetched on an IO thread and delivered on the main thread,
                        // where the next step builds the request.
                        return OnSubscribeAmapLocation.createObservable(mPActivity)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .flatMap(new Func1<AMapLocation, Observable<GetMyStationRetBean>>() {
                    @Override
                    public Observable<GetMyStationRetBean> call(AMapLocation aMapLocation) {
                        return userService.searchPlantList(new GetMyPlantReqBean(aMapLocation.getLatitude(), aMapLocation.getLongitude(), ownerId));
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends GetMyStationRetBean>>() {
            @Override
            public Observable<? extends GetMyStationRetBean> call(Throwable throwable) {
                // Either kind of permission refusal, and a location failure, are not fatal: the
                // query is repeated with 0.0, 0.0 as the position so the list still loads. Any
                // other error, including one from the fallback query itself, goes on to the
                // subscriber.
                if (throwable instanceof PermissionRefuseException
                        || throwable instanceof LocationFailedException
                        || throwable instanceof PermissionRefusedNeverAskException) {
                    return userService.searchPlantList(new GetMyPlantReqBean(0.0D, 0.0D, ownerId));
                } else {

                    return Observable.error(throwable);
                }
            }
        })
                .subscribe(new CommonSubscriber<GetMyStationRetBean>(mPActivity, mLv) {
                    @Override
                    protected void onRightReturn(GetMyStationRetBean data) {
                        // A null reply leaves the current rows in place.
                        if (data != null) {
                            // Row 0 is always the totals summary, followed by one row per station
                            // in reply order; with 3 stations the adapter gets 4 items.
                            List<MyStationsItemBean> l = new ArrayList<>();
                            l.add(new MyStationsItemBean(data.getTotal_energy(), data.getToday_income(), data.getToday_energy()));
                            for (GetMyStationRetBean.ListEntity e : data.getList()) {
                                l.add(new MyStationsItemBean(e));
                            }
                            mAdapter.setDatas(l);
                        }
                    }
                });
    }

    /**
     * List header showing portrait, name, description and an id; the id comes from the logged-in
     * account, not from the intent.
     */
    public static class HeadLv extends AbsFrameLayout {
        ImageView ivPortrait;
        TextView tvDesc;
        TextView tvId;
        TextView tvName;

        public HeadLv(Context context) {
            super(context, null, R.layout.self_info_lv_head);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Refilled each time the header is attached, from the stored account; when no user is
            // stored the id text is left unchanged.
            UserBean userBean = UserDao.getInStance().getUserBean();
            if (userBean != null) {
                tvId.setText("" + userBean.getUid());
            }
        }

        public void updatePortrait(String portrait) {
            // The image tag is derived from the logged-in account's uid, whichever profile is on
            // screen.
            String s = LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid());
            LoadImageUtil.loadPortrait(s, portrait, ivPortrait);
        }

        public void updateNikename(String nikename) {
            // A null name keeps the previous text, so a missing extra does not blank it.
            if (nikename != null) {
                tvName.setText(nikename);
            }
        }

        public void updateDesc(String desc) {
            // A null or empty description falls back to a placeholder string.
            if (desc != null && !desc.equals("")) {
                tvDesc.setText(desc);
            } else {
                tvDesc.setText(getContext().getString(R.string.selfinfoactivity_14));
            }
        }
    }

    /**
     * Opens the edit screen; its result returns through onActivityResult under the same request
     * code.
     */
    void onEditSelfInfo() {
        AppUtil.startActivityForResult_(this, EditSelfInfoActivity.class, null, RequestCodeConstant.REQUEST_EDIT_SELF_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit updates the header, using the url, nikeName and desc extras; a
        // missing name is ignored and a missing description shows the placeholder.
        if (requestCode == RequestCodeConstant.REQUEST_EDIT_SELF_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                String p = data.getStringExtra("url");
                String n = data.getStringExtra("nikeName");
                String d = data.getStringExtra("desc");
                mHeadLv.updatePortrait(p);
                mHeadLv.updateNikename(n);
                mHeadLv.updateDesc(d);
            }
        }
    }

    /**
     * Two-type adapter: index 0 builds the totals row view, index 1 the station row view, and any
     * other index yields null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter<MyStationsItemBean, SelfInfoActivity> {
        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<MyStationsItemBean, SelfInfoActivity> onCreateItemView(int typeIndex) {
            switch (typeIndex) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItemEnergy.class, R.layout.self_info_lv_enerty_item);
                case 1:
                    return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.self_info_lv_item);
            }
            return null;
        }
    }

    /**
     * Totals row: it reads the three values the summary bean was built with, not a station entity.
     */
    static class LvItemEnergy extends AbsLvItemView<MyStationsItemBean, SelfInfoActivity> {
        TextView tvTIncome;
        TextView tvTotaLvlTitle;
        TextView tvTEnergy;
        TextView tvStationLvTitle;
        TextView tvTotalEnergy;

        public LvItemEnergy(Context context, int i) {
            super(context, i);
        }

        @Override
        public void updateUi(int i, List<? extends MyStationsItemBean> list) {
            MyStationsItemBean b = list.get(i);
            tvTotalEnergy.setText(UnitUtils.convertEnergy(mAppContext, b.getTotal_energy(), 25, 12));
            tvTIncome.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, b.gettIncome(), 15, 10));
            tvTEnergy.setText(UnitUtils.convertEnergy(mAppContext, b.gettEnergy(), 15, 10));

            // Titles depend on the viewer's relationship read from the activity, so the same
            // figures get guest or non-guest wording.
            if (StationUtil.parseAccoutRelationshipInPlant(mPActivity.ownerType) == Type.AccountRelationshipInPlant.GUEST) {
                tvStationLvTitle.setText(mAppContext.getString(R.string.selfinfoactivity_6));
                tvTotaLvlTitle.setText(mAppContext.getString(R.string.selfinfoactivity_7));
            } else {
                tvStationLvTitle.setText(mAppContext.getString(R.string.selfinfoactivity_4));
                tvTotaLvlTitle.setText(mAppContext.getString(R.string.selfinfoactivity_5));
            }
        }
    }

    /**
     * Station row: it keeps the entity it last displayed so that tapping the row opens that
     * station.
     */
    static class LvItem extends AbsLvItemView<MyStationsItemBean, SelfInfoActivity> {
        TextView tvStationCapacity;
        TextView tvStationName;
        TextView tvTotalEnergy;
        TextView tvHour;
        TextView tvDistance;
        TextView tvStationType;

        ImageView ivPortrait;
        ImageView ivPic;
        View mPaddingView;

        public LvItem(Context context, int i) {
            super(context, i);
        }

        private GetMyStationRetBean.ListEntity entity;

        @Override
        public void updateUi(int i, List<? extends MyStationsItemBean> list) {
            // Stored for onToStation, which the row's click binding calls later.
            entity = list.get(i).getListEntity();

            tvStationType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(entity.getType())));
            tvStationCapacity.setText("" + UnitUtils.convertCapacityBaseOnKwp(mAppContext, entity.getCapcity(), 12, 12));

            tvStationName.setText(entity.getName());
            tvTotalEnergy.setText(UnitUtils.convertEnergy(mAppContext, entity.getTotal_energy(), 25, 12));
            tvHour.setText(UnitUtils.convertHour(mAppContext, entity.getAvrg_energy(), 25, 12));
            tvDistance.setText(entity.getDistance() + "km");
            // The picture address is the entity's path plus its first picture name, or the bare
            // path when there is no url object.
            LoadImageUtil.loadStationViewpagerPic(entity.getPath() + (entity.getUrl() != null ? entity.getUrl().getPic_1() : ""), ivPic);
            // The owner photo is used as-is when it contains "http" and is otherwise appended to
            // the entity path; for example, path "p/" and photo "a.jpg" give "p/a.jpg".
            String portrait = entity.getOwner_photo()!=null&& entity.getOwner_photo().contains("http")?entity.getOwner_photo():entity.getPath()+ entity.getOwner_photo();
            LoadImageUtil.loadPortrait(portrait, ivPortrait);

            // Only the last row sets the spacer, which is hidden for guests and shown otherwise.
            if (i == list.size() - 1) {
                if (StationUtil.parseAccoutRelationshipInPlant(mPActivity.ownerType) == Type.AccountRelationshipInPlant.GUEST) {
                    mPaddingView.setVisibility(View.GONE);
                } else {
                    mPaddingView.setVisibility(View.VISIBLE);
                }
            }
        }

        void onToStation() {
            Bundle b = new Bundle();
            // Uses the entity from the most recent updateUi, so the row must have been filled
            // before it is tapped.
            b.putLong("stationId", entity.getId());
            AppUtil.startActivity_(mPActivity, StationMainActivity.class, b);
        }
    }

    void onBack() {
        onBackKey();
    }
}
