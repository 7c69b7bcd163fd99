/*
 * Request bean carrying a single gsn, set in the constructor, alongside the BaseUidReqBean fields.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetCollectorDetailReqBean extends BaseUidReqBean {
    private String gsn;

    public GetCollectorDetailReqBean(String gsn) {
        this.gsn = gsn;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }
}
