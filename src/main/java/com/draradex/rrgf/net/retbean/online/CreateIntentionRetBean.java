/*
 * Holds an intention reply beside the inherited result code: system figures such as capacity,
 * angle, azimuth and yearly irradiance as numbers, and the build cost, prices and subsidies as
 * text. Each subsidy amount is paired with an int year count, except subsidy_build. Unlike
 * CompleteFinceRetBean, no amount is parsed here, so any text the server sends, numeric or not, is
 * kept and returned as is.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class CreateIntentionRetBean extends BaseResponseBean {
    /**
     * Primitive numbers, so a missing value reads as 0 rather than null.
     */
    private float capacity;
    /**
     * Kept as the server's text; nothing here turns it into a time zone object.
     */
    private String time_zone;
    private float angle;
    /**
     * angle keeps fractions as a float, while azimuth is a whole-number int.
     */
    private int azimuth;
    private float income_annual_rate;
    /**
     * buildCost, price and price_net are strings here; CompleteFinceRetBean parses its buildCost
     * to a double instead.
     */
    private String buildCost;
    private String price;
    private String price_net;
    /**
     * The subsidy names mix styles, subsidyCountry against subsidy_local, subsidy_city and
     * subsidy_county, and each getter and setter follows its field name exactly.
     */
    private String subsidyCountry;
    /**
     * Each years int sits right after its amount and is set separately, so a year count can be
     * non-zero while its amount is empty.
     */
    private int subsidyCountry_years;
    private String subsidy_local;
    private int subsidy_local_years;
    private String subsidy_city;
    private int subsidy_city_years;
    private String subsidy_county;
    private int subsidy_county_years;
    /**
     * The only subsidy with no year count.
     */
    private String subsidy_build;
    /**
     * Yearly irradiance and light figures as floats, read as 0 if the reply omits them.
     */
    private float year_effect_irradiance;
    private float year_effect_light;

    public float getCapacity() {
        return capacity;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public float getIncome_annual_rate() {
        return income_annual_rate;
    }

    public void setIncome_annual_rate(float income_annual_rate) {
        this.income_annual_rate = income_annual_rate;
    }

    public String getBuildCost() {
        return buildCost;
    }

    public void setBuildCost(String buildCost) {
        this.buildCost = buildCost;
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

    public int getSubsidyCountry_years() {
        return subsidyCountry_years;
    }

    public void setSubsidyCountry_years(int subsidyCountry_years) {
        this.subsidyCountry_years = subsidyCountry_years;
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
