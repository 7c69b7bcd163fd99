/*
 * Request for a plant's setting profile: time zone, installation, dip, azimuth and capacity. These
 * are primitives set after construction, which receives only the plant id.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyPlantSettingProfileReqBean extends BasePlantIdUidReqBean{
    private int time_zone;
    private int installation;
    /**
     * dip and capacity are floats while azimuth and time_zone are ints, so the caller must round
     * fractional values for the latter before setting them.
     */
    private float dip;
    private int azimuth;
    private float capacity;

    public ModifyPlantSettingProfileReqBean(long plant_id) {
        super(plant_id);
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    public float getDip() {
        return dip;
    }

    public void setDip(float dip) {
        this.dip = dip;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public float getCapacity() {
        return capacity;
    }

    public void setCapacity(float capacity) {
        this.capacity = capacity;
    }
}
