/*
 * Request bean pairing a plant id, stored by BasePlantIdUidReqBean, with an about text that is set
 * at construction and can be changed later.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantAboutReqBean extends BasePlantIdUidReqBean {
    private String about;

    public ModifyPlantAboutReqBean(long plant_id, String about) {
        super(plant_id);
        this.about = about;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
