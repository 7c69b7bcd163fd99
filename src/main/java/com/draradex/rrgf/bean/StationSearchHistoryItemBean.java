/*
 * List item that serves two roles. As a row of the station_search_history table it stores a
 * generated id, a dateTime string and a searchKey through ORMLite. As a wrapper it holds one
 * search-result ListEntity, which is not a database column. getSearchOrHistory tells the roles
 * apart: 0 when a ListEntity is held, 1 otherwise. Extending AdapterMultiTypeDataBean lets a
 * multi-type list adapter show both kinds in one list. The nested comparator orders history
 * entries newest first by parsing dateTime.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "station_search_history")
public class StationSearchHistoryItemBean extends AdapterMultiTypeDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @DatabaseField(generatedId = true, canBeNull = false, useGetSet = true)
    private int id;
    /**
     * canBeNull is false for dateTime and searchKey, so both must be set before an insert. The
     * two-string constructor sets both.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private String dateTime;
    @DatabaseField(canBeNull = false, useGetSet = true)
    private String searchKey;

    /**
     * Has no DatabaseField, so it is never stored. Items loaded from the table have it null and
     * report 1 from getSearchOrHistory.
     */
    private SearchStationsRetBean.ListEntity listEntity;

    public StationSearchHistoryItemBean(SearchStationsRetBean.ListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public StationSearchHistoryItemBean() {
        super();
    }

    public StationSearchHistoryItemBean(int type) {
        super(type);
    }

    public StationSearchHistoryItemBean(String curDateTimeStr, String searchKey) {
        this.setDateTime(curDateTimeStr);
        this.setSearchKey(searchKey);
    }

    /**
     * A null input returns null, and an empty list returns an empty list. Otherwise each result is
     * wrapped in input order; three entities give three items, each reporting 0 from
     * getSearchOrHistory.
     */
    public static List<StationSearchHistoryItemBean> bulidWithStationSearchEntity(List<SearchStationsRetBean.ListEntity> searchResults) {
        List<StationSearchHistoryItemBean> searchResultBeans = null;
        if (searchResults == null) {
            searchResultBeans = null;
        } else {
            searchResultBeans = new ArrayList<>();
            for (SearchStationsRetBean.ListEntity listEntity : searchResults) {
                searchResultBeans.add(new StationSearchHistoryItemBean(listEntity));
            }
        }
        return searchResultBeans;
    }

    public int getSearchOrHistory() {
        // An item built from a ListEntity returns 0, while one built from a date and key, or
        // loaded from the table, returns 1.
        return listEntity != null ? 0 : 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public SearchStationsRetBean.ListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(SearchStationsRetBean.ListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public static class StationSearchHistoryCompartor implements Comparator<StationSearchHistoryItemBean> {
        @Override
        public int compare(StationSearchHistoryItemBean stationSearchHistoryItemBean1, StationSearchHistoryItemBean stationSearchHistoryItemBean2) {
            // Both dateTime strings are parsed with the pattern yyyy-MM-dd HH:mm, so stored values
            // must use that form.
            Date date1 = DateTimeUtil.getDateFromTimeStr(stationSearchHistoryItemBean1.getDateTime(), "yyyy-MM-dd HH:mm");
            Date date2 = DateTimeUtil.getDateFromTimeStr(stationSearchHistoryItemBean2.getDateTime(), "yyyy-MM-dd HH:mm");

            // Negating the ascending comparison puts the later time first. An entry at 10:05 sorts
            // ahead of one at 09:30 on the same day.
            return -date1.compareTo(date2);
        }
    }
}
