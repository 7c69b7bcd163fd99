/*
 * Pairs a plant id with a gsn string, both given to the constructor, on top of the inherited uid.
 */
package com.draradex.rrgf.net.reqbean.online;

public class BindPlantDeviceReqBean extends BasePlantIdUidReqBean {
    private String gsn;

    public BindPlantDeviceReqBean(long plant_id, String gsn) {
        super(plant_id);
        this.gsn = gsn;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }
}
