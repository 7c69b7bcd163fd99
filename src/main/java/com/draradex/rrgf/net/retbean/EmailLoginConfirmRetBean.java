/*
 * Response bean that extends BaseResponseBean with uid, token and usrname values. uid stays 0 and
 * token and usrname stay null until their setters are called; nothing here checks them.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class EmailLoginConfirmRetBean extends BaseResponseBean {
    private long uid;
    private String token;
    private String usrname;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsrname() {
        return usrname;
    }

    public void setUsrname(String usrname) {
        this.usrname = usrname;
    }
}
