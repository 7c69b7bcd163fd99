/*
 * A response bean that adds one record's name, address, int type, the baisc_path string and three
 * logo strings to the base response fields. The fields mirror those of
 * GetCompanyListRetBean.ListEntity, but the two classes share no type. A change to one does not
 * reach the other.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetCompanyRetBean extends BaseResponseBean {
    private String name;
    private String address;
    /**
     * A primitive int, so an unset value reads 0.
     */
    private int type;
    private String baisc_path;
    private String logo1;
    private String logo2;
    private String logo3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBaisc_path() {
        return baisc_path;
    }

    public void setBaisc_path(String baisc_path) {
        this.baisc_path = baisc_path;
    }

    public String getLogo1() {
        return logo1;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public String getLogo3() {
        return logo3;
    }

    public void setLogo3(String logo3) {
        this.logo3 = logo3;
    }
}
