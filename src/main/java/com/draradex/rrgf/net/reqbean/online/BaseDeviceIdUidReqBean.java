/*
 * The same device id as BaseDeviceIdReqBean, but built on BaseUidReqBean, so it also carries the
 * uid.
 */
package com.draradex.rrgf.net.reqbean.online;

public class BaseDeviceIdUidReqBean extends BaseUidReqBean {
    private String device_id;

    public BaseDeviceIdUidReqBean(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
