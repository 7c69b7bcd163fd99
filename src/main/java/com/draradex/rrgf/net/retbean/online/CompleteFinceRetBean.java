/*
 * Holds a financial estimate reply beside the inherited result code. Energy and income figures
 * arrive as floats and are stored as given. Six amounts, the subsidies, the build subsidy and the
 * build cost, are held as doubles but can only be set from text, each setter parsing with
 * Double.parseDouble; each subsidy amount has its own int year count, and the two prices stay as
 * unparsed strings.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class CompleteFinceRetBean extends BaseResponseBean {
    /**
     * These floats keep the server's numbers directly and read as 0 when never set.
     */
    private float energy_save;
    private float income_annual_rate;
    private float energy_annual;
    private float energy_total;
    private float income_annual;
    private float income_all;
    private float cover_cost_years;
    /**
     * price and price_net stay text, unlike the amounts below, so non-numeric values pass through
     * untouched.
     */
    private String price;
    private String price_net;
    /**
     * No double setter exists for this and the other parsed amounts, so their values come only
     * from the String setters below.
     */
    private double countrySubsidy;
    /**
     * Year counts are ints set directly, independent of whether the matching amount parsed.
     */
    private int countrySubsidyYear;
    private double stateSubsidy;
    private int stateSubsidyYear;
    private double citySubsidy;
    private int citySubsidyYear;
    private double subsidy_county;
    private int subsidy_county_years;
    private double buildSubsidy;
    private double buildCost;

    // The amounts come as strings and are read as numbers.

    public void setCountrySubsidy(String countrySubsidy) {
        // Double.parseDouble throws NumberFormatException on text such as "" or "-", and
        // NullPointerException on null, leaving the field unchanged; "1200.50" becomes 1200.5.
        this.countrySubsidy = Double.parseDouble(countrySubsidy);
    }

    public void setStateSubsidy(String stateSubsidy) {
        this.stateSubsidy = Double.parseDouble(stateSubsidy);
    }

    public void setCitySubsidy(String citySubsidy) {
        this.citySubsidy = Double.parseDouble(citySubsidy);
    }

    /**
     * subsidy_county follows the same parse rule, while its year count is named
     * subsidy_county_years rather than the Year form of the other three.
     */
    public void setSubsidy_county(String subsidy_county) {
        this.subsidy_county = Double.parseDouble(subsidy_county);
    }

    public void setBuildSubsidy(String buildSubsidy) {
        this.buildSubsidy = Double.parseDouble(buildSubsidy);
    }

    /**
     * buildCost and buildSubsidy have no year count; they are single amounts.
     */
    public void setBuildCost(String buildCost) {
        this.buildCost = Double.parseDouble(buildCost);
    }

    public float getEnergy_save() {
        return energy_save;
    }

    public void setEnergy_save(float energy_save) {
        this.energy_save = energy_save;
    }

    public float getIncome_annual_rate() {
        return income_annual_rate;
    }

    public void setIncome_annual_rate(float income_annual_rate) {
        this.income_annual_rate = income_annual_rate;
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

    public float getCover_cost_years() {
        return cover_cost_years;
    }

    public void setCover_cost_years(float cover_cost_years) {
        this.cover_cost_years = cover_cost_years;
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

    public double getCountrySubsidy() {
        return countrySubsidy;
    }

    public int getCountrySubsidyYear() {
        return countrySubsidyYear;
    }

    public void setCountrySubsidyYear(int countrySubsidyYear) {
        this.countrySubsidyYear = countrySubsidyYear;
    }

    public double getStateSubsidy() {
        return stateSubsidy;
    }

    public int getStateSubsidyYear() {
        return stateSubsidyYear;
    }

    public void setStateSubsidyYear(int stateSubsidyYear) {
        this.stateSubsidyYear = stateSubsidyYear;
    }

    public double getCitySubsidy() {
        return citySubsidy;
    }

    public int getCitySubsidyYear() {
        return citySubsidyYear;
    }

    public void setCitySubsidyYear(int citySubsidyYear) {
        this.citySubsidyYear = citySubsidyYear;
    }

    public double getSubsidy_county() {
        return subsidy_county;
    }

    public int getSubsidy_county_years() {
        return subsidy_county_years;
    }

    public void setSubsidy_county_years(int subsidy_county_years) {
        this.subsidy_county_years = subsidy_county_years;
    }

    public double getBuildSubsidy() {
        return buildSubsidy;
    }

    public double getBuildCost() {
        return buildCost;
    }
}
