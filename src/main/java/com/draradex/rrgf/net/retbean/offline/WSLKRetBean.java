/*
 * Holds status, ssid and mac as raw strings beside the inherited result code; status is not mapped
 * to an enum here, so callers compare its text themselves.
 */
package com.draradex.rrgf.net.retbean.offline;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class WSLKRetBean extends BaseResponseBean {
    private String status;
    private String ssid;
    private String mac;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
