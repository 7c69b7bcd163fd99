/*
 * Request bean holding one intention_id, a long set at construction, next to the BaseUidReqBean
 * fields; no value is rejected here, including zero or negative ones.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetIntentionDetailReqbean extends BaseUidReqBean {
    private long intention_id;

    public GetIntentionDetailReqbean(long intention_id) {
        this.intention_id = intention_id;
    }

    public long getIntention_id() {
        return intention_id;
    }

    public void setIntention_id(long intention_id) {
        this.intention_id = intention_id;
    }
}
