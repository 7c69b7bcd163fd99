/*
 * DAO for StationSearchHistoryItemBean rows keyed by Integer; each caller constructs it with its
 * own Context.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.bean.StationSearchHistoryItemBean;

public class SearchStationHistoryDao extends DbDao<StationSearchHistoryItemBean,Integer> {
	public SearchStationHistoryDao(Context context, Class<StationSearchHistoryItemBean> clazz){
		super(context, clazz);
	}

}
