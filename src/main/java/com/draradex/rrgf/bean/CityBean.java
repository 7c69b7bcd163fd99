/*
 * Maps one area to the ORMLite "city" table and orders and groups areas for an index-lettered
 * list. Server entries become CityBean through the two entity constructors. CityBeanCompartor then
 * sorts them by index letter and name, and AlphabetGroupBean and HotAreasBean wrap the sorted
 * lists into the list's sections.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.util.CharacterUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * An area (city) of the area list, kept in the local database for the area search. Built from
 * the server's area list (GetResidenceRetBean: arealist, favorlist).
 */
@DatabaseTable(tableName = "city")
public class CityBean implements Serializable {
    /**
     * Pinned so that the serialized form does not depend on a version id computed from the class's
     * members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With useGetSet, ORMLite reads and writes each column through its getter and setter rather
     * than the field, so renaming one of them breaks the mapping.
     */
    @DatabaseField(generatedId = true, canBeNull = false, useGetSet = true)
    private int id;
    @DatabaseField(canBeNull = false, useGetSet = true)
    private long areaId;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String cityCode;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String cityNameStr;

    /**
     * ORMLite needs this no-argument constructor to build the beans it reads back from the table.
     */
    public CityBean() {
    }

    public CityBean(long areaId, String cityCode, String cityNameStr) {
        this.areaId = areaId;
        this.cityCode = cityCode;
        this.cityNameStr = cityNameStr;
    }

    /**
     * Both server entry kinds carry the same three values; id stays 0 until the database assigns
     * one.
     */
    public CityBean(GetResidenceRetBean.ArealistEntity entity) {
        this(entity.getArea_id(), entity.getCity_code(), entity.getName());
    }

    public CityBean(GetResidenceRetBean.FavorlistEntity entity) {
        this(entity.getArea_id(), entity.getCity_code(), entity.getName());
    }

    /** A copy (the hot areas are shown apart from the list). */
    public CityBean(CityBean other) {
        this(other.areaId, other.cityCode, other.cityNameStr);
    }

    /** The index letter of the name (see CharacterUtil.getSpellingHeadUpCase). */
    public String getFirstAlphabetUpperCase() {
        return CharacterUtil.getSpellingHeadUpCase(cityNameStr);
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

    /** By index letter ("#" last), then by name. */
    public static class CityBeanCompartor implements Comparator<CityBean> {
        @Override
        public int compare(CityBean a, CityBean b) {
            // Example: "A" against "#" returns -1, so "A" comes first; two different letters such
            // as "B" and "C" use String.compareTo; equal letters, "#" included, fall through to
            // the names.
            String la = a.getFirstAlphabetUpperCase();
            String lb = b.getFirstAlphabetUpperCase();
            if (!la.equals(lb)) {
                if ("#".equals(la)) {
                    return 1;
                }
                if ("#".equals(lb)) {
                    return -1;
                }
                return la.compareTo(lb);
            }
            // A null name counts as "", so it sorts ahead of every named city with the same
            // letter.
            String na = a.cityNameStr == null ? "" : a.cityNameStr;
            String nb = b.cityNameStr == null ? "" : b.cityNameStr;
            return na.compareTo(nb);
        }
    }

    /** A section of the area list: its letter, and its cities or the hot areas. */
    public static class AlphabetGroupBean {
        private final String alphabetStr;
        private final List<CityBean> cityBeans;
        private final HotAreasBean hotAreasBean;

        /**
         * The lists are kept as passed, not copied, so later changes to the caller's list show in
         * the section.
         */
        public AlphabetGroupBean(String alphabetStr, List<CityBean> cityBeans, HotAreasBean hotAreasBean) {
            this.alphabetStr = alphabetStr;
            this.cityBeans = cityBeans;
            this.hotAreasBean = hotAreasBean;
        }

        public String getAlphabetStr() {
            return alphabetStr;
        }

        public List<CityBean> getCityBeans() {
            return cityBeans;
        }

        public HotAreasBean getHotAreasBean() {
            return hotAreasBean;
        }
    }

    /** The areas offered first. */
    public static class HotAreasBean {
        private final List<CityBean> cityBeans;

        public HotAreasBean(List<CityBean> cityBeans) {
            this.cityBeans = cityBeans;
        }

        public List<CityBean> getCityBeans() {
            return cityBeans;
        }
    }
}
