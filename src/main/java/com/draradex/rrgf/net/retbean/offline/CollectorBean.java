/*
 * Holds a collector's ip, mac and sn as plain strings beside the inherited result code; nothing is
 * parsed or checked, so a missing value stays null.
 */
package com.draradex.rrgf.net.retbean.offline;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class CollectorBean extends BaseResponseBean {
    private String ip;
    private String mac;
    private String sn;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
