/*
 * Holds the plant and finance values of a planned plant as a request bean carrying the user's uid.
 * It can start empty, from map inputs (position, city code, map type, rectangle, area and a
 * capacity string), as a field-by-field copy of another bean, or from a GetIntentionDetailRetBean
 * reply. It is Parcelable, with both the writing side and CREATOR going through JsonParcel, so it
 * can be passed between Android components.
 */
package com.draradex.rrgf.net.reqbean.online;

import android.os.Parcel;
import android.os.Parcelable;
import com.draradex.rrgf.net.retbean.base.JsonParcel;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;

public class CompleteIntentionReqBean extends BaseUidReqBean implements Parcelable {
    private String name;
    private int type;
    private int installation;
    /**
     * latitude and longitude are floats, matching both the map-input constructor and the detail
     * reply.
     */
    private float latitude;
    private float longitude;
    private String city_code;
    private String map_type;
    private String rectangle;
    private String addr;
    private float area;
    private float capacity;
    private String time_zone;
    private float dip;
    private int azimuth;
    private int fee_elc;
    private float spontaneousRate;
    private float annual_yield;
    /**
     * price, price_net, the subsidy amounts, subsidy_build, cost and interest are kept as strings
     * and are never parsed here.
     */
    private String price;
    private String price_net;
    private String subsidy;
    /**
     * Each subsidy string has a matching years count: subsidy, local, city and county;
     * subsidy_build has none.
     */
    private int subsidy_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_county;
    private int subsidy_county_years;
    private String subsidy_build;
    private String cost;
    private float percent;
    private String interest;
    private int years;
    private int repay;

    /**
     * Every number starts at 0 and every string at null until setters fill them.
     */
    public CompleteIntentionReqBean() {
    }

