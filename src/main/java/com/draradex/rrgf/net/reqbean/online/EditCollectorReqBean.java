/*
 * Request bean pairing a gsn with a name, on top of the BaseUidReqBean fields; the constructor
 * sets both, and the setters can change them later.
 */
package com.draradex.rrgf.net.reqbean.online;

public class EditCollectorReqBean extends BaseUidReqBean {
    private String gsn;
    private String name;

    public EditCollectorReqBean(String gsn, String name) {
        this.gsn = gsn;
        this.name = name;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
