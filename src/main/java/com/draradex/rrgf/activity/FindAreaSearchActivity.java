/*
 * Lets the user pick a city by typing a search term and returns its area id, city code and name as
 * the activity result. With an empty term the list shows saved search history, sorted and followed
 * by a clear-all row. With text it shows fuzzy matches from the city table. Picking a match
 * records it in history with the current time before finishing. Picking a history row finishes
 * with its stored values, and the clear-all row wipes history and reloads the list.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.AreaSearchItemBean;
import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.db.AreaSearchItemBeanDao;
import com.draradex.rrgf.db.CityBeanDao;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.widget.SubEditText;

import java.util.Collections;
import java.util.List;

public class FindAreaSearchActivity extends AbstractActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate.
     */
    SubEditText mEt1;
    ListView mLv;
    TextView mTvHistoryTag;

    Adapter mAdapter;

    private AreaSearchItemBeanDao mAreaSearchItemBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_area_search_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void onTextChange(CharSequence s, int start, int before, int count) {
        // Trimmed, so whitespace-only input counts as empty and brings the history back. Any other
        // term hides the history header and replaces the list with matches.
        String searchStr = s.toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            updateLvWithHistoryAction();
        } else {
            mTvHistoryTag.setVisibility(View.GONE);
            updateLvWithSearchAction(searchStr);
        }
    }

    void onBack() {
        // Cancel finishes with RESULT_CANCELED and no data.
        setResult(RESULT_CANCELED);
        AppUtil.finish_(this);
    }

    void onItemClicked(int position) {
        // Position indexes the adapter's current list, so it must match what setDatas last
        // received.
        AreaSearchItemBean areaSearchItemBean = mAdapter.getDatas().get(position);
        // 0: 搜索结果项
        if (areaSearchItemBean.getSearchOrHistory() == 0) {
            CityBean cityBean = areaSearchItemBean.getCityBean();
            // Search matches carry a CityBean, which is stored in history with its area id and a
            // minute-precision timestamp.
            mAreaSearchItemBeanDao.add(new AreaSearchItemBean(cityBean.getAreaId(),
                    DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm"), cityBean));
            handleFinish(cityBean.getAreaId(), cityBean.getCityCode(), cityBean.getCityNameStr());
        } else {
            // 看是否是删除全部的项
            if (position == (mAdapter.getDatas().size() - 1)) {
                // The clear-all entry is appended last in updateLvWithHistoryAction, so its
                // position is size - 1. For example, three saved records give four rows, and
                // position 3 clears.
                mAreaSearchItemBeanDao.deleteAll();
                updateLvWithHistoryAction();
            } else {
                // History rows finish with their own stored area id, code and name rather than a
                // CityBean.
                handleFinish(areaSearchItemBean.getAreaId(), areaSearchItemBean.getCityCode(), areaSearchItemBean.getCityNameStr());
            }
        }
    }

    void afterView() {
        // The DAO must exist before the first history load below.
        mAreaSearchItemBeanDao = new AreaSearchItemBeanDao(mAppContext, AreaSearchItemBean.class);
        mAdapter = new Adapter(this);
        mLv.setAdapter(mAdapter);
        updateLvWithHistoryAction();
    }

    private void updateLvWithHistoryAction() {
        List<AreaSearchItemBean> list = mAreaSearchItemBeanDao.queryAllRecord();
        // With null or empty history, the header's visibility is left as it is and no clear-all
        // row is added. The clear-all row is appended after sorting so that it stays last.
        if (list != null && list.size() > 0) {
            mTvHistoryTag.setVisibility(View.VISIBLE);
            // 对搜索记录条目排序
            Collections.sort(list, new AreaSearchItemBean.AreaSearchItemCompartor());
            // 添加"清除所有搜索记录"项
            list.add(new AreaSearchItemBean(1));
        }
        mAdapter.setDatas(list);
    }

    private void updateLvWithSearchAction(String searchStr) {
        // A new city DAO is built on each search. Matches are wrapped into AreaSearchItemBean
        // items before reaching the adapter.
        CityBeanDao cityBeanDao = new CityBeanDao(mAppContext, CityBean.class);
        List<CityBean> list = cityBeanDao.queryFuzzy(searchStr);
        List<AreaSearchItemBean> datas = AreaSearchItemBean.bulidWithCityBeans(list);
        mAdapter.setDatas(datas);
    }

    private void handleFinish(long areaId, String cyCode, String cityName) {
        // Result extras are keyed areaId, cityCode and cityName, set only with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("areaId", areaId);
        intent.putExtra("cityCode", cyCode);
        intent.putExtra("cityName", cityName);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(this);
    }

    /**
     * Type 0 uses the area item layout and type 1 the clear-all layout, both through
     * SearchResultLvItem. onGetTypeCount returns 2 to cover them, and any other type yields no
     * view.
     */
    static class Adapter extends AbsMultiTypeLvAdapter<AreaSearchItemBean, FindAreaSearchActivity> {
        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AreaSearchItemBean, FindAreaSearchActivity> onCreateItemView(int type) {
            switch (type) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), SearchResultLvItem.class, R.layout.find_area_search_lv_area_item);

                case 1:
                    return AbsLvItemView.build(getPActivity(), SearchResultLvItem.class, R.layout.find_area_search_lv_clear_item);
            }
            return null;
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }
    }
    static class ClearAllLvItem extends AbsLvItemView<AreaSearchItemBean, FindAreaSearchActivity> {

        public ClearAllLvItem(Context pContext, int layoutId) {
            super(pContext, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AreaSearchItemBean> datas) {

        }
    }


    /**
     * Shows the CityBean's name for search matches, otherwise the item's own name for history
     * rows. When both are null, the text is left untouched.
     */
    static class SearchResultLvItem extends AbsLvItemView<AreaSearchItemBean, FindAreaSearchActivity> {

        TextView mTv1;

        public SearchResultLvItem(Context pContext, int layoutId) {
            super(pContext, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends AreaSearchItemBean> datas) {
            if (datas.get(position).getCityBean() != null) {
                mTv1.setText(datas.get(position).getCityBean().getCityNameStr());
            } else if (datas.get(position).getCityNameStr() != null) {
                mTv1.setText(datas.get(position).getCityNameStr());
            }
        }
    }
}
