/*
 * Extends CompleteIntentionReqBean, which is seeded through the parent constructor, with an
 * intention_id that stays 0 until setIntention_id is called.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyIntentionReqBean extends CompleteIntentionReqBean {
    private long intention_id;

    public ModifyIntentionReqBean(CompleteIntentionReqBean reqBean) {
        super(reqBean);
    }

    public long getIntention_id() {
        return intention_id;
    }

    public void setIntention_id(long intention_id) {
        this.intention_id = intention_id;
    }
}
