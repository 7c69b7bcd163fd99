/*
 * Carries one configuration request between screens inside a Bundle. Values are set once through
 * the constructor and exposed only through getters. writeToParcel and the Parcel constructor must
 * agree on the same nine fields in the same order, or every value after the first mismatch is read
 * into the wrong field.
 */
package com.draradex.configlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the configuring screen needs: the data logger (serial number, its own Wi-Fi password) and
 * the router it is to join (name, BSSID, password, the security it announces), plus who asks.
 */
public class ConfigParam implements Parcelable {
    private String loggerSn;
    private String loggerWifiPwd;
    private String uid;
    private boolean canSmartlink;
    private String routerSsid;
    private String routerBssid;
    private String routerPwd;
    /**
     * The security text reported by the router scan, passed in as the secure argument.
     */
    private String routerCapabilities;
    /** WiFiSecureType name of the logger's access point, null when the scan did not see it. */
    private String loggerSecureType;

    public ConfigParam(String loggerSn, String loggerWifiPwd, String uid, boolean canSmartlink,
                       String routerSsid, String routerBssid, String routerPwd, String routerCapabilities,
                       String loggerSecureType) {
        this.loggerSn = loggerSn;
        this.loggerWifiPwd = loggerWifiPwd;
        this.uid = uid;
        this.canSmartlink = canSmartlink;
        this.routerSsid = routerSsid;
        this.routerBssid = routerBssid;
        this.routerPwd = routerPwd;
        this.routerCapabilities = routerCapabilities;
        this.loggerSecureType = loggerSecureType;
    }

    protected ConfigParam(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow writeToParcel's order. A
        // new field must be added at the same position in both places.
        this(in.readString(), in.readString(), in.readString(), in.readByte() != 0, in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loggerSn);
        dest.writeString(loggerWifiPwd);
        dest.writeString(uid);
        // Parcel has no boolean writer here, so the flag goes as byte 1 or 0 and is read back with
        // != 0.
        dest.writeByte((byte) (canSmartlink ? 1 : 0));
        dest.writeString(routerSsid);
        dest.writeString(routerBssid);
        dest.writeString(routerPwd);
        dest.writeString(routerCapabilities);
        // writeString accepts null, so a logger access point the scan did not see comes back as
        // null.
        dest.writeString(loggerSecureType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses this creator to rebuild the object, for example when the configuring screen
     * calls getParcelable("configParam").
     */
    public static final Creator<ConfigParam> CREATOR = new Creator<ConfigParam>() {
        @Override
        public ConfigParam createFromParcel(Parcel in) {
            return new ConfigParam(in);
        }

        @Override
        public ConfigParam[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Parcelable contract
            // expects.
            return new ConfigParam[size];
        }
    };

    public String getLoggerSn() {
        return loggerSn;
    }

    public String getLoggerWifiPwd() {
        return loggerWifiPwd;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCanSmartlink() {
        return canSmartlink;
    }

    public String getRouterSsid() {
        return routerSsid;
    }

    public String getRouterBssid() {
        return routerBssid;
    }

    public String getRouterPwd() {
        return routerPwd;
    }

    public String getRouterCapabilities() {
        return routerCapabilities;
    }

    public String getLoggerSecureType() {
        return loggerSecureType;
    }
}
