/*
 * Lets the user search stations by name and returns the chosen results to the caller. While the
 * key is empty, the list shows the saved search history, sorted and followed by a clear-all row.
 * Any non-empty key triggers a remote search using the passed search parameters. Picking a result
 * or pressing Done stores the key in the local history and returns results under "searchResults".
 * Back and the right button return RESULT_CANCELED. The list adapter uses two row views: a text
 * row for history and results, and the clear-all row.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.AbsLvItemView;
import com.draradex.rrgf.adapter.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.StationSearchHistoryItemBean;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.db.SearchStationHistoryDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.widget.SubEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.find_stations_search_activity)
public class FindStationSearchActivity extends AbstractActivity
{

	@ViewById(R.id.et_1)
	SubEditText mEt1;
	@ViewById(R.id.lv)
	ListView mLv;
	@ViewById(R.id.tv_1)
	TextView mTvSearchHistoryTip;
	@ViewById(R.id.no_data)
	ViewGroup lyNodata;

	@Bean
	Adapter mAdapter;
	@Extra("stationSearchParam")
	StationSearchParam mStationSearchParam;

	/**
	 * Trimmed current input, updated on every text change. It is saved to history and always
	 * returned as the "searchKey" extra, even on cancel.
	 */
	private String searchKey;

	private SearchStationHistoryDao mDao;

	private PlantServiceImpl plantService;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// In AndroidAnnotations this onCreate runs before the views are bound, so mDao is ready
		// when afterView loads the history.
		mDao = new SearchStationHistoryDao(mAppContext, StationSearchHistoryItemBean.class);
	}

	@AfterViews
	void afterView()
	{
		plantService = new PlantServiceImpl(mPActivity);
		// The empty view shows whenever the adapter has no rows, for example when there is no
		// history and no key.
		mLv.setEmptyView(lyNodata);
		mLv.setAdapter(mAdapter);
		mEt1.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					// Done saves the current key to history (if one was typed) and
					// returns every result now listed.
					if (!TextUtils.isEmpty(searchKey))
					{
						mDao.add(new StationSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm"), searchKey));
					}
					// -1 asks handleBack for every result row currently in the list.
					handleBack(RESULT_OK, -1);
					return true;
				}
				return false;
			}
		});
		updateLvWithHistoryAction();
	}

	/**
	 * 在历史有数据的情况下展示历史记录(历史数据),否则显示空
	 */
	private void updateLvWithHistoryAction()
	{
		List<StationSearchHistoryItemBean> stationSearchHistoryBeans = mDao.queryAllRecord();
		// When history exists, the tip is shown and a clear-all row is appended. When it is empty
		// or null, the list is set as-is and the empty view appears.
		if (stationSearchHistoryBeans != null && stationSearchHistoryBeans.size() > 0)
		{
			mTvSearchHistoryTip.setVisibility(View.VISIBLE);
			// Sorting happens before the clear-all row is appended, so that row stays last, which
			// onItemClicked relies on.
			Collections.sort(stationSearchHistoryBeans, new StationSearchHistoryItemBean.StationSearchHistoryCompartor());
			// 末尾追加“清除全部”条目
			stationSearchHistoryBeans.add(new StationSearchHistoryItemBean(1));
		}
		mAdapter.setDatas(stationSearchHistoryBeans);
	}

	@TextChange(R.id.et_1)
	void onTextChange(CharSequence text, int start, int before, int count)
	{
		searchKey = text.toString().trim();
		// Clearing the field brings back the history list.
		if (TextUtils.isEmpty(searchKey))
		{
			// An empty key shows the saved history again.
			updateLvWithHistoryAction();
		}
		else
		{
			doSearch(searchKey);
		}
	}

	private void doSearch(String areaName)
	{
		// Without search parameters no request is made, and the list keeps what it showed before.
		if (mStationSearchParam != null)
		{
			// param and mStationSearchParam are the same object, so param.getName() below returns
			// areaName.
			StationSearchParam param = mStationSearchParam;
			mStationSearchParam.setName(areaName);

			plantService.searchPlantList(param.getPageNum(), param.getSortType(), param.getCityCode(), param.getMapType(),
					param.getLongtitude(), param.getLatitude(), param.getName(), param.getStationType(), param.getUpperCapacity(), param
							.getLowCapacity(), param.getGridType()).subscribe(new CommonSubscriber<SearchStationsRetBean>(mPActivity)
			{
				@Override
				protected void onRightReturn(SearchStationsRetBean reponse)
				{
					mTvSearchHistoryTip.setVisibility(View.GONE);
					// The results are wrapped as item beans carrying their list entities, which
					// lets handleBack collect them and replaces any history rows.
					mAdapter.setDatas(StationSearchHistoryItemBean.bulidWithStationSearchEntity(reponse.getList()));
				}
			});
		}
	}

	@ItemClick(R.id.lv)
	void onItemClicked(int pos)
	{
		StationSearchHistoryItemBean areaSearchItemBean = mAdapter.getDatas().get(pos);
		// Value 0 marks a search result row: the current key is saved and only that row's station
		// is returned.
		if (areaSearchItemBean.getSearchOrHistory() == 0)
		{
			mDao.add(new StationSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm"), searchKey));
			handleBack(RESULT_OK, pos);
		}
		else if (pos == (mAdapter.getDatas().size() - 1))
		{
			mDao.deleteAll();
			updateLvWithHistoryAction();
		}
		else
		{
			// A history row puts its key back into the field; that fires onTextChange, which runs
			// a search for it.
			mEt1.setText(areaSearchItemBean.getSearchKey());
		}
	}

	@Click(R.id.tv_2)
	void onRightClicked()
	{
		handleBack(RESULT_CANCELED, -1);
	}

	@Override
	public void onBackKey()
	{
		handleBack(RESULT_CANCELED, -1);
	}

	/**
	 * @param pos
	 *            pos ==-1 时返回全部搜索结果,否则只返回该位置的结果
	 */
	private void handleBack(int resultState, int pos)
	{
		Intent intent = new Intent();
		intent.putExtra("searchKey", searchKey);
		if (resultState == RESULT_OK)
		{
			if (pos == -1)
			{
				// Rows without a list entity, such as history and clear-all rows, are skipped. If
				// history is still showing, the returned list is empty.
				ArrayList<SearchStationsRetBean.ListEntity> l = new ArrayList<SearchStationsRetBean.ListEntity>();
				if (mAdapter.getDatas() != null)
				{
					for (StationSearchHistoryItemBean tmp : mAdapter.getDatas())
					{
						if (tmp.getListEntity() != null)
						{
							l.add(tmp.getListEntity());
						}
					}
				}
				intent.putParcelableArrayListExtra("searchResults", l);
			}
			else
			{
				ArrayList<SearchStationsRetBean.ListEntity> l = new ArrayList<SearchStationsRetBean.ListEntity>();
				// Reached only from a result row, so that row's entity is present.
				l.add(mAdapter.getDatas().get(pos).getListEntity());
				intent.putParcelableArrayListExtra("searchResults", l);
			}
		}
		setResult(resultState, intent);
		AppUtil.finish_(this);
	}

	@EViewGroup(R.layout.search_addr_lv_item)
	static class ItemView extends AbsLvItemView<StationSearchHistoryItemBean, Activity>
	{
		@ViewById(R.id.tv_1)
		TextView mTv;

		public ItemView(Context context)
		{
			super(context);
		}

		@Override
		public void updateUi(int pos, List<StationSearchHistoryItemBean> data)
		{
			// A result row shows the station name, and a history row shows its saved key.
			SearchStationsRetBean.ListEntity entity = data.get(pos).getListEntity();
			if (entity != null)
			{
				mTv.setText(entity.getName());
			}
			else if (data.get(pos).getSearchKey() != null)
			{
				mTv.setText(data.get(pos).getSearchKey());
			}
		}
	}

	@EViewGroup(R.layout.find_area_search_lv_clear_item)
	static class ClearAllLvItem extends AbsLvItemView<StationSearchHistoryItemBean, Activity>
	{

		public ClearAllLvItem(Context context)
		{
			super(context);
		}

		/**
		 * The clear-all row is fixed layout with nothing to bind.
		 */
		@Override
		public void updateUi(int pos, List<StationSearchHistoryItemBean> data)
		{

		}

	}

	@EBean
	static class Adapter extends AbsMultiTypeLvAdapter<StationSearchHistoryItemBean, Activity>
	{

		@RootContext
		Activity mContext;

		@Override
		protected int onGetTypeCount()
		{
			// Two view types: 0 for history and result rows, 1 for the clear-all row.
			return 2;
		}

		@Override
		protected AbsLvItemView<StationSearchHistoryItemBean, Activity> onCreateItemView(int itemViewType)
		{
			AbsLvItemView view = null;
			switch (itemViewType)
			{
			case 0:
				view = FindStationSearchActivity_.ItemView_.build(mContext);
				break;
			case 1:
				view = FindStationSearchActivity_.ClearAllLvItem_.build(mContext);
				break;
			}
			// Any other type yields null.
			return view;
		}
	}

}
