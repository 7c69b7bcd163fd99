/*
 * A plain holder of three text values, name, brand and model, each read and written through its
 * own getter and setter; any of them stays null until set.
 */
package com.draradex.rrgf.net.retbean.online;

public class InfoEntity {
    private String name;
    private String brand;
    private String model;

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
