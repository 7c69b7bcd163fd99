/*
 * Request bean holding two int codes, scope and sort_type, set by the constructor but editable
 * through setters; their meanings and valid ranges are not checked here.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetPlantListReqbean extends BaseUidReqBean {
    private int scope;
    private int sort_type;

    public GetPlantListReqbean(int scope, int sort_type) {
        this.scope = scope;
        this.sort_type = sort_type;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
