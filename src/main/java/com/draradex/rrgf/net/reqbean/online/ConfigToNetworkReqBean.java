/*
 * Request holding a device id plus sn, gsn, a numeric type and a plant id for a network
 * configuration call. All fields are plain mutable values.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ConfigToNetworkReqBean extends BaseDeviceIdUidReqBean{
    private String sn;
    private int type;
    private long plant_id;
    private String gsn;

    /**
     * The device id goes to the base constructor. In this parameter list gsn comes before sn, so
     * swapping those two String arguments still compiles without any error.
     */
    public ConfigToNetworkReqBean(String device_id, String gsn, String sn, int type, long plant_id) {
        super(device_id);
        this.gsn = gsn;
        this.sn = sn;
        this.type = type;
        this.plant_id = plant_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public String getGsn() {
        return gsn;
    }

    public void setGsn(String gsn) {
        this.gsn = gsn;
    }
}
