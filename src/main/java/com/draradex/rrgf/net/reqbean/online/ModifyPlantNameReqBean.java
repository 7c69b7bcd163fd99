/*
 * Request bean pairing a plant id, stored by BasePlantIdUidReqBean, with a new name; nothing here
 * rejects a null or empty name.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantNameReqBean extends BasePlantIdUidReqBean {
    private String name;

    public ModifyPlantNameReqBean(long plant_id, String name) {
        super(plant_id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
