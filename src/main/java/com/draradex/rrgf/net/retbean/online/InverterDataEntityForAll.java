package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.NumberValue;

public class InverterDataEntityForAll {
    private String sn;
    private String loggerSn;
    private String sensor;
    private int countOfMppt;
    private int holeBatteryStatus;
    private String acOutTotalPower;
    private String dcInTotalPower;

    public NumberValue getAcOutTotalPower() {
        return new NumberValue(acOutTotalPower);
    }

    public NumberValue getDcInTotalPower() {
        return new NumberValue(dcInTotalPower);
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

    public int getHoleBatteryStatus() {
        return holeBatteryStatus;
    }

    public void setHoleBatteryStatus(int holeBatteryStatus) {
        this.holeBatteryStatus = holeBatteryStatus;
    }

    public void setAcOutTotalPower(String acOutTotalPower) {
        this.acOutTotalPower = acOutTotalPower;
    }

    public void setDcInTotalPower(String dcInTotalPower) {
        this.dcInTotalPower = dcInTotalPower;
    }
}
