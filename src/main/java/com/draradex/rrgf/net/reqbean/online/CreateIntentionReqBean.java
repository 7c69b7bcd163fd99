/*
 * Carries the location and site details for a new intention on top of the BaseUidReqBean fields.
 * The constructor fills every field except capacity, so a caller that needs capacity must call
 * setCapacity afterwards; otherwise it stays at the float default 0.0. Coordinates and area are
 * floats here, unlike the double coordinates in GetMyPlantReqBean and ModifyPlantLocationReqBean.
 */
package com.draradex.rrgf.net.reqbean.online;

public class CreateIntentionReqBean extends BaseUidReqBean {
    /**
     * A float keeps about 7 significant digits, so a longitude near 114 is held only in steps of
     * about 0.0000076 degrees.
     */
    private float latitude;
    private float longitude;
    private String city_code;
    private String addr;
    private float area;
    private String country;
    private String lan;
    private float capacity;

    public CreateIntentionReqBean(float latitude, float longitude, String city_code, String addr, float area, String country, String lan) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.addr = addr;
        this.area = area;
        this.country = country;
        this.lan = lan;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public float getCapacity() {
        return capacity;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }
}
