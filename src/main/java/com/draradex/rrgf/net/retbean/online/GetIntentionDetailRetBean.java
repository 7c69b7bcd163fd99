/*
 * A response bean holding one large record of fields: location, panel layout, prices, subsidies,
 * financing terms and computed energy and income figures. It is also Parcelable, so a whole
 * instance can pass between Android components. Both directions of parceling go through
 * JsonParcel, with no per-field code in this class. Apart from parceling, every member is a getter
 * or setter that returns or stores its field unchanged.
 */
package com.draradex.rrgf.net.retbean.online;

import android.os.Parcel;
import android.os.Parcelable;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.JsonParcel;

/**
 * Fields that are primitive read 0 when unset, and String fields read null.
 */
public class GetIntentionDetailRetBean extends BaseResponseBean implements Parcelable {
    private String name;
    private int type;
    private int installation;
    private String addr;
    /**
     * A float has about seven significant decimal digits. A longitude such as 121.123456 has nine,
     * so its last places are rounded when stored here.
     */
    private float latitude;
    private float longitude;
    /**
     * city_code, map_type, rectangle and time_zone are free-form strings with no format check in
     * this class.
     */
    private String city_code;
    private String map_type;
    private String rectangle;
    private String time_zone;
    private float area;
    private float capacity;
    private float dip;
    private int azimuth;
    /**
     * An int, so any fractional amount is truncated before it gets here. The other money-like
     * fields, price, price_net, cost and interest, are Strings instead.
     */
    private int fee_m_elc;
    /**
     * The amounts in price, price_net and cost arrive as Strings, so callers must parse them
     * before doing arithmetic. A null or non-numeric value fails at that parse.
     */
    private String price;
    private String price_net;
    /**
     * Subsidies come in pairs of an amount String and an int year count: country with
     * subsidy_years, then local, city and county each with its own _years field. subsidy_build has
     * no year count.
     */
    private String subsidyCountry;
    private int subsidy_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_county;
    private int subsidy_county_years;
    private String subsidy_build;
    private String cost;
    /**
     * percent, interest, years and repay describe the financing terms. percent is a float,
     * interest is a String, and years and repay are ints.
     */
    private float percent;
    private String interest;
    private int years;
    private int repay;
    /**
     * From here down are float results. Each one reads 0 when unset, which cannot be told apart
     * from a computed 0.
     */
    private float energy_save;
    private float energy_annual;
    private float energy_total;
    private float income_annual;
    private float income_all;
    private float income_annual_rate;
    private float cover_cost_years;
    private float finance;
    private float year_effect_irradiance;
    private float year_effect_light;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Hands the whole object to JsonParcel.write instead of writing field by field. The
        // reading side comes from CREATOR below, so any change to how one side writes must be
        // matched on the other.
        JsonParcel.write(dest, this);
    }

    /**
     * Android finds a Parcelable's reader through a public static final field named CREATOR.
     * Renaming or removing it makes unparceling this class fail.
     */
    public static final Parcelable.Creator<GetIntentionDetailRetBean> CREATOR = JsonParcel.creator(GetIntentionDetailRetBean.class);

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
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

    public void setCapacity(float capacity) {
        this.capacity = capacity;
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

    public int getFee_m_elc() {
        return fee_m_elc;
    }

    public void setFee_m_elc(int fee_m_elc) {
        this.fee_m_elc = fee_m_elc;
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

    public String getSubsidyCountry() {
        return subsidyCountry;
    }

    public void setSubsidyCountry(String subsidyCountry) {
        this.subsidyCountry = subsidyCountry;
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

    public void setRepay(int repay) {
        this.repay = repay;
    }

    public float getEnergy_save() {
        return energy_save;
    }

    public void setEnergy_save(float energy_save) {
        this.energy_save = energy_save;
    }

    public float getEnergy_annual() {
        return energy_annual;
    }

    public void setEnergy_annual(float energy_annual) {
        this.energy_annual = energy_annual;
    }

    public float getEnergy_total() {
        return energy_total;
    }

    public void setEnergy_total(float energy_total) {
        this.energy_total = energy_total;
    }

    public float getIncome_annual() {
        return income_annual;
    }

    public void setIncome_annual(float income_annual) {
        this.income_annual = income_annual;
    }

    public float getIncome_all() {
        return income_all;
    }

    public void setIncome_all(float income_all) {
        this.income_all = income_all;
    }

    public float getIncome_annual_rate() {
        return income_annual_rate;
    }

    public void setIncome_annual_rate(float income_annual_rate) {
        this.income_annual_rate = income_annual_rate;
    }

    public float getCover_cost_years() {
        return cover_cost_years;
    }

    public void setCover_cost_years(float cover_cost_years) {
        this.cover_cost_years = cover_cost_years;
    }

    public float getFinance() {
        return finance;
    }

    public void setFinance(float finance) {
        this.finance = finance;
    }

    public float getYear_effect_irradiance() {
        return year_effect_irradiance;
    }

    public void setYear_effect_irradiance(float year_effect_irradiance) {
        this.year_effect_irradiance = year_effect_irradiance;
    }

    public float getYear_effect_light() {
        return year_effect_light;
    }

    public void setYear_effect_light(float year_effect_light) {
        this.year_effect_light = year_effect_light;
    }
}
