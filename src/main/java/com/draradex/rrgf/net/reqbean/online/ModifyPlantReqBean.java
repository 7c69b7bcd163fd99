/*
 * Carries name, type, time zone, capacity, installation, dip and azimuth for a plant, with the
 * plant id in BasePlantIdUidReqBean. The constructor fills them from a GetPlantIntroRetBean; all
 * are plain copies except capacity, which becomes a decimal string.
 */
package com.draradex.rrgf.net.reqbean.online;

import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import java.math.BigDecimal;

public class ModifyPlantReqBean extends BasePlantIdUidReqBean {
    private String name;
    private int type;
    private int time_zone;
    private String capacity;
    private int installation;
    private int dip;
    private int azimuth;

    /**
     * Starts from the plant's current profile; the caller then changes the values it edits.
     */
    public ModifyPlantReqBean(GetPlantIntroRetBean intro) {
        // This constructor reads no id from intro and gives the parent 0.
        super(0);
        name = intro.getName();
        type = intro.getType();
        time_zone = intro.getTime_zone_id();
        // Float.toString gives the shortest decimal for the float, so 5.2f becomes "5.2" rather
        // than 5.199999809265137. toPlainString then drops exponents, so 1.0E7f gives "10000000".
        // NaN or infinity would make the BigDecimal constructor throw.
        capacity = new BigDecimal(Float.toString(intro.getCapacity())).toPlainString();
        installation = intro.getInstallation();
        dip = intro.getDip();
        azimuth = intro.getAzimuth();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public int getInstallation() {
        return installation;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    public int getDip() {
        return dip;
    }

    public void setDip(int dip) {
        this.dip = dip;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }
}
