package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.base.AdapterMultiTypeDataBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A row of the area search list: a search hit (searchOrHistory 0, with its CityBean, not stored),
 * or an area chosen earlier (1, kept in the local database with the time it was chosen), or the
 * "clear all" row (row type 1).
 */
@DatabaseTable(tableName = "area_search_history")
public class AreaSearchItemBean extends AdapterMultiTypeDataBean {

    @DatabaseField(generatedId = true, canBeNull = false, useGetSet = true)
    private int id;
    @DatabaseField(canBeNull = false, useGetSet = true)
    private long areaId;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String cityCode;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String cityNameStr;
    /** yyyy-MM-dd HH:mm */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String dateTime;

    private int searchOrHistory = 1;
    private CityBean cityBean;

    public AreaSearchItemBean() {
    }

    public AreaSearchItemBean(int lvType) {
        super(lvType);
    }

    /** A chosen area to keep: dateTime in yyyy-MM-dd HH:mm form. */
    public AreaSearchItemBean(long areaId, String dateTime, CityBean cityBean) {
        this.areaId = areaId;
        this.dateTime = dateTime;
        this.cityCode = cityBean.getCityCode();
        this.cityNameStr = cityBean.getCityNameStr();
    }

    /** Search hits from the cities found; null gives null. */
    public static List<AreaSearchItemBean> bulidWithCityBeans(List<CityBean> cityBeans) {
        if (cityBeans == null) {
            return null;
        }
        List<AreaSearchItemBean> items = new ArrayList<>();
        for (CityBean cityBean : cityBeans) {
            AreaSearchItemBean item = new AreaSearchItemBean();
            item.searchOrHistory = 0;
            item.cityBean = cityBean;
            items.add(item);
        }
        return items;
    }

    public int getSearchOrHistory() {
        return searchOrHistory;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityNameStr() {
        return cityNameStr;
    }

    public void setCityNameStr(String cityNameStr) {
        this.cityNameStr = cityNameStr;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /** Newest first; a time that does not parse sorts last. */
    public static class AreaSearchItemCompartor implements Comparator<AreaSearchItemBean> {
        @Override
        public int compare(AreaSearchItemBean a, AreaSearchItemBean b) {
            Date da = a.dateTime == null ? null : DateTimeUtil.getDateFromTimeStr(a.dateTime, "yyyy-MM-dd HH:mm");
            Date db = b.dateTime == null ? null : DateTimeUtil.getDateFromTimeStr(b.dateTime, "yyyy-MM-dd HH:mm");
            if (da == null || db == null) {
                return da == null ? (db == null ? 0 : 1) : -1;
            }
            return db.compareTo(da);
        }
    }
}
