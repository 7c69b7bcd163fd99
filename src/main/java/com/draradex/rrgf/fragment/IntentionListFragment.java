/*
 * Shows the signed-in user's station intentions in a pull-to-refresh list; each pull requests the
 * list sorted by the checked radio button. afterView wires the empty view, adapter, refresh,
 * item-click and sort listeners. onResume and onUpdate compare the current user id with lastUid
 * and a shared-preference flag to decide whether to refresh, and for a signed-out user they hide
 * the sort bar, disable pulling and clear the list. Each refresh calls doGetList, whose response
 * replaces the adapter data and ends the refresh animation; Adapter builds LvItem rows that each
 * render one ListEntity.
 */
package com.draradex.rrgf.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.IntentionDetailActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.PlantLocationActivity;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetIntentionlistReqBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.FormatUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.UnitUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.station_intention_list_frag)
public class IntentionListFragment extends AbstractFragment<MainActivity> {
    @ViewById(R.id.lv)
    PullToRefreshListView mLv;
    @ViewById(R.id.ly_empty_to_create)
    ViewGroup mLyEmptyViewToCreate;
    @Bean
    Adapter mAdapter;
    @ViewById
    RadioGroup rg;
    /**
     * Sort sent with each request: 0 when rbtn_1 is checked, 2 when rbtn_3 is; any other checked
     * id keeps the previous value.
     */
    private int sortType = 0;
    //最后一次获取列表时用户id
    private long lastUid;

    @AfterViews
    void afterView() {
        // Set on the inner ListView, so the create-station prompt shows whenever the adapter has
        // no rows.
        mLv.getRefreshableView().setEmptyView(mLyEmptyViewToCreate);

        mLv.setAdapter(mAdapter);
        mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                doGetList();
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Bundle bundle = new Bundle();
                // The click position is shifted down by one before the adapter is read, so
                // position 1 opens the first entity's detail screen.
                bundle.putLong("intentionId", mAdapter.getItem(position - 1).getIntentionid());
                AppUtil.startActivity_(mPActivity, IntentionDetailActivity_.class, bundle);
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_1:
                        sortType = 0;
                        break;
                    case R.id.rbtn_3:
                        sortType = 2;
                        break;
                }
                // Starting a refresh fires onRefresh, which calls doGetList with the sortType just
                // set.
                mLv.setRefreshing();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        long uid = UserDao.getInStance().getUid();
        // Uid 0 is treated as signed out: the sort bar is hidden, pulling is disabled and the rows
        // are cleared; recording 0 makes the next sign-in look like a user change.
        if (uid == 0) {
            rg.setVisibility(View.GONE);
            mLv.setMode(PullToRefreshBase.Mode.DISABLED);
            mAdapter.setDatas(null);
            lastUid = uid;
        } else {
            rg.setVisibility(View.VISIBLE);
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Refreshes when the user changed or the flag is set, then clears the flag so the next
            // resume does not refresh again; with lastUid 5, uid 5 and the flag false nothing
            // happens, while uid 7 triggers a refresh.
            if (uid != lastUid || SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false)) {
                mLv.setRefreshing(true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false);
                lastUid = uid;
            }
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        handUiByUid();
    }

    //处理显示
    private void handUiByUid() {
        long uid = UserDao.getInStance().getUid();
        if (uid > 0) {
            rg.setVisibility(View.VISIBLE);
            mLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (uid != lastUid) {
                mLv.setRefreshing(true);
            } else if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false)) {
                mLv.setRefreshing(true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, false);
            }
        } else {
            rg.setVisibility(View.GONE);
            mLv.setMode(PullToRefreshBase.Mode.DISABLED);
            if (uid != lastUid) {
                mAdapter.setDatas(null);
            }
        }
        lastUid = uid;
    }


    private void doGetList() {
        // The request takes sortType as it is at the moment of the refresh.
        GetIntentionlistReqBean reqBean = new GetIntentionlistReqBean(sortType);
        HttpApi.getIntentionList(reqBean, null,
                new AbsHttpResponseListener<GetIntentionListRetBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(GetIntentionListRetBean reponse) {
                        // The response list replaces the adapter's data as a whole rather than
                        // adding to it.
                        IntentionListFragment.this.mAdapter.setDatas(reponse.getList());
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Runs after success or failure alike; the null check keeps a late finish
                        // from throwing once mLv has been cleared.
                        if (mLv != null) {
                            mLv.onRefreshComplete();
                        }
                    }


                });
    }

    @Click(R.id.btn_empty_to_create)
    void addStation() {
        // The button inside the empty view opens plant location in the create-intention mode.
        PlantLocationActivity.startByCreatePlant(mPActivity, Type.PlantAction.CREATE_INTENTION);
    }


    @EBean
    static class Adapter extends AbsSingleTypeLvAdapter<GetIntentionListRetBean.ListEntity, MainActivity> {

        @RootContext
        MainActivity mContext;

        @Override
        protected AbsLvItemView<GetIntentionListRetBean.ListEntity, MainActivity> onCreateItemView() {
            // Rows come from the subclass's build method so each row's layout is inflated and its
            // views bound before the adapter uses it.
            return IntentionListFragment_.LvItem_.build(mContext);
        }
    }


    @EViewGroup(R.layout.station_intention_list_fragment_lv_item)
    static class LvItem extends AbsLvItemView<GetIntentionListRetBean.ListEntity, MainActivity> {

        public LvItem(Context context) {
            super(context);
        }

        @ViewById
        TextView tvIntentName;
        @ViewById
        TextView tvAddr;
        @ViewById
        TextView tvCapcity;
        @ViewById
        ImageView ivType;
        @ViewById
        TextView tvInstallation;
        @ViewById
        TextView tvAnnualRate;

        @Override
        public void updateUi(int pos, List<GetIntentionListRetBean.ListEntity> data) {
            super.updateUi(pos, data);
            tvIntentName.setText(entity.getName());
            tvAddr.setText(entity.getAddr());
            // Capacity is multiplied by 1000 before conversion, so 2.5 becomes 2500; 25 and 14 are
            // passed to the converter as given.
            tvCapcity.setText(UnitUtil.convertCapacity(entity.getCapacity() * 1000, 25, 14));
            // The raw type is first parsed to a station type and then mapped to the icon resource
            // shown.
            ivType.setImageResource(StationUtil.parsePlantTypeResId(StationUtil.parseStationType(entity.getType())));
            tvInstallation.setText(StationUtil.parseInstallationStr(StationUtil.parseInstallation(entity.getInstallation())));

            // The installation is parsed again here; storage installations show "--", and all
            // others show annual yield as a percent string.
            if (StationUtil.parseInstallation(entity.getInstallation()) == Type.InstallationType.STORAGE) {
                tvAnnualRate.setText("--");//储能无年利率
            } else {
                tvAnnualRate.setText(FormatUtil.convertFloatToPercentStr2(entity.getAnnualYield()));
            }

        }
    }


}
