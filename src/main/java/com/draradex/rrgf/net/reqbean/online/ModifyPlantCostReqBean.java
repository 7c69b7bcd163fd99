/*
 * Request bean for a plant's cost settings. Only plant_id comes through the constructor, and every
 * other field is filled by setters. cost and interest are strings, so their number format is left
 * to the caller, while percent, repay and years are numbers that stay 0 unless set.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantCostReqBean extends BasePlantIdUidReqBean {
    private String cost;
    private String interest;
    private float percent;
    private int repay;
    private int years;

    public ModifyPlantCostReqBean(long plant_id) {
        super(plant_id);
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getRepay() {
        return repay;
    }

    public void setRepay(int repay) {
        this.repay = repay;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
