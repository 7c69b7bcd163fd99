package com.draradex.rrgf.bean;

/**
 * How the inverter detail names one reading (by its protocol key): its label and unit.
 */
public class InverterParamBean {

    private String name;
    private String unit;

    public InverterParamBean(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
