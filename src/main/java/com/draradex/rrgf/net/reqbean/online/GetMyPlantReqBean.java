/*
 * Request bean combining a position, given as double latitude and longitude, with an owner_id, all
 * set by the constructor. A double keeps about 15 significant digits, so a coordinate such as
 * 22.5431234 keeps all its digits, unlike the float coordinates of CreateIntentionReqBean.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetMyPlantReqBean extends BaseUidReqBean {
    private double latitude;
    private double longitude;
    private long owner_id;

    public GetMyPlantReqBean(double latitude, double longitude, long owner_id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.owner_id = owner_id;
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

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }
}
