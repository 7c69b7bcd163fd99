/*
 * Request bean adding a city_code string to the BaseUidReqBean fields; it stays null unless
 * setCity_code is called.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ComputeFinaceReqBean extends BaseUidReqBean {
    private String city_code;

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }
}
