/*
 * Request bean holding a sort_type code set at construction; the class does not limit which int
 * values are allowed.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetIntentionlistReqBean extends BaseUidReqBean {
    private int sort_type;

    public GetIntentionlistReqBean(int sort_type) {
        this.sort_type = sort_type;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
}
