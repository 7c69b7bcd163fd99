/*
 * Holds the email registration reply: a long uid that stays 0 if unset, a token and the nikename,
 * beside the inherited result code; no field is parsed or checked.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class RegEmailRetBean extends BaseResponseBean {
    private long uid;
    private String token;
    private String nikename;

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

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }
}
