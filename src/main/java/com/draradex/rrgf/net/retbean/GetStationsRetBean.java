/*
 * Holds the station list reply: a list of ListEntity rows, each with nested currency and url
 * objects, beside the inherited result code. The numeric readings in a row are kept as the
 * server's text and only handed out wrapped in NumberValue, so a missing or non-numeric value
 * becomes an invalid number instead of an exception. The state code is stored as the server's int
 * and read back through PlantStatusHelper as a station status enum.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.NumberValue;
import java.util.List;

public class GetStationsRetBean extends BaseResponseBean {
    /**
     * Stays null if never set; the bean adds no empty-list default.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private long plant_id;
        private String name;
        /**
         * Stored as the raw int from setState; there is no int getter, so readers only see the
         * mapped enum.
         */
        private int state;
        /**
         * power, rate, capacity, energy_day and income_day have String setters but NumberValue
         * getters, so the text is parsed on each read and never at set time.
         */
        private String power;
        private String rate;
        private String capacity;
        private String energy_day;
        private String income_day;
        private CurrencyEntity currency;
        private int installation;
        private float latitude;
        private float longtitude;
        private String path;
        private UrlEntity url;

        /**
         * 1 normal, 2 offline, 3 alarm, 4 no device, 5 transferring; anything else reads as normal.
         */
        public Type.StationStatus getState() {
            return PlantStatusHelper.parsePlantStatus(state);
        }

        /**
         * Each call builds a new NumberValue; a null or "-" power gives an invalid one whose span
         * shows "--". Example: "12500" through toPowerSpanStr is at least 1000, so it is divided
         * once to 12.5 and shown as "12.50" with unit "kW".
         */
        public NumberValue getPower() {
            return new NumberValue(power);
        }

        /**
         * Example: rate "0.1234" through toPercentSpanStr is multiplied by 100 and rounded half-up
         * to one place, giving "12.3" and "%".
         */
        public NumberValue getRate() {
            return new NumberValue(rate);
        }

        public NumberValue getCapacity() {
            return new NumberValue(capacity);
        }

        public NumberValue getEnergy_day() {
            return new NumberValue(energy_day);
        }

        public NumberValue getIncome_day() {
            return new NumberValue(income_day);
        }

        public long getPlant_id() {
            return plant_id;
        }

        public void setPlant_id(long plant_id) {
            this.plant_id = plant_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public void setEnergy_day(String energy_day) {
            this.energy_day = energy_day;
        }

        public void setIncome_day(String income_day) {
            this.income_day = income_day;
        }

        public CurrencyEntity getCurrency() {
            return currency;
        }

        public void setCurrency(CurrencyEntity currency) {
            this.currency = currency;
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

        public float getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(float longtitude) {
            this.longtitude = longtitude;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public UrlEntity getUrl() {
            return url;
        }

        public void setUrl(UrlEntity url) {
            this.url = url;
        }
    }

    public static class CurrencyEntity {
        private String currencyCode;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }
    }

    public static class UrlEntity {
        private String pic_1;

        public String getPic_1() {
            return pic_1;
        }

        public void setPic_1(String pic_1) {
            this.pic_1 = pic_1;
        }
    }
}
