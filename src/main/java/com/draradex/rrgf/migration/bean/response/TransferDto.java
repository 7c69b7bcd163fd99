package com.draradex.rrgf.migration.bean.response;

/**
 * The account's migration state: 0 not eligible, 1 eligible (not applied), 2 submitted (waiting
 * for its range), 3 migrating, 4 migrated, 5 failed; with the chosen time range.
 */
public class TransferDto {
    private int state;
    private String range;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
