/*
 * Holds mode, address, mask and gateway as the text received, beside the inherited result code,
 * with no parsing into numbers or addresses.
 */
package com.draradex.rrgf.net.retbean.offline;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class WANNRetBean extends BaseResponseBean {
    /**
     * Kept as a string; the bean ties no rule between its value and the other three fields.
     */
    private String mode;
    private String address;
    private String mask;
    private String gateway;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
