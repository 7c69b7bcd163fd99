/*
 * Request bean holding only a device id, with accessors named after the device_id key and no uid.
 */
package com.draradex.rrgf.net.reqbean.online;

import com.draradex.rrgf.net.reqbean.base.BaseReqBean;

public class BaseDeviceIdReqBean extends BaseReqBean {
    private String device_id;

    public BaseDeviceIdReqBean(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
