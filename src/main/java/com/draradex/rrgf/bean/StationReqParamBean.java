package com.draradex.rrgf.bean;

/** What the plant list asks the server for: which plants (scope) and in which order (sort type). */
public class StationReqParamBean {
    private int scope;
    private int sortType;

    public StationReqParamBean(int scope, int sortType) {
        this.scope = scope;
        this.sortType = sortType;
    }

    public int getScope() {
        return scope;
    }

    public int getSortType() {
        return sortType;
    }
}
