/*
 * Request bean for editing a device's name, brand and model, built on BaseDeviceIdUidReqBean. The
 * constructor sets plant_id, name, brand and model, and they stay mutable through setters; nothing
 * here checks them for null or empty text.
 */
package com.draradex.rrgf.net.reqbean.online;

public class EditDeviceInfoReqBean extends BaseDeviceIdUidReqBean {
    private long plant_id;
    private String name;
    private String brand;
    private String model;

    public EditDeviceInfoReqBean(String device_id, long plant_id, String name, String brand, String model) {
        // device_id is held by the parent, not by this class.
        super(device_id);
        this.plant_id = plant_id;
        this.name = name;
        this.brand = brand;
        this.model = model;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
