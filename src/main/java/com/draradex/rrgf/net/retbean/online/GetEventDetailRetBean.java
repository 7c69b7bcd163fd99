/*
 * A response bean that adds one record's fields to the base response fields: an int from_type, the
 * device_sn and gsn strings, start and end times, an error text and a code. All values are stored
 * as given; nothing here parses or checks them.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetEventDetailRetBean extends BaseResponseBean {
    /**
     * A primitive int, so a value that was never set reads 0.
     */
    private int from_type;
    private String device_sn;
    private String gsn;
    /**
     * Kept as raw strings. Any time parsing is left to the caller, and a missing value reads null.
     */
    private String start_time;
    private String end_time;
    private String error;
    /**
     * A String rather than a number, so a comparison must use equals, and numeric codes need
     * parsing first.
     */
    private String code;

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
