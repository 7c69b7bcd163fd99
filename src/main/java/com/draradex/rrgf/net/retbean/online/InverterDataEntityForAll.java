/*
 * Holds one inverter's data as parsed from JSON: identifiers, an MPPT count, a battery status
 * code, two power totals kept as text, and public String readings named by protocol key. The two
 * power totals and the status code are stored raw and converted only when read. The power getters
 * wrap the text in a new NumberValue, and the status getter maps the code through StatusCode, so
 * every call builds a fresh value from what is stored. A reading absent from the JSON stays null,
 * and an absent count or status stays 0.
 */
package com.draradex.rrgf.net.retbean.online;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.NumberValue;
import com.draradex.rrgf.net.retbean.base.StatusCode;

public class InverterDataEntityForAll {
    private String sn;
    private String loggerSn;
    private String sensor;
    private int countOfMppt;
    /**
     * Raw numeric code; only getHoleBatteryStatus turns it into a Type.BatteryStatus, and nothing
     * here checks it against the listed codes.
     */
    private int holeBatteryStatus;
    /**
     * Both totals are kept as the text received; only their getters convert it.
     */
    private String acOutTotalPower;
    private String dcInTotalPower;

    // Readings by protocol key, as the device views list them; they are read by reflection
    // (the JSON name, or the field "_" + key).
    @JSONField(name = "1a")
    public String _1a;
    @JSONField(name = "1b")
    public String _1b;
    @JSONField(name = "1c")
    public String _1c;
    @JSONField(name = "1d")
    public String _1d;
    @JSONField(name = "1j")
    public String _1j;
    @JSONField(name = "1k")
    public String _1k;
    @JSONField(name = "1l")
    public String _1l;
    @JSONField(name = "1m")
    public String _1m;
    @JSONField(name = "1s")
    public String _1s;
    @JSONField(name = "1t")
    public String _1t;
    @JSONField(name = "1u")
    public String _1u;
    @JSONField(name = "1v")
    public String _1v;
    @JSONField(name = "1ao")
    public String _1ao;
    @JSONField(name = "1bc")
    public String _1bc;
    @JSONField(name = "1bd")
    public String _1bd;
    @JSONField(name = "1be")
    public String _1be;
    @JSONField(name = "1bf")
    public String _1bf;
    @JSONField(name = "1df")
    public String _1df;
    @JSONField(name = "1eo")
    public String _1eo;
    @JSONField(name = "1ez")
    public String _1ez;
    @JSONField(name = "1ct")
    public String _1ct;
    @JSONField(name = "1cv")
    public String _1cv;
    @JSONField(name = "1ji")
    public String _1ji;
    @JSONField(name = "1pp")
    public String _1pp;
    @JSONField(name = "1pq")
    public String _1pq;
    @JSONField(name = "1pr")
    public String _1pr;
    @JSONField(name = "1ps")
    public String _1ps;
    @JSONField(name = "1pt")
    public String _1pt;
    @JSONField(name = "1pu")
    public String _1pu;
    @JSONField(name = "1pv")
    public String _1pv;
    @JSONField(name = "1pw")
    public String _1pw;
    @JSONField(name = "1px")
    public String _1px;
    @JSONField(name = "1py")
    public String _1py;
    @JSONField(name = "1pz")
    public String _1pz;
    @JSONField(name = "1qa")
    public String _1qa;
    @JSONField(name = "1qb")
    public String _1qb;
    @JSONField(name = "1qc")
    public String _1qc;
    @JSONField(name = "1qd")
    public String _1qd;
    @JSONField(name = "1qe")
    public String _1qe;

    /**
     * Builds a new NumberValue from the stored text on each call, so two calls never return the
     * same instance.
     */
    public NumberValue getAcOutTotalPower() {
        return new NumberValue(acOutTotalPower);
    }

    public NumberValue getDcInTotalPower() {
        return new NumberValue(dcInTotalPower);
    }

    /**
     * 1 charging, 2 discharging, 3 idle, 4 error; anything else means no battery.
     */
    public Type.BatteryStatus getHoleBatteryStatus() {
        return StatusCode.toBatteryStatus(holeBatteryStatus);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    public String getSensor() {
        return sensor;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public int getCountOfMppt() {
        return countOfMppt;
    }

    public void setCountOfMppt(int countOfMppt) {
        this.countOfMppt = countOfMppt;
    }

    /**
     * Takes the raw int code while the getter returns the mapped Type.BatteryStatus, so a value
     * read cannot be passed straight back in.
     */
    public void setHoleBatteryStatus(int holeBatteryStatus) {
        this.holeBatteryStatus = holeBatteryStatus;
    }

    /**
     * Stores the text unparsed; nothing checks it here, and it is first turned into a NumberValue
     * when the getter runs.
     */
    public void setAcOutTotalPower(String acOutTotalPower) {
        this.acOutTotalPower = acOutTotalPower;
    }

    public void setDcInTotalPower(String dcInTotalPower) {
        this.dcInTotalPower = dcInTotalPower;
    }
}
