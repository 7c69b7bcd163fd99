package com.draradex.rrgf.bean;

/**
 * What the plant list asks for: the scope (0 all my plants, 1 the ones I own, 2 the ones shared
 * with me) and the sort (0 newest first, 1 power, 2 energy today, 3 capacity; largest first).
 */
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
