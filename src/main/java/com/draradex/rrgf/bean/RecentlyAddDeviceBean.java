/*
 * ORMLite row in the recently_added_logger table. Each row records one device gsn, with an id that
 * the database assigns.
 */
package com.draradex.rrgf.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 最近添加的设备记录<br>
 */
@DatabaseTable(tableName = "recently_added_logger")
public class RecentlyAddDeviceBean {
    /**
     * generatedId lets the database assign the id on insert. useGetSet makes ORMLite access the
     * field through getId and setId.
     */
    @DatabaseField(generatedId = true, canBeNull = false, useGetSet = true)
    private long id;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String gsn;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }

    public RecentlyAddDeviceBean(String gsn) {
        super();
        this.gsn = gsn;
    }

    /**
     * ORMLite needs a no-argument constructor to build objects when it reads rows.
     */
    public RecentlyAddDeviceBean() {
    }

}
