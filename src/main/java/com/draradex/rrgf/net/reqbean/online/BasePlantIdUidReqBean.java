/*
 * Adds a plant id, fixed at construction, to the inherited uid; subclasses pass their plant id up.
 */
package com.draradex.rrgf.net.reqbean.online;

public class BasePlantIdUidReqBean extends BaseUidReqBean {
    private long plant_id;

    public BasePlantIdUidReqBean(long plant_id) {
        this.plant_id = plant_id;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }
}
