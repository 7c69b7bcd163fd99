/*
 * Adds one string field, lastDate, to the base response; the date is kept as text and not parsed
 * here.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetLastFrameRetBean extends BaseResponseBean {
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }
}
