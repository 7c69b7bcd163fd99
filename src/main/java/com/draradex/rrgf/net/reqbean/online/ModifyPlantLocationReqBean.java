/*
 * Request bean carrying a plant's location: a position as double latitude and longitude, plus
 * city_code, map_type, rectangle and addr, with the plant id held by BasePlantIdUidReqBean. All
 * seven values come in through the constructor, which hands plant_id to the parent first, as Java
 * requires. map_type and rectangle are free strings whose format is not checked here.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantLocationReqBean extends BasePlantIdUidReqBean {
    private double latitude;
    private double longitude;
    private String city_code;
    private String map_type;
    /**
     * rectangle is stored exactly as passed; this class does no parsing or validation of it.
     */
    private String rectangle;
    private String addr;

    public ModifyPlantLocationReqBean(long plant_id, double latitude, double longitude, String city_code, String map_type, String rectangle, String addr) {
        super(plant_id);
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.map_type = map_type;
        this.rectangle = rectangle;
        this.addr = addr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getMap_type() {
        return map_type;
    }

    public void setMap_type(String map_type) {
        this.map_type = map_type;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
