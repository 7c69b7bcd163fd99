package com.draradex.rrgf.bean;

/**
 * One row of the manual add-device list: the data logger serial typed in it.
 */
public class AddDeviceManuallyLvBean {

    private String sn;

    public AddDeviceManuallyLvBean(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
