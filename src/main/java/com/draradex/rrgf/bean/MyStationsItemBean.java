/*
 * Wraps either the plant totals or one plant as a typed row for the multi-type list adapter. The
 * constructor used fixes the row type handed to the superclass, and only the fields of that type
 * are set.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.base.AdapterMultiTypeDataBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;

/**
 * A row of the personal page's plant list: type 0 the totals (total energy, today's income,
 * today's energy), type 1 one plant.
 */
public class MyStationsItemBean extends AdapterMultiTypeDataBean {

    private String total_energy;
    private String tIncome;
    private String tEnergy;
    private GetMyStationRetBean.ListEntity listEntity;

    public MyStationsItemBean(String total_energy, String tIncome, String tEnergy) {
        // Row type 0: only the three total strings are set, and listEntity stays null.
        super(0);
        this.total_energy = total_energy;
        this.tIncome = tIncome;
        this.tEnergy = tEnergy;
    }

    public MyStationsItemBean(GetMyStationRetBean.ListEntity listEntity) {
        // Row type 1: the three totals stay null.
        super(1);
        this.listEntity = listEntity;
    }

    public String getTotal_energy() {
        return total_energy;
    }

    public String gettIncome() {
        return tIncome;
    }

    public String gettEnergy() {
        return tEnergy;
    }

    public GetMyStationRetBean.ListEntity getListEntity() {
        return listEntity;
    }
}
