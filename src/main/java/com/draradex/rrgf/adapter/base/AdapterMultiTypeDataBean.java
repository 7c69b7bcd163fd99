package com.draradex.rrgf.adapter.base;

/**
 * Base of the rows of a list with several row types: the row's type, 0 by default.
 */
public class AdapterMultiTypeDataBean {

    private int lvType;

    public AdapterMultiTypeDataBean() {
    }

    public AdapterMultiTypeDataBean(int lvType) {
        this.lvType = lvType;
    }

    public int getLvType() {
        return lvType;
    }

    public void setLvType(int lvType) {
        this.lvType = lvType;
    }
}
