/*
 * Carries isAccept as the server's raw text beside the inherited result code; nothing here parses
 * or checks it.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetUserAcceptRetBean extends BaseResponseBean {
    private String isAccept;

    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }
}
