package com.draradex.rrgf.migration.bean.response;

/**
 * A time range offered for the account migration.
 */
public class TimeQuantum {
    private long id;
    private String range;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