    /**
     * Seeds the bean from map inputs only; name, the finance fields and uid stay 0 or null.
     */
    public CompleteIntentionReqBean(float latitude, float longitude, String city_code, String map_type,
                                    String rectangle, float area, String capacity) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.map_type = map_type;
        this.rectangle = rectangle;
        this.area = area;
        // capacity arrives as text and is parsed here, e.g. "5.5" becomes 5.5f; null or
        // non-numeric text makes Float.parseFloat throw, so no bean is built.
        this.capacity = Float.parseFloat(capacity);
    }

    /**
     * Copies every field one by one, strings by reference since they are immutable, so the two
     * beans can then be edited separately.
     */
    public CompleteIntentionReqBean(CompleteIntentionReqBean o) {
        name = o.name;
        type = o.type;
        installation = o.installation;
        latitude = o.latitude;
        longitude = o.longitude;
        city_code = o.city_code;
        map_type = o.map_type;
        rectangle = o.rectangle;
        addr = o.addr;
        area = o.area;
        capacity = o.capacity;
        time_zone = o.time_zone;
        dip = o.dip;
        azimuth = o.azimuth;
        fee_elc = o.fee_elc;
        spontaneousRate = o.spontaneousRate;
        annual_yield = o.annual_yield;
        price = o.price;
        price_net = o.price_net;
        subsidy = o.subsidy;
        subsidy_years = o.subsidy_years;
        subsidy_local = o.subsidy_local;
        subsidy_local_years = o.subsidy_local_years;
        subsidy_city = o.subsidy_city;
        subsidy_city_years = o.subsidy_city_years;
        subsidy_county = o.subsidy_county;
        subsidy_county_years = o.subsidy_county_years;
        subsidy_build = o.subsidy_build;
        cost = o.cost;
        percent = o.percent;
        interest = o.interest;
        years = o.years;
        repay = o.repay;
        // uid is private in BaseUidReqBean, so it is copied through its accessors.
        setUid(o.getUid());
    }

    /**
     * Takes over an intention's stored plant and finance values, to edit or build it.
     */
    public CompleteIntentionReqBean(GetIntentionDetailRetBean d) {
        // uid is not taken from the reply and spontaneousRate has no source here; both stay 0
        // until set.
        name = d.getName();
        type = d.getType();
        installation = d.getInstallation();
        latitude = d.getLatitude();
        longitude = d.getLongitude();
        city_code = d.getCity_code();
        map_type = d.getMap_type();
        rectangle = d.getRectangle();
        addr = d.getAddr();
        area = d.getArea();
        capacity = d.getCapacity();
        time_zone = d.getTime_zone();
        dip = d.getDip();
        azimuth = d.getAzimuth();
        // fee_elc is filled from the reply's fee_m_elc.
        fee_elc = d.getFee_m_elc();
        // annual_yield is filled from the reply's income_annual_rate.
        annual_yield = d.getIncome_annual_rate();
        price = d.getPrice();
        price_net = d.getPrice_net();
        // The reply's subsidyCountry becomes the plain subsidy field.
        subsidy = d.getSubsidyCountry();
        subsidy_years = d.getSubsidy_years();
        subsidy_local = d.getSubsidy_local();
        subsidy_local_years = d.getSubsidy_local_years();
        subsidy_city = d.getSubsidy_city();
        subsidy_city_years = d.getSubsidy_city_years();
        subsidy_county = d.getSubsidy_county();
        subsidy_county_years = d.getSubsidy_county_years();
        subsidy_build = d.getSubsidy_build();
        cost = d.getCost();
        percent = d.getPercent();
        interest = d.getInterest();
        years = d.getYears();
        repay = d.getRepay();
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing goes wholly through JsonParcel; CREATOR below reads through the same helper, so
        // a change to one must be mirrored in the other.
        JsonParcel.write(dest, this);
    }

    /**
     * Built by JsonParcel for this exact class, as the reading side of writeToParcel.
     */
    public static final Parcelable.Creator<CompleteIntentionReqBean> CREATOR = JsonParcel.creator(CompleteIntentionReqBean.class);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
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

    public String getMap_type() {
        return map_type;
    }

    public void setMap_type(String map_type) {
        this.map_type = map_type;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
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

    public float getCapacity() {
        return capacity;
    }

    /**
     * Takes a float, while the map-input constructor takes capacity as a string.
     */
    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public float getDip() {
        return dip;
    }

    public void setDip(float dip) {
        this.dip = dip;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    /**
     * Read back as fee_elc even though a detail reply supplies it as fee_m_elc.
     */
    public int getFee_elc() {
        return fee_elc;
    }

    public void setFee_elc(int fee_elc) {
        this.fee_elc = fee_elc;
    }

    /**
     * Filled only by this setter or by the copy constructor; neither other constructor sets it.
     */
    public float getSpontaneousRate() {
        return spontaneousRate;
    }

    public void setSpontaneousRate(float spontaneousRate) {
        this.spontaneousRate = spontaneousRate;
    }

    /**
     * Comes from income_annual_rate when the bean is built from a detail reply.
     */
    public float getAnnual_yield() {
        return annual_yield;
    }

    public void setAnnual_yield(float annual_yield) {
        this.annual_yield = annual_yield;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_net() {
        return price_net;
    }

    public void setPrice_net(String price_net) {
        this.price_net = price_net;
    }

    /**
     * Holds what a detail reply calls subsidyCountry.
     */
    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public int getSubsidy_years() {
        return subsidy_years;
    }

    public void setSubsidy_years(int subsidy_years) {
        this.subsidy_years = subsidy_years;
    }

    public String getSubsidy_local() {
        return subsidy_local;
    }

    public void setSubsidy_local(String subsidy_local) {
        this.subsidy_local = subsidy_local;
    }

    public int getSubsidy_local_years() {
        return subsidy_local_years;
    }

    public void setSubsidy_local_years(int subsidy_local_years) {
        this.subsidy_local_years = subsidy_local_years;
    }

    public String getSubsidy_city() {
        return subsidy_city;
    }

    public void setSubsidy_city(String subsidy_city) {
        this.subsidy_city = subsidy_city;
    }

    public int getSubsidy_city_years() {
        return subsidy_city_years;
    }

    public void setSubsidy_city_years(int subsidy_city_years) {
        this.subsidy_city_years = subsidy_city_years;
    }

    public String getSubsidy_county() {
        return subsidy_county;
    }

    public void setSubsidy_county(String subsidy_county) {
        this.subsidy_county = subsidy_county;
    }

    public int getSubsidy_county_years() {
        return subsidy_county_years;
    }

    public void setSubsidy_county_years(int subsidy_county_years) {
        this.subsidy_county_years = subsidy_county_years;
    }

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * percent is a float, while interest beside it is a string.
     */
    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getRepay() {
        return repay;
    }

    /**
     * No setter here checks its value, so ranges are left to the caller and the server.
     */
    public void setRepay(int repay) {
        this.repay = repay;
    }
}
