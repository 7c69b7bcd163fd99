/*
 * Mutable request for changing a plant's finance settings: prices and subsidy amounts as strings,
 * each subsidy paired with an int count of years. Only the plant id is set by the constructor.
 * Every other field stays null or 0 until its setter is called, and unset fields are carried in
 * that default state.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantFinaceProfileReqBean extends BasePlantIdUidReqBean {
    /**
     * Money values are Strings, so no numeric parsing or rounding happens here. The text goes out
     * exactly as it was set.
     */
    private String price;
    private String price_net;
    private String subsidy_build;
    private String subsidy;
    /**
     * Year counts are ints that default to 0, so an unset count cannot be told apart from an
     * explicit zero.
     */
    private int subsidy_years;
    private String subsidy_local;
    private String subsidy_city;
    private int subsidy_local_years;
    private int subsidy_city_years;

    private String subsidy_county;//县补

    private int subsidy_county_years;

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

    /**
     * Takes only the plant id. The county subsidy fields declared above are filled through their
     * setters like the rest.
     */
    public ModifyPlantFinaceProfileReqBean(long plant_id) {
        super(plant_id);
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

    public String getSubsidy_build() {
        return subsidy_build;
    }

    public void setSubsidy_build(String subsidy_build) {
        this.subsidy_build = subsidy_build;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getSubsidy_local() {
        return subsidy_local;
    }

    public void setSubsidy_local(String subsidy_local) {
        this.subsidy_local = subsidy_local;
    }

    public String getSubsidy_city() {
        return subsidy_city;
    }

    public void setSubsidy_city(String subsidy_city) {
        this.subsidy_city = subsidy_city;
    }

    public int getSubsidy_years() {
        return subsidy_years;
    }

    public void setSubsidy_years(int subsidy_years) {
        this.subsidy_years = subsidy_years;
    }

    public int getSubsidy_local_years() {
        return subsidy_local_years;
    }

    public void setSubsidy_local_years(int subsidy_local_years) {
        this.subsidy_local_years = subsidy_local_years;
    }

    public int getSubsidy_city_years() {
        return subsidy_city_years;
    }

    public void setSubsidy_city_years(int subsidy_city_years) {
        this.subsidy_city_years = subsidy_city_years;
    }
}
