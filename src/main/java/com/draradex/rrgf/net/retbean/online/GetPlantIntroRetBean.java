/*
 * Holds a plant's descriptive and financial details from a response and lets them cross Android
 * component boundaries as a Parcelable. Most members are plain field accessors. The status is the
 * exception: it is stored as the raw int the setter receives and turned into a Type.StationStatus
 * by PlantStatusHelper each time getState is called. Parceling is handed off whole: writeToParcel
 * passes the bean to JsonParcel.write, and CREATOR is built by JsonParcel.creator for this class,
 * so both sides of the round trip come from one helper. Currency and the company list are held as
 * nested CurrencyEntity and CompanyEntity objects.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.help.PlantStatusHelper;
import android.os.Parcel;
import android.os.Parcelable;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.JsonParcel;
import java.util.List;

public class GetPlantIntroRetBean extends BaseResponseBean implements Parcelable {
    private String name;
    private int type;
    /**
     * Raw status code; no getter returns it directly, only the StationStatus that getState derives
     * from it.
     */
    private int state;
    private String address;
    /**
     * Stored as float: for a longitude between 64 and 128, neighbouring float values lie 2^-17,
     * about 0.0000076, apart, so digits past the fifth decimal place are not kept exactly;
     * latitude below 64 fares slightly better.
     */
    private float latitude;
    private float longitude;
    private String city_code;
    /**
     * Kept as an opaque string; nothing here parses or validates it.
     */
    private String rectangle;
    private float area;
    private float capacity;
    /**
     * installation, dip and azimuth are ints, so a fractional value cannot be held in them.
     */
    private int installation;
    private int dip;
    private int azimuth;
    /**
     * The numeric id and the three time zone strings are set independently, so nothing here keeps
     * them describing the same zone.
     */
    private int time_zone_id;
    private String time_zone_name;
    private String time_zone_display;
    private String time_zone_display_en;
    private String phone;
    private String create_time;
    private String owner_name;
    private int owner_type;
    /**
     * Null until set; this CurrencyEntity is this bean's own nested type, distinct from the
     * same-named type in GetPlantOverviewRetBean.
     */
    private CurrencyEntity currency;
    /**
     * Null until set; an empty list and a null list are different states for callers to handle.
     */
    private List<CompanyEntity> company;
    /**
     * Price, subsidy, cost and interest amounts are strings, so callers do their own number
     * parsing, and an unset one reads null, not zero.
     */
    private String benchmark_price;
    private String price;
    private String price_net;
    private String subsidyCountry;
    /**
     * Each subsidy amount string has a matching years int; the two are set through separate
     * setters and never checked against each other.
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
    /**
     * Unlike the amount fields around it, percent is a float, so an unset value reads 0.0 rather
     * than null.
     */
    private float percent;
    private String interest;
    private int years;
    private int repay;

    /**
     * Converts on every call with no caching, so a later setState shows at once; the mapping from
     * int to status lives entirely in PlantStatusHelper.
     */
    public Type.StationStatus getState() {
        return PlantStatusHelper.parsePlantStatus(state);
    }

    /**
     * Takes the raw int while getState returns the enum, so the two accessors of this property
     * have different types.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole bean goes to the helper at once and no field is written here, so the parcel's
        // contents depend only on JsonParcel.
        JsonParcel.write(dest, this);
    }

    /**
     * Android looks up Parcelable creators by this exact public static final name, so renaming or
     * removing it stops instances from being read back; it must stay built from the same helper
     * that writeToParcel uses.
     */
    public static final Parcelable.Creator<GetPlantIntroRetBean> CREATOR = JsonParcel.creator(GetPlantIntroRetBean.class);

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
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

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    public int getDip() {
        return dip;
    }

    public void setDip(int dip) {
        this.dip = dip;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public int getTime_zone_id() {
        return time_zone_id;
    }

    public void setTime_zone_id(int time_zone_id) {
        this.time_zone_id = time_zone_id;
    }

    public String getTime_zone_name() {
        return time_zone_name;
    }

    public void setTime_zone_name(String time_zone_name) {
        this.time_zone_name = time_zone_name;
    }

    public String getTime_zone_display() {
        return time_zone_display;
    }

    public void setTime_zone_display(String time_zone_display) {
        this.time_zone_display = time_zone_display;
    }

    public String getTime_zone_display_en() {
        return time_zone_display_en;
    }

    public void setTime_zone_display_en(String time_zone_display_en) {
        this.time_zone_display_en = time_zone_display_en;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public int getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(int owner_type) {
        this.owner_type = owner_type;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public List<CompanyEntity> getCompany() {
        return company;
    }

    public void setCompany(List<CompanyEntity> company) {
        this.company = company;
    }

    public String getBenchmark_price() {
        return benchmark_price;
    }

    public void setBenchmark_price(String benchmark_price) {
        this.benchmark_price = benchmark_price;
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

    /**
     * Wraps a single currency code string, which is null until set.
     */
    public static class CurrencyEntity {
        private String currencyCode;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }
    }

    /**
     * One company entry: an int id, a name, an int type, a base path and three logo strings, all
     * stored as given.
     */
    public static class CompanyEntity {
        private int company_id;
        private String company_name;
        private int company_type;
        /**
         * The base path and the logo strings are kept apart; nothing in this class joins them into
         * a full location.
         */
        private String company_basic_path;
        private String company_logo1;
        private String company_logo2;
        private String company_logo3;

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getCompany_type() {
            return company_type;
        }

        public void setCompany_type(int company_type) {
            this.company_type = company_type;
        }

        public String getCompany_basic_path() {
            return company_basic_path;
        }

        public void setCompany_basic_path(String company_basic_path) {
            this.company_basic_path = company_basic_path;
        }

        public String getCompany_logo1() {
            return company_logo1;
        }

        public void setCompany_logo1(String company_logo1) {
            this.company_logo1 = company_logo1;
        }

        public String getCompany_logo2() {
            return company_logo2;
        }

        public void setCompany_logo2(String company_logo2) {
            this.company_logo2 = company_logo2;
        }

        public String getCompany_logo3() {
            return company_logo3;
        }

        public void setCompany_logo3(String company_logo3) {
            this.company_logo3 = company_logo3;
        }
    }
}
