/*
 * Request bean holding a plant id, kept by BasePlantIdUidReqBean, plus an int num whose range
 * nothing here checks.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetDelPlantPicReqBean extends BasePlantIdUidReqBean {
    private int num;

    public GetDelPlantPicReqBean(long plant_id, int num) {
        super(plant_id);
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
