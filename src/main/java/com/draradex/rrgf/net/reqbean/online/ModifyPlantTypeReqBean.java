/*
 * Carries a plant id, handed to the superclass constructor, plus an int type value that the getter
 * and setter read and replace.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantTypeReqBean extends BasePlantIdUidReqBean {
    private int type;

    public ModifyPlantTypeReqBean(long plant_id, int type) {
        super(plant_id);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
