/*
 * Holds a plant overview response, with identity and profile strings at the top and one nested
 * entity for each area of the plant's figures: output, consumption, grid, battery, bypass, power
 * diagram, income and self-use rate. Nearly every figure is a String, left for callers to parse.
 * Three fields hold raw int status codes, and none of them is ever returned as an int. The plant
 * state goes through PlantStatusHelper.parsePlantStatus, while the grid and battery states go
 * through StatusCode, each converted afresh whenever its getState is called. Every nested object
 * is null until its setter runs.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.StatusCode;

public class GetPlantOverviewRetBean extends BaseResponseBean {
    /**
     * Held as long, so an id such as 3,000,000,000, past the int maximum of 2,147,483,647, still
     * fits.
     */
    private long uid;
    /**
     * name and nikename are separate strings, and either may be null on its own.
     */
    private String name;
    private String nikename;
    /**
     * photo and path are separate strings; nothing in this class joins them.
     */
    private String photo;
    private String path;
    private String sig;
    private String about;
    private int owner_type;
    private int installation;
    /**
     * owner_type, installation and energy_type are plain ints returned as stored, unlike state.
     */
    private int energy_type;
    /**
     * A String here, while GetPlantIntroRetBean keeps capacity as a float, so values from the two
     * beans need converting before they can be compared.
     */
    private String capacity;
    /**
     * Raw status code, exposed only through getState as a Type.StationStatus.
     */
    private int state;
    private CurrencyEntity currency;
    /**
     * Each nested section below is set independently and stays null until set, so callers must
     * check every one before reading its fields.
     */
    private PowerOutEntity power_out;
    /**
     * power_in, power_net, battery and bypass each carry their own power string; nothing here sums
     * them or checks them against each other.
     */
    private PowerInEntity power_in;
    private PowerNetEntity power_net;
    private BatteryEntity battery;
    private BypassEntity bypass;
    private PowerDiagramEntity power_diagram;
    private IncomeEntity income;
    private UsageSelfEntity usage_self;

    /**
     * Same conversion as in GetPlantIntroRetBean, rerun on each call with nothing cached.
     */
    public Type.StationStatus getState() {
        return PlantStatusHelper.parsePlantStatus(state);
    }

    /**
     * Takes the raw int even though getState returns the enum.
     */
    public void setState(int state) {
        this.state = state;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(int owner_type) {
        this.owner_type = owner_type;
    }

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    public int getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(int energy_type) {
        this.energy_type = energy_type;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }

    public PowerOutEntity getPower_out() {
        return power_out;
    }

    public void setPower_out(PowerOutEntity power_out) {
        this.power_out = power_out;
    }

    public PowerInEntity getPower_in() {
        return power_in;
    }

    public void setPower_in(PowerInEntity power_in) {
        this.power_in = power_in;
    }

    public PowerNetEntity getPower_net() {
        return power_net;
    }

    public void setPower_net(PowerNetEntity power_net) {
        this.power_net = power_net;
    }

    public BatteryEntity getBattery() {
        return battery;
    }

    public void setBattery(BatteryEntity battery) {
        this.battery = battery;
    }

    public BypassEntity getBypass() {
        return bypass;
    }

    public void setBypass(BypassEntity bypass) {
        this.bypass = bypass;
    }

    public PowerDiagramEntity getPower_diagram() {
        return power_diagram;
    }

    public void setPower_diagram(PowerDiagramEntity power_diagram) {
        this.power_diagram = power_diagram;
    }

    public IncomeEntity getIncome() {
        return income;
    }

    public void setIncome(IncomeEntity income) {
        this.income = income;
    }

    public UsageSelfEntity getUsage_self() {
        return usage_self;
    }

    public void setUsage_self(UsageSelfEntity usage_self) {
        this.usage_self = usage_self;
    }

    /**
     * A separate type from GetPlantIntroRetBean.CurrencyEntity despite the same shape, so an
     * instance of one cannot be passed where the other is expected.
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
     * Output figures, all strings; update_time and time_zone are kept as text and not parsed into
     * a date or zone here.
     */
    public static class PowerOutEntity {
        private String power;
        private String energy_day;
        /**
         * energy_accu and energy_accu_real are two distinct strings; nothing here derives one from
         * the other.
         */
        private String energy_accu;
        private String energy_accu_real;
        /**
         * average_hours arrives as a finished string; no division or rounding happens in this
         * class.
         */
        private String average_hours;
        private String update_time;
        private String time_zone;

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getEnergy_day() {
            return energy_day;
        }

        public void setEnergy_day(String energy_day) {
            this.energy_day = energy_day;
        }

        public String getEnergy_accu() {
            return energy_accu;
        }

        public void setEnergy_accu(String energy_accu) {
            this.energy_accu = energy_accu;
        }

        public String getEnergy_accu_real() {
            return energy_accu_real;
        }

        public void setEnergy_accu_real(String energy_accu_real) {
            this.energy_accu_real = energy_accu_real;
        }

        public String getAverage_hours() {
            return average_hours;
        }

        public void setAverage_hours(String average_hours) {
            this.average_hours = average_hours;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }
    }

    /**
     * Consumption power plus day and month totals, all strings with no parsing here.
     */
    public static class PowerInEntity {
        private String power;
        private String energy_useage_day;
        private String energy_useage_month;

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getEnergy_useage_day() {
            return energy_useage_day;
        }

        public void setEnergy_useage_day(String energy_useage_day) {
            this.energy_useage_day = energy_useage_day;
        }

        public String getEnergy_useage_month() {
            return energy_useage_month;
        }

        public void setEnergy_useage_month(String energy_useage_month) {
            this.energy_useage_month = energy_useage_month;
        }
    }

    /**
     * Grid figures: sal and buy amounts for the day and for the month as strings, plus a raw int
     * state converted on read.
     */
    public static class PowerNetEntity {
        private String power;
        private String energy_sal_day;
        private String energy_buy_day;
        private String energy_sal_month;
        private String energy_buy_month;
        /**
         * Raw code; only the converted Type.PowerGridStatus is exposed.
         */
        private int state;

        /**
         * 1 feeding in, 2 buying, 3 idle; anything else is an error.
         */
        public Type.PowerGridStatus getState() {
            // Converted on every call, so a later setState is seen at once; the int-to-status
            // rules live in StatusCode.
            return StatusCode.toPowerGridStatus(state);
        }

        /**
         * Stores the int unchecked, leaving StatusCode to decide what an unknown value becomes.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getEnergy_sal_day() {
            return energy_sal_day;
        }

        public void setEnergy_sal_day(String energy_sal_day) {
            this.energy_sal_day = energy_sal_day;
        }

        public String getEnergy_buy_day() {
            return energy_buy_day;
        }

        public void setEnergy_buy_day(String energy_buy_day) {
            this.energy_buy_day = energy_buy_day;
        }

        public String getEnergy_sal_month() {
            return energy_sal_month;
        }

        public void setEnergy_sal_month(String energy_sal_month) {
            this.energy_sal_month = energy_sal_month;
        }

        public String getEnergy_buy_month() {
            return energy_buy_month;
        }

        public void setEnergy_buy_month(String energy_buy_month) {
            this.energy_buy_month = energy_buy_month;
        }
    }

    /**
     * Battery figures as strings plus a raw int state; soc is text, so any range check is left to
     * callers.
     */
    public static class BatteryEntity {
        private String power;
        private String soc;
        private String battery_in;
        private String battery_out;
        /**
         * Raw code, exposed only as Type.BatteryStatus.
         */
        private int state;

        /**
         * 1 charging, 2 discharging, 3 idle, 4 error; anything else means no battery.
         */
        public Type.BatteryStatus getState() {
            // Converted on each call through StatusCode, so changes made by setState show up
            // immediately.
            return StatusCode.toBatteryStatus(state);
        }

        /**
         * Stores the int as given with no range check, so an unknown code is kept and left to
         * StatusCode to interpret.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        public String getBattery_in() {
            return battery_in;
        }

        public void setBattery_in(String battery_in) {
            this.battery_in = battery_in;
        }

        public String getBattery_out() {
            return battery_out;
        }

        public void setBattery_out(String battery_out) {
            this.battery_out = battery_out;
        }
    }

    /**
     * Holds one power string and nothing else.
     */
    public static class BypassEntity {
        private String power;

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }
    }

    /**
     * in_power and the two status strings are kept as text; unlike the state ints elsewhere in
     * this bean, status1 and status2 are not converted to an enum.
     */
    public static class PowerDiagramEntity {
        private String in_power;
        private String status1;
        private String status2;

        public String getIn_power() {
            return in_power;
        }

        public void setIn_power(String in_power) {
            this.in_power = in_power;
        }

        public String getStatus1() {
            return status1;
        }

        public void setStatus1(String status1) {
            this.status1 = status1;
        }

        public String getStatus2() {
            return status2;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }
    }

    /**
     * Income figures as strings; income_accu and income_accu_real are set separately and never
     * reconciled here.
     */
    public static class IncomeEntity {
        private String income;
        private String income_accu;
        private String income_accu_real;
        private String saving;

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getIncome_accu() {
            return income_accu;
        }

        public void setIncome_accu(String income_accu) {
            this.income_accu = income_accu;
        }

        public String getIncome_accu_real() {
            return income_accu_real;
        }

        public void setIncome_accu_real(String income_accu_real) {
            this.income_accu_real = income_accu_real;
        }

        public String getSaving() {
            return saving;
        }

        public void setSaving(String saving) {
            this.saving = saving;
        }
    }

    /**
     * rate, rate_day and rate_month are strings stored and returned without parsing.
     */
    public static class UsageSelfEntity {
        private String rate;
        private String rate_day;
        private String rate_month;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRate_day() {
            return rate_day;
        }

        public void setRate_day(String rate_day) {
            this.rate_day = rate_day;
        }

        public String getRate_month() {
            return rate_month;
        }

        public void setRate_month(String rate_month) {
            this.rate_month = rate_month;
        }
    }
}
